/*
 * Per-type listener for views built in code. Each onCreate calls the factory and wraps the result,
 * and onBind forwards non-null items, cast to RT, to bindListener. Full span is looked up in the
 * owning adapter's list.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter

internal class ViewItemListener<T : Any, RT : T>(
    val bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit,
    val view: (context: Context) -> View,
    val adapter: BHMultiAdapter<T>
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BViewHolder> {

    override fun isFullSpanItem(itemType: Int): Boolean {
        return adapter.fullSpanTypes().contains(itemType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BViewHolder, position: Int, item: T?) {
        if (item == null) return
        bindListener.invoke(holder, position, item as RT)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // The factory must return a new view on each call, because every holder needs its own
        // view. No layout params are applied here.
        return BViewHolder(view.invoke(context))
    }
}
