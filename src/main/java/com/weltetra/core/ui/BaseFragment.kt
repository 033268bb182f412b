/*
 * A base fragment that builds its content view once and keeps it across view recreation. The view
 * comes from one of four sources: data binding with the view model set by reflection, view binding
 * through the generated static inflate of T, inflating contentViewId(), or an overridden
 * getContentView(). In lazy mode (the default), onResume, onHiddenChanged and setUserVisibleHint
 * call lazyInit, and the isInit flag lets initView, initData and loadData run only once.
 * Otherwise, initView and initData run in onCreateView and loadData runs in onActivityCreated.
 * Show listeners are told about each visibility change, and the two media pickers pass their files
 * to the callback given on each launch.
 */
package com.weltetra.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.weltetra.core.ClickBind
import com.weltetra.core.ClickListener
import com.weltetra.core.WRouter
import com.weltetra.network.Logs
import com.weltetra.network.model.ViewModelFactory
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

/**
 * On the view binding path, T is read from the runtime class's direct generic superclass, so a
 * subclass must extend BaseFragment directly with a concrete binding class.
 */
open class BaseFragment<T : ViewBinding> : Fragment(), ClickListener {
    /**
     * This is used by the data binding and plain inflate paths; the default of 0 is not a usable
     * layout, so subclasses on those paths must override it.
     */
    open fun contentViewId() = 0

    fun <VM : ViewModel> getViewModel(modelClass: Class<VM>) = ViewModelFactory.viewModel(this, modelClass)

    /**
     * This passes the host activity instead of this fragment as the owner, so it throws if the
     * fragment is not attached.
     */
    fun <VM : ViewModel> getViewModelByAct(modelClass: Class<VM>) =
        ViewModelFactory.viewModel(requireActivity(), modelClass)

    /**
     * This is assigned once, and every later onCreateView returns the same View.
     */
    private lateinit var contentView: View
    /**
     * Throws outside the window between binding creation in onCreateView and onDestroy, which
     * sets the backing field to null.
     */
    val viewBind: T get() = _viewBind!!
    private var _viewBind: T? = null

    open fun getContentView(): View? = if (::contentView.isInitialized) contentView else null

