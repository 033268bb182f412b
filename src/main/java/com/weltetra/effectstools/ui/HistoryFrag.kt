/*
 * Shows a pull-to-refresh list of History tasks, each with a cover, name, time and status, and
 * lets the user open or delete one. loadData fetches up to 500 tasks from Api, parses the JSON
 * into History objects and hands them to the lazily built adapter. Reloads come from
 * pull-to-refresh and from the SpecialTaskUtils listener. That listener is registered in initData
 * and removed in onDestroyView. A successful delete removes the row and notifies every
 * SpecialTaskUtils listener, which also makes this fragment reload.
 */
package com.weltetra.effectstools.ui

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.attach
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.dp
import com.weltetra.core.emptyState
import com.weltetra.core.error
import com.weltetra.core.tip
import com.weltetra.core.task.SpecialTaskUtils
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.warn
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.ItemHistoryBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.History
import com.weltetra.network.JUtils
import com.google.common.reflect.TypeToken
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class HistoryFrag : BaseFragment<FragRecyclerBinding>() {

    /**
     * The adapter is built on first use, which is the submitList call in initView, so
     * viewBind.recyclerView already exists when attach runs.
     */
    private val adapter by lazy {
        BVQuickAdapter<History, ItemHistoryBinding>(ItemHistoryBinding::inflate, { params ->
            params.height = 100.dp
            params.leftMargin = 15.dp
            params.rightMargin = 15.dp
            params.topMargin = 5.dp
            params.bottomMargin = 5.dp
        }) { binding, _, item ->
            GlideUtils.load(binding.image, item.coverUrl)
            binding.title.text = item.taskName
            binding.time.text = item.createdAt
            // Status 0, 1 and 2 get their own labels, and any other value shows blank text.
            binding.state.text = when(item.generateStatus) {
                0 -> "生成中"
                1 -> "已完成"
                2 -> "生成失败"
                else -> ""
            }
            // Only status 1 gets the first color; every other status, including 0, uses the
            // second.
            binding.state.setTextColor(Color.parseColor(if (item.generateStatus == 1) "#01CA2B" else "#EF0C17"))
        }.apply {
            attach(viewBind.recyclerView, emptyId = -1)
            emptyState(2)
            addOnItemChildClickListener(R.id.root) { adapter, _, position ->
                val item = adapter.getItem(position) as History
                // A task that is still running shows a tip and a failed task shows a warning.
                // Anything else opens the custom route with the item under the key "data".
                if (item.isRunnable()) {
                    tip("任务处理中...")
                } else if (item.isError()) {
                    warn("任务生成失败~")
                } else {
                    Nav.navigateCustom(14, mapOf("data" to item))
                }
            }
            addOnItemChildClickListener(R.id.delete) {adapter, _, position ->
                Alert.show(mContext, messages = "删除后不可恢复，确定删除吗？", confirm = {
                    val item = adapter.getItem(position) as History
                    lifecycleScope.launch {
                        try {
                            Api.get().deleteTask(item.taskId).apply {
                                if (success) {
                                    adapter.remove(item)
                                    // Every registered listener gets an empty string. This
                                    // fragment's own listener is among them and reloads the whole
                                    // list right after the local remove.
                                    SpecialTaskUtils.listener.forEach {
                                        it.invoke("")
                                    }
                                } else {
                                    message.error()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "删除失败".error()
                        }
                    }
                })
            }
        }
    }

    /**
     * This is kept as one field so that the same reference is passed to both addListener and
     * removeListener. The string argument is ignored.
     */
    private val listener = { _: String ->
        loadData()
    }

    override fun initData() {
        super.initData()
        SpecialTaskUtils.addListener(listener)
    }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("我的作品")
        adapter.submitList(emptyList())
        viewBind.smart.run {
            setEnableRefresh(true)
            // Load-more is off because loadData asks for the full list in one request.
            setEnableLoadMore(false)
            setOnRefreshListener({
                loadData()
            })
        }
    }

    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            try {
                Api.get().queryTaskList(size = 500).apply {
                    if (success) {
                        // If the parse returns null, an empty list is shown instead.
                        val data = JUtils.parse(this.data, object : TypeToken<List<History>>() {}.type) as List<History>?
                        adapter.submitList(data ?: emptyList())
                        adapter.emptyState(1)
                    } else {
                        adapter.submitList(emptyList())
                        // A failed response clears the list rather than keeping the items from the
                        // last load.
                        adapter.emptyState(1)
                    }
                }
                viewBind.smart.finishRefresh()
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback is wrapped in its own try so that an error while touching the views
                // cannot escape the coroutine.
                try {
                    viewBind.smart.finishRefresh()
                    adapter.submitList(emptyList())
                    adapter.emptyState(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed here so that no reload runs against a destroyed view.
        SpecialTaskUtils.removeListener(listener)
        super.onDestroyView()
    }

}
