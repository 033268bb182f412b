/*
 * Adapts a set of three-argument static functions to Kotlin's Function3, with the kind field
 * choosing one of eleven targets and no other state. Kinds 1 to 3 and 5 to 9 take a holder or view
 * binding, a boxed Integer and an item model. Kind 0 sets up a RefreshLayout with a header and
 * footer. Kind 4 adjusts MenuLayout margins. Any other kind transforms a Float.
 */
package unnamed;

import com.weltetra.core.BaseApp;
import com.weltetra.core.WStandardKt;
import com.weltetra.core.ui.BViewHolder;
import com.weltetra.core.ui.frag.PrivacyCenterFrag;
import com.weltetra.core.ui.frag.ReportTitleFrag;
import com.weltetra.core.widget.MenuLayout;
import com.weltetra.effectstools.MainActivity;
import com.weltetra.effectstools.databinding.ItemHistoryBinding;
import com.weltetra.effectstools.databinding.ItemTempBinding;
import com.weltetra.effectstools.model.EffectTemp;
import com.weltetra.effectstools.model.History;
import com.weltetra.effectstools.ui.HistoryFrag;
import com.weltetra.effectstools.ui.HomeFrag;
import com.weltetra.effectstools.ui.JointFrag;
import com.weltetra.effectstools.ui.TempFrag;
import com.weltetra.effectstools.ui.VideoFrag;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final class ResultDispatchFunction3 implements Function3 {
    public final int kind;

    public ResultDispatchFunction3(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments are cast per kind with no checks, so a caller passing the wrong types gets a
        // ClassCastException from the cast, not from the target.
        switch (this.kind) {
            case 0:
                RefreshLayout prepareRefreshLayout = (RefreshLayout) obj;
                return BaseApp.initRefreshLayout(prepareRefreshLayout, (ClassicsHeader) obj2, (ClassicsFooter) obj3);
            case 1:
                // The Integer is unboxed with intValue, so a null second argument throws
                // NullPointerException before bindItem runs.
                return HistoryFrag.bindItem((ItemHistoryBinding) obj, ((Integer) obj2).intValue(), (History) obj3);
            case 2:
                return HomeFrag.bindTempItem((ItemTempBinding) obj, ((Integer) obj2).intValue(), (EffectTemp) obj3);
            case 3:
                return JointFrag.bindMediaItem((BViewHolder) obj, ((Integer) obj2).intValue(), (LocalMedia) obj3);
            case 4:
                // Kind 4 takes the Integer third, after the layout and the menu, unlike the
                // item-binding kinds.
                return MainActivity.adjustPicMenuMargins((MenuLayout) obj, (MenuLayout.Menu) obj2, ((Integer) obj3).intValue());
            case 5:
                return PrivacyCenterFrag.bindItem((BViewHolder) obj, ((Integer) obj2).intValue(), (String) obj3);
            case 6:
                return ReportTitleFrag.bindTitleItem((BViewHolder) obj, ((Integer) obj2).intValue(), (Pair) obj3);
            case 7:
                return TempFrag.bindTempItem((ItemTempBinding) obj, ((Integer) obj2).intValue(), (EffectTemp) obj3);
            case 8:
                return VideoFrag.bindItem((ItemTempBinding) obj, ((Integer) obj2).intValue(), (EffectTemp) obj3);
            case 9:
                return VideoFrag.bindTitleItem((BViewHolder) obj, ((Integer) obj2).intValue(), (EffectTemp) obj3);
            default:
                // Arguments are reordered for transformFloat: the Float from the second slot goes
                // first, the first-slot Integer is unboxed, and the third Integer is passed still
                // boxed.
                Float f = (Float) obj2;
                return WStandardKt.transformFloat(f, ((Integer) obj).intValue(), (Integer) obj3);
        }
    }
}
