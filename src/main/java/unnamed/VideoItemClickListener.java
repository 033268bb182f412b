/*
 * Item-click listener bound to a VideoFrag. It passes the adapter, clicked view and position to
 * onTemplateClick when branch is 0 and to onTitleItemClick otherwise.
 */
package unnamed;

import android.view.View;

import com.weltetra.effectstools.ui.VideoFrag;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int branch;
    public final VideoFrag frag;

    public VideoItemClickListener(final VideoFrag frag, final int branch) {
        this.branch = branch;
        this.frag = frag;
    }

    @Override
    public final void b(final BaseQuickAdapter baseQuickAdapter, final View view, final int n) {
        final int branch = this.branch;
        final VideoFrag frag = this.frag;
        // Only 0 is special; any other branch, negative included, selects the title-item handler.
        switch (branch) {
            case 0: {
                VideoFrag.onTemplateClick(frag, baseQuickAdapter, view, n);
                return;
            }
            default: {
                VideoFrag.onTitleItemClick(frag, baseQuickAdapter, view, n);
                return;
            }
        }
    }
}
