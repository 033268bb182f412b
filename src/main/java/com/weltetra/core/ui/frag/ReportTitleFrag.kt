/*
 * Shows a fixed list of report categories in a recycler view. Tapping a row opens a CommonAct
 * screen with the chosen category title and finishes the hosting activity. The companion builds
 * the adapter through extension functions on the fragment, so it can reach the fragment's
 * viewBind. The lazy adapter is first touched in initView, which creates it, attaches it to the
 * recycler and then submits titles.
 */
package com.weltetra.core.ui.frag

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.weltetra.core.Router
import com.weltetra.core.attach
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.widget.TitleView
import com.weltetra.core.widget.WActionBar
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter4.BaseQuickAdapter

@Router(event = "举报标题", path = "")
class ReportTitleFrag : BaseFragment<FragRecyclerBinding>() {

    companion object {

        /**
         * Each entry pairs a category title with a list of sub-items, but only the first value of
         * each pair is shown or passed on here.
         */
        val titles = arrayListOf(
            "色情低俗" to listOf("色情", "低俗", "引导私下交易"),
            "政治敏感" to listOf("涉政不实信息", "涉政不当言论"),
            "造谣传谣" to listOf("疑似虚假实时", "疑似虚假知识"),
            "涉嫌诈骗" to listOf("杀猪盘", "刷单欺诈", "换脸合成", "养老欺诈"),
            "违法犯罪" to listOf("侮辱谩骂", "涉嫌非法集资", "危险行为"),
            "诱导互动、体验差等" to listOf("骗赞骗互动", "内容观感体验差", "内容虚假/不完整"),
            "违规卖货、假冒商品等" to listOf("虚假夸大宣传", "出售违禁品", "售卖假冒商品"),
            "疑似/教唆自残自杀" to listOf("疑似自杀", "教唆自杀"),
            "网暴他人、其他" to listOf("引人不适", "价值观导向不良", "网暴他人"),
            "未成年人不当行为" to listOf("危险行为", "未成年营销", "未成年医美"),
            "内容不适合未成年观看" to listOf("侵害未成年", "价值观导向不良", "儿童邪典"),
            "个人信息安全" to listOf("个人信息安全"),
        )

        /**
         * Reads viewBind, so it must run only once the binding exists; the lazy property first
         * calls it from initView.
         */
        private fun ReportTitleFrag.createAdapter(): BHQuickAdapter<Pair<String, List<String>>> {
            return BHQuickAdapter(
                view = ::createTitleView,
                bindListener = ::bindTitleItem,
                layoutParams = ::setItemHeight
            ).also {
                it.attach(viewBind.recyclerView)
                it.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
            }
        }

        private fun createTitleView(context: Context): View {
            return TitleView(context).apply {
                setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
                showIcon(false)
            }
        }

        /**
         * Every row gets a fixed height of 60dp, converted to pixels for the current screen
         * density.
         */
        private fun setItemHeight(lp: ViewGroup.MarginLayoutParams) {
            lp.height = SizeUtils.dp2px(60f)
        }

        private fun bindTitleItem(vh: BViewHolder, position: Int, item: Pair<String, List<String>>) {
            (vh.itemView as TitleView).let {
                it.title(item.first)
                // no divider under the last item
                it.showLine(position != titles.size - 1)
            }
        }

        private fun ReportTitleFrag.onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // getItem is read without a type, so it is cast back to Pair; the !! on the next line
            // throws if the title is null.
            val data = (adapter.getItem(position) as Pair<*, *>).first
            CommonAct.start(-2, mapOf("title" to data!!))
            // The hosting activity closes right after the next screen starts, so this list is not
            // left on the back stack.
            activity?.finish()
        }
    }

    /**
     * Deferred until initView, when viewBind.recyclerView is available to attach to.
     */
    private val adapter by lazy { createAdapter() }

    override fun initView() {
        super.initView()
        viewBind.action.setTitle("投诉举报")
        viewBind.action.setStyle(WActionBar.Style.Black)
        adapter.submitList(titles)
    }
}
