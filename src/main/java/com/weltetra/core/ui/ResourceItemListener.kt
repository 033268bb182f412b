/*
 * Per-type listener for layout resources. onCreate inflates the resource through the core inflate
 * extension and passes layoutParams along, while onBind forwards non-null items to bindListener as
 * RT. Full span follows the adapter's shared list.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.weltetra.core.inflate
import com.chad.library.adapter4.BaseMultiItemAdapter

internal class ResourceItemListener<T : Any, RT : T>(
    val bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit,
    @LayoutRes val resource: Int,
    val layoutParams: (ViewGroup.MarginLayoutParams) -> Unit,
    val adapter: BHMultiAdapter<T>
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BViewHolder> {

    override fun isFullSpanItem(itemType: Int): Boolean {
        return adapter.fullSpanTypes().contains(itemType)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBind(holder: BViewHolder, position: Int, item: T?) {
        // Null items skip binding, and the unchecked cast relies on the view-type mapping.
        if (item == null) return
        bindListener.invoke(holder, position, item as RT)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // The parent ViewGroup is not passed to inflate; only the resource and the params callback
        // are.
        return BViewHolder(context.inflate(resource, paramsListener = layoutParams));
    }
}
