/*
 * Gathers static wrappers around framework calls: creating a Notification.ProgressStyle, reading
 * an AconfigStorageReadException's error code, and opening a MediaStore item as an
 * AssetFileDescriptor. The methods share no state.
 */
package unnamed;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.flagging.AconfigStorageReadException;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public abstract class SystemHelpers {
    public static Notification.ProgressStyle newProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static int readErrorCode(AconfigStorageReadException aconfigStorageReadException) {
        return aconfigStorageReadException.getErrorCode();
    }

    public static AssetFileDescriptor openAssetFile(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // Opens the item in read-only "r" mode with no CancellationSignal, so the call cannot be
        // cancelled. A missing item surfaces as FileNotFoundException.
        return MediaStore.openAssetFileDescriptor(contentResolver, uri, "r", null);
    }
}
