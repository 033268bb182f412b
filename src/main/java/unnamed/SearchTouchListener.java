/*
 * Lets two touch handlers share one OnTouchListener, chosen by a type code. Type 0 uses the search
 * view handler and any other value uses the app's shared touch handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weltetra.core.WStandardKt;
import com.google.android.material.search.SearchView;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int type;

    public SearchTouchListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells the view whether the touch was consumed.
        switch (this.type) {
            case 0:
                return SearchView.i(view, motionEvent);
            default:
                return WStandardKt.handleTouch(view, motionEvent);
        }
    }
}
