/*
 * Per-type listener that BHMultiAdapter.registerItem installs for binding factories. It inflates
 * the binding through viewBind, sets the root's params, and forwards non-null items to
 * bindListener cast to RT. Full-span status is read from the owning adapter on each query.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

internal class BindingItemListener<T : Any, RT : T, VB : ViewBinding>(
    val bindListener: (binding: VB, position: Int, item: RT) -> Unit,
    val viewBind: (LayoutInflater) -> VB,
    val layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams,
    val adapter: BHMultiAdapter<T>
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BindViewHolder<VB>> {

    override fun isFullSpanItem(itemType: Int): Boolean {
        return adapter.fullSpanTypes().contains(itemType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BindViewHolder<VB>, position: Int, item: T?) {
        if (item == null) return
        // The cast to RT is unchecked under erasure, so an item of the wrong type only fails once
        // bindListener uses it.
        bindListener.invoke(holder.viewBind, position, item as RT)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val layoutInflater = LayoutInflater.from(context)
        val binding = viewBind.invoke(layoutInflater)
        // The callback receives match-width, wrap-height params, and what it returns replaces the
        // root's params.
        binding.root.layoutParams = layoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return BindViewHolder(binding)
    }
}
