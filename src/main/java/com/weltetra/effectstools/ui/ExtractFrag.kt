/*
 * Takes a piece of text, usually a pasted link, sends it to the extract API and hands a successful
 * parsed result to ExtractResultHelper along with the shared container and player manager. On
 * setup, initView fills the container with a three-page tutorial pager and registers a visibility
 * listener. Each time the fragment becomes visible, it offers the clipboard text in a popup and
 * resumes the player. When it is hidden, it pauses the player. Both the popup's submit button and
 * the page's submit button lead to submit, which runs the request in a lifecycle coroutine behind
 * a loading popup.
 */
package com.weltetra.effectstools.ui

import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.weltetra.core.OnClick
import com.weltetra.core.Router
import com.weltetra.core.bindViewPager2
import com.weltetra.core.error
import com.weltetra.core.load
import com.weltetra.core.requestScroll
import com.weltetra.core.tip
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.core.widget.FullCircleNavigator
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogExtractInputBinding
import com.weltetra.effectstools.databinding.FragExtractBinding
import com.weltetra.effectstools.databinding.PageExtractExamBinding
import com.weltetra.effectstools.helper.ExamImageAdapter
import com.weltetra.effectstools.helper.ExtractResultHelper
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.ExtractResult
import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.wslib.exo.EPlayerManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.impl.LoadingPopupView

import java.util.Objects

import kotlinx.coroutines.launch

@Router(path = "", event = "提取")
class ExtractFrag : BaseFragment<FragExtractBinding>() {

    /**
     * Holds the most recently shown popup, so that show() does not open a second dialog while one
     * is still on screen.
     */
    private var inputDialog: CenterPopup? = null

    private val vodManager = EPlayerManager(this)
    /**
     * Built lazily on the first submit and then reused for every later request.
     */
    private val load: LoadingPopupView by lazy {
        mContext.load("提取中...")
    }

    /**
     * The three ids match the three branches of the when in onClick, so adding a button needs an
     * entry in both places.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(R.id.copy, R.id.clear, R.id.submit)
    }

    override fun initView() {
        // The tutorial layout is inflated by calling the generated binding's static inflate method
        // through reflection, and it replaces whatever the container holds, the same container
        // later passed for results.
        super.initView()
        //初始化教程
        (PageExtractExamBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(viewBind.container.context)) as PageExtractExamBinding)
            .also { bind ->
                viewBind.container.removeAllViews()
                viewBind.container.addView(bind.root)
                //初始化viewPager
                bind.viewPage.adapter = ExamImageAdapter(3)
                //绑定viewPager与指示器
                val navigator = FullCircleNavigator(Objects.requireNonNull(viewBind.container.context))
                // This must match the page count given to ExamImageAdapter, or the dots will not
                // line up with the pages.
                navigator.circleCount = 3
                // The colours are ARGB values: an opaque light grey for unselected dots and opaque
                // white for the selected one. toInt() is needed because these literals exceed
                // Int.MAX_VALUE and are typed as Long.
                navigator.circleColor = 0xFFBEBEBE.toInt()
                navigator.selectedCircleColor = 0xFFFFFFFF.toInt()
                bind.indicator.setNavigator(navigator)
                bind.indicator.bindViewPager2(bind.viewPage)
            }
        viewBind.input.requestScroll()
        //显示时弹出输入框并恢复播放，隐藏时暂停播放
        addShowListener(object : BaseFragment.ShowListener {
            override fun show(isShow: Boolean) {
                // On becoming visible, the clipboard prompt is attempted before playback resumes;
                // on hiding, only the player is paused, and any open dialog stays open.
                if (isShow) {
                    this@ExtractFrag.show()
                }
                if (isShow) {
                    vodManager.onResume(this@ExtractFrag)
                } else {
                    vodManager.onPause(this@ExtractFrag)
                }
            }
        })
    }

    private fun show() {
        //显示输入对话框
        if (inputDialog == null || !inputDialog!!.isShow) {
            val clipboard = ClipboardUtils.getText()
            //显示弹窗
            if (!StringUtils.isEmpty(clipboard)) {
                val root = (DialogExtractInputBinding::class.java
                    .getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, LayoutInflater.from(mContext)) as DialogExtractInputBinding).root
                CenterPopup.show(mContext, root) { popup, view ->
                    inputDialog = popup
                    val bind = DialogExtractInputBinding.bind(view)
                    // The field shows the clipboard text, but submit uses the text captured when
                    // the dialog opened and copies that same text into the page's input.
                    bind.url.setText(clipboard)
                    bind.cancel.setOnClickListener {
                        popup.dismiss()
                    }
                    bind.submit.setOnClickListener {
                        popup.dismiss()
                        //填充
                        viewBind.input.setText(clipboard)
                        //提交解析
                        submit(clipboard.toString())
                    }
                }
            }
        }
    }

    @OnClick
    private fun onClick(view: View) {
        when (view.id) {
            R.id.copy -> {
                val content = ClipboardUtils.getText()
                if (StringUtils.isEmpty(content)) {
                    tip("未从剪贴板获取内容~")
                    return
                }
                viewBind.input.setText(content)
            }
            // The safe call makes this a no-op when the input has no editable text.
            R.id.clear -> viewBind.input.text?.clear()
            R.id.submit -> {
                val content = viewBind.input.text.toString()
                if (StringUtils.isEmpty(content)) {
                    tip("请输入内容~")
                    return
                }
                submit(content)
            }
        }
    }

    private fun submit(content: String) {
        load.show()
        lifecycleScope.launch {
            try {
                val result = Api.get().extract(content)
                Logs.d("Extract", "result:$result")
                // The loader is dismissed before branching, so every outcome that does not throw
                // closes it.
                load.dismiss()
                if (result.success) {
                    val data = JUtils.parse<ExtractResult>(result.data, ExtractResult::class.java)
                    // A successful response whose data cannot be parsed into ExtractResult is
                    // reported with the generic failure message.
                    if (data == null) {
                        "素材提取失败~".error()
                        return@launch
                    }
                    //处理结果
                    ExtractResultHelper.showExtractResult(viewBind.container, data, vodManager)
                } else {
                    // When success is false, the server's own message is shown.
                    result.message.error()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                (ex.message ?: "素材提取失败~").error()
                load.dismiss()
            }
        }
    }
}
