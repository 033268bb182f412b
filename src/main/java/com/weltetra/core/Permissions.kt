package com.weltetra.core

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.weltetra.core.permission.PermissionDescription
import com.weltetra.core.permission.PermissionInterceptor
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission

object Permissions {
    /**
     * Joins one label per permission with "、" and ends with "权限", e.g. (CAMERA, RECORD_AUDIO)
     * gives "您已拒绝相机、麦克风权限". A permission that matches no branch adds no label but still gets a
     * separator.
     */
    private fun deniedAlert(vararg permissions: String): String {
        var result = "您已拒绝"
        permissions.forEachIndexed { index, s ->
            when (s) {
                PermissionConstants.STORAGE -> {
                    result += "存储"
                }

                PermissionConstants.CAMERA, "android.permission.CAMERA" -> {
                    result += "相机"
                }

                PermissionConstants.MICROPHONE, "android.permission.RECORD_AUDIO" -> {
                    result += "麦克风"
                }

                PermissionConstants.CONTACTS -> {
                    result += "通讯录"
                }

                PermissionConstants.CALENDAR -> {
                    result += "日历"
                }

                PermissionConstants.SENSORS, "android.permission.BODY_SENSORS" -> {
                    result += "传感器"
                }

                PermissionConstants.LOCATION,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION" -> {
                    result += "位置信息"
                }

                PermissionConstants.PHONE -> {
                    result += "本机电话信息"
                }

                PermissionConstants.SMS -> {
                    result += "短信"
                }

                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO" -> {
                    // 多个媒体权限只显示一次，且不再追加分隔符
                    if (result.contains("媒体存储")) {
                        // Returning here also skips the separator step below for this element.
                        return@forEachIndexed
                    }
                    result += "媒体存储"
                }
            }

