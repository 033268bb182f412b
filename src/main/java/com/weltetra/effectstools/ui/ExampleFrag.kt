/*
 * Shows a blurred preview image and a title, with a submit button that calls Nav.navigateCustom(5,
 * null). The host activity is closed in two ways: 600 ms after the fragment is shown if the
 * current user has VIP status, and whenever a successful PayEvent arrives.
 */
package com.weltetra.effectstools.ui

import android.view.View
import com.weltetra.core.Bus
import com.weltetra.core.GlideUtils
import com.weltetra.core.RouterArg
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.userData
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.databinding.FragExampleBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import org.greenrobot.eventbus.Subscribe

class ExampleFrag : BaseFragment<FragExampleBinding>() {

    @RouterArg
    private var path: String? = null

    @RouterArg
    private var title: String? = null

    private fun onSubmitClick(view: View) {
        Nav.navigateCustom(5, null)
    }

    private fun createBlurOptions() = RequestOptions().run {
        transform(BlurTransformation())
    }

    override fun initView() {
        super.initView()
        viewBind.submit.setOnClickListener(::onSubmitClick)
        // With no path, no load runs and the image view stays empty.
        if (!StringUtils.isEmpty(path)) {
            GlideUtils.load(viewBind.image, path) {
                createBlurOptions()
            }
        }
        viewBind.action.setTitle(title ?: "")
        addShowListener(object : ShowListener {
            override fun show(isShow: Boolean) {
                if (isShow) {
                    // Runs on every show, reading userData 600 ms later rather than when the
                    // listener was added.
                    ThreadUtils.runOnUiThreadDelayed({
                        finishIfVip()
                    }, 600L)
                }
            }

            private fun finishIfVip() {
                val userInfo = userData.value
                if (userInfo != null && userInfo.customerVipStatus) {
                    activity?.finish()
                }
            }
        })
    }

    /**
     * Only a PayEvent with success true closes the activity; a failed payment leaves the screen
     * open.
     */
    @Subscribe
    fun onEvent(event: Bus.PayEvent) {
        if (event.success) {
            activity?.finish()
        }
    }

    override fun isEvent(): Boolean {
        return true
    }

}
