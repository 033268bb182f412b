/*
 * Routes a compound button's checked-state change to one of three static handlers, chosen by the
 * type number given at construction. Each handler gets the stored target, the button and the new
 * state. Type 0 goes to AiMarkAlert, 1 goes to Chip.a, and any other value goes to PreferenceFrag.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weltetra.core.databinding.DialogAiMarkBinding;
import com.weltetra.core.ui.frag.PreferenceFrag;
import com.weltetra.core.ui.popup.AiMarkAlert;
import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public final Object target;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                AiMarkAlert.onAiSwitchChanged((DialogAiMarkBinding) this.target, compoundButton, z);
                return;
            case 1:
                Chip.a((Chip) this.target, compoundButton, z);
                return;
            default:
                PreferenceFrag.onAiSwitchChanged((PreferenceFrag) this.target, compoundButton, z);
                return;
        }
    }

    /**
     * The target must be the class that its type casts to. A mismatch is not caught here; it
     * throws ClassCastException on the first change.
     */
    public CheckedChangeListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
