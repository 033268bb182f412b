/*
 * Adapts four one-argument VIPFrag callbacks to Function1, chosen by a type code. It covers
 * pay-method choice, pay result, popup setup and loading the VIP list.
 */
package unnamed;

import com.weltetra.effectstools.ui.VIPFrag;
import com.weltetra.network.model.PayMethod;
import com.lxj.xpopup.XPopup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VipFragFunction implements Function1 {
    public final int type;
    public final VIPFrag frag;

    public VipFragFunction(VIPFrag vIPFrag, int type) {
        this.type = type;
        this.frag = vIPFrag;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        VIPFrag frag = this.frag;
        // Code 3 and any other value not listed treat the argument as the loaded VIP list.
        switch (type) {
            case 0:
                return VIPFrag.onPayMethodSelected(frag, (PayMethod) obj);
            case 1:
                return VIPFrag.onPayResult(frag, (Boolean) obj);
            case 2:
                return VIPFrag.configurePopup(frag, (XPopup.Builder) obj);
            default:
                return VIPFrag.onVipListLoaded(frag, (List) obj);
        }
    }
}
