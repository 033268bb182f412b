/*
 * Deferred action on one SearchView, with kind choosing between two static SearchView methods and
 * two instance calls.
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int i) {
        this.kind = i;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 runs d, 1 runs e, 2 calls show, and any other kind calls
        // requestFocusAndShowKeyboardIfNeeded.
        switch (this.kind) {
            case 0:
                SearchView.d(this.searchView);
                return;
            case 1:
                SearchView.e(this.searchView);
                return;
            case 2:
                this.searchView.show();
                return;
            default:
                this.searchView.requestFocusAndShowKeyboardIfNeeded();
                return;
        }
    }
}
