/*
 * Lets the user pick one photo and one song template, then submits both as a photo-to-song task.
 * loadData fetches the tags into a horizontal list, and the first tag's categoryId goes to
 * loadTempType, which fills a three-column template grid. Tapping a tag reloads the grid for that
 * category. Tapping a template opens a preview dialog, and only its confirm callback stores the
 * template's tplId in abilityTplId. The photo comes from the gallery or camera through one shared
 * selector and lands in path1. Submit runs only when both path1 and abilityTplId are set;
 * otherwise it warns about whichever is missing.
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
import com.weltetra.core.attach
import com.weltetra.core.empty
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.load
import com.weltetra.core.shape.view.ShapeTextView
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.visible
import com.weltetra.core.warn
import com.weltetra.core.widget.helper.GapDecoration
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.Event
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.FragSongBinding
import com.weltetra.effectstools.databinding.ItemTempPhotoBinding
import com.weltetra.effectstools.model.Api
import com.weltetra.effectstools.model.EffectTemp
import com.weltetra.effectstools.model.TaskUtils
import com.weltetra.effectstools.model.TempType
import com.weltetra.effectstools.ui.dialog.InstructionsPreviewDialog
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.network.JUtils
import com.weltetra.network.JsonBody
import com.weltetra.network.NetConfig
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

/**
 * Holds three pieces of selection state: select is the highlighted tag index, selectPhoto is the
 * last tapped grid position, and abilityTplId is the confirmed template id.
 */
class SongCreateFrag : BaseFragment<FragSongBinding>() {
    /**
     * Comes from the router arguments, so a template can be chosen on entry; loadTempType marks
     * the matching item each time a category loads.
     */
    @field:RouterArg
    private var abilityTplId: String? = null

    /**
     * Local path of the chosen photo; null means no photo, which blocks submit.
     */
    private var path1: String? = null
    /**
     * Starts at 0 because loadTags always loads the first tag's templates.
     */
    var select = 0
    private val adapter by lazy {
        BVQuickAdapter<EffectTemp, ItemTempPhotoBinding>(
            { inflater -> ItemTempPhotoBinding.inflate(inflater) },
            { params ->
                // Three items per row, sized from the real screen width
                val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val screenWidth = if (windowManager == null) {
                    -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    point.x
                }
                // Splits the width left after 50dp into three cells. For example, a 1080px screen
                // at 3x density gives (1080 - 150) / 3 = 310px per cell.
                params.width = (screenWidth - 50.getDp()) / 3
                params.height = 120.getDp()
            }
        ) { binding, position, temp ->
            binding.title.text = temp.tplName
            GlideUtils.load(binding.image, temp.coverUrl)
            // Two separate marks are drawn: bgView shows the confirmed template (isSelected), and
            // stroke shows the last tapped position (selectPhoto). They differ when a preview is
            // dismissed without confirming.
            if (temp.isSelected) {
                binding.bgView.visible(true)
            } else {
                binding.bgView.visible(false)
            }
            binding.stroke.visibility = View.GONE
            if (selectPhoto == position) {
                binding.stroke.visibility = View.VISIBLE
            }
        }.apply {
            attach(
                viewBind.temps,
                emptyId = -1,
                decoration = GapDecoration { outRect, position ->
                    outRect.left = 6.getDp()
                    outRect.right = 6.getDp()
                    outRect.top = 18.getDp()
                }
            )
            // The tap only opens the preview; the selection changes only inside the confirm
            // callback.
            setOnItemClickListener { adapter1, view, position ->
                val f = adapter1.getItem(position) as EffectTemp
                TempPreviewDialog.show(mContext, f) {
                    abilityTplId = f.tplId
                    // Clears every flag before setting the tapped one, so at most one template is
                    // ever selected.
                    if (adapter1.itemCount > 0) {
                        for (i in 0 until adapter1.itemCount) {
                            (adapter1.getItem(i) as EffectTemp).apply {
                                isSelected = false
                                adapter1.notifyItemChanged(i)
                            }
                        }
                    }
                    (adapter1.getItem(position) as EffectTemp).apply {
                        isSelected = true
                        adapter1.notifyItemChanged(position)
                    }
                    // Inside the dialog callback, so the stroke stays if the preview is cancelled.
                    selectPhoto = position
                    notifyDataSetChanged()
                }
            }
        }
    }
    /**
     * -1 means no grid cell is highlighted. It resets to -1 on a tag change because old positions
     * point into a different list.
     */
    var selectPhoto = -1

