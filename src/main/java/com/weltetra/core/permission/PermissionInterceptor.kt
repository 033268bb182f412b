package com.weltetra.core.permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.weltetra.core.toastLevel
import com.weltetra.core.ui.popup.Alert
import com.blankj.utilcode.util.AppUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.permission.base.IPermission

/**
 * Hands the result on, then explains a refusal: a toast, or, where the system will not ask again,
 * an alert that leads to the app's settings page.
 */
class PermissionInterceptor : OnPermissionInterceptor {
    override fun onRequestPermissionEnd(
        activity: Activity, skipRequest: Boolean, requestList: List<IPermission>,
        grantedList: List<IPermission>, deniedList: List<IPermission>, callback: OnPermissionCallback?,
    ) {
        callback?.onResult(grantedList, deniedList)
        if (deniedList.isEmpty() || activity.isFinishing) return
        val message = "您已拒绝${deniedList.labels()}权限"
        if (deniedList.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it.getPermissionName()) })
            return message.toastLevel(2)
        Alert.show(activity, "权限提示", "$message，请前往设置页手动授予", ::configurePopup, { _, binding ->
            binding.confirm.text = "去设置"
        }) { which -> if (which == 1) AppUtils.launchAppDetailsSettings() }
    }
}
