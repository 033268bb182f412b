/*
 * Lets the user build a text watermark over the image passed in as the path router argument, then
 * exports the marked image to the photo album. initView adds an export button to the action bar,
 * sizes the image view and wires four click handlers. Those handlers open mode, text and color
 * dialogs whose results are written straight into the mark view's fullView and markView. submit
 * takes the mark view's bitmap, runs TaskUtils.photoAddMark in lifecycleScope, then saves the
 * result through ImageStandard.save2Album, checking that a file exists after each step.
 */
package com.weltetra.effectstools.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.ImageStandard
import com.weltetra.core.Router
import com.weltetra.core.RouterArg
import com.weltetra.core.adapt
import com.weltetra.core.error
import com.weltetra.core.getDp
import com.weltetra.core.load
import com.weltetra.core.success
import com.weltetra.core.warn
import com.weltetra.core.shape.ShapeDrawable
import com.weltetra.core.ui.BaseFragment
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragImageMarkBinding
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.ui.dialog.MarkInputDialog
import com.weltetra.effectstools.ui.dialog.SelectColorDialog
import com.weltetra.effectstools.ui.dialog.SelectModeDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch

//图片添加水印
@Router(event = "图片添加水印", path = "")
class ImageMarkFrag : BaseFragment<FragImageMarkBinding>() {

    @RouterArg
    private var path: String? = null

    /**
     * Available height divided by screen width, where available height is screen height minus
     * status bar minus 205dp; e.g. (2400 - 80 - 615) / 1080 ≈ 1.58 at density 3.
     */
    private val ratio by lazy {
        (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - getDp(205)).toFloat() / ScreenUtils.getScreenWidth()
    }

    /**
     * Created on first export and reused for later exports; each exit path in submit dismisses it.
     */
    private val load: LoadingPopupView by lazy {
        mContext.load("导出中...")
    }

    /**
     * Assigned inside the let block of initView before it is added to the action bar, so it must
     * not be read earlier.
     */
    private lateinit var right: View

    /**
     * Stops with a warning when there is no image path or the mark view yields no bitmap, so the
     * loading popup is only shown once both inputs exist.
     */
    private fun submit() {
        if (path == null) {
            warn("未获取到图片地址~")
            return
        }
        val bitmap = viewBind.mark.getBitmap()
        if (bitmap == null) {
            warn("未获取到水印信息~")
            return
        }
        load.show()
        lifecycleScope.launch {
            try {
                // path was checked for null at the top of submit; the bitmap is the watermark
                // layer taken before the coroutine starts.
                val resultPath = TaskUtils.photoAddMark(path!!, bitmap)
                if (FileUtils.isFileExists(resultPath)) {
                    // The second check below looks at the album copy, so a failed album save is
                    // reported separately from a failed watermark step.
                    val newPath = with(ImageStandard) { resultPath.save2Album(null, true) }
                    load.dismiss()
                    if (FileUtils.isFileExists(newPath)) {
                        success("已保存到相册~")
                    } else {
                        "保存到相册失败~".error()
                    }
                } else {
                    load.dismiss()
                    "添加水印失败~".error()
                }
            } catch (e: Exception) {
                // Exceptions from either the watermark step or the album save end here, and the
                // exception message is shown when it has one.
                e.printStackTrace()
                load.dismiss()
                (e.message ?: "添加水印失败~").error()
            }
        }
    }

    override fun initView() {
        super.initView()
        // The export button is a text view from the action bar, restyled here as an accent-colored
        // pill with a 15dp radius.
        viewBind.action.getTextView("导出", 16f).let {
            it.setTextColor(mContext.getColor(R.color.white))
            it.setOnClickListener {
                submit()
            }
            it.setPadding(getDp(15), getDp(5), getDp(15), getDp(5))
            ShapeDrawable().setSolidColor(mContext.getColor(R.color.colorAccent))
                .setRadius(getDp(15))
                .intoBackground(it)
            right = it
        }
        viewBind.action.rightView.addView(right)
        // Gets the same available height that ratio is computed from, so the image fits above the
        // 205dp of controls.
        viewBind.image.adapt(
            path.orEmpty(),
            ratio,
            0,
            ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - getDp(205)
        )
        // Mapping of taps: the text button edits markView text, the fill button picks a fill mode,
        // a tap on fullView edits the fill text, and a tap on markView picks the text color.
        viewBind.text.setOnClickListener {
            onTextClick()
        }
        viewBind.fill.setOnClickListener {
            onModeClick()
        }
        viewBind.mark.fullView.setOnClickListener {
            onFillClick()
        }
        viewBind.mark.markView.setOnClickListener {
            onColorClick()
        }
    }

    private fun onModeClick() {
        // The current mode is passed as the dialog's starting choice.
        SelectModeDialog.show(mContext, viewBind.mark.fullView.mode) {
            viewBind.mark.fullView.mode = it
            // no fill text yet: ask for it right after choosing the mode
            if (StringUtils.isEmpty(viewBind.mark.fullView.text)) {
                MarkInputDialog.show(mContext, viewBind.mark.fullView.text) { text ->
                    viewBind.mark.fullView.text = text
                }
            }
        }
    }

    private fun onFillClick() {
        // Fill text is only edited here once it exists; empty fill text is first entered through
        // the mode dialog in onModeClick.
        if (!StringUtils.isEmpty(viewBind.mark.fullView.text)) {
            MarkInputDialog.show(mContext, viewBind.mark.fullView.text) {
                viewBind.mark.fullView.text = it
            }
        }
    }

    private fun onColorClick() {
        // Starts from markView's current color; the chosen color is applied with setTextColor.
        SelectColorDialog.show(mContext, viewBind.mark.markView.color) {
            viewBind.mark.markView.setTextColor(it)
        }
    }

    private fun onTextClick() {
        // Opens the input pre-filled with the text shown in markText, and writes the edit back
        // through setText.
        MarkInputDialog.show(mContext, viewBind.mark.markView.binding.markText.text.toString()) {
            viewBind.mark.markView.setText(it)
        }
    }
}
