/*
 * Collects thin static wrappers over newer Android framework APIs: back-callback casting and
 * registration, an accessibility collection-item builder, an ICU hour-cycle ordinal and a
 * type-checked serializable extra. The methods are independent and the class holds no state.
 */
package unnamed;

import android.content.Intent;
import android.icu.text.DateFormat;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.weltetra.core.ui.AgentwebAct;

import java.io.Serializable;

public abstract class CompatUtils {
    /**
     * Plain cast; passing any object that is not an OnBackInvokedCallback throws
     * ClassCastException.
     */
    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemInfoBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }

    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static Serializable getConfigExtra(Intent intent) {
        // Uses the class-checked overload, so the "config" extra is read as an
        // AgentwebAct.WebConfig.
        return intent.getSerializableExtra("config", AgentwebAct.WebConfig.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY. Callbacks with higher priority
        // receive back events before callbacks at default priority.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
