/*
 * Builds horizontal, selectable lists of VipProduct items, either from a view binding
 * (ItemVipBinding with BVQuickAdapter) or from a layout resource (BViewHolder with
 * BHQuickAdapter). Each full bind fills the tag, title and prices, chooses between the coupon
 * display (rolling price plus couponTips) and the struck-through original price, then applies
 * selection styling through itemState. Selection lives in two places, viewModel.selected and each
 * product's defaultCheck flag, and the click handlers and toCouponItem keep them in step by
 * clearing the old item, marking the new one and rebinding both rows. useAnim and couponTips sit
 * on the singleton, so every adapter built here shares them.
 */
package com.weltetra.core.vip

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.CouponUtils
import com.weltetra.core.R
import com.weltetra.core.attach
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.dp
import com.weltetra.core.format
import com.weltetra.core.shape.builder.ShapeDrawableBuilder
import com.weltetra.core.ui.BHQuickAdapter
import com.weltetra.core.ui.BVQuickAdapter
import com.weltetra.core.ui.BViewHolder
import com.weltetra.core.widget.NumberRollingView
import com.weltetra.network.model.VipProduct
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import unnamed.itemClick

object VipAdapter2 {
    /**
     * Passed as the third argument of every setContent call; a selection click resets it to false,
     * so the rows rebound right after that click pass false.
     */
    var useAnim = false
    /**
     * Shown without strike-through in the original_price slot of every coupon item, in place of
     * the original price.
     */
    var couponTips = "有效期永久"

    private fun styleCouponTips(originalPrice: TextView?) {
        originalPrice?.paint?.flags = 0
        originalPrice?.text = couponTips
        originalPrice?.setTextSize(12f)
    }

    private fun styleOriginalPrice(item: VipProduct, originalPrice: TextView?) {
        originalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        originalPrice?.text = "￥" + item.oringinPrice.format(0)
        originalPrice?.setTextSize(14f)
    }

    /**
     * Used only by the layout-resource payload path, with time holding six parts from
     * couponUtils.time(). For example, ["0","1","2","3","4","5"] becomes "01:23:45" followed by
     * the suffix.
     */
    private fun applyCouponTime(
        mCouponUtils: CouponUtils,
        time: Array<CharSequence>,
        item: VipProduct,
        note: TextView?
    ) {
        if (note == null) return
        // Horizontal padding is SizeUtils.a(5f) while a coupon is active and SizeUtils.a(8f)
        // otherwise; top and bottom stay 0.
        note.setPadding(
            SizeUtils.dp2px(if (mCouponUtils.isHasCoupon()) 5f else 8f),
            0,
            SizeUtils.dp2px(if (mCouponUtils.isHasCoupon()) 5f else 8f),
            0
        )
        // With no active coupon, the countdown gives way to the plain product description.
        note.text = if (mCouponUtils.isHasCoupon()) {
            "${time[0]}${time[1]}:${time[2]}${time[3]}:${time[4]}${time[5]}后失效"
        } else {
            item.goodsDescription
        }
    }

    private fun bindCouponPrice(
        mCouponUtils: CouponUtils,
        item: VipProduct,
        viewModel: VipViewModel,
        helper: BViewHolder,
        price: NumberRollingView?
    ) {
        // setContent gets the price for the current useCoupon choice and the price for the
        // opposite choice. Without an active coupon, only payPrice is shown.
        if (mCouponUtils.isHasCoupon()) {
            price?.setContent(
                item.showPrice(viewModel.useCoupon),
                item.showPrice(!viewModel.useCoupon),
                useAnim
            )
        } else {
            price?.text = item.payPrice.format(0)
        }
        // The hidden price view keeps the coupon price only when a coupon exists and the user
        // opted in. Otherwise it shows showPrice(false).
        helper.text(R.id.price, item.showPrice(mCouponUtils.isHasCoupon() && viewModel.useCoupon))
    }

