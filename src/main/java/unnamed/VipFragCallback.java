/*
 * Adapts three two-argument VIPFrag callbacks to Function2, chosen by a type code. It covers the
 * allow switch change, an option selection and binding a centered popup.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.CenterPopup;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.effectstools.ui.VIPFrag;

import kotlin.jvm.functions.Function2;

public final class VipFragCallback implements Function2 {
    public final int type;
    public final VIPFrag frag;

    public VipFragCallback(VIPFrag vIPFrag, int type) {
        this.type = type;
        this.frag = vIPFrag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        VIPFrag frag = this.frag;
        switch (type) {
            case 0:
                // The first argument must be an ImageSwitch and the second a Boolean.
                return VIPFrag.onAllowChanged(frag, (ImageSwitch) obj, (Boolean) obj2);
            case 1:
                return VIPFrag.onOptionSelected(frag, (Integer) obj, obj2);
            default:
                // Here the popup comes first and the fragment second, unlike the other branches.
                return VIPFrag.bindCenterPopup((CenterPopup) obj, frag, (View) obj2);
        }
    }
}
