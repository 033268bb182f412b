/*
 * A privacy centre screen that shows two fixed entries as tappable title rows in a recycler.
 * Tapping position 0 opens CommonAct with -4, and tapping any other row calls WSUtils.toWeb(6).
 * The adapter is built lazily: its first access in initView attaches it to the recycler, and that
 * same call fills it through submitList.
 */
package com.weltetra.core.ui.frag

import com.weltetra.core.Router
import com.weltetra.core.WSUtils
import com.weltetra.core.attach
import com.weltetra.core.databinding.FragRecyclerBinding
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.widget.TitleView
import com.weltetra.core.widget.WActionBar
import com.blankj.utilcode.util.SizeUtils

@Router(event = "隐私中心", path = "")
class PrivacyCenterFrag : BaseFragment<FragRecyclerBinding>() {
    /**
     * Building the adapter touches viewBind, so it must first be read after the binding exists,
     * which initView guarantees.
     */
    private val adapter by lazy {
        BHQuickAdapter<String>(
            view = { context ->
                TitleView(context).apply {
                    setPadding(SizeUtils.dp2px(13f), 0, SizeUtils.dp2px(13f), 0)
                    showIcon(false)
                }
            },
            layoutParams = { lp ->
                lp.height = SizeUtils.dp2px(50f + 10f)
            }
        ) { holder, position, item ->
            val titleView = holder.itemView as TitleView
            titleView.title(item)
            // The divider is drawn for every row except position 1, the last of the two entries.
            titleView.showLine(position != 1)
        }.apply {
            attach(viewBind.recyclerView)
            setOnItemClickListener { _, _, pos ->
                when (pos) {
                    0-> {
                        CommonAct.start(-4)
                    }

                    else -> {
                        WSUtils.toWeb(6)
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)
        viewBind.action.setTitle("隐私中心")
        adapter.submitList(listOf("个人信息收集清单", "SDK共享清单"))
    }
}
