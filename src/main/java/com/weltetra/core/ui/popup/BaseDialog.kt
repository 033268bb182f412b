/*
 * Base Android dialog that takes its content from a ViewBinding inflated by reflection, a custom
 * view or a layout id, then runs initView and initData in onCreate. Subclasses hook in through the
 * open methods. preDismiss runs before every dismiss, and also on an outside touch that will
 * cancel the dialog, which is why the cancel flags are tracked in private fields. While the dialog
 * is started it watches the host lifecycle, when the context is a LifecycleOwner, and dismisses
 * itself when the host is destroyed. The setMatch overloads all lead into one method that sizes,
 * pads, positions and dims the window.
 */
package com.weltetra.core.ui.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.R
import java.lang.reflect.ParameterizedType

open class BaseDialog<T : ViewBinding> : Dialog, ClickListener {

    lateinit var viewBind: T

    /**
     * Set only when the context is a LifecycleOwner; otherwise both stay null, and onStart and
     * onStop do nothing with them.
     */
    private var hostLifecycle: Lifecycle? = null
    private var hostObserver: LifecycleEventObserver? = null

    /**
     * The dialog's own cancel settings, which it does not expose, so that an outside touch runs
     * preDismiss only when it closes the dialog.
     */
    private var cancelable = true
    private var closeOnTouchOutside = true

    constructor(context: Context) : this(context, R.style.alert_dialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        // 宿主销毁时关闭弹窗
        if (context is LifecycleOwner) {
            hostLifecycle = context.lifecycle
            hostObserver = object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event,
                ) {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            // The isShowing check stops dismiss, and with it preDismiss, from
                            // running on a dialog that is already hidden.
                            if (isShowing) {
                                dismiss()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Dialog.onStart runs on each show, so the observer is added per show and removed in
        // onStop, and the host lifecycle holds the dialog only while it is visible.
        hostObserver?.let { hostLifecycle?.addObserver(it) }
    }

    override fun onStop() {
        hostObserver?.let { hostLifecycle?.removeObserver(it) }
        super.onStop()
    }

    override fun clickIds(): IntArray = intArrayOf()
    override fun clickView(): Array<View> = arrayOf()

    /**
     * Cancel also ends in dismiss, as does the host-destroy observer, so each of these paths runs
     * preDismiss before the window is removed.
     */
    override fun dismiss() {
        preDismiss()
        super.dismiss()
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // As in the platform Dialog, allowing outside-touch cancel also makes the dialog
        // cancelable; passing false leaves cancelable unchanged.
        if (cancel) cancelable = true
        closeOnTouchOutside = cancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A reflective binding takes precedence, then contentView(), then contentViewId(); if all
        // three are off, no content is set, and click binding happens only in the binding branch.
        if (isBind()) {
            setContentView(viewBinding().root)
            ClickBind.bind(this, viewBinding().root)
        } else if (contentView() != null) {
            setContentView(contentView()!!)
        } else if (contentViewId() != 0) {
            setContentView(contentViewId())
        }

        // Both hooks run after the content is attached, so views can be looked up in either.
        initView()
        initData()
    }

    /**
     * 点击dialog外部时先回调preDismiss
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isShowing) {
            // Both flags must be on, which are the conditions under which the platform cancels the
            // dialog on an outside touch.
            if (cancelable && closeOnTouchOutside && shouldCloseOnTouch(context, event)) {
                // Such a touch also cancels the dialog, and dismiss runs preDismiss again, so one
                // outside touch calls it twice.
                preDismiss()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Coordinates are relative to the decor view, so the window touch slop widens its bounds; with
     * slop 16 and width 800, x = 810 is inside and x = 820 is outside.
     */
    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    private fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        // Only ACTION_DOWN counts, so one gesture triggers preDismiss from here at most once, and
        // a window without a decor view never does.
        return event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)
                && window!!.peekDecorView() != null
    }

    open fun contentViewId(): Int {
        return 0
    }

    open fun contentView(): View? {
        return null
    }

    open fun initView() {}
    open fun initData() {}

    open fun preDismiss() {}

    /**
     * Zero makes setMatch leave the window's soft input mode untouched.
     */
    open fun softInputMode(): Int = 0

    /**
     * Returning false stops onCreate from using viewBinding(), so contentView() or contentViewId()
     * must supply the content.
     */
    open fun isBind(): Boolean = true


    fun setMatch(
        gravity: Int,
        left: Int, top: Int, right: Int, bottom: Int
    ) {
        setMatch(
            gravity,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            left,
            top,
            right,
            bottom
        )
    }

    fun setMatch(
        gravity: Int,
        width: Int, height: Int
    ) {
        setMatch(
            gravity,
            width,
            height,
            0.3f,
            0, 0, 0, 0
        )
    }

    fun setMatch(
        gravity: Int,
        width: Int, height: Int,
        left: Int, top: Int, right: Int, bottom: Int
    ) {
        setMatch(
            gravity,
            width,
            height,
            0.3f,
            left,
            top,
            right,
            bottom
        )
    }

    /**
     * Example: setMatch(Gravity.BOTTOM) gives width MATCH_PARENT, height WRAP_CONTENT, dim 0.3 and
     * zero padding.
     */
    fun setMatch(
        gravity: Int,
    ) {
        setMatch(
            gravity,
            0, 0, 0, 0
        )
    }

    /**
     * The padding goes on the decor view, so it insets the content inside the window; an isFull of
     * null is treated like false.
     */
    fun setMatch(
        gravity: Int,
        width: Int, height: Int, dimAmount: Float,
        left: Int, top: Int, right: Int, bottom: Int,
        isFull: Boolean? = false,
    ) {
        window?.apply {
            attributes = attributes?.apply {
                this.width = width
                this.height = height
                this.dimAmount = dimAmount
            }
            decorView.setPadding(left, top, right, bottom)
            setGravity(gravity)
            if (softInputMode() != 0) {
                setSoftInputMode(softInputMode())
            }
            if (isFull == true) {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    fun string(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Inflates once and caches the result in viewBind. The direct superclass must be generic, with
     * a concrete binding class as its first type argument whose static inflate(LayoutInflater) is
     * invoked; if not, the casts throw.
     */
    fun viewBinding(): T {
        if (!this::viewBind.isInitialized) {
            val superClass = javaClass.genericSuperclass
            val type = (superClass as ParameterizedType).actualTypeArguments[0]
            val method = (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
            viewBind = method.invoke(null, layoutInflater) as T
        }
        return viewBind
    }
}
