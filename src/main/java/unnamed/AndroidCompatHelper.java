/*
 * Static wrappers that each forward their arguments unchanged to a single platform or library call
 * and return that call's result, if there is one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextPaint;

import androidx.core.app.JobIntentService;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public abstract class AndroidCompatHelper {
    /**
     * Returns what registerReceiver returns: the first matching sticky broadcast, or null when
     * there is none.
     */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }

    /**
     * With a null receiver nothing is registered; the call only reads the current sticky broadcast
     * matching the filter, or null.
     */
    public static Intent registerStickyReceiver(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, 2);
    }

    public static IBinder getEngineBinder(JobIntentService.JobServiceEngineImpl engine) {
        return engine.getBinder();
    }

    /**
     * The null suffix makes Files use ".tmp", so each name is the FileBackedOutputStream prefix, a
     * random part and .tmp.
     */
    public static Path createTempBackingFile(Path dir, FileAttribute<?>[] attrs) throws IOException {
        return Files.createTempFile(dir, "FileBackedOutputStream", null, attrs);
    }

    /**
     * The permission string grants read and write to the owner and nothing to the group or to
     * others.
     */
    public static Set<PosixFilePermission> ownerOnlyPermissions() {
        return PosixFilePermissions.fromString("rw-------");
    }

    /**
     * The boolean returned by setFontVariationSettings, which reports whether the settings were
     * accepted, is discarded.
     */
    public static void setPaintFontVariation(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void enableAutofillImportance(TextInputLayout layout) {
        layout.setImportantForAutofill(1);
    }
}
