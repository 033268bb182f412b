/*
 * Dialog fragment that inflates its ViewBinding by reflection and hosts it in an anonymous
 * BaseDialog, which forwards preDismiss and softInputMode to the fragment's overridable methods.
 * onCreateDialog works in a fixed order: inflate, bind clicks, preInitView, create the dialog,
 * then initView. initData and loadData run in every onStart.
 */
package com.weltetra.core.ui.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.R
import java.lang.reflect.ParameterizedType

open class BaseDialogFragment<T : ViewBinding> : AppCompatDialogFragment(),
    ClickListener {

    lateinit var viewBind: T

    /**
     * Assigned only in onCreateDialog, so baseDialog() and setCanceledOnTouchOutside throw
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var dialog: BaseDialog<T>

    open fun initData() {}
    open fun loadData() {}

    open fun initView() {}

    /**
     * 用于在创建弹窗前的初始化预处理
     */
    open fun preInitView() {}

    open fun preDismiss() {}

    open fun softInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    open fun themeResId(): Int = R.style.alert_dialog

    /**
     * 等同于 [DialogFragment.getDialog]
     */
    fun baseDialog(): BaseDialog<*> = dialog
    override fun clickIds(): IntArray = intArrayOf()
    override fun clickView(): Array<View> = arrayOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs a direct subclass with a concrete binding class as the first type argument; that
        // class's static inflate(LayoutInflater) is called.
        val superClass = javaClass.genericSuperclass
        val type = (superClass as ParameterizedType).actualTypeArguments[0]
        val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        viewBind = method.invoke(null, layoutInflater) as T
        ClickBind.bind(this, viewBind.root)
        preInitView()
        dialog = object : BaseDialog<T>(requireContext(), themeResId()) {
            override fun contentView(): View = this@BaseDialogFragment.viewBind.root
            override fun preDismiss() = this@BaseDialogFragment.preDismiss()
            override fun softInputMode(): Int = this@BaseDialogFragment.softInputMode()
            // The fragment supplies its own root, so the inner dialog skips its reflective
            // binding, which could not resolve a concrete type from this anonymous class's type
            // variable.
            override fun isBind(): Boolean = false
        }

        dialog.setOnDismissListener {
            preDismiss()
        }
        initView()
        dialog.show()
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // These run on every fragment start, not just the first, so they must tolerate repeated
        // calls.
        initData()
        loadData()
    }

    fun setCanceledOnTouchOutside(isOutSide: Boolean) {
        dialog.setCanceledOnTouchOutside(isOutSide)
    }

    open fun show(manager: FragmentManager) {
        try {
            show(manager, javaClass.simpleName)
        } catch (e: Exception) {
        }
    }
}
