/*
 * Builds a multi-type RecyclerView adapter by registering one listener per item view type, whose
 * rows come from a reflected ViewBinding class, a binding factory, a layout resource or a view
 * factory. Every listener answers full-span queries by reading the adapter's shared fullSpanTypes
 * list, so types added later still apply to listeners registered earlier. Each setup call returns
 * the adapter itself, so registration, full-span types and the view-type callback can be chained
 * in one expression.
 */
package com.weltetra.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

class BHMultiAdapter<T : Any> : BaseMultiItemAdapter<T>() {

    /**
     * View type ids that render across the full span. addFullSpanType keeps it free of duplicates,
     * and every listener reads it live rather than copying it at registration.
     */
    private val fullSpanTypes = arrayListOf<Int>()

    fun fullSpanTypes(): List<Int> = fullSpanTypes

    /**
     * Adds each given type only once; for example addFullSpanType(1, 2, 1) on an empty list leaves
     * [1, 2].
     */
    fun addFullSpanType(vararg types: Int): BHMultiAdapter<T> {
        types.forEach {
            if (!fullSpanTypes.contains(it)) {
                fullSpanTypes.add(it)
            }
        }
        return this
    }

    /**
     * Sets the library callback that picks a view type for each item. It should only return types
     * registered here, and each item's runtime class must match the RT of that type's
     * registration, since binding casts without a check.
     */
    fun itemViewType(listener: BaseMultiItemAdapter.OnItemViewTypeListener<T>): BHMultiAdapter<T> {
        this.onItemViewType(listener)
        return this
    }

    /**
     * Inline and reified so the binding class is known at runtime for the reflective inflate. VB
     * must have a static inflate(LayoutInflater), or getMethod throws when the first holder is
     * created.
     */
    inline fun <RT : T, reified VB : ViewBinding> register(
        itemViewType: Int,
        noinline layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = { it },
        noinline bindListener: (binding: VB, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> = apply {
        addItemType(
            itemViewType,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BindViewHolder<VB>> {

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return fullSpanTypes().contains(itemType)
                }

                @Suppress("UNCHECKED_CAST")
                override fun onBind(holder: BindViewHolder<VB>, position: Int, item: T?) {
                    // Null items are skipped, so the holder keeps whatever it showed last.
                    if (item == null) return
                    bindListener.invoke(holder.viewBind, position, item as RT)
                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
                    // The binding is created through the generated static inflate(LayoutInflater) of VB
                    val binding = VB::class.java
                        .getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context)) as VB
                    // Starts from MATCH_PARENT width and WRAP_CONTENT height. The layoutParams
                    // callback may adjust these or return a different instance, and whatever it
                    // returns becomes the root's params.
                    binding.root.layoutParams = layoutParams(ViewGroup.MarginLayoutParams(-1, -2))
                    return BindViewHolder(binding)
                }
            }
        )
    }

    /**
     * Same wiring as register, but with an explicit binding factory, so no reflection is involved.
     */
    fun <RT : T, VB : ViewBinding> registerItem(
        itemViewType: Int,
        viewBind: (LayoutInflater) -> VB,
        layoutParams: (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = { it },
        bindListener: (binding: VB, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> = apply {
        addItemType(
            itemViewType,
            BindingItemListener(
                bindListener = bindListener,
                viewBind = viewBind,
                layoutParams = layoutParams,
                adapter = this
            )
        )
    }

    /**
     * Here layoutParams only mutates the params it is given and returns nothing;
     * ResourceItemListener does the inflation.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        @LayoutRes resource: Int,
        layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = {},
        bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> = apply {
        addItemType(
            itemViewType,
            ResourceItemListener(
                bindListener = bindListener,
                resource = resource,
                layoutParams = layoutParams,
                adapter = this
            )
        )
    }

    /**
     * Views from the factory are used as they are, and no layout params are set on them.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        view: (context: Context) -> View,
        bindListener: (holder: BViewHolder, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> = apply {
        addItemType(
            itemViewType,
            ViewItemListener(
                bindListener = bindListener,
                view = view,
                adapter = this
            )
        )
    }
}