    /**
     * Full bind for the view-binding adapter; position is unused.
     */
    private fun bindVipItem(
        itemState: (ItemVipBinding, Boolean) -> Unit,
        mCouponUtils: CouponUtils,
        viewModel: VipViewModel,
        vb: ItemVipBinding,
        position: Int,
        item: VipProduct,
    ){
        vb.tag.text = item.goodsTips
        // The tag appears only on the selected item (defaultCheck 1), and only when StringUtils.b
        // returns false for goodsTips.
        vb.tag.visibility =
            if (!StringUtils.isEmpty(item.goodsTips) && item.defaultCheck == 1) View.VISIBLE else View.GONE
        vb.title.text = item.goodsName
        // Both price views are reset to payPrice first, so a recycled view never keeps text from
        // an earlier product before the coupon branch overwrites it.
        vb.price.text = item.payPrice.format(0).toString()
        vb.animPrice.text = item.payPrice.format(0).toString()

        vb.note.text = item.goodsDescription
        vb.note.setTextSize(11f)
        // Styling runs before the coupon branch, so the branch's text changes on original_price
        // are not undone by it.
        itemState(vb, item.defaultCheck == 1)

        // A coupon item shows the rolling animPrice and keeps price INVISIBLE rather than GONE,
        // which leaves the layout space unchanged.
        if (item.hasCoupon()) {
            vb.animPrice.visibility = View.VISIBLE
            vb.price.visibility = View.INVISIBLE
            if (mCouponUtils.isHasCoupon()) {
                vb.animPrice.setContent(
                    item.showPrice(viewModel.useCoupon),
                    item.showPrice(!viewModel.useCoupon),
                    useAnim
                )
            } else {
                vb.animPrice.text = item.payPrice.format(0)
            }
            vb.price.text = item.showPrice(mCouponUtils.isHasCoupon() && viewModel.useCoupon)
            vb.originalPrice.paint?.flags = 0
            vb.originalPrice.text = couponTips
            vb.originalPrice.setTextSize(12f)
        } else {
            // Without a coupon the views swap roles, and the original price is drawn struck
            // through at 14sp.
            vb.animPrice.visibility = View.INVISIBLE
            vb.price.visibility = View.VISIBLE
            vb.originalPrice.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
            vb.originalPrice.text = "￥" + item.oringinPrice.format(0)
            vb.originalPrice.setTextSize(14f)
        }

    }

    /**
     * Partial rebind for the view-binding adapter, run when payloads are present.
     */
    private fun updateVipItemPayload(
        mCouponUtils: CouponUtils,
        vb: ItemVipBinding,
        position: Int,
        item: VipProduct,
        payloads: List<Any>
    ) {
        // A full bind (empty payloads) or a product without a coupon leaves the view untouched.
        if (payloads.isEmpty() || !item.hasCoupon()) return
        applyCouponTime(mCouponUtils, mCouponUtils.time(), item, vb.note)
        vb.note.setPadding(
            SizeUtils.dp2px(if (mCouponUtils.isHasCoupon()) 5f else 8f),
            0,
            SizeUtils.dp2px(if (mCouponUtils.isHasCoupon()) 5f else 8f),
            0
        )
    }

    /**
     * Full bind for the layout-resource adapter. It matches bindVipItem except that views are
     * reached by id and the note is set to 13sp.
     */
    private fun bindHolderItem(
        itemState: (BViewHolder, Boolean) -> Unit,
        mCouponUtils: CouponUtils,
        viewModel: VipViewModel,
        helper: BViewHolder,
        position: Int,
        item: VipProduct
      ){
        helper.text(R.id.tag, item.goodsTips)
        helper.visibility(
            R.id.tag,
            if (!StringUtils.isEmpty(item.goodsTips) && item.defaultCheck == 1) View.VISIBLE else View.GONE
        )
        helper.text(R.id.title, item.goodsName)
        helper.text(R.id.price, item.payPrice.format(0))
        helper.text(R.id.anim_price, item.payPrice.format(0))
        helper.text(R.id.note, item.goodsDescription)
        helper.textSize(R.id.note, 13)
        itemState(helper, item.defaultCheck == 1)
        if (item.hasCoupon()) {
            helper.visible(R.id.anim_price)
            helper.invisible(R.id.price)
            // find hands the NumberRollingView to the block, and bindCouponPrice then also writes
            // the hidden price text through the same holder.
            helper.find<NumberRollingView>(R.id.anim_price) {
                bindCouponPrice(mCouponUtils, item, viewModel, helper, it)
            }
            helper.find<TextView>(R.id.original_price) { originalPrice ->
                styleCouponTips(originalPrice)
            }
        } else {
            helper.invisible(R.id.anim_price)
            helper.visible(R.id.price)
            helper.find<TextView>(R.id.original_price) { originalPrice ->
                styleOriginalPrice(item, originalPrice)
            }
        }

    }

