/*
 * Item click listener for the VIP list. It forwards each click, with the adapter, the clicked view
 * and the position, plus a stored view model and action, to one of two static handlers in
 * VipAdapter.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.vip.VipAdapter;
import com.weltetra.core.vip.VipViewModel;
import com.chad.library.adapter4.BaseQuickAdapter;

import kotlin.jvm.functions.Function0;

// Handles click events for VIP selection entries.
public final class VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 0 routes to onHolderItemClick, and every other value routes to onBindingItemClick.
     */
    public final int type;

    public final VipViewModel viewModel;
    public final Function0 action;

    public VipItemClickListener(VipViewModel vipViewModel, Function0 function0, int i) {
        this.type = i;
        this.viewModel = vipViewModel;
        this.action = function0;
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void b(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int i2 = this.type;
        Function0 function0 = this.action;
        VipViewModel vipViewModel = this.viewModel;
        switch (i2) {
            case 0:
                VipAdapter.onHolderItemClick(vipViewModel, function0, baseQuickAdapter, view, i);
                return;
            default:
                VipAdapter.onBindingItemClick(vipViewModel, function0, baseQuickAdapter, view, i);
                return;
        }
    }
}
