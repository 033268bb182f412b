/*
 * Lets many one-argument app callbacks share one Function1 class, picked by a fixed type code.
 * These cover int and float result handlers, URL and SDK-list actions, margin layout and user-info
 * handling. Each branch casts the argument to the type its target expects.
 */
package unnamed;

import android.view.ViewGroup;

import com.weltetra.core.LoginUtils;
import com.weltetra.core.WSUtils;
import com.weltetra.core.WStandardKt;

import kotlin.jvm.functions.Function1;

public final class UtilFunctionDispatcher implements Function1 {
    public final int type;

    public UtilFunctionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        // A boxed type that does not fit the branch, such as a Float for an Integer code, throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return WSUtils.openThirdPartySdkList((String) obj);
            case 1:
                return WSUtils.noopIntCallback((Integer) obj);
            case 2:
                return WSUtils.parseAppUrl((String) obj);
            case 3:
                return WStandardKt.onIntResult((Integer) obj);
            case 4:
                return WStandardKt.onFloatResult((Float) obj);
            case 5:
                return WStandardKt.onIndexChanged((Integer) obj);
            case 6:
                return WStandardKt.onPositionSelected((Integer) obj);
            case 7:
                return WStandardKt.onCountChanged((Integer) obj);
            case 8:
                return WStandardKt.onCodeReceived((Integer) obj);
            case 9:
                return WStandardKt.onStateChanged((Integer) obj);
            case 10:
                return WStandardKt.onProgressChanged((Float) obj);
            case 11:
                // Code 11 alone takes layout params rather than a boxed number or string.
                return WStandardKt.applyMargins((ViewGroup.MarginLayoutParams) obj);
            case 12:
                return WStandardKt.onScaleChanged((Float) obj);
            case 13:
                return WStandardKt.onUserInfo((LoginUtils.UserInfo) obj);
            default:
                // Code 14 and any value not listed, including negatives, land here and need an
                // Integer.
                return WStandardKt.onIdSelected((Integer) obj);
        }
    }
}
