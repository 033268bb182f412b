/*
 * Zero-argument supplier over seven static VIPFrag methods, chosen by kind. It returns whatever
 * the selected method returns, whether that is the result of a pay, coupon refresh or coupon
 * dialog action, or a created view model, adapter or coupon helper.
 */
package unnamed;

import com.weltetra.effectstools.ui.VIPFrag;

import kotlin.jvm.functions.Function0;

public final class VipFragSupplier implements Function0 {
    public final int kind;
    public final VIPFrag frag;

    public VipFragSupplier(VIPFrag vIPFrag, int i) {
        this.kind = i;
        this.frag = vIPFrag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 5 map one to one onto the cases. Any kind of 6 or more, or any negative kind,
        // reaches createCouponUtils.
        switch (this.kind) {
            case 0:
                return VIPFrag.onPayStart(this.frag);
            case 1:
                return VIPFrag.refreshCouponCheck(this.frag);
            case 2:
                return VIPFrag.showCouponGetDialog(this.frag);
            case 3:
                return VIPFrag.showCouponBuyDialog(this.frag);
            case 4:
                return VIPFrag.createViewModel(this.frag);
            case 5:
                return VIPFrag.createVipAdapter(this.frag);
            default:
                return VIPFrag.createCouponUtils(this.frag);
        }
    }
}
