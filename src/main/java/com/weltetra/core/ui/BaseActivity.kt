/*
 * Supplies a base AppCompatActivity that sets up the content view, status bar, orientation,
 * event-bus registration, keyboard dismissal on outside touches and photo picking for its
 * subclasses. onCreate chooses, in order of priority, data binding, view binding, a supplied View
 * or a layout id. onPostCreate then runs initView and initData once, and the first onResume runs
 * loadData. Subclasses steer the behaviour by overriding small open hooks such as isBind,
 * isDataBind, isEvent, fontScale and multipleMediaMax. Media picks go through two launchers
 * registered at construction, and each reports to the callback most recently stored by singleMedia
 * or multipleMedia.
 */
package com.weltetra.core.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.core.BaseConfig
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.WRouter
import com.weltetra.core.WSClient
import com.weltetra.core.WSUtils
import com.weltetra.network.Logs
import com.weltetra.network.NetConfig
import com.weltetra.network.model.ViewModelFactory
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.UriUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.reflect.ParameterizedType


@SuppressLint("Registered")
open class BaseActivity<T : ViewBinding> : AppCompatActivity(), ClickListener {

    /**
     * These guards keep loadData to the first onResume and initView and initData to the first
     * onPostCreate of this instance.
     */
    private var hasResume: Boolean = false
    private var hasPostCreate: Boolean = false

    /**
     * Callbacks are held between launching the picker and receiving its result, and each launch
     * overwrites the previous one. After the activity is recreated they are null, so a result that
     * arrives then is dropped.
     */
    private var _selectMediaBlock: ((File?) -> Unit)? = null
    private var _selectMultipleMediaBlock: ((List<File>) -> Unit)? = null

    /**
     * Registered as a field initializer so that registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. A cancelled pick delivers a null uri, which
     * reaches the callback as a null File.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        _selectMediaBlock?.let {
            it(uri?.let { UriUtils.uri2FileNoCacheCopy(it) })
        }
    }

    /**
     * multipleMediaMax() is read only once, here, during construction, so an override must not
     * depend on state set later. Int.MAX_VALUE selects the contract's default limit; any other
     * value is passed to the contract, whose constructor requires it to be above 1.
     */
    val pickMultipleMedia =
        registerForActivityResult(if (multipleMediaMax() == Int.MAX_VALUE) ActivityResultContracts.PickMultipleVisualMedia()
        else ActivityResultContracts.PickMultipleVisualMedia(
            multipleMediaMax()
        )
        ) { uris ->
            _selectMultipleMediaBlock?.let {
                // Uris that do not convert to a File are skipped, so the list can be shorter than
                // the selection, and a cancelled pick yields an empty list.
                val list = mutableListOf<File>()
                uris.forEach { uri ->
                    uri?.let { UriUtils.uri2FileNoCacheCopy(it) }?.let { file ->
                        list.add(file)
                    }
                }
                it(list)
            }
        }

    open fun initObj() {
        // Runs before super.onCreate and before any content view is set, so the orientation
        // request and WRouter injection are already in place.
        requestedOrientation = orientation()
        WRouter.inject(this)
    }

