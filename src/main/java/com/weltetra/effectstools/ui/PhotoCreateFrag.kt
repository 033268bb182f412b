/*
 * Runs a screen that turns one or two gallery photos plus a text prompt into a generated image
 * through TaskUtils.photo2Photo. On load it fetches the "photoToPhoto" tag list, takes the first
 * tag's categoryId and loads up to 10 templates, which feed both a card list and a chip list.
 * Picking a template through a preview dialog copies its prompt into the input and marks that card
 * selected. A separate request fills modelItem, which sets the mode label and funCode; submit
 * later sends funCode. path1 and path2 hold the chosen images, and path2 is sent only while the
 * multi-image tab shows uploadRoot2.
 */
package com.weltetra.effectstools.ui

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.RouterArg
import com.weltetra.core.WSClient
import com.weltetra.core.attach
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.line
import com.weltetra.core.load
import com.weltetra.core.requestScroll
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.shape.view.ShapeTextView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.Nav
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragPhotoCreateBinding
import com.weltetra.effectstools.databinding.ItemTempPhotoBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.SpentConfigBean
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.model.TempType
import com.weltetra.effectstools.ui.dialog.ModelPreviewDialog
import com.weltetra.effectstools.ui.dialog.TempPhotoPreviewDialog
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 图片生成图片
 */
class PhotoCreateFrag : BaseFragment<FragPhotoCreateBinding>() {

    /**
     * When non-empty, loadTempType marks the template whose tplName equals this value as selected
     * once the list arrives.
     */
    @RouterArg
    private var tplName = ""

    /**
     * Starting prompt text; initView copies it into the input when it is non-empty.
     */
    @RouterArg
    private var prompt = ""

    /**
     * Holds 0 or 1. It picks the initial label, indexes modelItem when the mode is switched, and
     * is passed to photo2Photo and to Nav.navigate.
     */
    @RouterArg
    private var modelType = 0

