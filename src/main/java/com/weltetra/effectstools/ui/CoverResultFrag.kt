/*
 * Shows a cropped image with its crop mode and, on submit, runs TaskUtils.crop in lifecycleScope
 * behind a loading popup, reporting success only when a non-empty URI list comes back. The file at
 * path is deleted in onDestroy.
 */
package com.weltetra.effectstools.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.RouterArg
import com.weltetra.core.empty
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.warn
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.databinding.FragCoverResultBinding
import com.blankj.utilcode.util.FileUtils
import com.weltetra.effectstools.model.TaskUtils
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch

class CoverResultFrag : BaseFragment<FragCoverResultBinding>() {

    @RouterArg
    var path: String? = null

    @RouterArg
    var cropMode: Int = 2

    private val load by lazy { createLoadingPopup() }

    private fun createLoadingPopup() : LoadingPopupView {
        return mContext.load("保存中...", false)
    }

    private fun onSubmitClick(view: View) {
        // Rejecting a null or empty path here is what makes path!! below hold.
        if (path.empty()) {
            warn("保存失败~")
            return
        }
        lifecycleScope.launch {
            try {
                load.show()
                val uriList = TaskUtils.crop(path!!, cropMode)
                // Dismissed on both the normal and the exception route, so the popup closes
                // whether crop returns or throws.
                load.dismiss()
                if (uriList.isNotEmpty()) {
                    success("已保存到相册~")
                } else {
                    warn("保存失败~")
                }
            } catch (e : Exception) {
                e.printStackTrace()
                load.dismiss()
                warn("保存失败~")
            }
        }
    }

    override fun initView() {
        super.initView()
        GlideUtils.load(viewBind.image, path)
        viewBind.crop.mode = cropMode
        viewBind.submit.setOnClickListener(::onSubmitClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the shown file once the fragment is destroyed, so it does not outlive this
        // screen.
        FileUtils.delete(path)
    }

}
