/*
 * Shows a vertical list of template categories, each row holding its own horizontal list of effect
 * templates with cover image and title. The view model's template-type data fills the outer
 * adapter, and its request state switches the empty view once a request ends. Tapping a template
 * opens a preview dialog, and the dialog's callback posts two bus events half a second apart. Both
 * adapters attach themselves to their lists when first created.
 */
package com.weltetra.effectstools.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.attach
import com.weltetra.core.emptyState
import com.weltetra.core.getDp
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Event
import com.weltetra.effectstools.databinding.FragHomeBinding
import com.weltetra.effectstools.databinding.ItemHomeTempBinding
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.VideoVM
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.RequestState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFrag : BaseFragment<FragHomeBinding>() {
    private val viewModel by lazy { getViewModel(VideoVM::class.java) }
    /**
     * Lazy, so the adapter attaches to the binding's list on its first use, which is the
     * emptyState call at the end of initView.
     */
    private val adapter by lazy {
        BVQuickAdapter<VideoVM.TempTypeData, ItemHomeTempBinding>({
            ItemHomeTempBinding.inflate(it)
        }) { b, _, item ->
            b.title.setText(item.type.categoryName)
            b.recyclerView.bindTempAdapter(item.items)
        }.apply {
            attach(viewBind.recyclerView, emptyId = -1)
        }
    }

    override fun initData() {
        super.initData()
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.getTempTypes().observe(this) {
            adapter.submitList(it)
        }
        lifecycleScope.launch {
            viewModel.state.collect {
                // Only the End state changes the empty view, and every other state is ignored.
                if (it is RequestState.End) {
                    adapter.emptyState(1)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        viewBind.run {
            banner.setOnClickListener {
                Bus.post(1, 1)
            }
        }
        // Sets empty state 2 before any data arrives; a later End state replaces it with 1.
        adapter.emptyState(2)
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadData()
    }

    // Reuses the nested horizontal adapter if one is already attached to this list
    private fun RecyclerView.bindTempAdapter(items: List<EffectTemp>) {
        // The generic cast is unchecked, so any BVQuickAdapter already on this list is reused
        // whatever its item types.
        val ada = this.adapter as? BVQuickAdapter<EffectTemp, ItemTempBinding>
            ?: BVQuickAdapter<EffectTemp, ItemTempBinding>({
                ItemTempBinding.inflate(it)
            }, { params ->
                params.width = 130.getDp()
                // A height of -1 is MATCH_PARENT, so each 130dp card fills the row's height.
                params.height = -1
            }) { b, _, temp ->
                b.title.setText(temp.tplName)
                GlideUtils.load(b.image, temp.coverUrl)
            }.apply {
                attach(this@bindTempAdapter, emptyId = -1, decoration = GapDecoration { rect, position ->
                    when (position) {
                        0 -> {
                            rect.left = 15.getDp()
                            rect.right = 5.getDp()
                        }
                        this@apply.items.size - 1 -> {
                            rect.right = 15.getDp()
                            rect.left = 5.getDp()
                        }
                        else -> {
                            rect.left = 5.getDp()
                            rect.right = 5.getDp()
                        }
                    }
                })
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.getItem(position) as EffectTemp
                    TempPreviewDialog.show(mContext, item) {
                        // The launch runs in the fragment's scope, so if the fragment is destroyed
                        // during the delay, the template event is never posted.
                        lifecycleScope.launch {
                            Bus.post(1, 1)
                            delay(500)
                            Bus.post(Event.VideoTemp(item))
                        }
                    }
                }
            }

        // Skips the submit when the new list equals the current one, so rebinding a row with the
        // same items leaves its nested list as it is.
        if (ada.items != items) ada.submitList(items)
    }

}