    /**
     * This is registered while the fragment is constructed, which the Activity Result API requires
     * before the fragment is created. The callback gets null when nothing is picked.
     */
    val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            _selectMediaBlock?.invoke(uri?.let { UriUtils.uri2File(it) })
        }

    /**
     * The limit is read once during construction, so an override should return a constant.
     * Int.MAX_VALUE picks the no-argument contract, and any other value is passed as the maximum.
     * URIs that are null or that uri2File cannot turn into a File are dropped.
     */
    val pickMultipleMedia = registerForActivityResult(
        if (multipleMediaMax() == Int.MAX_VALUE)
            ActivityResultContracts.PickMultipleVisualMedia()
        else
            ActivityResultContracts.PickMultipleVisualMedia(multipleMediaMax())
    ) { uriList ->
        _selectMultipleMediaBlock?.invoke(uriList.mapNotNull { it?.let { uri -> UriUtils.uri2File(uri) } })
    }

    /**
     * This holds only the callback from the latest launch, so a second launch before a result
     * arrives replaces the first callback.
     */
    private var _selectMediaBlock: ((file: File?) -> Unit)? = null
    private var _selectMultipleMediaBlock: ((fileList: List<File>) -> Unit)? = null
    lateinit var mContext: Context
    /**
     * This is set by lazyInit and never reset here, so lazy setup runs once per instance.
     */
    var isInit = false

    open fun multipleMediaMax() = Int.MAX_VALUE

    fun multipleMedia(
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMultipleMediaBlock: ((fileList: List<File>) -> Unit)
    ) {
        _selectMultipleMediaBlock = selectMultipleMediaBlock
        pickMultipleMedia.launch(PickVisualMediaRequest(mediaType))
    }

    fun singleMedia(
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
        selectMediaBlock: ((file: File?) -> Unit)
    ) {
        _selectMediaBlock = selectMediaBlock
        pickMedia.launch(PickVisualMediaRequest(mediaType))
    }

    private val showListeners = ArrayList<ShowListener>()

    /**
     * Duplicates are skipped by equals. There is no way to remove a listener, so listeners stay
     * for the fragment's lifetime.
     */
    fun addShowListener(showListener: ShowListener) {
        if (showListeners.contains(showListener)) return
        showListeners.add(showListener)
    }

    fun interface ShowListener {
        /**
         * [isShow] 显示/隐藏
         */
        fun show(isShow: Boolean)
    }

    open fun isLazy() = true
    open fun isEvent() = false
    open fun isBind() = true
    /**
     * isDataBind is checked before isBind, so returning true here wins even though isBind defaults
     * to true.
     */
    open fun isDataBind() = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // string() and color() read mContext, so they throw if called before onCreate.
        mContext = requireActivity()
        Logs.d("Base", "${this.javaClass.name}  onCreate")
        initObj()
        if (isEvent()) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * A non-null result is used only on the data binding path.
     */
    open fun viewModel(): ViewModel? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view outlives onDestroyView, so a recreated view skips inflation, click binding and
        // non-lazy init.
        if (!::contentView.isInitialized) {
            if (isDataBind()) {
                _viewBind =
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, contentViewId(), container, false) as T
                viewModel()?.let {
                    try {
                        // The setter is looked up by the exact runtime class of the view model. If
                        // it does not match the generated parameter type, the exception is printed
                        // and the model is not set.
                        _viewBind!!::class.java.getDeclaredMethod(
                            "setViewModel",
                            it::class.java
                        )
                            .invoke(_viewBind, it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                contentView = viewBind.root
            } else if (isBind()) {
                val superType =
                    this::class.java.genericSuperclass as ParameterizedType
                val t = superType.actualTypeArguments[0] as Class<T>
                // This calls the generated static inflate(LayoutInflater) without the container.
                _viewBind = t.getDeclaredMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, layoutInflater) as T
                contentView = viewBind.root
            } else if (getContentView() == null) {
                // A null root means the layout_* attributes on the XML root are not applied.
                contentView = inflater.inflate(contentViewId(), null)
            } else {
                contentView = getContentView()!!
            }

            ClickBind.bind(this, contentView)

            // Non-lazy fragments set up here; their loadData waits for onActivityCreated.
            if (!isLazy()) {
                initView()
                initData()
            }
        }
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isLazy()) loadData()
    }

    override fun onResume() {
        super.onResume()
        showListeners.forEach {
            it.show(true)
        }
        // This runs on every resume, and isInit stops repeats.
        if (isLazy()) lazyInit()
    }

    override fun onPause() {
        super.onPause()
        showListeners.forEach {
            it.show(false)
        }
    }

    /**
     * This covers show/hide transactions, where onResume does not fire.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            showListeners.forEach {
                it.show(!hidden)
            }
            if (!hidden && isLazy()) {
                lazyInit()
            }
        } catch (e: Exception) {

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        showListeners.forEach {
            it.show(isVisibleToUser)
        }
        // The hint can arrive before onCreateView; the contentView check keeps initView from
        // running without a view.
        if (isVisibleToUser && isLazy() && ::contentView.isInitialized) {
            lazyInit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEvent()) {
            EventBus.getDefault().unregister(this)
        }
        // The binding wraps contentView, which is kept until now and returned again when the view
        // is recreated. Unbinding releases the data binding's listeners before the reference is
        // dropped.
        if (_viewBind != null && _viewBind is ViewDataBinding) {
            (_viewBind as ViewDataBinding).unbind()
        }
        _viewBind = null
        Logs.d("Base", "${javaClass.simpleName}  onDestroy")
    }

    /**
     * The order is fixed: views first, then data setup, then loading.
     */
    private fun lazyInit() {
        if (isInit) return
        isInit = true
        initView()
        initData()
        loadData()
    }

    open fun initView() {}
    open fun initData() {}
    open fun loadData() {}
    open fun refresh() {}

    /**
     * This pads the activity content view at the bottom by the system window bottom inset and
     * consumes the insets, so they are not passed on to child views.
     */
    fun immersiveMode() {
        val cLayout = activity?.findViewById<View>(android.R.id.content)
        val insetsListener = View.OnApplyWindowInsetsListener { view, insets ->
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets.consumeSystemWindowInsets()
        }
        cLayout?.setOnApplyWindowInsetsListener(insetsListener)
    }

    open fun initObj() {
        WRouter.inject(this)
    }

    fun <T : View> findViewById(id: Int): T {
        // This searches only contentView. It throws if the view is not built yet or the id is
        // absent.
        return contentView.findViewById<T>(id)!!
    }

    fun string(res: Int): String = mContext.getString(res)
    fun color(res: Int) = mContext.getColor(res)

    override fun clickView(): Array<View> {
        return emptyArray()
    }

    override fun clickIds(): IntArray {
        return intArrayOf()
    }
}
