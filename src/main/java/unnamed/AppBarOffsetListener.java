/*
 * Turns app bar offset changes into two flags stored on a refresh content wrapper, one for a fully
 * expanded bar and one for a fully collapsed bar.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final RefreshContentWrapper wrapper;

    public AppBarOffsetListener(RefreshContentWrapper refreshContentWrapper) {
        this.wrapper = refreshContentWrapper;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is fully expanded and goes negative while it collapses.
        boolean expanded = i >= 0;
        // Example: scroll range 200 with offset -200 sums to 0, so collapsed; offset -150 sums to
        // 50, so not collapsed.
        boolean collapsed = appBarLayout.getTotalScrollRange() + i <= 0;
        RefreshContentWrapper refreshContentWrapper = this.wrapper;
        refreshContentWrapper.g = expanded;
        refreshContentWrapper.h = collapsed;
    }
}
