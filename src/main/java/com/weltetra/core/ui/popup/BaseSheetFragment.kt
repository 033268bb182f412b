/*
 * Bottom-sheet dialog fragment whose content comes from a reflectively inflated ViewBinding, an
 * overridden getContentView or a layout id; the content is built once and reused for later
 * dialogs. onCreate applies the style, onCreateDialog creates an undimmed SheetDialog and attaches
 * the content, onActivityCreated runs the init hooks, and onStart sizes the sheet and its
 * BottomSheetBehavior peek height. That height is either fixed or measured from the content.
 * preDismiss is forwarded through the dialog's pre-dismiss listener, and dismissal calls onDismiss
 * and removes the fragment.
 */
package com.weltetra.core.ui.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.network.model.ViewModelFactory
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

open class BaseSheetFragment<B : ViewBinding> : BottomSheetDialogFragment(), ClickListener {

    /**
     * Lasts for the lifetime of the fragment instance, across view and dialog recreation, so
     * cacheInit runs once per instance.
     */
    private var isInit = false
    /**
     * Cached content root; once it is set, onCreateDialog reuses it instead of inflating again.
     */
    private var contentView: View? = null

    private var behavior: BottomSheetBehavior<View>? = null
    // 在 onStart() 中注册到 behavior
    var behaviorCallBack: BottomSheetBehavior.BottomSheetCallback? = null

    lateinit var mContext: Context
    lateinit var viewBind: B

    /**
     * 设置布局
     *
     * @return id
     */
    open fun contentViewId(): Int {
        return 0
    }


    /**
     * The default returns the cached root; it is consulted only when isBind is false and the cache
     * is still null, so an override is how a ready-made view is supplied.
     */
    open fun getContentView(): View? {
        contentView?.let {
            return it
        }
        return null
    }

    open fun isBind(): Boolean = true

    open fun style(): Int = com.weltetra.core.R.style.TransBottomSheetDialogStyle_Dim

    /**
     * 弹窗高度，小于等于0时按内容实际高度计算
     */
    open fun getPeekHeight(): Int {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, which onCreateDialog also uses as the
        // content height.
        return -2
    }

    open fun softInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    /**
     * 初始化对象
     */
    open fun initObj() {}

    /**
     * 初始化 UI
     */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 加载数据
     */
    open fun loadData() {}

    /**
     * 仅首次执行的初始化
     */
    open fun cacheInit() {}

    /**
     * 弹窗关闭时回调
     */
    open fun onDismiss() {

    }

    open fun preDismiss() {}

    override fun clickIds(): IntArray = intArrayOf()

