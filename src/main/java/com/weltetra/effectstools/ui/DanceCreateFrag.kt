/*
 * Builds a screen that turns one uploaded photo plus a chosen dance template into a generation
 * task. Loading starts with the category tags. Picking the first or a tapped tag fetches that
 * category's templates into a three-column grid, and tapping a template opens a preview whose
 * callback records abilityTplId. In parallel, loadModel fills modelItem and funCode, which the
 * mode dialog later indexes by modelType. Submit checks that a photo path, a template id and a
 * login all exist, in that order, before handing everything to TaskUtils.photo2Dance behind a
 * loading popup.
 */
package com.weltetra.effectstools.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.weltetra.core.GlideUtils
import com.weltetra.core.OnClick
import com.weltetra.core.PhotoSelector
import com.weltetra.core.RouterArg
import com.weltetra.core.WSClient
import com.weltetra.core.attach
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.load
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.shape.view.ShapeTextView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.Event
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragDanceBinding
import com.weltetra.effectstools.databinding.ItemTempPhotoBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.SpentConfigBean
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.model.TempType
import com.weltetra.effectstools.ui.dialog.InstructionsPreviewDialog
import com.weltetra.effectstools.ui.dialog.ModelPreviewDialog
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DanceCreateFrag : BaseFragment<FragDanceBinding>() {


    /**
     * Holds 0 for the standard mode and 1 for the advanced mode. It is used both as the label
     * switch in initView and as the index into modelItem.
     */
    @RouterArg
    private var modelType = 0


    /**
     * Lazily creates the template grid adapter and, on first access, attaches it to
     * viewBind.temps, so its first use must come after the view binding exists.
     */
    private val tempAdapter by lazy {
        BVQuickAdapter<EffectTemp, ItemTempPhotoBinding>(
            viewBindFactory = { layoutInflater -> ItemTempPhotoBinding.inflate(layoutInflater) },
            layoutParams = { rect ->
                // 三列等分屏幕真实宽度
                val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val screenWidth = if (windowManager == null) {
                    -1
                } else {
                    // The real display size includes system bars, so the three columns divide the
                    // full physical width.
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    point.x
                }
                rect.width = (screenWidth - getDp(50)) / 3
                rect.height = getDp(120)
            },
            bindListener = { vb, position, data ->
                vb.title.text = data.tplName
                GlideUtils.load(vb.image, data.coverUrl)
                vb.stroke.visibility = View.GONE
                if (selectPhoto == position) {
                    // Only the row whose position equals selectPhoto shows its stroke. Every bind
                    // hides it first because recycled views keep the previous state.
                    vb.stroke.visibility = View.VISIBLE
                }
            }
        ).also {
            // The 6-unit left and right gaps plus the 50-unit subtraction in itemSize are meant to
            // let three cells fit across. For example, on a 1080-px screen where getDp(50) is 150
            // px, each cell is (1080 - 150) / 3 = 310 px wide.
            it.attach(viewBind.temps, emptyId = -1, decoration = GapDecoration(offsets = { rect, position ->
                rect.left = getDp(6)
                rect.right = getDp(6)
                rect.top = getDp(18)
            }))

            it.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as EffectTemp
                // abilityTplId and the highlight are both updated only when the preview dialog
                // invokes its callback.
                TempPreviewDialog.show(mContext, item) {
                    abilityTplId = item.tplId
                    selectPhoto = position
                    // A full refresh is needed because both the old and the new selected rows must
                    // rebind their stroke.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * Index of the highlighted category tag. It starts at 0 so the first tag looks selected,
     * matching the category that loadTags fetches first.
     */
    var select = 0
    /**
     * Position of the highlighted template. -1 means no row is highlighted. It is reset when a
     * category tag is tapped.
     */
    var selectPhoto = -1

    /**
     * Lazily creates the horizontal category strip and attaches it to viewBind.recyclerView on
     * first access.
     */
    private val titleAdapter by lazy {
        BHQuickAdapter<TempType>(
            view = {
                ShapeTextView(it).apply {
                    setTextColor(Color.parseColor("#999999"))
                    shapeDrawableBuilder.apply {
                        setRadius(getDp(18))
                        setSolidColor(Color.parseColor("#EEEEEE"))
                    }.intoBackground()
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setPadding(
                        getDp(19),
                        getDp(10),
                        getDp(19),
                        getDp(10)
                    )
                }
            },
            layoutParams = { rect ->
                rect.width = ViewGroup.LayoutParams.WRAP_CONTENT
            },
            bindListener = { vh, pos, data ->
                // 1. 显式指定为 ShapeTextView
                val itemView = vh.itemView as ShapeTextView
                itemView.text = data.categoryName
                itemView.setTextColor(Color.parseColor("#999999"))
                itemView.shapeDrawableBuilder.apply {
                    // The default grey style is reapplied on every bind so that a recycled view
                    // previously drawn as selected loses its blue fill.
                    setRadius(getDp(18))
                    setSolidColor(Color.parseColor("#EEEEEE"))
                }.intoBackground()
                if (select == pos) {
                    itemView.setTextColor(Color.parseColor("#ffffff"))
                    itemView.shapeDrawableBuilder.apply {
                        setRadius(getDp(18))
                        setSolidColor(Color.parseColor("#5274F1"))
                    }.intoBackground()
                }
            }).also {
            // The first tag gets a 15-unit left margin, the last a 15-unit right margin, and the
            // others 5 on each side. With a single tag, the position-0 branch wins, so its right
            // margin is 5.
            it.attach(viewBind.recyclerView, emptyId = -1, decoration = GapDecoration(offsets = { rect, position ->
                if (position == 0) {
                    rect.left = getDp(15)
                    rect.right = getDp(5)
                } else if (position == it.items.size - 1) {
                    rect.right = getDp(15)
                    rect.left = getDp(5)
                } else {
                    rect.left = getDp(5)
                    rect.right = getDp(5)
                }
            }))

            it.setOnItemClickListener { adapter, view, position ->
                select = position
                selectPhoto = -1
                it.notifyDataSetChanged()
                // Reloads the template grid for the tapped category using the index just stored in
                // select.
                loadTempType((adapter.getItem(select) as TempType).categoryId)
            }
        }
    }
    /**
     * Local path of the chosen photo. It is null when nothing is chosen or after delete, and
     * submit refuses to run while it is null or empty.
     */
    private var path1: String? = null

    /**
     * The selector shows a consent hint about facial data before asking for permissions, and one
     * instance is shared by gallery and camera.
     */
    private val photoSelector by lazy {
        PhotoSelector(this).showPermissionDialog(
            show = true,
            msg = "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
        )
    }

    private fun gallery() {
        // The listener is set again on each call, so only the most recent source's callback
        // handles the result. result.first() assumes at least one item is returned.
        photoSelector.setListener { result ->
            path1 = result.first().availablePath
            GlideUtils.load(viewBind.image, path1)
            viewBind.tip1.gone()
            viewBind.delete.visible()

        }.gallery(1, 1, false)
    }

    private fun camera() {
        photoSelector.setListener { result ->
            path1 = result.first().availablePath
            GlideUtils.load(viewBind.image, path1)
            viewBind.tip1.gone()
            viewBind.delete.visible()
        }.camera(1)
    }

    /**
     * Mode entries from loadModel. It is empty until that request succeeds, and the mode dialog
     * indexes it by modelType.
     */
    var modelItem = listOf<SpentConfigBean>()

    var funCode = ""

    @OnClick
    private fun onClick(view: View) {
        when (view.id) {
            R.id.upload_root1 -> {
                // Lets the user pick either the gallery or the camera from the instructions
                // dialog.
                InstructionsPreviewDialog.show(requireActivity(),0,
                    onAlbum = {
                        gallery()
                    },
                    onTakePhoto = {
                        camera()
                    }
                )
            }

            R.id.delete -> {
                // Clears the preview, shows the tip again, hides the delete button, and drops the
                // path so submit will ask for a photo again.
                GlideUtils.load(viewBind.image, null)
                viewBind.tip1.visible()
                viewBind.delete.gone()
                path1 = null
            }

            R.id.mode_stv -> {
                ModelPreviewDialog.show(
                    requireActivity(),
                    modelType,
                    modelItem,
                    onStandard = {
                        // 选择标准
                        if (modelType != 0 && modelItem.isNotEmpty()) {
                            modelType = 0
                            // modelItem[modelType] needs at least modelType + 1 entries, so each
                            // switch only happens once enough entries are loaded.
                            viewBind.modeTv.text = modelItem[modelType].model
                            funCode = modelItem[modelType].funcode
                        }
                    },
                    onAdvanced = {
                        // 选择高级
                        if (modelType != 1 && modelItem.size > 1) {
                            modelType = 1
                            viewBind.modeTv.text = modelItem[modelType].model
                            funCode = modelItem[modelType].funcode
                        }
                    }
                )
            }

            R.id.submit -> {
                // The checks run from cheapest to most demanding: photo, then template, then
                // login. Only a logged-in user with both inputs reaches the network call.
                if (path1.isNullOrEmpty()) {
                    warn("请上传图片~")
                    return
                }
                if (abilityTplId.isNullOrEmpty()) {
                    warn("请选择歌曲~")
                    return
                }
                if (!Config.instance.isLogin()) {
                    WSClient.navigation("common/login")
                    return
                }
                // The callback dismisses this popup on either result.
                loadingPopup.show()
                TaskUtils.photo2Dance(
                    modelType = modelType,
                    path1 = path1!!,
                    songId = abilityTplId!!,
                    funCode = funCode
                ) { ok, result, code ->
                    loadingPopup.dismiss()
                    if (!ok) {
                        Config.showError(result, code)
                    }
                }
            }
        }
    }

    private val loadingPopup by lazy {
        // Created once on first use with a non-cancelable flag, and shared by all submits.
        mContext.load("生成中...", false)
    }

    @RouterArg
    private var abilityTplId: String? = null

    override fun clickIds(): IntArray {
        return intArrayOf(R.id.upload_root1, R.id.delete, R.id.mode_stv, R.id.submit)
    }

    /**
     * Returning true lets BaseFragment register this fragment for events, so onEvent can receive
     * VideoTemp on the main thread.
     */
    override fun isEvent(): Boolean {
        return true
    }
    private var categoryId: String =""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.VideoTemp) {

    }

    override fun initView() {
        super.initView()
        // Gives the mode label an initial value from the router argument. loadModel later replaces
        // it with the first config entry's name.
        viewBind.modeTv.text = if (modelType == 0) "标准" else "高级"
    }

    override fun loadData() {
        super.loadData()
        loadTags("photoToDance_simple")
        loadModel()
    }

    /**
     * Parses the spentConfig array from the ability's extended params into modelItem. It then
     * shows the name and funcode of the entry matching modelType.
     */
    private fun loadModel() {
        lifecycleScope.launch {
            try {
                TaskUtils.abilityExtendParams(
                    modelCode = "photoToDance_simple"
                ) { ok, result, code ->
                    if (ok) {
                        val jsonObject = JSONObject(result)
                        var jsonArray = jsonObject.getJSONArray("spentConfig")
                        // 解析 item 列表

                        JUtils.parse<List<SpentConfigBean>>(
                            jsonArray.toString(),
                            object : TypeToken<List<SpentConfigBean>>() {}.type
                        )?.let {
                            modelItem = it
                            // The entry at modelType is shown only when the parsed list has it.
                            modelItem.getOrNull(modelType)?.let { entry ->
                                viewBind.modeTv.text = entry.model
                                funCode = entry.funcode
                            }
                        }
                    } else {
                        Config.showError(result, code)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the tag list, shows it, and loads the first tag's templates so the grid is filled
     * without any tap. A non-success result leaves the strip unchanged, while an exception empties
     * it.
     */
    fun loadTags(code: String) {
        lifecycleScope.launch {
            try {
                val result = Api.get().tempTagsApp("DanceTag")

                if (result.success) {
                    val list = JUtils.parse<List<TempType>>(
                        result.data,
                        object : TypeToken<List<TempType>>() {}.type
                    )

                    if (!list.isNullOrEmpty()) {
                        titleAdapter.submitList(list)
                        categoryId = list[0].categoryId
                        loadTempType((list[0].categoryId))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                titleAdapter.submitList(emptyList())
            }
        }
    }
    /**
     * An empty categoryId skips the request entirely, and the grid keeps whatever it showed
     * before.
     */
    fun loadTempType(categoryId: String) {
        if (categoryId.isNotEmpty()){
            lifecycleScope.launch {
                try {
                    // Only the first page of up to 30 templates is requested, filtered by category
                    // and this app's id.
                    val map = mutableMapOf<String, Any?>("page" to 1, "size" to 30)
                    map["filters"] = mapOf(
                        "categoryId" to categoryId,
                        "appUniqueId" to NetConfig.instance?.appId()
                    )
                    val params = JsonBody.Builder(map).build()
                    val result = Api.get().effectsTempNewApp(params)

                    if (result.success) {
                        try {
                            val list = JUtils.parse<List<EffectTemp>>(
                                result.data.toString(),
                                object : TypeToken<List<EffectTemp>>() {}.type
                            )

                            // If parsing throws, the inner catch leaves the grid showing the
                            // previous category's templates. A failed response or a request
                            // exception clears the grid instead.
                            tempAdapter.submitList(list)
                        }catch (e:Exception){

                        }

                    } else {
                        tempAdapter.submitList(emptyList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    tempAdapter.submitList(emptyList())
                }
            }
        }

    }
}
