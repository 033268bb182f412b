/*
 * Click listener that routes a view click, with the stored bottom popup, to the cancel handler of
 * the color, mode or TempPreviewDialog dialog chosen by type.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.BottomPopup;
import com.weltetra.effectstools.ui.dialog.SelectColorDialog;
import com.weltetra.effectstools.ui.dialog.SelectModeDialog;
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog;

public final class PopupClickDispatcher implements View.OnClickListener {
    public final int type;
    public final BottomPopup popup;

    public PopupClickDispatcher(BottomPopup bottomPopup, int i) {
        this.type = i;
        this.popup = bottomPopup;
    }

    public final void onClick(View view) {
        // Type 0 is the color dialog and 1 the mode dialog; every other value goes to
        // TempPreviewDialog. The popup is passed as a BottomPopup without a cast.
        switch (this.type) {
            case 0:
                SelectColorDialog.onCancelClick(this.popup, view);
                return;
            case 1:
                SelectModeDialog.onCancelClick(this.popup, view);
                return;
            default:
                TempPreviewDialog.onCancelClick(this.popup, view);
                return;
        }
    }
}
