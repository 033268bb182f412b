/*
 * Static helpers over MediaFormat and a few other media platform types. Most read one key with a
 * fallback, so a missing key yields a fixed value instead of an exception. Callers must treat that
 * fallback as "not set"; depending on the getter it is -1, 0, 1.0 or Long.MAX_VALUE.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.SurfaceControl;

public abstract class MediaFormatUtils {

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createDefaultPerformancePoint() {
        // Fixed performance point of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static void noOp() {
        // no-op
    }

    public static int getChannelCount(MediaFormat format) {
        // A missing key returns -1, which no real channel count takes, so test for it before using
        // the value.
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
    }

    public static int getSampleRate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
    }

    public static int getBitrate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_BIT_RATE, -1);
    }

    public static float getPixelAspectRatio(MediaFormat format) {
        // A missing ratio reads as 1.0, the same value as square pixels, so absent and square
        // cannot be told apart.
        return format.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static long getSubsampleOffsetUs(MediaFormat subsampleOffset) {
        // Long.MAX_VALUE stands for a missing offset, and adding anything positive to it
        // overflows.
        return subsampleOffset.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int getIntegerByKey(MediaFormat format, String key) {
        // The fallback 0 cannot be told apart from a stored 0.
        return format.getInteger(key, 0);
    }

    public static void removeCodecsString(MediaFormat format) {
        format.removeKey(MediaFormat.KEY_CODECS_STRING);
    }

    public static SurfaceControl.Transaction createSurfaceTransaction() {
        // The caller owns the new transaction and must apply it before its changes take effect.
        return new SurfaceControl.Transaction();
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static int getPcmEncoding(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    public static float getFrameRate(MediaFormat format) {
        return format.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0f);
    }

    public static int getEncoderDelay(MediaFormat format) {
        // A missing delay reads as 0, exactly like a stored zero; the padding getter below behaves
        // the same way.
        return format.getInteger("encoder-delay", 0);
    }

    public static int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    public static int getRotationDegrees(MediaFormat format) {
        return format.getInteger("rotation-degrees", 0);
    }

    public static int getEncoderPadding(MediaFormat format) {
        return format.getInteger("encoder-padding", 0);
    }

    public static int getWidth(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_WIDTH, -1);
    }

    public static int getHeight(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_HEIGHT, -1);
    }

    public static int getMaxInputSize(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
    }
}
