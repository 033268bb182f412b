/*
 * Item click listener for a list adapter in the report fragment. Kind 0 sends the adapter, clicked
 * view and position to onPicAddClick, and any other kind sends them to onSelectionItemClick. Both
 * calls include the fragment captured at construction.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.frag.ReportFrag;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class ReportItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final ReportFrag frag;

    public ReportItemClickListener(ReportFrag frag, int kind) {
        this.kind = kind;
        this.frag = frag;
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int kind = this.kind;
        ReportFrag reportFrag = this.frag;
        switch (kind) {
            case 0:
                ReportFrag.onPicAddClick(reportFrag, baseQuickAdapter, view, position);
                return;
            default:
                ReportFrag.onSelectionItemClick(reportFrag, baseQuickAdapter, view, position);
                return;
        }
    }
}
