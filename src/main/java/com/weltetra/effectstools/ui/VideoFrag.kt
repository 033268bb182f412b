/*
 * Lets the user pick one or two photos, write a prompt, choose a duration and a music switch, and
 * submit a photo-to-video task. The path1 and path2 fields, duration and the prompt field are
 * filled by click handlers, the spinner, templates and EventBus events, and read together only
 * when submit is pressed. loadData fetches one page of templates and gives the same list to two
 * adapters, a card strip and a row of title chips. Tapping a template in either list opens a
 * preview dialog whose callback copies that template's prompt into the input.
 */
package com.weltetra.effectstools.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.attach
import com.weltetra.core.gone
import com.weltetra.core.dp
import com.weltetra.core.line
import com.weltetra.core.load
import com.weltetra.core.error
import com.weltetra.core.requestScroll
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.shape.ShapeDrawable
import com.weltetra.core.shape.view.ShapeTextView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Event
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragVideoBinding
import com.weltetra.effectstools.databinding.ItemTempBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//图片转视频
class VideoFrag : BaseFragment<FragVideoBinding>() {

    /**
     * Set from the first gallery result of the upload_root1 slot and cleared by delete; submit
     * refuses to run while it is null or empty.
     */
    private var path1: String? = null
    /**
     * Optional end image; it is only passed to the task while uploadRoot2 is visible, so a value
     * picked before switching back to the first tab stays here but is not sent.
     */
    private var path2: String? = null

    /**
     * Built on first access, which is the submitList call in loadData, and attach inside
     * createAdapter binds it to viewBind.temps at that moment.
     */
    private val adapter by lazy { createAdapter() }
    private val titleAdapter by lazy { createTitleAdapter() }

    /**
     * Starts as "5" to match the spinner's first entry; onItemSelected overwrites it with the
     * selected label minus its unit.
     */
    private var duration = "5"

    /**
     * Template cards are 120dp wide, and a height of -1 is MATCH_PARENT, so each card fills the
     * list's height while showing the template name and cover.
     */
    private fun createAdapter(): BVQuickAdapter<EffectTemp, ItemTempBinding> {
        return BVQuickAdapter<EffectTemp, ItemTempBinding>(
            viewBindFactory = { ItemTempBinding.inflate(it) },
            bindListener = { binding, position, item ->
                binding.apply {
                    title.text = item.tplName
                    GlideUtils.load(image, item.coverUrl)
                }
            },
            layoutParams = {
                it.width = 120.dp
                it.height = -1
            },
        ).apply {
            // Edge items get 15dp on their outer side and 5dp inside, and middle items get 5dp per
            // side, so neighbours sit 10dp apart; with a single item the position-0 branch wins
            // and its right gap is 5dp, not 15dp.
            attach(
                recyclerView = viewBind.temps,
                emptyId = -1,
                decoration = GapDecoration { rect, position ->
                    if (position == 0) {
                        rect.left = 15.dp
                        rect.right = 5.dp
                    } else if (position == items.size - 1) {
                        rect.right = 15.dp
                        rect.left = 5.dp
                    } else {
                        rect.left = 5.dp
                        rect.right = 5.dp
                    }
                },
            )
            // The callback given to the dialog is what copies the template prompt into the input,
            // replacing any text already there.
            setOnItemClickListener { adapter, view, position ->
                val effectTemp = adapter.getItem(position)  as EffectTemp
                TempPreviewDialog.show(mContext, effectTemp) { viewBind.prompt.setText(effectTemp.prompt) }
            }
        }
    }

