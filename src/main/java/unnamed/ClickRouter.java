/*
 * A single click listener class that dispatches to one of seventeen view-click handlers spread
 * across the about, example, home, tools and login screens and the shared client and standard
 * helpers. The kind is final, so each instance always calls the same handler. Values 0 to 15 map
 * to explicit cases, and any other value reaches the default.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.WSClient;
import com.weltetra.core.WStandardKt;
import com.weltetra.core.ui.frag.AboutFrag;
import com.weltetra.core.ui.popup.Alert;
import com.weltetra.effectstools.TXOneKey;
import com.weltetra.effectstools.ui.ExampleFrag;
import com.weltetra.effectstools.ui.HomeFrag;
import com.weltetra.effectstools.ui.ToolsFrag;
import com.shlogin.sdk.OneKeyLoginManager;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick and never changes after construction.
     */
    public final int kind;

    // Listener that closes the one-key login page
    public ClickRouter(TXOneKey key) {
        // The key argument is not stored; only kind 5 is set, which makes onClick finish the
        // one-key login auth activity.
        this.kind = 5;
    }

    /**
     * Any int is accepted without a range check, so values outside 0 to 15 behave like the default
     * branch.
     */
    public ClickRouter(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutFrag.uploadVersionClick(view);
                return;
            case 1:
                ((Alert.Companion) null).onUserAgreementClick(view);
                return;
            case 2:
                ((Alert.Companion) null).onPrivacyPolicyClick(view);
                return;
            case 3:
                ExampleFrag.onSubmitClick(view);
                return;
            case 4:
                HomeFrag.onBannerClick(view);
                return;
            case 5:
                // Goes through the login manager singleton and ignores the clicked view.
                OneKeyLoginManager.getInstance().finishAuthActivity();
                return;
            case 6:
                ToolsFrag.onBtn1Click(view);
                return;
            case 7:
                WSClient.openUserProtocolPage(view);
                return;
            case 8:
                WSClient.openPrivacyLink(view);
                return;
            case 9:
                WSClient.openUserAgreementLink(view);
                return;
            case 10:
                WSClient.openPrivacyPolicy(view);
                return;
            case 11:
                WSClient.openVipProtocolLink(view);
                return;
            case 12:
                WStandardKt.onClickView(view);
                return;
            case 13:
                WStandardKt.handleViewClick(view);
                return;
            case 14:
                WStandardKt.onViewTapped(view);
                return;
            case 15:
                WStandardKt.onViewClicked(view);
                return;
            default:
                // Reached for 16 and for any value outside 0 to 15, including negatives.
                WStandardKt.respondToViewClick(view);
                return;
        }
    }
}
