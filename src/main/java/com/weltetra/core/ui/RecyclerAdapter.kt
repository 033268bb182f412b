/*
 * Builds a full-size SmartRefreshLayout that wraps a RecyclerView and serves it as each page of an
 * adapter whose item count is fixed at construction. onCreateViewHolder calls contentView(context,
 * viewType). By default that falls through to contentView(context) and then to
 * getRefreshRecyclerView, so subclasses can swap the page view for one view type or for all of
 * them.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *  构造包含SmartRefreshLayout的RecyclerView
 */
abstract class RecyclerAdapter(private var itemSize: Int): LazyRecyclerAdapter<RecyclerAdapter.SmartHolder>() {

    companion object {
        /**
         * Tags the layout with R.id.smart and the list with R.id.recyclerView, and SmartHolder
         * finds them by these ids.
         */
        fun getRefreshRecyclerView(content: Context): SmartRefreshLayout {
            val layout = SmartRefreshLayout(content).apply {
                id = R.id.smart
                setEnableOverScrollDrag(true)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            val view = RecyclerView(content).apply {
                id = R.id.recyclerView
            }

            layout.addView(view, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return layout
        }
    }

    open fun contentView(context: Context): View {
        return getRefreshRecyclerView(context)
    }

    override fun getItemCount() = itemSize

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartHolder {
        val content = contentView(parent.context, viewType)
        return SmartHolder(content)
    }

    open fun contentView(context: Context, viewType: Int): View {
        return contentView(context)
    }

    class SmartHolder(itemView: View) : LazyViewHolder(itemView) {
        /**
         * Looked up on first access. If a custom contentView lacks these ids, the !! throws here
         * and not when the holder is created.
         */
        val smart: SmartRefreshLayout by lazy { itemView.findViewById<SmartRefreshLayout>(R.id.smart)!! }
        val recyclerView: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView)!! }
    }
}
