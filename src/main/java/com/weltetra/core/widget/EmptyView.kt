/*
 * A FrameLayout that switches between its content children and an inflated placeholder made of a
 * progress indicator, a picture and a message. After inflation it adds the placeholder root to
 * fill the frame and applies the global defStyle. It then collects every other child into views
 * and starts in EMPTY when there are none, otherwise in HIDE. state() swaps visibilities: EMPTY
 * and LOADING show the placeholder and hide the content, and HIDE does the reverse. addView(View)
 * and removeView keep views in step for children changed later in code.
 */
package com.weltetra.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import com.weltetra.core.databinding.ViewEmptyBinding

open class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Content children that state() shows or hides; the placeholder root is kept out so it is
     * never hidden along with them.
     */
    private val views by lazy { arrayListOf<View>() }
    /**
     * Inflated with no parent on first access, so setters called before onFinishInflate still
     * reach the binding.
     */
    private val viewBinding by lazy { ViewEmptyBinding.inflate(LayoutInflater.from(context)) }

    override fun addView(child: View?) {
        super.addView(child)
        // Only this one-argument overload records children; the placeholder root is added through
        // the overload that takes LayoutParams.
        if (child != null && child != viewBinding.root && !views.contains(child)) views.add(child)
    }

    fun loadColor(colors: IntArray) {
        viewBinding.progress.setCircleColors(*colors)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        //添加加载与空状态视图
        addView(viewBinding.root, LayoutParams(-1, -1))
        defStyle?.invoke(viewBinding)
        //子视图
        val childCount = childCount
        // Children inflated from XML are collected here, since they are not recorded by the
        // one-argument addView.
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                if (this != viewBinding.root) views.add(this)
            }
        }
        // A layout declared with no children opens showing the empty picture and message.
        state(if (views.isEmpty()) State.EMPTY else State.HIDE)
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        views.remove(view)
    }

    fun setEmptyIcon(@DrawableRes resId: Int) {
        viewBinding.emptyPic.setImageResource(resId)
    }

    fun setEmptyMessage(msg: CharSequence) {
        viewBinding.emptyTxt.text = msg
    }

    fun setEmptyMessage(@StringRes msg: Int) {
        viewBinding.emptyTxt.setText(msg)
    }

    /**
     * Values other than the three constants change nothing.
     */
    fun state(@State state: Int) {
        when(state) {
            State.EMPTY -> {
                visibility = View.VISIBLE
                viewBinding.root.visibility = View.VISIBLE
                viewBinding.progress.visibility = View.GONE
                viewBinding.emptyPic.visibility = View.VISIBLE
                viewBinding.emptyTxt.visibility = View.VISIBLE
                views.forEach { it.visibility = View.GONE }
            }
            State.LOADING -> {
                visibility = View.VISIBLE
                viewBinding.root.visibility = VISIBLE
                viewBinding.progress.visibility = VISIBLE
                // INVISIBLE rather than GONE keeps the picture and text in measurement while the
                // progress shows.
                viewBinding.emptyPic.visibility = View.INVISIBLE
                viewBinding.emptyTxt.visibility = View.INVISIBLE
                views.forEach { it.visibility = View.GONE }
            }
            // Leaves this view's own visibility unchanged, so a view made visible by EMPTY or
            // LOADING stays visible.
            State.HIDE -> {
                views.forEach { it.visibility = View.VISIBLE }
                viewBinding.root.visibility = View.GONE
            }
        }
    }

    fun textColor(@ColorInt color: Int) {
        viewBinding.emptyTxt.setTextColor(color)
    }

    /**
     * Sets both text color and picture tint; textColor and tint each set one of them.
     */
    fun theme(@ColorInt color: Int) {
        viewBinding.emptyTxt.setTextColor(color)
        viewBinding.emptyPic.imageTintList = ColorStateList.valueOf(color)
    }

    fun tint(@ColorInt color: Int) {
        viewBinding.emptyPic.imageTintList = ColorStateList.valueOf(color)
    }

    fun viewBind(): ViewEmptyBinding = viewBinding

    @Target(AnnotationTarget.FIELD, AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(EmptyView.State.HIDE, EmptyView.State.EMPTY, EmptyView.State.LOADING)
    annotation class State {
        companion object {
            /**
             * Source-retained constants that back the IntDef lint check on state().
             */
            const val HIDE = 0 //隐藏
            const val EMPTY = 1 //空状态
            const val LOADING = 2 //加载状态
        }
    }

    /**
     * defStyle is applied to each EmptyView once in onFinishInflate, so changing it later does not
     * restyle views already inflated.
     */
    companion object {
        /**
         * 修改全局默认样式
         */
        var defStyle: (ViewEmptyBinding.() -> Unit)? = null

        fun setDefStyle(view: View) {
            // Binds a placeholder layout that lives outside EmptyView and gives it the same global
            // style; nothing is styled when defStyle is null.
            val binding = ViewEmptyBinding.bind(view)
            defStyle?.invoke(binding)
        }
    }
}
