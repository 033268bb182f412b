// Stands in for XXPermissions (com.hjq.permissions): a small replacement with the members this app uses.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.permission.base.IPermission

fun interface OnPermissionCallback {
    fun onResult(grantedList: List<IPermission>, deniedList: List<IPermission>)
}

/** Sees the result before the callback; by default it just hands it on. */
interface OnPermissionInterceptor {
    fun onRequestPermissionEnd(
        activity: Activity, skipRequest: Boolean, requestList: List<IPermission>,
        grantedList: List<IPermission>, deniedList: List<IPermission>, callback: OnPermissionCallback?,
    ) {
        callback?.onResult(grantedList, deniedList)
    }
}

/** Explains the permissions: asked first (continue or break), then told when the system dialog opens and ends. */
interface OnPermissionDescription {
    fun askWhetherRequestPermission(
        activity: Activity, requestList: List<IPermission>, continueRequestRunnable: Runnable, breakRequestRunnable: Runnable,
    )
    fun onRequestPermissionStart(activity: Activity, requestList: List<IPermission>)
    fun onRequestPermissionEnd(activity: Activity, requestList: List<IPermission>)
}

/**
 * Collects permissions, then asks the platform for the missing ones (after the description agrees)
 * and reports which are granted and which denied. Nothing is asked when all are granted already.
 */
class XXPermissions private constructor(private val context: Context, private val fragment: Fragment?) {
    private val permissions = ArrayList<IPermission>()
    private var interceptor: OnPermissionInterceptor? = null
    private var description: OnPermissionDescription? = null

    companion object {
        @JvmStatic fun with(context: Context) = XXPermissions(context, null)
        @JvmStatic fun with(fragment: Fragment) = XXPermissions(fragment.requireContext(), fragment)

        /** Media permissions came with Android 13 (partial access with 14); before, storage stands for them. */
        private fun platformName(permission: IPermission): String {
            val name = permission.getPermissionName()
            val sdk = Build.VERSION.SDK_INT
            return when {
                name == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED && sdk < 34 ->
                    if (sdk < 33) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES
                name.startsWith("android.permission.READ_MEDIA_") && sdk < 33 -> Manifest.permission.READ_EXTERNAL_STORAGE
                else -> name
            }
        }

        private fun isGranted(context: Context, permission: IPermission) =
            ContextCompat.checkSelfPermission(context, platformName(permission)) == PackageManager.PERMISSION_GRANTED
    }

    fun permission(permission: IPermission) = apply {
        if (permissions.none { it.getPermissionName() == permission.getPermissionName() }) permissions.add(permission)
    }

    fun interceptor(interceptor: OnPermissionInterceptor?) = apply { this.interceptor = interceptor }

    fun description(description: OnPermissionDescription?) = apply { this.description = description }

    fun request(callback: OnPermissionCallback?) {
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
        val activity = fragment?.requireActivity() ?: ctx as FragmentActivity
        val requestList = ArrayList(permissions)
        val interceptor = interceptor ?: object : OnPermissionInterceptor {}
        val description = description
        fun finish(skipRequest: Boolean) {
            val (granted, denied) = requestList.partition { isGranted(activity, it) }
            interceptor.onRequestPermissionEnd(activity, skipRequest, requestList, granted, denied, callback)
        }
        if (requestList.all { isGranted(activity, it) }) return finish(true)
        val names = requestList.filter { !isGranted(activity, it) }.map { platformName(it) }.distinct().toTypedArray()
        val start = Runnable {
            description?.onRequestPermissionStart(activity, requestList)
            val asker = PermissionFragment()
            asker.names = names
            asker.onDone = {
                description?.onRequestPermissionEnd(activity, requestList)
                finish(false)
            }
            activity.supportFragmentManager.beginTransaction().add(asker, "XXPermissions").commitAllowingStateLoss()
        }
        if (description == null) start.run()
        else description.askWhetherRequestPermission(activity, requestList, start, Runnable { finish(false) })
    }
}

/** Headless fragment: asks the platform once through the activity result API, then goes. */
class PermissionFragment : Fragment() {
    internal var names: Array<String> = emptyArray()
    internal var onDone: (() -> Unit)? = null
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        onDone?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system without a request: nothing to ask.
        if (onDone == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        else launcher.launch(names)
    }
}