    /**
     * Click handler for the layout-resource adapter; same selection logic as onProductClick.
     */
    private fun onHolderProductClick(
        viewModel: VipViewModel,
        updateCoupon: () -> Unit,
        adapter: BaseQuickAdapter<VipProduct, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.itemClick(view, position)
        // Tapping the item that is already selected changes nothing and does not call
        // updateCoupon.
        if (viewModel.selected == item) return
        useAnim = false
        val cached = viewModel.selected
        // The old item's index is taken before its flag is cleared. -1 means nothing was selected
        // or it is no longer in the list.
        val lastPosition = if (cached != null) {
            val idx = adapter.items.indexOf(cached)
            cached.defaultCheck = 0
            idx
        } else (-1)
        viewModel.selected = item
        viewModel.selected?.defaultCheck = 1
        // Both rows are rebound so the old one drops its selected style and tag; e.g. moving from
        // index 2 to 0 rebinds 2, then 0.
        if (lastPosition != -1) adapter.notifyItemChanged(lastPosition)
        adapter.notifyItemChanged(position)
        // The callback runs last, after viewModel.selected already points to the new item.
        updateCoupon()
    }

    /**
     * Click handler for the view-binding adapter. Example: selection at index 1, tap index 3, so
     * item 1 gets defaultCheck 0, item 3 gets 1, and both rows rebind.
     */
    private fun onProductClick(
        viewModel: VipViewModel,
        updateCoupon: () -> Unit,
        adapter: BaseQuickAdapter<VipProduct, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.itemClick(view, position)
        if (viewModel.selected == item) return
        useAnim = false
        val cached = viewModel.selected
        val lastPosition = if (cached != null) {
            val idx = adapter.items.indexOf(cached)
            cached.defaultCheck = 0
            idx
        } else (-1)
        viewModel.selected = item
        viewModel.selected?.defaultCheck = 1
        if (lastPosition != -1) adapter.notifyItemChanged(lastPosition)
        adapter.notifyItemChanged(position)
        updateCoupon()
    }

    private fun applyNoteTextState(isSel: Boolean, note: SuperTextView?) {
        note?.setTextColor(if (isSel) Color.WHITE else Color.BLACK)
        note?.setShaderEnable(isSel)

    }

    /**
     * A selected item gets h = 0 and an unselected one SizeUtils.a(1f); postInvalidate then
     * requests a redraw with the new state.
     */
    private fun applyBgState(isSel: Boolean, bg: SuperTextView?) {
        bg?.setShaderEnable(isSel)
        bg?.setStrokeWidth(if (isSel) 0f else SizeUtils.dp2px(1f).toFloat())

    }

    /**
     * Default itemState for the layout-resource adapter; views missing from the layout are skipped
     * by find.
     */
    private fun setItemState(helper: BViewHolder, isSel: Boolean) {
        helper.find<SuperTextView>(R.id.bg) {
            applyBgState(isSel, it)
        }
        helper.find<SuperTextView>(R.id.note) {
            applyNoteTextState(isSel, it)
        }
    }

    private fun setItemState(vb: ItemVipBinding, isSel: Boolean) {
        val builder: ShapeDrawableBuilder = vb.bg.shapeDrawableBuilder
        // An unselected item gets a 2.5dp stroke and a three-colour gradient, while a selected one
        // gets no stroke and a zeroed gradient.
        builder.setStrokeSize(if (isSel) 0 else 2.5f.dp)
        builder.setSolidGradientColors(
            if (isSel) {
                intArrayOf(0, 0, 0)
            } else {
                intArrayOf(
                    Color.parseColor("#FA5C53"),
                    Color.parseColor("#FD4979"),
                    Color.parseColor("#F83634")
                )
            }
        )
        // The builder changes take effect only once intoBackground writes them back to the view.
        builder.intoBackground()
        vb.note.setTextColor(if (isSel) Color.WHITE else Color.BLACK)
        vb.note.setShaderEnable(isSel)
    }

