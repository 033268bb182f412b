package com.weltetra.core.permission

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.weltetra.core.databinding.PermissionDescriptionPopupBinding
import com.weltetra.core.ui.popup.Alert
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission
import com.lxj.xpopup.XPopup

/**
 * Explains a permission request: with show, msg is asked about first (continue or stop); while the
 * system dialog is up, msg (or a line naming the permissions) shows at the top of the screen.
 */
class PermissionDescription(private val show: Boolean = false, private val msg: String? = null) :
    OnPermissionDescription {
    private var popup: PopupWindow? = null
    private var pending: Runnable? = null

    override fun askWhetherRequestPermission(
        activity: Activity, requestList: List<IPermission>, continueRequestRunnable: Runnable, breakRequestRunnable: Runnable,
    ) {
        if (!show || msg.isNullOrBlank()) return continueRequestRunnable.run()
        Alert.show(activity, "权限说明", msg, ::configurePopup, { _, binding ->
            binding.message.gravity = Gravity.START
            binding.confirm.text = "继续"
        }) { which -> if (which == 1) continueRequestRunnable.run() else breakRequestRunnable.run() }
    }

    override fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>) {
        // Shown only when the system dialog stays up a moment (none shows for granted ones).
        pending = Runnable { showDescription(activity, requestList) }
        activity.window.decorView.postDelayed(pending, 300)
    }

    override fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>) {
        activity.window.decorView.removeCallbacks(pending)
        popup?.dismiss()
        popup = null
    }

    private fun showDescription(activity: Activity, requestList: List<IPermission>) {
        if (activity.isFinishing || activity.isDestroyed) return
        val binding = PermissionDescriptionPopupBinding.inflate(activity.layoutInflater)
        binding.tvPermissionDescriptionMessage.text = msg ?: "为了正常使用相关功能，需要获取${requestList.labels()}权限"
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup?.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
    }
}

/** The permission alerts stay until a button is pressed. */
internal fun configurePopup(builder: XPopup.Builder) {
    builder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
}

/** The permissions' names on screen, e.g. "相机、媒体存储". */
internal fun List<IPermission>.labels() = map {
    val name = it.getPermissionName()
    when {
        name.endsWith("CAMERA") -> "相机"
        name.endsWith("RECORD_AUDIO") -> "麦克风"
        name.contains("LOCATION") -> "位置信息"
        else -> "媒体存储"
    }
}.distinct().joinToString("、")
