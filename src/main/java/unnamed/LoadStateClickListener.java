/*
 * Click listener for a DefaultTrailingLoadStateAdapter. Every click calls invokeLoadMore on the
 * stored adapter.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;

public final class LoadStateClickListener implements View.OnClickListener {
    public final DefaultTrailingLoadStateAdapter adapter;
    public final int kind;

    public LoadStateClickListener(DefaultTrailingLoadStateAdapter defaultTrailingLoadStateAdapter, int kind) {
        this.kind = kind;
        this.adapter = defaultTrailingLoadStateAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind has no effect on behaviour, because branch 0 and the default make the same call.
        switch (this.kind) {
            case 0:
                this.adapter.invokeLoadMore();
                return;
            default:
                this.adapter.invokeLoadMore();
                return;
        }
    }
}
