/*
 * Handles child-view clicks in a quick-adapter list with two behaviors. Type 0 toggles the clicked
 * item in a picture helper's selection set and refreshes that row. Any other type forwards the
 * click to the history fragment's delete handler. The target object's class must match the type.
 */
package unnamed;

import android.view.View;

import androidx.collection.ArraySet;

import com.weltetra.effectstools.helper.ExtractResultHelper;
import com.weltetra.effectstools.ui.HistoryFrag;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.Map;

public final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final int type;
    public final Object target;

    public ItemChildClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.type) {
            case 0:
                // For type 0 the target must be a PicsHelper and each adapter item must be a Map.
                ExtractResultHelper.PicsHelper picsHelper = (ExtractResultHelper.PicsHelper) this.target;
                Map map = (Map) baseQuickAdapter.getItems().get(i);
                ArraySet selectedItems = picsHelper.selectedItems;
                // Toggle the clicked item's selection.
                if (selectedItems.contains(map)) {
                    selectedItems.remove(map);
                } else {
                    selectedItems.add(map);
                }
                // Rebinding only position i lets that row show its new selected state without
                // refreshing the rest of the list.
                baseQuickAdapter.notifyItemChanged(i);
                return;
            default:
                // Any nonzero type needs a HistoryFrag target.
                HistoryFrag.onDeleteClick((HistoryFrag) this.target, baseQuickAdapter, view, i);
                return;
        }
    }
}
