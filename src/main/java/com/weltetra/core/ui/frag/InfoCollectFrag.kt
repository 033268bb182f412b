/*
 * Shows three entries: user, use and devices. A tap on each one opens CommonAct with -5 and a
 * collectType of 0, 1 or 2. These are the same values that CollectDetailsFrag's collectType
 * chooses between.
 */
package com.weltetra.core.ui.frag

import android.view.View
import com.weltetra.core.OnClick
import com.weltetra.core.R
import com.weltetra.core.Router
import com.weltetra.core.databinding.FragInfoCollectBinding
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.widget.WActionBar

@Router(event = "个人信息收集清单", path = "")
class InfoCollectFrag : BaseFragment<FragInfoCollectBinding>() {

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            R.id.user -> {
                CommonAct.start(-5, mapOf("collectType" to 0))
            }

            R.id.use -> {
                CommonAct.start(-5, mapOf("collectType" to 1))
            }

            R.id.devices -> {
                CommonAct.start(-5, mapOf("collectType" to 2))
            }
        }
    }

    /**
     * Returns the same three ids that the when branches in onClick handle.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.user,
            R.id.use,
            R.id.devices
        )
    }

    override fun initView() {
        super.initView()

        viewBind.action.setStyle(WActionBar.Style.Black)
    }
}
