/*
 * Collects user feedback. initView sets up a three-column picture grid seeded with an add
 * placeholder and a horizontal row of four category chips. The @OnClick handler, limited by
 * clickIds to the submit button, checks the inputs, hides the keyboard and sends the phone and
 * content text. On success it shows a toast and closes the activity. Picking pictures replaces the
 * grid contents, and tapping a chip moves the highlight through the chip adapter's selText.
 */
package com.weltetra.core.ui.frag

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.R
import com.weltetra.core.Router
import com.weltetra.core.databinding.FragOpinionBinding
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.toast
import com.weltetra.core.widget.WActionBar
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.network.NetworkClient
import com.weltetra.network.get
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia

@Router(event = "意见反馈", path = "")
class OpinionFrag : BaseFragment<FragOpinionBinding>() {

    @OnClick
    private fun onClick(v: View) {
        // Checks run in order, so empty content stops before the contact is checked and only one
        // toast appears.
        if (viewBind.input.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入反馈内容~")
            return
        }
        if (viewBind.phone.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入联系方式~")
            return
        }
        KeyboardUtils.hideSoftInput(activity)
        NetworkClient.api()
            .feedback(
                viewBind.phone.text.toString(),
                viewBind.input.text.toString()
            )
            .get<String>(this, error = { it.toast() }) {
                "我们已收到您的反馈，感谢您的支持！".toast()
                activity?.finish()
            }
    }

    /**
     * Only the submit id is registered, so onClick never sees other views.
     */
    override fun clickIds() = intArrayOf(R.id.submit)

    override fun initView() {
        super.initView()
        viewBind.action.setStyle(WActionBar.Style.Black)
        viewBind.recycler.layoutManager = GridLayoutManager(mContext, 3)
        viewBind.recycler.adapter = adapter
        // The Int 0 is the add-button placeholder; OpinionPicAdapter shows the add icon for any
        // Int item.
        adapter.add(0)
        // Every grid item opens the gallery, including picture items, not just the placeholder.
        adapter.setOnItemClickListener { a, v, p -> openGallery(a, v, p) }
        viewBind.recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // 首项左侧、第四项右侧留 15dp，其余两侧 5dp
        viewBind.recyclerView.addItemDecoration(GapDecoration(0) { rect: Rect, i: Int ->
            rect.left = if (i == 0) SizeUtils.dp2px(15f) else SizeUtils.dp2px(5f)
            rect.right = if (i == 3) SizeUtils.dp2px(15f) else SizeUtils.dp2px(5f)
        })
        // Selection state lives in this adapter's selText, which starts empty, so no chip is
        // highlighted until one is tapped.
        viewBind.recyclerView.adapter = OpinionTextAdapter().also { textAdapter ->
            textAdapter.setOnItemClickListener { a, v, p -> onSelectText(textAdapter, a, v, p) }
            textAdapter.submitList(listOf("功能建议", "产品bug", "吐槽", "其他"))
        }
        CommonAct.commonButtonStyle?.invoke(viewBind.submit, -7)
    }

    /**
     * The lazy delegate lets initView use this field even though it is declared below.
     */
    private val adapter by lazy {
        createAdapter()
    }

    private fun createAdapter() = OpinionPicAdapter()

    private val picSelector by lazy {
        createPicSelector()
    }

    private fun createPicSelector() = PhotoSelector(this)

    // 选择图片
    private fun openGallery(o: BaseQuickAdapter<Any, *>, v: View, p: Int) {
        // The listener is replaced on each open, so the result always goes to the adapter of the
        // latest tap.
        picSelector.setListener { list ->
            submitPicList(o, list)
        }.gallery(2)
    }

    // 提交图片集合，最多 6 张，不足时追加添加按钮
    private fun submitPicList(o: BaseQuickAdapter<Any, *>, list: ArrayList<LocalMedia>) {
        // Example: 8 picked keeps the first 6 and adds no placeholder; 4 picked gives 4 pictures
        // plus the add entry, 5 items in total. The copy into ArrayList<Any> matches the adapter's
        // item type.
        val it = ArrayList<Any>().apply {
            addAll(if (list.size > 6) list.subList(0, 6) else list)
        }
        o.submitList(it)
        if (it.size < 6) o.add(0)
    }

    // 反馈类型选择
    private fun onSelectText(o: OpinionTextAdapter, a: BaseQuickAdapter<String, *>, v: View, p: Int) {
        // Re-tapping the highlighted chip does nothing. Otherwise the old index is looked up
        // before selText changes, and both rows are rebound so one loses the highlight and the
        // other gains it.
        if (a.getItem(p) == o.selText) return
        val sp = a.items.indexOf(o.selText)
        o.selText = a.items[p]
        a.notifyItemChanged(sp)
        a.notifyItemChanged(p)
    }
}