    /**
     * Chip list over the same templates: pill-shaped text views with width -2 (WRAP_CONTENT) and a
     * 10dp top margin, showing only the template name.
     */
    private fun createTitleAdapter(): BHQuickAdapter<EffectTemp> {
        return BHQuickAdapter<EffectTemp>(
            view = { context ->
                ShapeTextView(context).apply {
                    setTextColor(Color.parseColor("#3B60E5"))
                    shapeDrawableBuilder.apply {
                        setRadius(15.dp.toFloat())
                        setSolidColor(Color.parseColor("#D8DFFA"))
                        intoBackground()
                    }
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 15sp.
                    setTextSize(2, 15f)
                    setPadding(13.dp, 5.dp, 13.dp, 5.dp)
                }
            },
            bindListener = { holder, position, item ->
                with(holder.itemView as ShapeTextView) {
                    text = item.tplName
                }
            },
            layoutParams = {
                it.width = -2
                it.topMargin = 10.dp
            }
        ).apply {
            // Same spacing rule as the template strip, applied to viewBind.recyclerView.
            attach(
                recyclerView = viewBind.recyclerView,
                emptyId = -1,
                decoration = GapDecoration { rect, position ->
                    if (position == 0) {
                        rect.left = 15.dp
                        rect.right = 5.dp
                    } else if (position == items.size - 1) {
                        rect.right = 15.dp
                        rect.left = 5.dp
                    } else {
                        rect.left = 5.dp
                        rect.right = 5.dp
                    }
                },
            )
            // Behaves exactly like a card click: preview first, then the prompt is copied through
            // the dialog callback.
            setOnItemClickListener { adapter, view, position ->
                val effectTemp = adapter.getItem(position)  as EffectTemp
                TempPreviewDialog.show(mContext, effectTemp) { viewBind.prompt.setText(effectTemp.prompt) }
            }
        }
    }

    /**
     * One selector serves both upload slots, set up to show a permission dialog with a notice
     * about using facial features before photos are picked.
     */
    private val selector by lazy {
        PhotoSelector(this)
            .showPermissionDialog(
                true,
                "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
            )
    }

    /**
     * A single loading popup is reused for every submit; on success it is handed to
     * Nav.notifyToHistory instead of being dismissed here.
     */
    private val load: LoadingPopupView by lazy { mContext.load("生成中...", false) }

    @OnClick
    private fun onClick(v: View) {
        when (v.id) {
            // The listener is set again on each click, so the shared selector sends its result to
            // whichever slot was tapped; only the first selected item is used.
            R.id.upload_root1 -> { selector.setListener {
                    path1 = it.first().availablePath
                    GlideUtils.load(viewBind.image, path1)
                    viewBind.tip1.gone()
                    viewBind.delete.visible()
                }.gallery() }
            R.id.upload_root2 -> { selector.setListener {
                path2 = it.first().availablePath
                GlideUtils.load(viewBind.image2, path2)
                viewBind.tip2.gone()
                viewBind.delete2.visible()
            }.gallery() }
            // Clears the image and shows the hint again, putting the first slot back in its empty
            // state so submit warns again.
            R.id.delete -> {
                GlideUtils.load(viewBind.image, null)
                viewBind.tip1.visible()
                viewBind.delete.gone()
                path1 = null
            }
            R.id.delete2 -> {
                GlideUtils.load(viewBind.image2, null)
                viewBind.tip2.visible()
                viewBind.delete2.gone()
                path2 = null
            }
            // An empty clipboard gives a warning and leaves the prompt as it is.
            R.id.paste -> {
                val str = ClipboardUtils.getText()
                if (StringUtils.isEmpty(str)) { return@onClick warn("未从剪贴板获取内容~") }
                viewBind.prompt.setText(str)
            }
            R.id.clear -> { viewBind.prompt.setText("") }
            R.id.submit -> {
                // Checks run in order: a missing first image is reported before an empty prompt,
                // and the task starts only if both pass.
                if (path1.isNullOrEmpty()) { return@onClick warn("请上传图片~") }
                else if (viewBind.prompt.text.toString().isEmpty()) { return@onClick warn("请输入视频描述~") }
                load.show()
                // The end image comes from the visibility of uploadRoot2, which the tab indicator
                // sets, not from whether path2 holds a value.
                TaskUtils.photo2Video(
                    path = path1!!,
                    end = if (viewBind.uploadRoot2.visibility == View.VISIBLE) { path2 } else { null },
                    prompt = viewBind.prompt.text.toString(),
                    duration = duration,
                    hasMusic = viewBind.musicSwitch.isChecked,
                ) { isSuccess, code, msg ->
                    if (isSuccess) { Nav.notifyToHistory(load) }
                    else {
                        // Codes "109", "110" and "111" close the popup with no message; any other
                        // failure shows msg, or a default text when msg is null.
                        load.dismiss()
                        when (code) {
                            "109", "110", "111" -> { }
                            else -> (msg ?: "任务处理失败~").error()
                        }
                    }
                }
            }
            // Opens a custom destination through Nav with 15 and no argument.
            R.id.more -> { Nav.navigateCustom(15, null) }
            else -> { }
        }
    }