    override fun clickView(): Array<View> = arrayOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        initObj()
        this.setStyle(STYLE_NORMAL, style())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isInit) {
            cacheInit()
            isInit = true
        }
        // If one hook throws, the hooks after it are skipped, and the exception is logged under
        // the class's simple name instead of propagating.
        try {
            initView()
            initData()
            loadData()
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "sheet setup failed", e)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        // Clearing the sheet container's background leaves only the content's own background
        // visible.
        val bottomSheet = dialog.window?.findViewById<View>(
            R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            //去掉背景
            bottomSheet.setBackgroundResource(0)
        }
        val sheetView = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (sheetView != null) {
            val layoutParams = sheetView.layoutParams as CoordinatorLayout.LayoutParams
            val peekHeight: Int
            // Example: a getPeekHeight() of 600 gives a 600 px sheet, while the default -2 falls
            // through to measuring the content.
            if (getPeekHeight() > 0) {
                peekHeight = getPeekHeight()
            } else {
                val view = contentView!!
                var contentLayoutParams = view.layoutParams
                if (contentLayoutParams == null) {
                    contentLayoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // The width is constrained to the sheet width (or the screen width before layout),
                // so wrapping text is measured at its real height.
                val parentWidth = if (sheetView.width > 0) sheetView.width else view.resources.displayMetrics.widthPixels
                // With zero padding, MATCH_PARENT gives EXACTLY parentWidth and WRAP_CONTENT gives
                // AT_MOST parentWidth, so the content never measures wider than the sheet.
                val widthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY), 0, contentLayoutParams.width
                )
                val heightSpec: Int
                val lpHeight = contentLayoutParams.height
                // A fixed layout height is used as is, so a height of 300 gives a peekHeight of
                // 300; otherwise UNSPECIFIED lets the content report its full natural height.
                if (lpHeight > 0) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                }

                //底部弹窗内容高度动态设定（元素的真实高度）
                view.measure(widthSpec, heightSpec)
                val measuredVar = intArrayOf(view.measuredWidth, view.measuredHeight)
                peekHeight = measuredVar[1]
            }
            // The sheet height and the behavior's peek height get the same value, so the collapsed
            // state shows the whole sheet.
            layoutParams.height = peekHeight
            sheetView.layoutParams = layoutParams

            behavior = BottomSheetBehavior.from<View>(sheetView)
            if (behaviorCallBack != null && behavior != null) behavior!!.addBottomSheetCallback(
                behaviorCallBack!!
            )
            behavior?.peekHeight = peekHeight
        }
        // On dismiss, runs the onDismiss hook and then removes this fragment through
        // FragmentUtils.
        dialog.setOnDismissListener {
            onDismiss()
            FragmentUtils.remove(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback added in onStart, on the behavior captured there.
        if (behaviorCallBack != null && behavior != null) {
            behavior!!.removeBottomSheetCallback(behaviorCallBack!!)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the style set in onCreate through setStyle.
        val dialog = SheetDialog(requireContext(), theme)
        dialog.sheetDialogPreDismissListener = SheetDialog.SheetDialogPreDismissListener {
            this@BaseSheetFragment.preDismiss()
        }
        // 弹窗背景不变暗
        val mWindow = dialog.window
        val mLayoutParams = mWindow?.attributes
        // A dimAmount of 0 leaves the screen behind the sheet at full brightness.
        mLayoutParams?.dimAmount = 0f

        mWindow?.attributes = mLayoutParams
        mWindow?.setSoftInputMode(softInputMode())

        if (contentView == null) {
            if (isBind()) {
                val superClass = javaClass.genericSuperclass
                val type = (superClass as ParameterizedType).actualTypeArguments[0]
                val method =
                    (type as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
                viewBind = method.invoke(null, layoutInflater) as B
                contentView = viewBind.root
            } else {
                if (getContentView() != null) {
                    contentView = getContentView()
                } else {
                    if (contentViewId() != 0) {
                        contentView = LayoutInflater.from(context)
                            .inflate((contentViewId()), null)
                    }
                }
            }
            // Runs only when the content is first built, so clicks are bound once per cached view.
            ClickBind.bind(this, contentView!!)
        }
        contentView?.run {
            // A view reused from an earlier dialog still has that dialog's parent, and adding a
            // view that already has a parent throws IllegalStateException.
            if (this.parent != null) {
                (this.parent as ViewGroup).removeView(this)
            }
            // The height comes from getPeekHeight(), which is WRAP_CONTENT by default; the new
            // parent is then made transparent.
            dialog.setContentView(
                this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight())
            )
            (this.parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
        return dialog
    }

    open fun show(manager: FragmentManager) {
        try {
            show(manager, this.javaClass.simpleName)
        } catch (e: Exception) {

        }

    }

    /**
     * False while the fragment has no dialog.
     */
    fun isShowing(): Boolean = this.dialog?.isShowing ?: false

    /**
     * 通过 ViewModelFactory 获取 ViewModel
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(this, modelClass)
    }

    fun <T : View> findViewById(resId: Int): T {
        // Throws a NullPointerException if called before the content is built or if no view has
        // that id.
        return contentView!!.findViewById<T>(resId)!!
    }
}
