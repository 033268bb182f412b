/*
 * Static wrappers around single Android framework calls from recent API levels. Each passes its
 * arguments straight to the platform method and returns any result unchanged.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.media.AudioTrack;
import android.net.http.UploadDataSink;

public abstract class PlatformApis {
    public static Context createDeviceContext(int deviceId, Context context) {
        return context.createDeviceContext(deviceId);
    }

    public static void setBackgroundStartMode(ActivityOptions options, int mode) {
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void setBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void signalReadSucceeded(UploadDataSink sink) {
        // Passes false as the final-chunk flag, so the read is reported as not the last one.
        sink.onReadSucceeded(false);
    }

    public static Gainmap createGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }
}
