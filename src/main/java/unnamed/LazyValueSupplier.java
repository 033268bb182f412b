/*
 * Zero-argument supplier whose result depends only on the type number fixed at construction. Each
 * invoke calls one static factory or action from the task, network, video, VIP and client
 * utilities and returns its value. Nothing is cached here, so every call reaches the target again.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

import com.weltetra.core.WSClient;
import com.weltetra.core.WStandardKt;
import com.weltetra.core.task.SpecialTaskUtils;
import com.weltetra.core.vip.VipAdapter;
import com.weltetra.effectstools.model.VideoVM;
import com.weltetra.effectstools.ui.VideoResultFrag;
import com.weltetra.network.TypeObserver;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int type;

    public LazyValueSupplier(int i) {
        this.type = i;
    }

    public final Object invoke() {
        // Types 0 to 12 each map to one target; 13 and every other value, negative ones included,
        // fall to WStandardKt.createEmpty. For example, type 9 returns whatever
        // WSClient.openUserAgreementPage returns.
        switch (this.type) {
            case 0:
                return SpecialTaskUtils.createListenerList();
            case 1:
                return TypeObserver.ignoreEnd();
            case 2:
                return VideoResultFrag.createBlurRequestOptionsAlt();
            case 3:
                return VideoResultFrag.createBlurRequestOptions();
            case 4:
                return VideoVM.createTemps();
            case 5:
                return ViewModelLazy.a();
            case 6:
                return VipAdapter.emptyAction();
            case 7:
                return VipAdapter.doNothing();
            case 8:
                return WSClient.showConsumerRightsAlert();
            case 9:
                return WSClient.openUserAgreementPage();
            case 10:
                return WSClient.openPrivacyPage();
            case 11:
                return WSClient.openMembershipAgreementPage();
            case 12:
                return WStandardKt.createDefault();
            default:
                return WStandardKt.createEmpty();
        }
    }
}
