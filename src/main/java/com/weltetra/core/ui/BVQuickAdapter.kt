/*
 * Single-type adapter whose rows are ViewBinding instances made by viewBindFactory. bindListener
 * and the optional payloadsListener receive the binding rather than the holder. Each new root gets
 * fresh MATCH_PARENT by WRAP_CONTENT params, adjusted by layoutParams.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter

class BVQuickAdapter<T : Any, VB : ViewBinding>(
    private val viewBindFactory: (LayoutInflater) -> VB,
    private val layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = {},
    private val payloadsListener: ((binding: VB, position: Int, item: T, payloads: List<Any>) -> Unit)? = null,
    private val bindListener: (binding: VB, position: Int, item: T) -> Unit
) : BaseQuickAdapter<T, BindViewHolder<VB>>() {

    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {
        item ?: return
        // When payloadsListener is set, it alone handles payload binds, and bindListener is not
        // called on that path.
        if (payloadsListener == null) {
            super.onBindViewHolder(holder, position, item, payloads)
        } else {
            payloadsListener.invoke(holder.viewBind, position, item, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val layoutInflater = LayoutInflater.from(context)
        val viewBind = this.viewBindFactory.invoke(layoutInflater)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The callback mutates these params in place
        // before they are set on the binding root.
        viewBind.root.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply { layoutParams.invoke(this) }
        return BindViewHolder(viewBind)
    }

    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int, item: T?) {
        // Null items leave the holder unchanged.
        item ?: return
        bindListener.invoke(holder.viewBind, position, item)
    }
}
