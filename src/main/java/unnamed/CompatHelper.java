/*
 * Static wrappers around Android calls that exist only on newer platform releases: typed reads of
 * intent and bundle extras, resolve-info flags, hour-cycle ordinals and back-callback
 * registration. Callers must check the running release before calling any of them, because older
 * releases lack these methods.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.weltetra.effectstools.model.History;
import com.hjq.permissions.permission.base.IPermission;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CompatHelper {

    public static PackageManager.ResolveInfoFlags getResolveInfoFlagsDefaultOnly() {
        // The fixed flag value 65536 is wrapped as it stands, so changing it changes every query
        // built from these flags.
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static int getHourCycle12Ordinal() {
        // Ordinals follow the platform enum's declaration order, so compare them only with
        // ordinals taken from the same enum.
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int getHourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static Serializable getSerializableHistory(Intent it) {
        return it.getSerializableExtra("data", History.class);
    }

    public static ArrayList getRequestPermissions(Bundle data) {
        return data.getParcelableArrayList("request_permissions", IPermission.class);
    }

    public static Serializable getSerializableMedias(Intent intent) {
        return intent.getSerializableExtra("medias", ArrayList.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }
}
