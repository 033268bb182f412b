/*
 * A report form for one reason, passed in as title. It shows a grid of up to four picked pictures
 * with an add cell and a horizontal row of toggleable tags for that reason. The chosen tags live
 * in selSet, which both the tag binding and the submit checks read. On submit, the content, phone
 * and tag selection are checked in that order. The phone and content text are then sent to the
 * feedback endpoint, and on success a toast is shown and the activity finishes.
 */
package com.weltetra.core.ui.frag

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.R
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.databinding.FragReportBinding
import com.weltetra.core.toast
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.widget.WActionBar
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.network.NetworkClient
import com.weltetra.network.get
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.coorchice.library.SuperTextView

@Router(event = "举报", path = "")
class ReportFrag : BaseFragment<FragReportBinding>() {
    private val adapter by lazy { ReportPicAdapter() }
    /**
     * Filled by the router. It is used both in the reason label and as the key into
     * ReportTitleFrag.titles.
     */
    @RouterArg private var title = ""
    private val picSelector by lazy { PhotoSelector(this) }
    /**
     * The selected tag strings. Being a set, each tag is held at most once, however often it is
     * toggled.
     */
    private var selSet = ArraySet<String>()

    override fun clickIds(): IntArray {
        return intArrayOf(R.id.submit)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)
        viewBind.reason.text = "举报理由：$title"

        viewBind.recycler.layoutManager =
            GridLayoutManager(this@ReportFrag.mContext, 3)
        viewBind.recycler.adapter = adapter
        // an Int item is the add-picture cell
        adapter.add(0)
        // Any cell tap, on a picture or on the add cell, reopens the picker. The new result
        // replaces the whole grid rather than adding to it.
        adapter.setOnItemClickListener { _, _, pos ->
            picSelector.setListener { list ->
                val l = ArrayList<Any>()
                // Keeps at most four pictures. For example, six picks show only the first four.
                l.addAll(if (list.size > 4) list.subList(0, 4) else list)
                adapter.submitList(l)
                // The add cell is appended only below four pictures. Three picks give four cells;
                // four or more give no add cell, and tapping a picture still reopens the picker.
                if (list.size < 4) {
                    adapter.add(0)
                }
            }
                .gallery(2)
        }

        viewBind.recyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        viewBind.recyclerView.addItemDecoration(
            GapDecoration(0) { outRect, pos ->
                if (pos == 0) {
                    outRect.left = SizeUtils.dp2px(15f)
                } else {
                    outRect.left = SizeUtils.dp2px(5f)
                }
                // The first tag gets 15dp on the left and the last gets 15dp on the right, with
                // 5dp elsewhere. For three tags the gaps are 15|5, 5|5 and 5|15. A single tag gets
                // 15dp on both sides.
                if (pos == (viewBind.recyclerView.adapter as BaseQuickAdapter<*, *>).items.size - 1) {
                    outRect.right = SizeUtils.dp2px(15f)
                } else {
                    outRect.right = SizeUtils.dp2px(5f)
                }
            }
        )
        viewBind.recyclerView.adapter = object : BaseQuickAdapter<String, BViewHolder>() {
            override fun onBindViewHolder(holder: BViewHolder, position: Int, item: String?) {
                // Null items bind nothing and keep the cell's previous look.
                item ?: return
                val superTextView = holder.itemView as SuperTextView
                superTextView.text = item
                // A selected tag gets another fill and a 1dp stroke, drawn in the stroke color set
                // at creation. An unselected tag goes back to the creation fill with no stroke.
                if (selSet.contains(item)) {
                    superTextView.setSolid(-5138)
                    superTextView.setStrokeWidth(SizeUtils.dp2px(1f).toFloat())
                } else {
                    superTextView.setSolid(-723724)
                    superTextView.setStrokeWidth(0f)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BViewHolder {
                // Each tag is a 35dp-tall text view that wraps its content, with rounded corners.
                // Its stroke color is preset but its width starts at 0, so the stroke only appears
                // once the tag is selected.
                return BViewHolder(SuperTextView(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        SizeUtils.dp2px(35f)
                    )
                    setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    setTextColor(-14868188)
                    gravity = Gravity.CENTER
                    setCorner(SizeUtils.dp2px(8f).toFloat())
                    setSolid(-723724)
                    setStrokeWidth(0f)
                    setStrokeColor(-56254)
                })
            }
        }.apply {
            // Toggles the tag in selSet and rebinds only that cell, so the look follows the set.
            setOnItemClickListener { _, view, pos ->
                val item = getItem(pos)!!
                if (selSet.contains(item)) {
                    selSet.remove(item)
                    notifyItemChanged(pos)
                } else {
                    selSet.add(item)
                    notifyItemChanged(pos)
                }
            }
            // Unknown titles match nothing and leave the tag row empty. An empty row means submit
            // can never pass the tag check.
            submitList(
                ReportTitleFrag.titles.find { it.first == title }?.second ?: emptyList()
            )
        }

        // commonButtonStyle is nullable; when it is null, the button keeps its layout style.
        CommonAct.commonButtonStyle?.invoke(viewBind.submit, -7)
    }

    @OnClick
    private fun onClick(v: View) {
        // Checks run in a fixed order: the first missing field shows its toast and stops, so only
        // one message appears per tap.
        if (viewBind.input.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入举报内容~")
            return
        }
        if (viewBind.phone.text.isNullOrEmpty()) {
            ToastUtils.showShort("请输入联系方式~")
            return
        }
        if (selSet.isEmpty()) {
            ToastUtils.showShort("请选择举报标签~")
            return
        }
        KeyboardUtils.hideSoftInput(activity)
        // Errors show the returned message via toast. On success the activity is closed.
        NetworkClient.api().feedback(viewBind.phone.text.toString(), viewBind.input.text.toString())
            .get<String>(this, error = {
                it.toast()
            }) { d ->
                "已收到您的举报，我们会尽快处理~".toast()
                // If the fragment is already detached, activity is null and nothing is finished.
                activity?.finish()
            }
    }
}
