/*
 * Wraps a RecyclerView row view with chainable helpers that look up a child by id and set its
 * text, image, visibility, state, listeners or children. Each setter calls findViewById on
 * itemView afresh, applies the change only when a view is found, and returns this so a whole bind
 * pass can be written as one chain. Nothing is cached between calls. Images from URLs or other
 * sources are handed to GlideUtils, while colour, drawable and string resources are resolved
 * through the row's Context.
 */
package com.weltetra.core.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.GlideUtils

open class BViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Passes the found view, typed as T, to the callback as a parameter; findView below does the
     * same but makes the view the lambda's receiver. T is taken on the caller's word, so a
     * mismatched type surfaces as a ClassCastException where the view is used.
     */
    fun <T : View> find(@IdRes id: Int, view: (T?) -> Unit): BViewHolder {
        view(findViewById<T>(id) as T)
        return this
    }

    /**
     * This is the single lookup point used by every helper below, and it returns null when no
     * descendant of itemView has the id.
     */
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return itemView.findViewById(id);
    }

    fun context(): Context {
        return itemView.context
    }

    /**
     * Resolves a colour resource to its ARGB int through the row's Context, for example to pass on
     * to textColor.
     */
    fun getColor(@ColorRes id: Int): Int {
        return context().getColor(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return context().getDrawable(id)
    }

    fun getString(@StringRes id: Int): String {
        return context().getString(id)
    }

    fun <T : View> findView(@IdRes viewId: Int, view: T.() -> Unit): BViewHolder {
        view(findViewById<T>(viewId) as T)
        return this
    }

    /**
     * Passing null removes any click listener previously set on the view.
     */
    fun clicked(@IdRes viewId: Int, clicked: View.OnClickListener?): BViewHolder {
        findViewById<View>(viewId)?.setOnClickListener(clicked)
        return this
    }

    fun longClicked(@IdRes viewId: Int, clicked: View.OnLongClickListener?): BViewHolder {
        findViewById<View>(viewId)?.setOnLongClickListener(clicked)
        return this
    }


    /**
     * This overload takes a string resource id; the CharSequence overload below sets the text
     * directly, and passing null there clears it.
     */
    fun text(@IdRes viewId: Int, @StringRes text: Int): BViewHolder {
        findViewById<TextView>(viewId)?.setText(text)
        return this
    }


    fun text(@IdRes viewId: Int, text: CharSequence?): BViewHolder {
        findViewById<TextView>(viewId)?.text = text
        return this
    }

    fun textColor(@IdRes viewId: Int, color: Int): BViewHolder {
        findViewById<TextView>(viewId)?.setTextColor(color)
        return this
    }

    /**
     * The int is converted to float and set through TextView.textSize, which treats the value as
     * sp, so textSize(id, 14) gives 14sp text.
     */
    fun textSize(@IdRes viewId: Int, sp: Int): BViewHolder {
        findViewById<TextView>(viewId)?.textSize = sp.toFloat()
        return this
    }

    /**
     * Accepts any source type and forwards it unchanged to GlideUtils.load. A String passed
     * together with a radius argument resolves to the rounded overload further down instead.
     */
    fun image(@IdRes idRes: Int, url: Any): BViewHolder {
        findViewById<ImageView>(idRes)?.let { GlideUtils.load(it, url) }
        return this
    }

    fun image(@IdRes idRes: Int, drawable: Drawable?): BViewHolder {
        findViewById<ImageView>(idRes)?.setImageDrawable(drawable)
        return this
    }

    fun image(@IdRes idRes: Int, @DrawableRes res: Int): BViewHolder {
        findViewById<ImageView>(idRes)?.setImageResource(res)
        return this
    }

    fun avatar(@IdRes idRes: Int, url: String?): BViewHolder {
        findViewById<ImageView>(idRes)?.let { GlideUtils.loadCircle(it, url) }
        return this
    }

    fun image(@IdRes idRes: Int, url: String?, radius: Int): BViewHolder {
        findViewById<ImageView>(idRes)?.let { GlideUtils.loadRound(it, url, radius) }
        return this
    }

    fun gone(@IdRes viewId: Int): BViewHolder {
        findViewById<View>(viewId)?.visibility = View.GONE
        return this
    }

    fun visible(@IdRes viewId: Int): BViewHolder {
        findViewById<View>(viewId)?.visibility = View.VISIBLE
        return this
    }

    fun invisible(@IdRes viewId: Int): BViewHolder {
        findViewById<View>(viewId)?.visibility = View.INVISIBLE
        return this
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; gone, visible and invisible above are
     * shortcuts for these values.
     */
    fun visibility(@IdRes viewId: Int, visibility: Int): BViewHolder {
        findViewById<View>(viewId)?.visibility = visibility
        return this
    }

    /**
     * Both enable and disable delegate to the Boolean overload below.
     */
    fun enable(@IdRes viewId: Int): BViewHolder {
        enable(viewId, true)
        return this
    }
    fun disable(@IdRes viewId: Int): BViewHolder {
        enable(viewId, false)
        return this
    }

    fun enable(@IdRes viewId: Int, enable: Boolean): BViewHolder {
        findViewById<View>(viewId)?.isEnabled = enable
        return this
    }


    fun checked(@IdRes viewId: Int, clicked: Boolean): BViewHolder {
        findViewById<View>(viewId)?.isClickable = clicked
        return this
    }

    fun alpha(@IdRes viewId: Int, value: Float): BViewHolder {
        findViewById<View>(viewId)?.alpha = value
        return this
    }


    /**
     * Stores an arbitrary object as the view's tag, replacing any previous tag.
     */
    fun tag(@IdRes viewId: Int, `object`: Any?): BViewHolder {
        findViewById<View>(viewId)?.tag = `object`
        return this
    }

    fun selected(@IdRes viewId: Int, isSelected: Boolean): BViewHolder {
        findViewById<View>(viewId)?.isSelected = isSelected
        return this
    }

    fun background(@IdRes viewId: Int, drawable: Drawable?): BViewHolder {
        findViewById<View>(viewId)?.background = drawable
        return this
    }

    fun background(@IdRes viewId: Int, @DrawableRes res: Int): BViewHolder {
        findViewById<View>(viewId)?.setBackgroundResource(res)
        return this
    }

    fun pressed(@IdRes viewId: Int, isPressed: Boolean): BViewHolder {
        findViewById<View>(viewId)?.isPressed = isPressed
        return this
    }

    /**
     * 不执行任何操作，直接返回自身。
     *
     * @return This ViewHolderHelper object.
     */
    fun addView(@IdRes viewId: Int, view: View?, params: ViewGroup.LayoutParams?): BViewHolder {
        return this
    }

    /**
     * 移除一个布局。
     * @param viewId 要移除的View的ViewId.
     * @param v The View to be removed.
     *
     * @return This ViewHolderHelper object.
     */
    fun removeView(@IdRes viewId: Int, v: View?): BViewHolder {
        // Acts only when the id resolves to a ViewGroup; otherwise, including when no view is
        // found, the call returns without changes.
        if (findViewById<View>(viewId) is ViewGroup) {
            (findViewById<View>(viewId) as ViewGroup?)?.run {
                this.removeView(v)
            }
        }
        return this
    }

    /**
     * 移除所有。
     * @param viewId.
     *
     * @return This ViewHolderHelper object.
     */
    fun removeAllViews(@IdRes viewId: Int): BViewHolder {
        // Clears every child of the container, under the same ViewGroup-only rule as removeView.
        if (findViewById<View>(viewId) is ViewGroup) {
            (findViewById<View>(viewId) as ViewGroup?)?.run {
                this.removeAllViews()
            }
        }
        return this
    }


    /**
     * 添加布局
     * @param viewId 容器ViewId
     * @param views 需要添加的View
     * @return This ViewHolderHelper object.
     */
    fun addView(@IdRes viewId: Int, vararg views: View?): BViewHolder {
        // Children are appended to the end of the container in argument order, and an empty
        // argument list leaves the run block before any addView call.
        if (findViewById<View>(viewId) is ViewGroup) {
            (findViewById<View>(viewId) as ViewGroup?)?.run {
                if (views.isNullOrEmpty()) {
                    return@run
                }
                views.forEach {
                    this.addView(it)
                }
            }
        }
        return this
    }


}
