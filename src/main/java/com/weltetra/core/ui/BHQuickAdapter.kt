/*
 * Single-type adapter that builds each row from a layout resource or, when the resource is 0, from
 * a view factory, then binds items through the supplied callback. Partial rebinds with payloads go
 * to payloadsListener when one is given.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.weltetra.core.inflate
import com.chad.library.adapter4.BaseQuickAdapter

class BHQuickAdapter<T : Any>(
    @LayoutRes private val resource: Int = 0,
    private val view: (context: Context) -> View? = { null },
    private val layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = {},
    private val payloadsListener: ((holder: BViewHolder, position: Int, item: T, payloads: List<Any>) -> Unit)? = null,
    private val bindListener: (holder: BViewHolder, position: Int, item: T) -> Unit,
) : BaseQuickAdapter<T, BViewHolder>() {

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: T?, payloads: List<Any>) {
        // Null items are ignored on the payload path too.
        item ?: return
        // Without a payload listener, the base adapter handles the payload bind. With one, every
        // payload bind goes to that listener instead.
        if (payloadsListener == null) {
            super.onBindViewHolder(holder, position, item, payloads)
        } else {
            payloadsListener.invoke(holder, position, item, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // Resource 0 selects the view factory. The default factory returns null, so with a 0
        // resource the caller must supply a factory that returns a view, or the non-null assertion
        // throws.
        return if (resource == 0) {
            val view = view.invoke(context)!!
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The callback edits the match-width, wrap-height params in place before they are
            // attached to the view.
            this.layoutParams.invoke(layoutParams)
            view.layoutParams = layoutParams
            BViewHolder(view)
        } else {
            BViewHolder(context.inflate(resource, paramsListener = layoutParams))
        }
    }

    override fun onBindViewHolder(holder: BViewHolder, position: Int, item: T?) {
        item ?: return
        bindListener.invoke(holder, position, item)
    }
}
