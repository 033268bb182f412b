/*
 * Routes a button click on an Alert to one of two static handlers. The handler is chosen by the
 * kind fixed at construction: 0 goes to the cancel handler, and any other value goes to the
 * confirm handler.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ui.popup.Alert;

public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    public final Alert manager;

    public AlertClickListener(Alert alert, int i) {
        this.kind = i;
        this.manager = alert;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Alert.onCancelClick(this.manager, view);
                return;
            default:
                Alert.onConfirmClick(this.manager, view);
                return;
        }
    }
}
