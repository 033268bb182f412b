/*
 * Three-argument binder for VIP product list items. It takes a view target, a boxed position and a
 * VipProduct, and passes them with the stored callback, coupon helper and view model to a static
 * VipAdapter method. Kind 0 expects a BViewHolder and calls bindHolder; any other kind expects an
 * ItemVipBinding and calls bindItem.
 */
package unnamed;

import com.weltetra.core.CouponUtils;
import com.weltetra.core.databinding.ItemVipBinding;
import com.weltetra.core.ui.BViewHolder;
import com.weltetra.core.vip.VipAdapter;
import com.weltetra.core.vip.VipViewModel;
import com.weltetra.network.model.VipProduct;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class VipItemBinder implements Function3 {
    public final int kind;
    public final Function2 callback;
    public final CouponUtils couponUtils;
    public final VipViewModel viewModel;

    public VipItemBinder(Function2 callback, CouponUtils couponUtils, VipViewModel viewModel, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.couponUtils = couponUtils;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object position, Object product) {
        switch (this.kind) {
            case 0:
                // The position is unboxed with intValue, so a null position throws
                // NullPointerException.
                return VipAdapter.bindHolder(this.callback, this.couponUtils, this.viewModel, (BViewHolder) obj, ((Integer) position).intValue(), (VipProduct) product);
            default:
                return VipAdapter.bindItem(this.callback, this.couponUtils, this.viewModel, (ItemVipBinding) obj, ((Integer) position).intValue(), (VipProduct) product);
        }
    }
}