    /**
     * Required by submit; null means no first image has been chosen.
     */
    private var path1: String? = null
    /**
     * Optional second image; submit passes it only while uploadRoot2 is visible, otherwise it
     * passes null.
     */
    private var path2: String? = null
    /**
     * Builds the template cards in temps on first use. Each card is 120dp wide and shows the title
     * and cover, and bgView is visible only while item.isSelected is true.
     */
    private val adapter: BVQuickAdapter<EffectTemp, ItemTempPhotoBinding> by lazy {
        BVQuickAdapter<EffectTemp, ItemTempPhotoBinding>({ inflater ->
            ItemTempPhotoBinding.inflate(inflater)
        }, { params ->
            params.width = 120.getDp()
            // -1 is MATCH_PARENT, so each card fills the list's height.
            params.height = -1
        }) { binding, position, item ->
            binding.title.text = item.tplName
            GlideUtils.load(binding.image, item.coverUrl)
            val isSelect = item.isSelected
            binding.bgView.visible(isSelect)
        }.apply {
            // Outer edges get 15dp and neighbours get 5dp + 5dp = 10dp between them. With a single
            // item, pos 0 wins, so its right gap is 5dp rather than 15dp.
            attach(viewBind.temps, emptyId = -1, decoration = GapDecoration { rect, pos ->
                if (pos == 0) {
                    rect.left = 15.getDp()
                    rect.right = 5.getDp()
                } else if (pos == items.size - 1) {
                    rect.right = 15.getDp()
                    rect.left = 5.getDp()
                } else {
                    rect.left = 5.getDp()
                    rect.right = 5.getDp()
                }
            })

            // Opening the preview changes nothing by itself; state changes only in the dialog's
            // confirm callback.
            setOnItemClickListener { _, view, position ->
                val data = getItem(position)!!
                TempPhotoPreviewDialog.show(
                    mContext,
                    data,
                ) { // 选择
                    // Fills the prompt with the template's text, replacing whatever was typed.
                    viewBind.prompt.setText(data.prompt)
                    var seleItem = getItem(position)!!
                    if (adapter.itemCount > 0) {
                        var i = 0
                        val size1 = adapter.itemCount
                        while (i < size1) {
                            val cutItem = getItem(i)!!
                            cutItem.isSelected = false
                            // Each item is notified so its bgView is rebound to the new isSelected
                            // value.
                            adapter.notifyItemChanged(i)
                            i++
                        }
                    }
                    seleItem.isSelected = true
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Set by loadTags from the first tag in the response.
     */
    private var categoryId = ""
    /**
     * Builds wrap-content rounded chips in recyclerView that show template names; loadTempType
     * gives it the same list as the card adapter.
     */
    private val titleAdapter by lazy {
        BHQuickAdapter<EffectTemp>(view = { context ->
            ShapeTextView(context).apply {
                setTextColor(Color.parseColor("#3B60E5"))
                shapeDrawableBuilder.apply {
                    setRadius(15.getDp())
                    setSolidColor(Color.parseColor("#D8DFFA"))
                    intoBackground()
                }
                textSize = 15f
                setPadding(13.getDp(), 5.getDp(), 13.getDp(), 5.getDp())
            }
        }, layoutParams = { params ->
            params.width = -2
            params.topMargin = 10.getDp()
        }) { holder, position, item ->
            (holder.itemView as ShapeTextView).text = item.tplName
        }.apply {
            // Uses the same 15dp outer and 10dp inner spacing as the card list.
            attach(viewBind.recyclerView, emptyId = -1, decoration = GapDecoration { rect, pos ->
                if (pos == 0) {
                    rect.left = 15.getDp()
                    rect.right = 5.getDp()
                } else if (pos == items.size - 1) {
                    rect.right = 15.getDp()
                    rect.left = 5.getDp()
                } else {
                    rect.left = 5.getDp()
                    rect.right = 5.getDp()
                }
            })

            // StringUtils.b(data.videoUrl) chooses between the photo preview and the other preview
            // dialog. Both confirm callbacks do the same work: fill the prompt and mark that
            // position selected in the card adapter.
            setOnItemClickListener { _, view, position ->
                val data = getItem(position)!!
                if (StringUtils.isEmpty(data.videoUrl)) {
                    TempPhotoPreviewDialog.show(
                        mContext,
                        data,
                    ) { // 选择
                        viewBind.prompt.setText(data.prompt)
                        var seleItem = adapter.getItem(position)!!
                        if (adapter.itemCount > 0) {
                            var i = 0
                            val size1 = adapter.itemCount
                            while (i < size1) {
                                val cutItem = adapter.getItem(i)!!
                                cutItem.isSelected = false
                                adapter.notifyItemChanged(i)
                                i++
                            }
                        }
                        seleItem.isSelected = true
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    TempPreviewDialog.show(
                        mContext,
                        data
                    ) { // 选择
                        viewBind.prompt.setText(data.prompt)
                        var seleItem = adapter.getItem(position)!!
                        if (adapter.itemCount > 0) {
                            var i = 0
                            val size1 = adapter.itemCount
                            while (i < size1) {
                                val cutItem = adapter.getItem(i)!!
                                cutItem.isSelected = false
                                adapter.notifyItemChanged(i)
                                i++
                            }
                        }
                        seleItem.isSelected = true
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Created on first upload tap and reused for both slots. It shows a permission dialog with a
     * notice that facial features may be used; each tap replaces the listener before opening the
     * gallery.
     */
    private val selector by lazy {
        PhotoSelector(this).showPermissionDialog(
            true,
            "本次操作可能要获取您的'面部特征'用于生成图片服务，请确保照片已获得本人授权同意~"
        )
    }

    /**
     * onClick's when branches cover exactly these ids.
     */
    override fun clickIds(): IntArray {
        return intArrayOf(
            R.id.upload_root1, R.id.upload_root2,
            R.id.delete, R.id.delete2,
            R.id.paste, R.id.clear,
            R.id.mode_stv, R.id.more,
            R.id.submit
        )
    }

    override fun initView() {
        super.initView()

        // Placeholder label until loadModel succeeds and replaces it with modelItem[0].model.
        viewBind.modeTv.text = if (modelType == 0) "模式1" else "模式2"

        if (prompt.length > 0) {
            // The cursor is placed after the last character so typing continues at the end.
            viewBind.prompt.setText(prompt)
            viewBind.prompt.setSelection(prompt.length)
        }

        // Two tabs; index 1 shows the second upload slot. Switching back to index 0 hides it but
        // keeps path2, which submit then ignores because it checks visibility.
        viewBind.indicator.line(
            titles = listOf("单图", "多图"),
            colors = intArrayOf(
                Color.parseColor("#999999"),
                Color.WHITE,
                Color.parseColor("#EEEEEE"),
                Color.parseColor("#5274F1")
            ),
            textSize = 20.getDp().toFloat(),
            adjustMode = true,
            lineWidth = 30.getDp().toFloat(),
            lineHeight = 30.getDp().toFloat(),
            yOffset = 6.getDp().toFloat(),
            xOffset = 25.getDp().toFloat(),
            titleClickListener = {
                viewBind.uploadRoot2.visible(it == 1)
            })

        viewBind.prompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length over 1000, e.g. 25 characters reads "25/1000". This
                // listener only displays the count and does not cap it.
                viewBind.words.text = "${viewBind.prompt.text?.length ?: 0}/1000"
            }
        })
        viewBind.prompt.requestScroll()
    }

    /**
     * Starts two independent coroutines, so the template lists and the model list can arrive in
     * either order.
     */
    override fun loadData() {
        super.loadData()
        loadTags("photoToPhoto")
        loadModel()
    }

    private fun loadModel() {
        lifecycleScope.launch {
            try {
                // A success result parses data as JSON, reads its "spentConfig" array into
                // SpentConfigBean objects and applies entry 0. A failure result goes to
                // Config.failAction.
                TaskUtils.abilityExtendParams("photoToPhoto") { isSuc, data, tip ->
                    if (isSuc) {
                        val jsonObject = JSONObject(data)
                        val spentConfigArray =
                            jsonObject.getJSONArray("spentConfig")

                        val spentConfigList =
                            JUtils.parse<List<SpentConfigBean>>(
                                spentConfigArray.toString(),
                                object : TypeToken<List<SpentConfigBean?>?>() {}.type
                            )
                        if (spentConfigList != null) {
                            // Replaces the whole list, and the entry for modelType (entry 0 if
                            // missing) sets both the label and funCode, so they match after load.
                            modelItem = spentConfigList
                            val current = modelItem.getOrElse(modelType) { modelItem[0] }
                            viewBind.modeTv.text = current.model
                            funCode = current.funcode
                        }

                    } else {
                        Config.failAction(data, tip)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shown by ModelPreviewDialog; the mode switch reads index 0 or 1, so mode 1 needs at least
     * two entries.
     */
    var modelItem: List<SpentConfigBean> = emptyList()
    /**
     * Empty until loadModel succeeds; sent as-is with every submit.
     */
    var funCode: String = ""
    /**
     * 1、加载image2Image分类
     */
    fun loadTags(code: String) {
        lifecycleScope.launch {
            try {
                // The tag request is always made with "photoToPhoto".
                val dataTag = Api.get().tempTagsApp("photoToPhoto")
                dataTag.apply {
                    // An unsuccessful response, a null parse or an empty list leaves both adapters
                    // as they were; only an exception clears the chip list.
                    if (this.success) {
                        JUtils.parse<List<TempType>>(
                            dataTag.data,
                            object : TypeToken<List<TempType?>?>() {}.type
                        )?.let {
                            if (it.isNotEmpty()) {
                                categoryId = it[0].categoryId
                                // Chains straight into loading templates for the first tag only.
                                loadTempType(categoryId)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                titleAdapter.submitList(emptyList())
            }
        }
    }

    /**
     * 1、加载分类模板
     */
    fun loadTempType(categoryId: String) {
        // An empty categoryId skips the request entirely.
        if (categoryId.length > 0) {
            lifecycleScope.launch {
                try {
                    // Asks for page 1 with 10 items, filtered by category and by
                    // NetConfig.instance?.appId(); a null instance puts null into the filter map.
                    val dataTag = Api.get()
                        .effectsTempNewApp(
                            JsonBody.Builder(
                                mutableMapOf<String, Any>(
                                    "page" to 1,
                                    "size" to 10
                                ).apply {
                                    put(
                                        "filters", mapOf(
                                            "categoryId" to categoryId,
                                            "appUniqueId" to NetConfig.instance?.appId()
                                        )
                                    )
                                }
                            )
                                .build()
                        )
                    dataTag.apply {
                        if (this.success) {
                            val data =
                                JUtils.parse<List<EffectTemp>>(
                                    dataTag.data.toString(),
                                    object : TypeToken<List<EffectTemp?>?>() {}.type
                                )
                            // Both adapters receive the same list, so they share the same
                            // EffectTemp objects and their selected flags.
                            adapter.submitList(data)
                            titleAdapter.submitList(data)
                        } else {
                            // An unsuccessful response empties both lists.
                            adapter.submitList(emptyList())
                            titleAdapter.submitList(emptyList())
                        }
                        // Runs after either branch; after a failure itemCount is 0, so nothing
                        // happens. Example: if tplName matches item 3, item 3 is selected and the
                        // other nine are cleared, each with its own notify.
                        if (tplName.length > 0 && adapter.itemCount > 0) {
                            for (i in 0 until adapter.itemCount) {
                                if (adapter.getItem(i)!!.tplName.equals(tplName)) {
                                    adapter.getItem(i)!!.isSelected = true
                                    adapter.notifyItemChanged(i)
                                } else {
                                    adapter.getItem(i)!!.isSelected = false
                                    adapter.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception during the request or parsing empties both lists.
                    adapter.submitList(emptyList())
                    titleAdapter.submitList(emptyList())
                }
            }
        }
    }

    /**
     * The "generating" dialog is created on the first submit and reused afterwards.
     */
    private val load by lazy {
        mContext.load("生成中...", false)
    }

    @OnClick
    private fun onClick(view: View) {
        when (view.id) {
            R.id.upload_root1 -> {
                // Only the first picked photo is used; it is shown in the image, the hint is
                // hidden and the delete button appears.
                selector.setListener {
                    path1 = it.first().availablePath
                    GlideUtils.load(viewBind.image, path1)
                    viewBind.tip1.gone()
                    viewBind.delete.visible()
                }.gallery()
            }

            R.id.upload_root2 -> {
                // Same flow as slot 1, but it writes path2 and the second set of views.
                selector.setListener {
                    path2 = it.first().availablePath
                    GlideUtils.load(viewBind.image2, path2)
                    viewBind.tip2.gone()
                    viewBind.delete2.visible()
                }.gallery()
            }

            R.id.delete -> {
                // Clearing the image, restoring the hint and nulling path1 together make submit
                // reject the form again.
                GlideUtils.load(viewBind.image, null)
                viewBind.tip1.visible()
                viewBind.delete.gone()
                path1 = null
            }

            R.id.delete2 -> {
                // Resets slot 2 the same way; submit does not require this slot.
                GlideUtils.load(viewBind.image2, null)
                viewBind.tip2.visible()
                viewBind.delete2.gone()
                path2 = null
            }

            R.id.paste -> {
                // An empty clipboard only shows a warning; otherwise the clipboard text replaces
                // the whole prompt.
                ClipboardUtils.getText().run {
                    if (StringUtils.isEmpty(this)) {
                        "未从剪贴板获取内容~".warn()
                    } else {
                        viewBind.prompt.setText(this)
                    }
                }
            }

            R.id.clear -> {
                // Clears the prompt; the watcher then resets the counter to 0/1000.
                viewBind.prompt.setText("")
            }

            R.id.mode_stv -> {
                // Each callback acts only when the mode actually changes, then updates modelType,
                // the label and funCode from that index of modelItem.
                ModelPreviewDialog.show(requireActivity(), modelType, modelItem, {
                    if (modelType != 0 && modelItem.isNotEmpty()) {
                        modelType = 0
                        viewBind.modeTv.text = modelItem[modelType].model
                        funCode = modelItem[modelType].funcode
                    }
                }, {
                    if (modelType != 1 && modelItem.size > 1) {
                        modelType = 1
                        viewBind.modeTv.text = modelItem[modelType].model
                        funCode = modelItem[modelType].funcode
                    }
                })
            }

            R.id.more -> {
                // Passes the current modelType along with the route.
                Nav.navigateCustom(20, mutableMapOf("modelType" to modelType))
            }

            R.id.submit -> {
                // Checks run in order: image, then prompt text, then login. Each one warns or
                // redirects and returns before the loading dialog appears.
                if (path1 == null || path1.isNullOrEmpty()) {
                    "请上传图片~".warn()
                    return
                }
                if (viewBind.prompt.text.toString().length == 0) {
                    "请输入图片描述~".warn()
                    return
                }
                if (!Config.instance.isLogin()) {
                    WSClient.navigation("common/login")
                    return
                }
                load.show()
                // Sends modelType, path1, path2 only when slot 2 is visible, the prompt text and
                // funCode. The dialog is dismissed on either result; on failure the result goes
                // to Config.failAction.
                TaskUtils.photo2Photo(
                    modelType,
                    path1!!,
                    if (viewBind.uploadRoot2.visibility == View.VISIBLE) path2 else null,
                    viewBind.prompt.text.toString(),
                    funCode,
                    { isSuc, data, tip ->
                        if (isSuc) {
                            load.dismiss()
                            if (modelType != 0) {
                                load
                            }
                        } else {
                            load.dismiss()
                            Config.failAction(data, tip)
                        }
                    }
                )
            }
        }
    }
}