    /**
     * 页面请求app的屏幕方向。可以重写。
     */
    open fun orientation(): Int {
        // Uses the app-wide BaseConfig when NetConfig.instance is one; otherwise it falls back to
        // portrait.
        return if (NetConfig.instance != null && NetConfig.instance is BaseConfig) {
            (NetConfig.instance as BaseConfig).orientation()
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }

    override fun clickView(): Array<View> {
        return arrayOf()
    }

    /**
     * 初始化控件.
     */

    open fun initView() {

    }

    /**
     * 初始化数据
     */

    open fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initObj()
        super.onCreate(savedInstanceState)
        Logs.d("Base", this::class.java.name + "  onCreate")
        // Data binding is checked first because isBind defaults to true and would otherwise take
        // the view-binding branch. contentView and contentViewId are reached only when both flags
        // are false.
        if (isDataBind()) {
            viewBind = DataBindingUtil.setContentView(this, contentViewId())
            viewModel()?.run {
                // Looks up a setViewModel method whose parameter type is exactly the runtime class
                // of the returned ViewModel. If the binding has no such method, the exception is
                // printed and the activity continues without a bound model.
                try {
                    viewBind.javaClass.getDeclaredMethod(
                        "setViewModel", this.javaClass
                    ).invoke(viewBind, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ClickBind.bind(this, viewBind.root)
        } else if (isBind()) {
            // Reads the first type argument of the immediate superclass, so the concrete activity
            // must extend BaseActivity<SomeBinding> directly. The binding's static
            // inflate(LayoutInflater) is then invoked with a null receiver.
            val type =
                (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
            viewBind = type.getDeclaredMethod(
                "inflate", LayoutInflater::class.java
            ).invoke(null, layoutInflater) as T
            setContentView(viewBind.root)
            ClickBind.bind(this, viewBind.root)
        } else if (contentView() != null) {
            setContentView(contentView())
        } else if (contentViewId() != 0) {
            setContentView(contentViewId())
        }
        setStatusBarLightMode(statusBarLightMode())
        if (isEvent()) {
            EventBus.getDefault().register(this)
        }
        if (enableImmersiveMode()) {
            WSUtils.applyNavigationBarPadding(this)
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!hasPostCreate) {
            initView()
            initData()
            hasPostCreate = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasResume) {
            loadData()
            hasResume = true
        }
    }

    /**
     * 加载数据
     */

    open fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEvent()) {
            EventBus.getDefault().unregister(this)
        }
        Logs.d("Base", this::class.java.simpleName + "  onDestroy")
        // viewBind stays uninitialized when neither binding mode is used, and the isInitialized
        // check avoids reading it in that case. Only data bindings are unbound.
        if (this::viewBind.isInitialized && viewBind is ViewDataBinding) {
            (viewBind as ViewDataBinding).unbind()
        }
    }

    /**
     * 获取内容View
     */

    open fun contentView(): View? {
        return null
    }

    /**
     * layout的布局id.
     */
    @LayoutRes
    open fun contentViewId(): Int {
        return 0
    }

    /**
     * 状态栏文字模式
     */
    open fun statusBarLightMode(): Boolean {
        return WSClient._statusBarLightMode
    }

    /**
     * 沉浸式模式
     */
    open fun enableImmersiveMode(): Boolean {
        return true
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // A fontScale of -1 leaves the resources untouched. For example, 1.2 with a system scale
        // of 1.0 overwrites the configuration's scale with 1.2, and updateConfiguration is then
        // called on every getResources call.
        if (res != null && fontScale() != -1f) {
            val cfg = res.configuration
            if (cfg != null && cfg.fontScale != fontScale()) {
                cfg.fontScale = fontScale()
            }
            res.updateConfiguration(cfg, res.displayMetrics)
            return res
        }
        return super.getResources()
    }

    /**
     * 字体缩放比例，需配置 BaseConfig；返回 -1 表示不修改
     */
    open fun fontScale(): Float {
        return if (NetConfig.instance != null && NetConfig.instance is BaseConfig) {
            (NetConfig.instance as BaseConfig).fontScale()
        } else {

            -1f
        }
    }

    // 点击输入框以外的区域时清除焦点并隐藏软键盘
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When a subclass opts out, the event goes straight to super and all keyboard handling is
        // skipped.
        if (!touchHideSoftInput()) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus is EditText) {
                val rect = Rect()
                currentFocus?.getGlobalVisibleRect(rect)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!rect.contains(x, y)) {
                    // A MutableList of Rects stored in the focused EditText's tag marks extra
                    // screen areas that count as part of the input. A down event inside one of
                    // them is dispatched to the window and, if handled, returns without hiding the
                    // keyboard. An element that is not a Rect throws inside the try, which skips
                    // the clear-and-hide step.
                    if (currentFocus!!.tag != null && currentFocus!!.tag is MutableList<*>) {
                        try {
                            val iterator = (currentFocus!!.tag as? MutableList<*>)?.iterator()
                            iterator?.run {
                                while (this.hasNext()) {
                                    val next = this.next()
                                    if ((next as Rect).contains(x, y)) {
                                        if (window.superDispatchTouchEvent(ev)) {
                                            return true
                                        }
                                    }
                                }
                            }
                            currentFocus?.clearFocus()
                            KeyboardUtils.hideSoftInput(this)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        currentFocus?.clearFocus()
                        KeyboardUtils.hideSoftInput(this)
                    }
                }
            } else if (KeyboardUtils.isSoftInputVisible(this)) {


                // When focus is not on an EditText but the keyboard is showing, the down event
                // only hides the keyboard and is consumed, so it reaches no view.
                KeyboardUtils.hideSoftInput(this)
                return true
            }

        }

        // Every other event goes to the window first and falls back to the Activity's own dispatch
        // when nothing handles it.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else super.dispatchTouchEvent(
            ev
        )
    }

    open fun touchHideSoftInput(): Boolean {
        return true
    }

    private fun setStatusBarLightMode(light: Boolean) {
        // The status bar is made transparent before its light mode is set from the
        // statusBarLightMode hook.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, light)


    }

    fun immersiveMode() {
        // 按系统窗口底部的 inset 给内容区设置底部内边距
        findViewById<View?>(android.R.id.content)?.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(
                0, 0, 0, insets.systemWindowInsetBottom
            )
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }

    }

    /**
     * 事件总线
     */
    open fun isEvent(): Boolean {
        return false
    }

    /**
     * 开启viewBind
     */
    open fun isBind(): Boolean {
        return true
    }

    /**
     * 开启dataBind
     */
    open fun isDataBind(): Boolean {
        return false
    }


    // dataBind 时通过 setViewModel 绑定的 ViewModel
    open fun viewModel(): ViewModel? {
        return null
    }

    /**
     * Delegates creation to ViewModelFactory with this activity as the owner.
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelFactory.viewModel(this, modelClass)
    }

    /**
     * Assigned in onCreate by either binding branch; when neither branch runs it stays
     * uninitialized, and reading it throws.
     */
    lateinit var viewBind: T


    /**
     * 多选照片的最大数量
     */
    open fun multipleMediaMax(): Int {
        return Int.MAX_VALUE
    }


    /**
     * 单照片
     */

    fun singleMedia(
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMediaBlock: (File?) -> Unit
    ) {
        // The callback must be stored before launch because pickMedia's result lambda reads it
        // when the picker returns. The default media type restricts the picker to images.
        _selectMediaBlock = selectMediaBlock;
        //Single
        pickMedia.launch(
            PickVisualMediaRequest(mediaType)

        )
    }

    /**
     * Stores the callback read by pickMultipleMedia's result lambda, then launches with images
     * only unless a media type is given; the item limit comes from the value fixed at
     * construction.
     */
    fun multipleMedia(
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMultipleMediaBlock: (List<File>) -> Unit
    ) {
        //Multiple
        _selectMultipleMediaBlock = selectMultipleMediaBlock;
        pickMultipleMedia.launch(PickVisualMediaRequest(mediaType))
    }
}