    /**
     * Any argument can be overridden by the caller, and itemSelect runs after each selection
     * change. Default width example: if ScreenUtils.b() is 1080 and SizeUtils.a(39f) is 117, each
     * item is (1080 - 117) / 3 = 321 wide.
     */
    fun attach(
        recyclerView: RecyclerView,
        couponUtils: CouponUtils,
        viewModel: VipViewModel,
        layoutParams: ViewGroup.MarginLayoutParams.() -> Unit = {
            //每项约占屏幕宽度三分之一
            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39f)) / 3
            leftMargin = SizeUtils.dp2px(2.5f)
            rightMargin = SizeUtils.dp2px(2.5f)
        },
        itemState: ItemVipBinding.(Boolean) -> Unit = {
            setItemState(this, it)
        },
        itemSelect: () -> Unit = {

        }
    ): BVQuickAdapter<VipProduct, ItemVipBinding> {
        // The payload lambda handles notifications that carry a payload, and the convert lambda
        // handles full binds.
        val adapter = BVQuickAdapter<VipProduct, ItemVipBinding>(
            { ItemVipBinding.inflate(it) },
            layoutParams,
            { vb, position, item, payloads -> updateVipItemPayload(couponUtils, vb, position, item, payloads) },
            { vb, position, item -> bindVipItem(itemState, couponUtils, viewModel, vb, position, item) }
        )
        adapter.attach(
            recyclerView,
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        )
        // All selection changes from taps go through onProductClick, which keeps defaultCheck and
        // viewModel.selected in step.
        adapter.setOnItemClickListener { a, v, p -> onProductClick(viewModel, itemSelect, a, v, p) }
        return adapter
    }

    /**
     * resource is the item layout id passed to BHQuickAdapter. Its views must use the ids read
     * here, such as tag, price, anim_price, note, original_price and bg.
     */
    fun attach(
        resource: Int = 0,
        recyclerView: RecyclerView,
        couponUtils: CouponUtils,
        viewModel: VipViewModel,
        layoutParams: ViewGroup.MarginLayoutParams.() -> Unit = {
            //每项约占屏幕宽度三分之一
            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39f)) / 3
            leftMargin = SizeUtils.dp2px(2.5f)
            rightMargin = SizeUtils.dp2px(2.5f)
        },
        itemState: BViewHolder.(Boolean) -> Unit = {
            setItemState(this, it)
        },
        itemSelect: () -> Unit = {

        }
    ): BHQuickAdapter<VipProduct> {
        val adapter = BHQuickAdapter<VipProduct>(
            resource,
            layoutParams = layoutParams,
            payloadsListener = { helper, position, item, payloads ->
                if (payloads.isNotEmpty() && item.hasCoupon()) {
                    // A payload bind refreshes only the note countdown, which leaves the rest of
                    // the row as it is.
                    val time = couponUtils.time()
                    helper.find<TextView>(R.id.note) {
                        applyCouponTime(couponUtils, time, item, it)
                    }
                }
            },
            bindListener = { helper, position, item ->
                bindHolderItem(itemState, couponUtils, viewModel, helper, position, item)
            }
        )
        adapter.attach(
            recyclerView,
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        )
        // Taps here go through onHolderProductClick.
        adapter.setOnItemClickListener { a, v, p -> onHolderProductClick(viewModel, itemSelect, a, v, p) }
        return adapter
    }

    // 当前选中项没有优惠券时，改选第一个带优惠券的商品
    fun BVQuickAdapter<VipProduct,ItemVipBinding>.toCouponItem(viewModel: VipViewModel){
        // If the selected product has no coupon, the selection moves to the first product that has
        // one.
        val selected = viewModel.selected
        if (selected != null && !selected.hasCoupon()) {
            val index = items.indexOf(viewModel.selected)
            viewModel.selected?.defaultCheck = 0
            // If no product has a coupon, the selection becomes null, index2 is -1, and only the
            // old row is rebound.
            viewModel.selected = items.firstOrNull { it.hasCoupon() }
            viewModel.selected?.defaultCheck = 1
            if (index >= 0) notifyItemChanged(index)
            val index2 = items.indexOf(viewModel.selected)
            if (index2 >= 0) notifyItemChanged(index2)
        } else {
            // The selection is kept (it has a coupon, or nothing is selected), and only its row is
            // notified so its price reflects the current coupon state.
            notifyItemChanged(items.indexOf(viewModel.selected))
        }
    }

    // 当前选中项没有优惠券时，改选第一个带优惠券的商品
    fun BHQuickAdapter<VipProduct>.toCouponItem(viewModel: VipViewModel){
        // Same as the view-binding version above, for the layout-resource adapter.
        val selected = viewModel.selected
        if (selected != null && !selected.hasCoupon()) {
            val index = items.indexOf(viewModel.selected)
            viewModel.selected?.defaultCheck = 0
            viewModel.selected = items.firstOrNull { it.hasCoupon() }
            viewModel.selected?.defaultCheck = 1
            if (index >= 0) notifyItemChanged(index)
            val index2 = items.indexOf(viewModel.selected)
            if (index2 >= 0) notifyItemChanged(index2)
        } else {
            notifyItemChanged(items.indexOf(viewModel.selected))
        }
    }
}