    /**
     * The ids whose clicks go to onClick; an id handled there but missing here would never be
     * reached.
     */
    override fun clickIds() = intArrayOf(
        R.id.upload_root1, R.id.upload_root2,
        R.id.delete, R.id.delete2,
        R.id.paste, R.id.clear,
        R.id.more, R.id.submit
    )

    override fun initView() {
        super.initView()
        // Gives the duration spinner a 1dp light-gray rounded border.
        ShapeDrawable()
            .setStrokeColor(Color.parseColor("#E5E5E5"))
            .setStrokeSize(1.dp)
            .setRadius(5.dp)
            .intoBackground(viewBind.spinner)
        // The second tab (index 1) shows the second upload slot and any other index hides it,
        // which in turn decides whether submit sends an end image.
        viewBind.indicator.line(
            titles = listOf("单图", "多图"),
            colors = intArrayOf(Color.parseColor("#999999"), Color.WHITE, Color.parseColor("#EEEEEE"), Color.parseColor("#5274F1")),
            mode = 0,
            textSize = null,
            lineHeight = 30.dp.toFloat(),
            lineWidth = 30.dp.toFloat(),
            xOffset = 25.dp.toFloat(),
            yOffset = 6.dp.toFloat(),
            roundRadius = 20.dp.toFloat(),
            adjustMode = true,
            titleClickListener = {
                viewBind.uploadRoot2.visible(it == 1)
            },
        )
        // The labels are a number followed by a unit character; the listener below strips that
        // unit to get duration.
        viewBind.spinner.adapter = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            arrayOf("5秒", "10秒")
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        viewBind.spinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // For example, picking "10秒" stores "10", which submit later passes as duration.
                duration = parent?.getItemAtPosition(position).toString().replace("秒", "")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
        viewBind.prompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 1000, for example "12/1000" after typing 12
                // characters; this only displays the count and does not limit input.
                viewBind.words.text = "${viewBind.prompt.text?.length ?: 0}/1000"
            }
        })
        viewBind.prompt.requestScroll()
    }

    /**
     * Asks for the first 10 templates with funcCode "photoToVideo"; a failed response or any
     * thrown exception gives an empty list, so both lists are always refreshed.
     */
    override fun loadData() {
        super.loadData()
        lifecycleScope.launch {
            val list = try {
                val reps = Api.get().effectsTemp(
                    JsonBody.Builder(
                        mapOf(
                            "page" to 1,
                            "size" to 10,
                            "funcCode" to "photoToVideo"
                        )
                    ).build()
                )
                if (reps.success) {
                    // The data is parsed as List<EffectTemp> with a Gson TypeToken, since the
                    // generic type would otherwise be erased at runtime.
                    JUtils.parse<List<EffectTemp>>(reps.data, object : TypeToken<List<EffectTemp>>() { }.type)
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            // Both adapters get the same list, so the cards and chips show the same templates in
            // the same order.
            adapter.submitList(list)
            titleAdapter.submitList(list)
        }
    }

    /**
     * Runs on the main thread because it writes to the prompt view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.VideoTemp) {
        viewBind.prompt.setText(event.temp.prompt)
        // When the prompt is not empty, the cursor moves to the end of the inserted text; an empty
        // prompt only clears the field.
        if (event.temp.prompt.isNotEmpty()) {
            viewBind.prompt.setSelection(event.temp.prompt.length)
        }
    }

    override fun isEvent(): Boolean { return true }
}
