/*
 * Wraps two runtime-permission libraries behind one object. The deprecated permission() path maps
 * media permissions to the storage group below Android 13 and hooks optional rationale and
 * explanation dialogs on the top activity. It then forwards the PermissionUtils result to a
 * four-argument callback. The XXPermissions path starts with get(), which attaches the interceptor
 * and description; permissionArrays() or permissions() add entries, and req() comes last because
 * it starts the request. deniedAlert() turns permission names into the Chinese message shown by
 * the rationale dialog.
 */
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

object Permissions {
    /**
     * Builds the message by adding one label per recognised name and a separator after every name
     * but the last. For (CAMERA, RECORD_AUDIO) it yields the prefix, the camera label, a
     * separator, the microphone label and the suffix. A name that matches no branch adds no label
     * but still gets its separator.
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
                        // A repeated media name adds no label. The separator left by the previous
                        // name stays, except when this is the last name: then it is trimmed so the
                        // text does not end in a separator.
                        if (index == permissions.size - 1) result = result.removeSuffix("、")
                        // Returning from the lambda also skips the separator step below for this
                        // name.
                        return@forEachIndexed
                    }
                    result += "媒体存储"
                }
            }

            // A single name therefore produces no separator at all.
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
            // Rebuilds the list in order, putting one STORAGE entry where the first media name was
            // and dropping the rest; (READ_MEDIA_IMAGES, CAMERA, READ_MEDIA_VIDEO) becomes
            // (STORAGE, CAMERA).
            val newPermissions = mutableListOf<String>()
            permissions.forEach { permission ->
                if ((permission == "android.permission.READ_MEDIA_IMAGES"
                            || permission == "android.permission.READ_MEDIA_VIDEO"
                            || permission == "android.permission.READ_MEDIA_AUDIO")
                ) {
                    if (!newPermissions.contains(PermissionConstants.STORAGE)) {
                        newPermissions.add(PermissionConstants.STORAGE)
                    }
                } else {
                    newPermissions.add(permission)
                }
            }
            newPermissions.toTypedArray()
        } else permissions

        // The request is configured in steps: optional rationale, optional explanation, then the
        // result callback, with request() last so every listener is set first.
        val permissionUtils = PermissionUtils.permission(*preparePermissions)
        if (alert) {
            // The rationale text is built from the caller's original names, not the mapped list.
            // The builder gets false for back press, outside touch and drag.
            permissionUtils.rationale(PermissionUtils.OnRationaleListener { _, shouldRequest ->
                Alert.show(
                    ActivityUtils.getTopActivity(),
                    "权限提示",
                    deniedAlert(*permissions) + ",为了功能正常使用是否重新获取？",
                    { builder ->
                        builder.dismissOnBackPressed(false)
                        builder.dismissOnTouchOutside(false)
                        builder.enableDrag(false)
                    }
                ) { which ->
                    if (which == 0) {
                        // Choice 0 passes false to shouldRequest and ends the flow with false and
                        // three empty lists.
                        shouldRequest.again(false)
                        callback.invoke(false, emptyList(), emptyList(), emptyList())
                    } else {
                        shouldRequest.again(true)
                    }
                }
            })
        }
        // Runs only for a non-empty explain. Choice 0 passes false to start and reports failure
        // with empty lists; any other choice passes true.
        if (!StringUtils.isEmpty(explain)) {
            permissionUtils.explain(PermissionUtils.OnExplainListener { _, _, shouldRequest ->
                Alert.show(
                    ActivityUtils.getTopActivity(),
                    "权限提示",
                    explain ?: "",
                    { builder ->
                        builder.dismissOnBackPressed(false)
                        builder.dismissOnTouchOutside(false)
                        builder.enableDrag(false)
                    }
                ) { which ->
                    if (which == 0) {
                        shouldRequest.start(false)
                        callback.invoke(false, emptyList(), emptyList(), emptyList())
                    } else {
                        shouldRequest.start(true)
                    }
                }
            })
        }
        // The PermissionUtils lists are handed on unchanged, in the order flag, granted, denied
        // forever, denied.
        permissionUtils.callback(PermissionUtils.SingleCallback { isAllGranted, granted, deniedForever, denied ->
            callback.invoke(isAllGranted, granted, deniedForever, denied)
        })

        permissionUtils.request()
    }

    /**
     * Maps platform permission names onto XXPermissions permission objects and returns the same
     * builder for chaining. Either storage name adds the images, video and visual-user-selected
     * permissions, and isStorage makes that happen once, so passing both READ and WRITE adds them
     * a single time. Null and unlisted names add nothing.
     */
    fun XXPermissions.permissionArrays(arrays: Array<out String?>): XXPermissions {
        var isStorage = false
        arrays.forEach {
            when (it) {
                "android.permission.CAMERA" -> {
                    this.permission(PermissionLists.getCameraPermission())
                }

                "android.permission.READ_MEDIA_AUDIO" -> {
                    this.permission(PermissionLists.getReadMediaAudioPermission())
                }
                "android.permission.READ_MEDIA_VIDEO" -> {
                    this.permission(PermissionLists.getReadMediaVideoPermission())
                }
                "android.permission.READ_MEDIA_IMAGES" -> {
                    this.permission(PermissionLists.getReadMediaImagesPermission())
                }
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                    if (!isStorage) {
                        isStorage = true
                        this.permission(PermissionLists.getReadMediaImagesPermission())
                        this.permission(PermissionLists.getReadMediaVideoPermission())
                        this.permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
                    }
                }

                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED" -> {
                    this.permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
                }
                else -> {
                }
            }
        }
        return this
    }

    /**
     * Adds each given permission in order and returns the same builder.
     */
    fun XXPermissions.permissions(
        vararg permissions: IPermission,
    ): XXPermissions {
        permissions.forEach {
            this.permission(it)
        }
        return this
    }

    /**
     * Starts the request. Both list callbacks run on every result, and allGranted runs after them
     * only when the denied list is empty.
     */
    fun XXPermissions.req(
        grantedList: (List<IPermission>) -> Unit = {},
        deniedList: (List<IPermission>) -> Unit = {},
        allGranted: () -> Unit,
    ) {
        this.request { granted, denied ->
            grantedList.invoke(granted)
            deniedList.invoke(denied)
            if (denied.isEmpty())
                allGranted.invoke()
        }
    }

    /**
     * Returns a builder bound to the context with a new interceptor and description; the caller
     * still adds permissions and then calls req().
     */
    fun get(context: Context): XXPermissions {
        val xxPermissions = XXPermissions.with(context)
        xxPermissions.interceptor(PermissionInterceptor())
        xxPermissions.description(PermissionDescription())
        return xxPermissions
    }

    /**
     * Same setup as the Context overload, bound to a Fragment.
     */
    fun get(frag: Fragment): XXPermissions {
        val xxPermissions = XXPermissions.with(frag)
        xxPermissions.interceptor(PermissionInterceptor())
        xxPermissions.description(PermissionDescription())
        return xxPermissions
    }

    /**
     * Requests the four media read permissions on the top activity with the same interceptor and
     * description, ignoring the result.
     */
    private fun permissionTest() {
        val activity = ActivityUtils.getTopActivity()
        val xxPermissions = XXPermissions.with(activity)
        xxPermissions.permission(PermissionLists.getReadMediaImagesPermission())
        xxPermissions.permission(PermissionLists.getReadMediaVideoPermission())
        xxPermissions.permission(PermissionLists.getReadMediaAudioPermission())
        xxPermissions.permission(PermissionLists.getReadMediaVisualUserSelectedPermission())
        xxPermissions.interceptor(PermissionInterceptor())
        xxPermissions.description(PermissionDescription())
        xxPermissions.request { _, _ -> }
    }

}
