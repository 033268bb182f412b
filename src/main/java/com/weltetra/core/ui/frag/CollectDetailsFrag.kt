/*
 * Lists the personal data collected for one category, which the collectType router argument
 * selects, as an accordion where at most one entry shows its details. initView picks the title and
 * one of three hard-coded lists, then submits the list to a lazily built adapter. That first
 * access also attaches the adapter to viewBind.recyclerView, so it must not happen before the
 * binding exists. Row binding and clicks share selData, the single expanded entry.
 */
package com.weltetra.core.ui.frag

import android.view.View
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.attach
import com.weltetra.core.databinding.FragCollectDetailsBinding
import com.weltetra.core.databinding.ItemCollectDetailsBinding
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.WActionBar
import com.blankj.utilcode.util.SpanUtils

@Router(event = "个人信息收集清单详情", path = "")
class CollectDetailsFrag : BaseFragment<FragCollectDetailsBinding>() {

    /**
     * 0 selects user basic information, 1 usage records and 2 device attributes, for both the
     * title and the list.
     */
    @RouterArg
    private var collectType = 0

    /**
     * Compared with ==, which for this data class means equal title and content, so two entries
     * with equal fields count as the same selection.
     */
    private var selData: CollectData? = null

    private val adapter by lazy {
        BVQuickAdapter<CollectData, ItemCollectDetailsBinding>(
            {
                ItemCollectDetailsBinding.inflate(it)
            }
        ) { binding, _, item ->
            binding.item.title(item.title)

            // Builds the details as one "label:value" line per pair, with a line break between
            // pairs but none after the last; two pairs give two lines.
            SpanUtils.with(binding.info).let {
                item.content.forEachIndexed { index, data ->
                    val first = data.first
                    val second = data.second
                    it.append("$first:$second")
                    if(index < item.content.size - 1){
                        it.appendLine()
                    }
                }

                it.create()
            }
            // Only the row equal to selData is expanded. Every rebind re-evaluates this, which is
            // how clicks collapse and expand rows.
            binding.info.visibility = if (item == selData) View.VISIBLE else View.GONE
        }.apply {
            attach(viewBind.recyclerView)

            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Tapping the expanded row collapses it and leaves nothing selected.
                if (selData == item) {
                    selData = null
                    adapter.notifyItemChanged(position)
                } else {
                    // Tapping another row first marks the previously expanded row, found with
                    // indexOf, for rebinding. Notifications only schedule rebinds, and those
                    // rebinds read the final selData, so the old row collapses while the new one
                    // expands.
                    selData?.let { data ->
                        val indexOf = adapter.items.indexOf(data)
                        selData = null
                        adapter.notifyItemChanged(indexOf)
                    }
                    selData = item
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Seven device-attribute entries, each with a purpose pair and a usage-scenario pair.
     */
    private fun getDevicesData(): List<CollectData> {
        val items = ArrayList<CollectData>()

        val model = arrayListOf<Pair<String, String>>()
        model.add("使用目的" to "适配不同机型，提高软件兼容性，保障功能稳定")
        model.add("使用场景" to "APP稳定运行")
        items.add(CollectData("硬件型号（Model）", model))

        val run = arrayListOf<Pair<String, String>>()
        run.add("使用目的" to "适配不同机型，提高软件兼容性，保障功能稳定")
        run.add("使用场景" to "APP稳定运行")
        items.add(CollectData("硬件厂商（Brand）", run))

        val safe = arrayListOf<Pair<String, String>>()
        safe.add("使用目的" to "适配不同机型，提高软件兼容性，保障功能稳定")
        safe.add("使用场景" to "APP稳定运行")
        items.add(CollectData("操作系统版本", safe))

        val id = arrayListOf<Pair<String, String>>()
        id.add("使用目的" to "进行安全校验，保障服务安全稳定，数据统计分析")
        id.add("使用场景" to "APP安全运行")
        items.add(CollectData("OAID", id))

        val android = arrayListOf<Pair<String, String>>()
        android.add("使用目的" to "进行安全校验，保障服务安全稳定，数据统计分析")
        android.add("使用场景" to "APP安全运行")
        items.add(CollectData("AndroidID", android))

        val mac = arrayListOf<Pair<String, String>>()
        mac.add("使用目的" to "进行安全校验，保障服务安全稳定，数据统计分析")
        mac.add("使用场景" to "APP安全运行")
        items.add(CollectData("MAC地址", mac))

        val ip = arrayListOf<Pair<String, String>>()
        ip.add("使用目的" to "进行安全校验，保障服务安全稳定，数据统计分析")
        ip.add("使用场景" to "APP安全运行")
        items.add(CollectData("IP地址", ip))

        return items
    }

    /**
     * One usage-record entry, for order information.
     */
    private fun getUseData(): List<CollectData> {
        val items = ArrayList<CollectData>()

        val order = arrayListOf<Pair<String, String>>()
        order.add("使用目的" to "每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客户咨询确定")
        order.add("使用场景" to "历史订单保存和展示，售后服务")
        items.add(CollectData("订单信息", order))

        return items
    }

    /**
     * Two user-information entries: phone number and third-party login account.
     */
    private fun getUserData(): List<CollectData> {
        val items = ArrayList<CollectData>()

        val phone = arrayListOf<Pair<String, String>>()
        phone.add("使用目的" to "注册创建或绑定账号，完善网络身份标识")
        phone.add("使用场景" to "注册/登录账号")
        items.add(CollectData("手机号", phone))

        val otherPhone = arrayListOf<Pair<String, String>>()
        otherPhone.add("使用目的" to "利用第三方账号信息注册创建账号，完善网络身份标识")
        otherPhone.add("使用场景" to "注册/登录账号")
        items.add(CollectData("第三方登录账号", otherPhone))

        return items
    }

    /**
     * One collectable item: its title and the ordered label/value pairs shown when it is expanded.
     */
    data class CollectData(
        val title: String,
        val content: List<Pair<String, String>>
    )

    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)
        /**
         * The title and the list use separate whens that pair up for 0, 1 and 2: 1 reaches the
         * title's else branch, and 0 reaches the list's else branch.
         */
        viewBind.title.text = when(collectType){
            0 -> {
                "用户基本信息"
            }

            2 -> {
                "设备属性信息"
            }

            else -> {
                "使用记录"
            }
        }

        adapter.submitList(
            when(collectType){
                1 -> {
                    getUseData()
                }

                2 -> {
                    getDevicesData()
                }

                else -> {
                    getUserData()
                }
            }
        )
    }
}
