/*
 * Lets several window-insets handlers share one listener class, picked by a type code. Each branch
 * returns the insets its handler produced, and the view system passes those onward.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.ViewGroupCompat;

import com.weltetra.core.WSUtils;
import com.weltetra.core.ui.BaseActivity;
import com.weltetra.core.ui.BaseFragment;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int type;

    public InsetsListener(int type) {
        this.type = type;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Codes 0 to 2 go to the activity, fragment and view-group handlers. Code 3 and any other
        // value apply bottom inset padding.
        switch (this.type) {
            case 0:
                return BaseActivity.onApplyWindowInsets(view, windowInsets);
            case 1:
                return BaseFragment.handleWindowInsets(view, windowInsets);
            case 2:
                return ViewGroupCompat.b(view, windowInsets);
            default:
                return WSUtils.applyBottomInsetPadding(view, windowInsets);
        }
    }
}