            // The separator goes after every element except the last.
            if (index < permissions.size - 1) {
                result += "、"
            }
        }
        return result + "权限"
    }

    @Deprecated("")
    fun permission(
        alert: Boolean = false,
        explain: String? = null,
        callback: (Boolean, List<String>, List<String>, List<String>) -> Unit,
        vararg permissions: String,
    ) {

        // Android 13 以下将媒体权限替换为存储权限
        val preparePermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (
                    permissions.contains("android.permission.READ_MEDIA_IMAGES")
                            || permissions.contains("android.permission.READ_MEDIA_VIDEO")
                            || permissions.contains("android.permission.READ_MEDIA_AUDIO")
            )) {
            // TIRAMISU is API 33, so this mapping runs only below it and only when a media
            // permission is requested. Otherwise the caller's array is used unchanged.
            val newPermissions = mutableListOf<String>()
            permissions.forEach { permission ->
                if ((permission == "android.permission.READ_MEDIA_IMAGES"
                            || permission == "android.permission.READ_MEDIA_VIDEO"
                            || permission == "android.permission.READ_MEDIA_AUDIO")
                    && !newPermissions.contains(PermissionConstants.STORAGE)
                ) {
                    newPermissions.add(PermissionConstants.STORAGE)
                } else {
                    newPermissions.add(permission)
                }
            }
            newPermissions.toTypedArray()
        } else permissions

        val permissionUtils = PermissionUtils()
        permissionUtils.a = arrayOf(*preparePermissions)
        PermissionUtils.j = permissionUtils
        if (alert) {
            permissionUtils.c = PermissionUtils.OnRationaleListener { _, shouldRequest ->
                Alert.show(
                    ActivityUtils.getTopActivity(),
                    "权限提示",
                    deniedAlert(*permissions) + ",为了功能正常使用是否重新获取？",
                    { builder ->
                        builder.a.a = false
                        builder.a.b = false
                        builder.a.g = false
                    }
                ) { which ->
                    if (which == 0) {
                        // Choice 0 ends the flow with false and three empty lists, without calling
                        // shouldRequest.
                        callback.invoke(false, emptyList(), emptyList(), emptyList())
                    } else {
                        shouldRequest.a()
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(explain)) {
            permissionUtils.b = PermissionUtils.OnExplainListener { _, _, shouldRequest ->
                Alert.show(
                    ActivityUtils.getTopActivity(),
                    "权限提示",
                    explain ?: "",
                    { builder ->
                        builder.a.a = false
                        builder.a.b = false
                        builder.a.g = false
                    }
                ) { which ->
                    if (which == 0) {
                        // Choice 0 passes false and reports failure at once. Any other choice
                        // passes true and reports nothing here.
                        shouldRequest.a(false)
                        callback.invoke(false, emptyList(), emptyList(), emptyList())
                    } else {
                        shouldRequest.a(true)
                    }
                }
            }
        }
        // The four results are forwarded unchanged and in the same order.
        permissionUtils.d = PermissionUtils.SingleCallback { isAllGranted, granted, deniedForever, denied ->
            callback.invoke(isAllGranted, granted, deniedForever, denied)
        }

        // This comes after every listener assignment above, so they are all set when it runs.
        permissionUtils.d()
    }

    /**
     * Null entries and strings not listed here reach the empty else and add nothing.
     */
    fun XXPermissions.permissionArrays(arrays: Array<out String?>): XXPermissions {
        var isStorage = false
        arrays.forEach {
            when (it) {
                "android.permission.CAMERA" -> {
                    // If the camera lookup returns null, a StandardDangerousPermission is created
                    // with 23 and stored under created.h(). It is then added like a found one.
                    var camera = PermissionLists.d("android.permission.CAMERA")
                    if (camera == null) {
                        val created = StandardDangerousPermission("android.permission.CAMERA", null, 23)
                        camera = created
                        PermissionLists.a.put(created.h(), camera)
                    }
                    this.b(camera)
                }

                "android.permission.READ_MEDIA_AUDIO" -> {
                    this.b(PermissionLists.g())
                }
                "android.permission.READ_MEDIA_VIDEO" -> {
                    this.b(PermissionLists.i())
                }
                "android.permission.READ_MEDIA_IMAGES" -> {
                    this.b(PermissionLists.h())
                }
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                    // READ and WRITE external storage share one flag, so asking for both adds the
                    // group only once.
                    if (!isStorage) {
                        isStorage = true
                        this.b(PermissionLists.h())
                        this.b(PermissionLists.i())
                        this.b(PermissionLists.j())
                    }
                }

                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED" -> {
                    this.b(PermissionLists.j())
                }
                else -> {
                }
            }
        }
        // Returns the receiver so calls can be chained.
        return this
    }

    fun XXPermissions.permissions(
        vararg permissions: IPermission,
    ): XXPermissions {
        permissions.forEach {
            this.b(it)
        }
        return this
    }

    fun XXPermissions.req(
        grantedList: (List<IPermission>) -> Unit = {},
        deniedList: (List<IPermission>) -> Unit = {},
        allGranted: () -> Unit,
    ) {
        // grantedList and deniedList always run, in that order. allGranted runs only when the
        // denied list is empty.
        this.c { granted, denied ->
            grantedList.invoke(granted)
            deniedList.invoke(denied)
            if (denied.isEmpty())
                allGranted.invoke()
        }
    }

    /**
     * Each call builds a new instance with a new interceptor and description. The Fragment
     * overload below does the same.
     */
    fun get(context: Context): XXPermissions {
        val xxPermissions = XXPermissions(context)
        xxPermissions.d = PermissionInterceptor()
        xxPermissions.e = PermissionDescription()
        return xxPermissions
    }

    fun get(frag: Fragment): XXPermissions {
        val xxPermissions = XXPermissions(frag)
        xxPermissions.d = PermissionInterceptor()
        xxPermissions.e = PermissionDescription()
        return xxPermissions
    }

    private fun permissionTest() {
        val activity = ActivityUtils.getTopActivity()
        val xxPermissions = XXPermissions(activity)
        xxPermissions.b(PermissionLists.h())
        xxPermissions.b(PermissionLists.i())
        xxPermissions.b(PermissionLists.g())
        xxPermissions.b(PermissionLists.j())
        xxPermissions.b(PermissionLists.l())
        xxPermissions.d = PermissionInterceptor()
        xxPermissions.e = PermissionDescription()
        xxPermissions.c { _, _ -> }
    }

}
