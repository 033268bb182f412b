/*
 * Dismiss listener that routes a dialog's dismissal back to the fragment it holds, using either
 * the dialog-fragment handler or the sheet-fragment handler chosen by type.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.weltetra.core.ui.popup.BaseDialogFragment;
import com.weltetra.core.ui.popup.BaseSheetFragment;

public final class DialogDismissDispatcher implements DialogInterface.OnDismissListener {
    public final int type;
    public final AppCompatDialogFragment fragment;

    public DialogDismissDispatcher(AppCompatDialogFragment appCompatDialogFragment, int i) {
        this.type = i;
        this.fragment = appCompatDialogFragment;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        // Type 0 requires the fragment to be a BaseDialogFragment and any other type requires a
        // BaseSheetFragment; a mismatch throws ClassCastException at dismiss time, not at
        // construction.
        switch (this.type) {
            case 0:
                BaseDialogFragment.onDialogDismiss((BaseDialogFragment) this.fragment, dialogInterface);
                return;
            default:
                BaseSheetFragment.onSheetDismiss((BaseSheetFragment) this.fragment, dialogInterface);
                return;
        }
    }
}
