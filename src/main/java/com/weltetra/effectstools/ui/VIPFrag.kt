/*
 * Shows a membership purchase page with a product grid, coupon controls, an agreement switch and a
 * pay button. Product lists arrive through the view model's live data and go into an adapter built
 * by VipAdapter.attach, which calls back into resizeItem, styleItem and onSelectedChanged. Coupon
 * state is split between viewModel (selected, useCoupon, hasCoupon) and couponUtils, whose
 * callbacks open the two coupon dialogs and report changes through onCouponChanged. Most selection
 * and coupon changes end in setSubmitState, which keeps the button price and discount label
 * matched. A payment refreshes hasCoupon first; its result clears the coupon and closes the
 * activity half a second later.
 */
package com.weltetra.effectstools.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.core.CouponUtils
import com.weltetra.core.PayUtils
import com.weltetra.core.WSClient
import com.weltetra.core.getDp
import com.weltetra.core.gone
import com.weltetra.core.show
import com.weltetra.core.toastLevel
import com.weltetra.core.userData
import com.weltetra.core.visible
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BaseFragment
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.core.vip.VipAdapter
import com.weltetra.core.vip.VipViewModel
import com.weltetra.core.widget.ImageSwitch
import com.weltetra.effectstools.Config
import com.weltetra.effectstools.R
import com.weltetra.effectstools.databinding.DialogCouponBuyBinding
import com.weltetra.effectstools.databinding.DialogCouponGetBinding
import com.weltetra.effectstools.databinding.FragVipBinding
import com.weltetra.network.model.VipProduct
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.coorchice.library.SuperTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class VIPFrag : BaseFragment<FragVipBinding>() {

    /**
     * Resolved on first access through getViewModel. The adapter callbacks, coupon handlers and
     * pay flow all read and write its selected, useCoupon, hasCoupon, allow and payMethod fields.
     */
    private val viewModel: VipViewModel by lazy {
        getViewModel(VipViewModel::class.java)
    }

    /**
     * Built on first use. attach receives couponUtils, so touching adapter also creates
     * couponUtils. The three function references let this fragment size and style each cell and
     * react when the selection moves.
     */
    private val adapter: BVQuickAdapter<VipProduct, ItemVipBinding> by lazy {
        with(VipAdapter) {
            attach(viewBind.recyclerView,
                couponUtils,
                viewModel,
                ::resizeItem,
                ::styleItem,
                ::onSelectedChanged
            )
        }
    }

    /**
     * Built on first access from createCouponUtils, with the dialog and change callbacks defined
     * in this fragment.
     */
    private val couponUtils: CouponUtils by lazy {
        createCouponUtils()
    }

    /**
     * The lambda passed to loadData shows a level-3 toast. Coupon handling depends on login state.
     * A logged-in user whose customerVipStatus is true has the coupon cleared and skips start().
     * Everyone else reaches couponUtils.start(), including logged-out users and users whose
     * userData is null.
     */
    override fun loadData() {
        super.loadData()
        viewModel.loadData {
            "未获取到会员信息~".toastLevel(3)
        }
        if (Config.instance.isLogin()) {
            val info = userData.value
            if (info?.customerVipStatus == true) {
                couponUtils.clearCoupon()
                return
            }
        }
        couponUtils.start()
    }

    override fun initView() {
        super.initView()
        with(WSClient) {
            viewBind.xieyi.vipPolicy()
            viewBind.note.vipNoteWeb()
        }
        viewBind.action.bgView.alpha = 0f
        // The header fades in over the first 150 dp of scrolling. At a scrollY of half that, alpha
        // is 0.5, and past 150 dp it stays at 1.
        val dp = getDp(150)
        // 滑动更新透明度
        viewBind.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val alpha = if (scrollY > dp) 1f else scrollY.toFloat() / dp
            viewBind.action.bgView.alpha = alpha
        }
        // Pull-to-refresh reloads with true and ends the indicator in the lambda; submitVipList
        // also ends it when the new list lands.
        viewBind.smart.setOnRefreshListener {
            viewModel.loadData(true) {
                viewBind.smart.finishRefresh()
            }
        }
        viewBind.agree.listener = ::onAllowChanged
        // Coupon use is toggled only when the selected product has a coupon. The toggle flips
        // useCoupon, refreshes hasCoupon, swaps the icon, rewrites the button and redraws the
        // coupon cell. Otherwise a toast shows the threshold from couponPrice, with '0' used when
        // it is null.
        viewBind.couponsBg.setOnClickListener {
            val selected = viewModel.selected
            if (selected != null && selected.hasCoupon()) {
                VipAdapter.useAnim = true
                viewModel.useCoupon = !viewModel.useCoupon
                viewModel.hasCoupon = couponUtils.isHasCoupon()
                viewBind.couponsCheck.setImageResource(
                    if (viewModel.useCoupon)
                        R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor
                )
                setSubmitState()
                adapter.notifyItemChanged(adapter.items.indexOf(viewModel.couponItem()))
                return@setOnClickListener
            }
            val couponPrice = viewModel.couponPrice()
            "满减券价格需要满${couponPrice ?: '0'}才生效！".toastLevel(2)
        }
        // Debounced so rapid taps on the button do not start pay() repeatedly.
        ClickUtils.applySingleDebouncing(viewBind.submit) {
            pay()
        }
        // Leaving is held back by the coupon prompts until couponUtils.retain() lets the page go.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (couponUtils.retain()) activity?.finish()
            }
        })
        // The initial icon follows whatever useCoupon the view model already holds. The discount
        // label starts hidden until onCouponChanged index 3 shows it.
        viewBind.couponsCheck.setImageResource(
            if (viewModel.useCoupon)
                R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor
        )
        viewBind.couponsPrice.gone()
        // The chosen pay method from the payType view is stored in viewModel.payMethod.
        with(PayUtils) {
            bindPayMethod(viewBind.payType,
                false,
                R.drawable.ic_checked,
                R.drawable.ic_uncheck
            ) {
                viewModel.payMethod = it
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each emitted list replaces the adapter contents through submitVipList.
        viewModel.vipLiveData.observe(this) {
            submitVipList(it)
        }
    }

    /**
     * Fits three cells across the screen width, after 50 dp is reserved and each cell gets 5 dp
     * side margins. If getDp(50) returns 150 on a 1080-wide screen, each cell is (1080 - 150) / 3
     * = 310 wide.
     */
    private fun resizeItem(params: ViewGroup.MarginLayoutParams) {
        params.width = (ScreenUtils.getScreenWidth() - getDp(50)) / 3
        params.leftMargin = getDp(5f)
        params.rightMargin = getDp(5f)
        params.height = getDp(143)
    }

    /**
     * The adapter calls this for each cell, passing whether that cell is the selected one.
     * Selected cells get a 2 dp stroke, a two-stop gradient fill and accent text colours.
     * Unselected cells get no stroke, a solid fill, grey original price and black note text.
     */
    private fun styleItem(binding: ItemVipBinding, selected: Boolean) {
        val bgParams = binding.bg.layoutParams as ConstraintLayout.LayoutParams
        bgParams.topMargin = 0
        binding.bg.layoutParams = bgParams
        binding.tag.setShaderStartColor(Color.parseColor("#ff4531"))
        binding.tag.setShaderEndColor(Color.parseColor("#ff4531"))
        binding.tag.setShaderMode(SuperTextView.ShaderMode.TOP_TO_BOTTOM)
        binding.tag.setPadding(getDp(5), getDp(1), getDp(5), getDp(1))
        val titleParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
        titleParams.topMargin = getDp(25)
        binding.title.layoutParams = titleParams
        binding.originalPrice.setTextColor(Color.parseColor(if (selected) "#3B60E5" else "#999999"))
        binding.note.setTextColor(if (selected) Color.parseColor("#905F24") else Color.BLACK)
        binding.note.setSolid(0)
        binding.bg.shapeDrawableBuilder.apply {
            setStrokeGradientColors(null)
            setStrokeColor(Color.parseColor("#0c7bf7"))
            setStrokeSize(if (selected) getDp(2) else 0)
            if (selected) {
                setSolidGradientColors(Color.parseColor("#eaefff"), Color.parseColor("#eaefff"))
            } else {
                setSolidColor(Color.parseColor("#fff9f1"))
            }
            intoBackground()
        }
        // Resets all four margins of bg after the background is rebuilt; topMargin was already
        // zeroed at the start.
        val bgMargins = binding.bg.layoutParams as ConstraintLayout.LayoutParams
        bgMargins.topMargin = 0
        bgMargins.leftMargin = 0
        bgMargins.rightMargin = 0
        bgMargins.bottomMargin = 0
        binding.bg.layoutParams = bgMargins
        binding.note.setShaderEnable(false)
    }

    /**
     * The check icon shows as selected only if the newly selected product has a coupon and
     * useCoupon is on. Switching to a product without a coupon shows it unselected but leaves
     * useCoupon unchanged.
     */
    private fun onSelectedChanged() {
        val selected = viewModel.selected
        viewBind.couponsCheck.setImageResource(
            if (selected != null && selected.hasCoupon() && viewModel.useCoupon)
                R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor
        )
        setSubmitState()
    }

    /**
     * The confirm button turns coupon use on and calls toCouponItem with the view model before
     * pay(). The dismiss button only closes the popup.
     */
    private fun onCouponBuyBound(popup: CenterPopup, view: View) {
        val binding = DialogCouponBuyBinding.bind(view)
        binding.submit.setOnClickListener {
            popup.dismiss()
            viewModel.useCoupon = true
            with(VipAdapter) { adapter.toCouponItem(viewModel) }
            pay()
        }
        binding.dismiss.setOnClickListener {
            popup.dismiss()
        }
    }

    /**
     * Called by couponUtils. The inflated layout is shown in a CenterPopup whose builder and bind
     * steps are the two function references.
     */
    private fun showCouponBuyDialog() {
        // Inflated through the binding's static inflate method
        val binding = DialogCouponBuyBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(mContext)) as DialogCouponBuyBinding
        CenterPopup.show(
            mContext, binding.root,
            ::configureCouponBuyPopup, ::onCouponBuyBound
        )
    }

    private fun configureCouponBuyPopup(builder: XPopup.Builder) {
        builder.maxWidth(getDp(320))
    }

    /**
     * Runs for each live-data emission: it replaces the list, stops any pull-to-refresh, and
     * rewrites the button for the current selection.
     */
    private fun submitVipList(list: List<VipProduct>) {
        adapter.submitList(list)
        viewBind.smart.finishRefresh()
        setSubmitState()
    }

    /**
     * Re-enables the button that onPayStart disabled, then closes the activity.
     */
    private fun finishAfterPay() {
        viewBind.submit.setEnabled(true)
        activity?.finish()
    }

    /**
     * hasCoupon is re-read from couponUtils just before paying, so the view model sees the current
     * coupon state. onStart locks the button and onResult schedules the exit.
     */
    private fun pay() {
        viewModel.hasCoupon = couponUtils.isHasCoupon()
        viewModel.pay(
            requireActivity(),
            onStart = {
                onPayStart()
            }, onResult = ::onPayResult
        )
    }

    /**
     * Starting a payment forces the agreement on, both in viewModel.allow and on the switch.
     */
    private fun onPayStart() {
        viewBind.submit.setEnabled(false)
        viewModel.allow = true
        viewBind.agree.isChecked = true
    }

    private fun onAllowChanged(view: ImageSwitch, allow: Boolean) {
        viewModel.allow = allow
    }

    /**
     * Passes the get-dialog, buy-dialog and change callbacks, in that order, after the context.
     */
    private fun createCouponUtils() = CouponUtils(
        mContext, ::showCouponGetDialog,
        ::showCouponBuyDialog,
        ::onCouponChanged
    )

    /**
     * Handles change codes from couponUtils. Code 0 redraws only the coupon cell with the "times"
     * payload, and only when the payload is non-null. Code 1 hides the coupon row and label and
     * refreshes state. Code 3 shows them with the discount, turns coupon use on and calls
     * toCouponItem. Any other index does nothing.
     */
    private fun onCouponChanged(index: Int, payload: Any?) {
        when (index) {
            0 -> {
                if ((payload as Array<*>?) != null) {
                    adapter.notifyItemChanged(
                        adapter.items.indexOf(viewModel.couponItem()),
                        "times"
                    )
                }
            }

            1 -> {
                viewBind.coupons.gone()
                viewBind.couponsPrice.gone()
                viewModel.hasCoupon = couponUtils.isHasCoupon()
                adapter.notifyItemChanged(adapter.items.indexOf(viewModel.couponItem()))
                setSubmitState()
            }

            3 -> {
                viewBind.coupons.visible()
                viewBind.couponsPrice.visible()
                // The label shows the discount from couponPrice(), or 0 when that is null.
                viewBind.couponsPrice.text = "已减¥${
                    viewModel.couponPrice() ?: 0}"
                VipAdapter.useAnim = true
                viewModel.useCoupon = true
                viewModel.hasCoupon = couponUtils.isHasCoupon()
                viewBind.couponsCheck.setImageResource(
                    if (viewModel.useCoupon)
                        R.drawable.ic_coupon_sel else R.drawable.ic_coupon_nor
                )
                viewBind.couponsPrice.visible()
                with(VipAdapter) { adapter.toCouponItem(viewModel) }
                setSubmitState()
            }
        }
    }

    /**
     * Called by couponUtils. It is shown the same way as the buy dialog, with its own builder and
     * bind steps.
     */
    private fun showCouponGetDialog() {
        // Inflated through the binding's static inflate method
        val binding = DialogCouponGetBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(mContext)) as DialogCouponGetBinding
        CenterPopup.show(
            mContext, binding.root, ::configureCouponGetPopup, ::bindCouponGetDialog
        )
    }

    /**
     * Any dismissal of the get dialog triggers couponUtils.doGetCoupon through this callback, so
     * both buttons only need to dismiss the popup.
     */
    private fun configureCouponGetPopup(builder: XPopup.Builder) {
        builder.setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView) {
                couponUtils.doGetCoupon()
            }
        })
        builder.maxWidth(getDp(320))
    }

    private fun bindCouponGetDialog(
        popup: CenterPopup, view: View
    ) {
        val binding = DialogCouponGetBinding.bind(view)
        binding.confirm.setOnClickListener {
            confirmCouponGetPopup(popup, it)
        }
        binding.dismiss.setOnClickListener {
            dismissCouponGetPopup(popup, it)
        }
    }

    private fun confirmCouponGetPopup(popup: CenterPopup, view: View) {
        popup.dismiss()
    }

    private fun dismissCouponGetPopup(popup: CenterPopup, view: View) {
        popup.dismiss()
    }

    /**
     * The coupon is cleared whatever the success value, and the activity closes 500 ms later on
     * the UI thread.
     */
    private fun onPayResult(success: Boolean) {
        couponUtils.clearCoupon()
        ThreadUtils.runOnUiThreadDelayed({
            finishAfterPay()
        }, 500L)
    }

    /**
     * With no selection the button text is left unchanged. For a product with a coupon, the price
     * comes from showPrice(useCoupon). The discount label then shows only while couponUtils still
     * has a coupon and useCoupon is on. Otherwise the button shows showPrice(false) and the label
     * is hidden.
     */
    private fun setSubmitState() {
        val selected = viewModel.selected
        if (selected != null) {
            if (selected.hasCoupon()) {
                viewBind.submit.text =
                    "¥${selected.showPrice(viewModel.useCoupon)} 立即开启"
                viewBind.couponsPrice.show(
                    couponUtils.isHasCoupon() &&
                            viewModel.useCoupon
                )
            } else {
                viewBind.submit.text = "¥${selected.showPrice(false)} 立即开启"
                viewBind.couponsPrice.gone()
            }
        }
    }
}
