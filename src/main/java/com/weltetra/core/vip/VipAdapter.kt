/*
 * Builds horizontal RecyclerView adapters that show VIP products as selectable price cards, in two
 * parallel variants: one backed by a view-binding adapter and one by a holder adapter with a
 * layout resource. Each attach call gives the adapter its bind and payload callbacks, attaches it
 * with a horizontal LinearLayoutManager and installs a click handler. Selection lives in
 * VipViewModel.selected together with each product's defaultCheck flag. The click handlers and
 * toCouponItem keep those two in step before notifying the affected rows. A full bind redraws the
 * whole card, while a non-empty payload redraws only the note with a coupon countdown.
 */
package com.weltetra.core.vip

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.core.CouponUtils
import com.weltetra.core.R
import com.weltetra.core.attach as attachTo
import com.weltetra.core.databinding.ItemVipBinding
import com.weltetra.core.format
import com.weltetra.core.getDp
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

object VipAdapter {

    /**
     * Shown in the original-price slot of coupon items, without strike-through, in place of the
     * crossed-out original price.
     */
    var couponTips: String = "有效期永久"
    /**
     * Passed as the last argument to NumberRollingView.setContent on coupon binds; every item
     * click resets it to false before rows are notified.
     */
    var useAnim = false

    /**
     * Binding variant: defaults are layoutBindingParams, the ItemVipBinding overload of
     * setItemState and a no-op select callback. The adapter is returned so callers can run
     * toCouponItem or send payload updates.
     */
    fun attach(
        recyclerView: RecyclerView,
        couponUtils: CouponUtils,
        viewModel: VipViewModel,
        layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = ::layoutBindingParams,
        itemState: (ItemVipBinding, Boolean) -> Unit = { binding, isSel -> setItemState(binding, isSel) },
        itemSelect: () -> Unit = ::doNothing
    ): BVQuickAdapter<VipProduct, ItemVipBinding> {
        val adapter = BVQuickAdapter<VipProduct, ItemVipBinding>(
            ::inflateBinding,
            layoutParams,
            { binding, position, item, payloads ->
                refreshBindingNote(couponUtils, binding, position, item, payloads)
            },
            { binding, position, item ->
                bindBinding(itemState, couponUtils, viewModel, binding, position, item)
            },
        )
        adapter.attachTo(
            recyclerView,
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        )
        // Runs after the selection has been moved and both rows notified, then calls itemSelect.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onBindingItemClick(viewModel, itemSelect, quickAdapter, view, position)
        }
        return adapter
    }

    /**
     * Holder variant; resource is the layout passed to BHQuickAdapter. Because it comes first and
     * has a default, callers that omit it must name the remaining arguments.
     */
    fun attach(
        resource: Int = 0,
        recyclerView: RecyclerView,
        couponUtils: CouponUtils,
        viewModel: VipViewModel,
        layoutParams: (ViewGroup.MarginLayoutParams) -> Unit = ::layoutHolderParams,
        itemState: (BViewHolder, Boolean) -> Unit = { holder, isSel -> setItemState(holder, isSel) },
        itemSelect: () -> Unit = ::emptyAction
    ): BHQuickAdapter<VipProduct> {
        val adapter = BHQuickAdapter<VipProduct>(
            resource = resource,
            payloadsListener = { holder, position, item, payloads ->
                refreshNote(couponUtils, holder, position, item, payloads)
            },
            layoutParams = layoutParams,
            bindListener = { holder, position, item ->
                bindHolder(itemState, couponUtils, viewModel, holder, position, item)
            }
        )
        adapter.attachTo(
            recyclerView,
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        )
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onHolderItemClick(viewModel, itemSelect, quickAdapter, view, position)
        }
        return adapter
    }

    //region bind holder
    private fun layoutHolderParams(params: ViewGroup.MarginLayoutParams) {
        // Three cards share the screen width minus 39dp, and integer division drops any remainder;
        // e.g. 1080px at density 3 gives (1080 - 117) / 3 = 321px per card.
        val totalSpace = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39f)
        params.width = totalSpace / 3
        params.leftMargin = SizeUtils.dp2px(2.5f)
        params.rightMargin = SizeUtils.dp2px(2.5f)
    }

    /**
     * Selected cards get the shader and no stroke, unselected ones a 1dp stroke; the note turns
     * white or black to match. Null-safe calls cover layouts lacking these ids.
     */
    private fun setItemState(holder: BViewHolder, select: Boolean) {
        holder.find<SuperTextView>(R.id.bg) {
            it?.setShaderEnable(select)
            it?.setStrokeWidth(if (select) 0f else SizeUtils.dp2px(1f).toFloat())
        }
        holder.find<SuperTextView>(R.id.note) {
            it?.setTextColor(if (select) Color.WHITE else Color.BLACK)
            it?.setShaderEnable(select)
        }
    }

    private fun bindHolder(
        setItemState: (BViewHolder, Boolean) -> Unit,
        couponUtils: CouponUtils,
        vipModel: VipViewModel,
        holder: BViewHolder,
        position: Int,
        item: VipProduct
    ) {
        holder.text(R.id.tag, item.goodsTips)
        // The tag shows only on the selected card, and only when its tips text is non-empty.
        holder.visibility(
            R.id.tag,
            if (StringUtils.isEmpty(item.goodsTips) || item.defaultCheck != 1) View.GONE else View.VISIBLE
        )
        holder.text(R.id.title, item.goodsName)
        holder.text(R.id.price, item.payPrice.format(0))
        holder.text(R.id.anim_price, item.payPrice.format(0))
        holder.text(R.id.note, item.goodsDescription)
        holder.textSize(R.id.note, 13)
        // defaultCheck == 1 is the per-item selected flag that the click handlers and toCouponItem
        // maintain.
        setItemState.invoke(holder, item.defaultCheck == 1)
        // Coupon items show the rolling price over the static one; INVISIBLE keeps the static
        // view's space so the card size does not change.
        if (item.hasCoupon()) {
            holder.visible(R.id.anim_price)
            holder.invisible(R.id.price)
            holder.find<NumberRollingView>(R.id.anim_price) {
                applyCouponPrice(couponUtils, item, vipModel, holder, it)
            }
            // Paint flags are reset here because holders are reused and may still carry
            // strike-through from a non-coupon item.
            holder.find(R.id.original_price, ::styleCouponTips)
        } else {
            holder.invisible(R.id.anim_price)
            holder.visible(R.id.price)
            holder.find<TextView>(R.id.original_price) {
                showOriginalPrice(item, it)
            }
        }
    }

    private fun applyCouponPrice(
        couponUtils: CouponUtils,
        item: VipProduct,
        vipModel: VipViewModel,
        holder: BViewHolder,
        it: NumberRollingView?
    ) {
        // With a coupon available, setContent gets the price for the current useCoupon choice and
        // the price for the opposite choice; otherwise only the plain pay price is shown.
        if (couponUtils.isHasCoupon()) {
            it?.setContent(
                item.showPrice(vipModel.useCoupon),
                item.showPrice(!vipModel.useCoupon),
                useAnim
            )
        } else {
            it?.setText(item.payPrice.format(0))
        }
        // The hidden static price is also kept at the coupon-aware value, matching what the
        // rolling view displays.
        holder.text(
            R.id.price,
            item.showPrice(couponUtils.isHasCoupon() && vipModel.useCoupon)
        )
    }

    private fun showOriginalPrice(
        item: VipProduct,
        it: TextView?,
    ) {
        // Assigning the flags replaces any previous paint flags, so a reused view never keeps
        // state from another item.
        it?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        it?.text = "￥${item.oringinPrice.format(0)}"
        it?.textSize = 14f
    }

    private fun styleCouponTips(
        it: TextView?
    ) {
        it?.paint?.flags = 0
        it?.text = couponTips
        it?.textSize = 12f
    }

    private fun refreshNote(
        couponUtils: CouponUtils,
        holder: BViewHolder,
        position: Int,
        item: VipProduct,
        obj: List<Any?>
    ) {
        // An empty payload list means a full bind, which bindHolder handles; items without a
        // coupon never show a countdown.
        if (obj.isEmpty() || !item.hasCoupon()) return
        val time = couponUtils.time()
        holder.find<TextView>(R.id.note) {
            setCouponNote(couponUtils, time, item, it)
        }
    }

    private fun setCouponNote(
        couponUtils: CouponUtils,
        time: Array<out CharSequence?>,
        item: VipProduct,
        it: TextView?,
    ) {
        // The padding narrows to 5dp while the countdown shows and is 8dp for the plain
        // description.
        it?.setPadding(
            SizeUtils.dp2px(if (couponUtils.isHasCoupon()) 5f else 8f),
            0,
            SizeUtils.dp2px(if (couponUtils.isHasCoupon()) 5f else 8f),
            0
        )
        // time must hold at least six entries, read as pairs; e.g. ["0","1","2","3","4","5"]
        // renders as 01:23:45 followed by the suffix.
        it?.text = if (couponUtils.isHasCoupon())
            "${time[0]}${time[1]}:${time[2]}${time[3]}:${time[4]}${time[5]}后失效"
        else
            item.goodsDescription
    }

    private fun onHolderItemClick(
        vipModel: VipViewModel,
        toItemEvent: () -> Unit,
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Clicking the already-selected item returns early, so nothing is rebound and no callback
        // fires.
        val item = quickAdapter.getItem(position) as VipProduct?
        if (vipModel.selected == item) return
        useAnim = false
        // The old row's index is taken and its flag cleared before the selection moves; -1 means
        // nothing was selected.
        val last = if (vipModel.selected != null)
            quickAdapter.items.indexOf<Any?>(vipModel.selected).also {
                vipModel.selected?.defaultCheck = 0
            }
        else
            -1
        vipModel.selected = item
        vipModel.selected?.defaultCheck = 1
        if (last != -1)
            quickAdapter.notifyItemChanged(last)
        // Both the old and new rows are rebound so the tag, stroke and colours move to the new
        // card.
        quickAdapter.notifyItemChanged(position)
        toItemEvent.invoke()
    }

    /**
     * Keeps a coupon item selected: if the current selection already has a coupon, only its row is
     * refreshed. Otherwise selection moves to the first coupon item in list order.
     */
    fun BHQuickAdapter<VipProduct>.toCouponItem(viewModel: VipViewModel) {
        if (viewModel.selected == null || viewModel.selected?.hasCoupon() == true) {
            notifyItemChanged(items.indexOf(viewModel.selected))
            return
        }
        val last = items.indexOf(viewModel.selected)
        viewModel.selected?.defaultCheck = 0
        // If no item has a coupon, selected becomes null and only the previous row is redrawn.
        viewModel.selected = items.find {
            it.hasCoupon()
        }
        viewModel.selected?.defaultCheck = 1
        if (last >= 0)
            notifyItemChanged(last)
        // Searched again after the change; it is -1 when find returned null.
        val current = items.indexOf(viewModel.selected)
        if (current >= 0)
            notifyItemChanged(current)
    }
    //endregion

    //region bind binding
    private fun layoutBindingParams(params: ViewGroup.MarginLayoutParams) {
        val totalSpace = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(39f)
        params.width = totalSpace / 3
        params.leftMargin = SizeUtils.dp2px(2.5f)
        params.rightMargin = SizeUtils.dp2px(2.5f)
    }

    private fun inflateBinding(inflater: LayoutInflater): ItemVipBinding =
        ItemVipBinding.inflate(inflater)

    /**
     * Unselected cards get a 2.5dp stroke and a three-colour gradient fill; selected cards are
     * transparent with no stroke. intoBackground applies the builder's changes to the view.
     */
    private fun setItemState(vb: ItemVipBinding, select: Boolean) {
        val shapeBuilder = vb.bg.shapeDrawableBuilder
        shapeBuilder.setStrokeSize(if (select) 0 else getDp(2.5f))
        shapeBuilder.setSolidGradientColors(
            intArrayOf(
                if (select) Color.TRANSPARENT else Color.parseColor("#FA5C53"),
                if (select) Color.TRANSPARENT else Color.parseColor("#FD4979"),
                if (select) Color.TRANSPARENT else Color.parseColor("#F83634")
            )
        )
        shapeBuilder.intoBackground()
        vb.note.setTextColor(if (select) Color.WHITE else Color.BLACK)
        vb.note.setShaderEnable(select)
    }

    /**
     * Mirrors bindHolder field for field, except that the note text here is 11sp rather than 13sp.
     */
    private fun bindBinding(
        setItemState: (ItemVipBinding, Boolean) -> Unit,
        couponUtils: CouponUtils,
        vipModel: VipViewModel,
        binding: ItemVipBinding,
        position: Int,
        item: VipProduct
    ) {
        binding.apply {
            tag.text = item.goodsTips
            tag.visibility =
                if (StringUtils.isEmpty(item.goodsTips) || item.defaultCheck != 1) View.GONE else View.VISIBLE
            title.text = item.goodsName
            price.text = item.payPrice.format(0).toString()
            animPrice.setText(item.payPrice.format(0).toString())
            note.text = item.goodsDescription
            note.textSize = 11f
            setItemState.invoke(this, item.defaultCheck == 1)

            if (item.hasCoupon()) {
                animPrice.visibility = View.VISIBLE
                price.visibility = View.INVISIBLE
                if (couponUtils.isHasCoupon())
                    animPrice.setContent(
                        item.showPrice(vipModel.useCoupon),
                        item.showPrice(!vipModel.useCoupon),
                        useAnim
                    )
                else
                    animPrice.setText(item.payPrice.format(0))
                price.text = item.showPrice(couponUtils.isHasCoupon() && vipModel.useCoupon)
                // Reset for reused bindings, as in styleCouponTips.
                originalPrice.paint.flags = 0
                originalPrice.text = couponTips
                originalPrice.textSize = 12f
            } else {
                animPrice.visibility = View.INVISIBLE
                price.visibility = View.VISIBLE
                originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPrice.text = "￥${item.oringinPrice.format(0)}"
                originalPrice.textSize = 14f
            }
        }
    }

    private fun refreshBindingNote(
        couponUtils: CouponUtils,
        vb: ItemVipBinding,
        position: Int,
        item: VipProduct,
        obj: List<Any?>
    ) {
        vb.apply {
            // return@apply leaves only the apply block, which is the whole body, so nothing is
            // redrawn.
            if (obj.isEmpty() || !item.hasCoupon()) return@apply
            val time = couponUtils.time()
            note.setPadding(
                SizeUtils.dp2px(if (couponUtils.isHasCoupon()) 5f else 8f),
                0,
                SizeUtils.dp2px(if (couponUtils.isHasCoupon()) 5f else 8f),
                0
            )
            note.text = if (couponUtils.isHasCoupon())
                "${time[0]}${time[1]}:${time[2]}${time[3]}:${time[4]}${time[5]}后失效"
            else
                item.goodsDescription
        }
    }

    /**
     * Same selection swap as onHolderItemClick, applied to the binding adapter.
     */
    private fun onBindingItemClick(
        vipModel: VipViewModel,
        toItemEvent: () -> Unit,
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = quickAdapter.getItem(position) as VipProduct?
        if (vipModel.selected == item) return
        useAnim = false
        val last = if (vipModel.selected != null)
            quickAdapter.items.indexOf<Any?>(vipModel.selected).also {
                vipModel.selected?.defaultCheck = 0
            }
        else
            -1
        vipModel.selected = item
        vipModel.selected?.defaultCheck = 1
        if (last != -1)
            quickAdapter.notifyItemChanged(last)
        quickAdapter.notifyItemChanged(position)
        toItemEvent.invoke()
    }

    /**
     * Same coupon reselection as the BHQuickAdapter overload, for the binding adapter.
     */
    fun BVQuickAdapter<VipProduct, ItemVipBinding>.toCouponItem(viewModel: VipViewModel) {
        if (viewModel.selected == null || viewModel.selected?.hasCoupon() == true) {
            notifyItemChanged(items.indexOf(viewModel.selected))
            return
        }
        val last = items.indexOf(viewModel.selected)
        viewModel.selected?.defaultCheck = 0
        viewModel.selected = items.find {
            it.hasCoupon()
        }
        viewModel.selected?.defaultCheck = 1
        if (last >= 0)
            notifyItemChanged(last)
        val current = items.indexOf(viewModel.selected)
        if (current >= 0)
            notifyItemChanged(current)
    }
    //endregion

    private fun doNothing() {}
    /**
     * The holder variant's default itemSelect; doNothing fills the same role for the binding
     * variant.
     */
    private fun emptyAction() {}
}
