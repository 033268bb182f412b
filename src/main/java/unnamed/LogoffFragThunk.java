/*
 * Deferred call bound to one LogoffFrag that, by type, either builds its loading popup or starts
 * its logoff flow through static helpers, and returns the helper's result.
 */
package unnamed;

import com.weltetra.core.ui.frag.LogoffFrag;

import kotlin.jvm.functions.Function0;

public final class LogoffFragThunk implements Function0 {
    public final int type;
    public final LogoffFrag frag;

    public LogoffFragThunk(LogoffFrag logoffFrag, int i) {
        this.type = i;
        this.frag = logoffFrag;
    }

    public final Object invoke() {
        int i = this.type;
        LogoffFrag logoffFrag = this.frag;
        // Only type 0 creates the popup; any other value starts logoff.
        switch (i) {
            case 0:
                return LogoffFrag.createLoadingPopup(logoffFrag);
            default:
                return LogoffFrag.startLogoff(logoffFrag);
        }
    }
}