    private val titleAdapter by lazy {
        BHQuickAdapter<TempType>(
            view = { context ->
                val view = ShapeTextView(context)
                view.setTextColor(Color.parseColor("#999999"))
                val shapeDrawableBuilder = view.shapeDrawableBuilder
                shapeDrawableBuilder.setRadius(18.getDp().toFloat())
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#EEEEEE"))
                shapeDrawableBuilder.intoBackground()
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setPadding(19.getDp(), 10.getDp(), 19.getDp(), 10.getDp())
                view
            },
            layoutParams = { params ->
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        ) { holder, position, type ->
            val view = holder.itemView as ShapeTextView
            // Color and background are reset on every bind because a recycled view may still carry
            // the blue selected style from another position.
            view.text = type.categoryName
            view.setTextColor(Color.parseColor("#999999"))
            val shapeDrawableBuilder = view.shapeDrawableBuilder
            shapeDrawableBuilder.setRadius(18.getDp().toFloat())
            shapeDrawableBuilder.setSolidColor(Color.parseColor("#EEEEEE"))
            shapeDrawableBuilder.intoBackground()
            if (select == position) {
                view.setTextColor(Color.parseColor("#ffffff"))
                val selectedBuilder = view.shapeDrawableBuilder
                selectedBuilder.setRadius(18.getDp().toFloat())
                selectedBuilder.setSolidColor(Color.parseColor("#5274F1"))
                selectedBuilder.intoBackground()
            }
        }.apply {
            // Gives the outer edges 15dp and the gaps between tags 5dp. With three tags, positions
            // get left/right 15/5, 5/5 and 5/15. A single tag takes the position 0 branch, so its
            // right edge gets only 5dp.
            attach(
                viewBind.recyclerView,
                emptyId = -1,
                decoration = GapDecoration { outRect, position ->
                    val items = items
                    if (position == 0) {
                        outRect.left = 15.getDp()
                        outRect.right = 5.getDp()
                    } else if (position == items.size - 1) {
                        outRect.right = 15.getDp()
                        outRect.left = 5.getDp()
                    } else {
                        outRect.left = 5.getDp()
                        outRect.right = 5.getDp()
                    }
                }
            )
            // Switching to a different tag clears the grid highlight. Tapping any tag, even the
            // current one, reloads the grid for that tag's categoryId.
            setOnItemClickListener { adapter1, view, position ->
                if (select != position) {
                    selectPhoto = -1
                }
                select = position
                notifyDataSetChanged()
                loadTempType((adapter1.getItem(position) as TempType).categoryId)
            }
        }
    }
    /**
     * Created lazily on the first gallery or camera use, with a permission prompt. Both pickers
     * share this one instance.
     */
    private val selector by lazy {
        PhotoSelector(this).showPermissionDialog(
            true,
            "本次操作可能要获取您的'面部特征'用于生成视频服务，请确保照片已获得本人授权同意~"
        )
    }
    /**
     * Set only from the first tag in loadTags; later tag taps pass their id straight to
     * loadTempType without updating this field.
     */
    private var categoryId: String = ""
    /**
     * One progress dialog is created and reused for every submit.
     */
    private val load by lazy {
        mContext.load("生成中...", false)
    }

    override fun clickIds() = intArrayOf(R.id.upload_root1, R.id.delete, R.id.submit)

    override fun initView() {
        super.initView()
    }

    override fun loadData() {
        super.loadData()
        // Starts the chain that loads tags and then templates.
        loadTags()
    }

    /**
     * If the parsed list is null or empty, nothing is submitted and the grid stays unfilled. An
     * exception clears the tag list.
     */
    fun loadTags() {
        lifecycleScope.launch {
            try {
                val resp = Api.get().tempTagsApp("SongTag")
                if (resp.success) {
                    val unitTags = JUtils.parse(
                        resp.data,
                        object : TypeToken<List<TempType?>>() {}.getType()
                    ) as List<TempType>?
                    if (unitTags != null && !unitTags.isEmpty()) {
                        titleAdapter.submitList(unitTags)
                        categoryId = unitTags.get(0).categoryId
                        loadTempType(categoryId)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                titleAdapter.submitList(emptyList())
            }
        }
    }

    fun loadTempType(categoryId: String) {
        lifecycleScope.launch {
            try {
                // Always requests page 1 with 30 items; no further pages are fetched.
                val map = mutableMapOf<String, Any?>("page" to 1, "size" to 30)
                // The filters go in only for a non-empty id, so an empty id requests templates
                // without category or app filtering.
                if (!categoryId.empty()) {
                    map.put(
                        "filters", mapOf(
                            "categoryId" to categoryId,
                            "appUniqueId" to NetConfig.instance?.appId()
                        )
                    )
                }
                val body: JsonBody = JsonBody.Builder(map).build()
                val resp = Api.get().effectsTempNewApp(body)
                // Clearing on failure stops the previous category's templates from staying on
                // screen.
                if (!resp.success) {
                    adapter.submitList(emptyList())
                    return@launch
                }
                val datas = JUtils.parse(
                    resp.data.toString(),
                    object : TypeToken<List<EffectTemp?>?>() {}.getType()
                ) as List<EffectTemp>?
                adapter.submitList(datas)
                // Sets each item's flag from abilityTplId, so a confirmed template is highlighted
                // again whenever its category is shown; items in other categories all stay
                // unselected.
                if (adapter.getItemCount() > 0) {
                    for (i in 0..<adapter.getItemCount()) {
                        adapter.getItem(i)!!.isSelected = adapter.getItem(i)!!.tplId == abilityTplId
                        adapter.notifyItemChanged(i)
                    }
                }
            } catch (e: Exception) {
                // Any failure in the request or the parsing leaves the grid empty.
                e.printStackTrace()
                adapter.submitList(emptyList())
            }
        }
    }

    override fun isEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event.VideoTemp) {
    }

    private fun openGallery() {
        // The listener is set again before each picker call because the selector is shared. Only
        // the first picked item is used; it fills the preview, hides the tip and shows the delete
        // button.
        selector.setListener { list ->
            path1 = list.first().availablePath
            GlideUtils.load(viewBind.image, path1)
            viewBind.tip1.gone()
            viewBind.delete.visible()
        }.gallery(1, 1, false)
    }

    private fun openCamera() {
        selector.setListener { list ->
            path1 = list.first().availablePath
            GlideUtils.load(viewBind.image, path1)
            viewBind.tip1.gone()
            viewBind.delete.visible()
        }.camera(1)
    }

    @OnClick
    private fun onClick(v: View) {
        if (v.id == R.id.upload_root1) {
            // The instructions dialog comes first; its first callback opens the gallery and the
            // second opens the camera.
            InstructionsPreviewDialog.show(requireActivity(), 1, {
                openGallery()
            }, {
                openCamera()
            })
        } else if (v.id == R.id.delete) {
            // Restores the empty state: no preview, the tip visible, and path1 cleared so submit
            // is blocked again.
            GlideUtils.load(viewBind.image, null)
            viewBind.tip1.visible()
            viewBind.delete.gone()
            path1 = null
        } else if (v.id == R.id.submit && !path1.isNullOrEmpty() && !abilityTplId.isNullOrEmpty()) {
            load.show()
            // The progress dialog closes either way; on failure the message, together with its
            // code, goes to Config.store.
            TaskUtils.photo2Song(path1!!, abilityTplId!!) { success, result, code ->
                load.dismiss()
                if (!success) {
                    Config.store(result, code)
                }
            }
        } else if (v.id == R.id.submit) {
            if (path1.isNullOrEmpty()) {
                warn("请上传图片~")
                return
            }
            if (abilityTplId.isNullOrEmpty()) {
                warn("请选择歌曲~")
                return
            }
        }
    }
}
