/*
 * Static helpers that make single calls on the platform content info builder and on window insets
 * rounded corners. Each one only forwards its arguments, so callers keep the builder and must
 * apply the setters before they build it.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentInfoCompat2 {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        // Position 1 is the platform's top-right rounded corner constant.
        return windowInsets.getRoundedCorner(1);
    }

    public static void setFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    /**
     * A new builder needs clip data and a source value up front; the remaining fields can be set
     * later with the setters below.
     */
    public static ContentInfo.Builder newBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    /**
     * Starts a builder from an existing content info, which lets a caller change some fields and
     * leave the rest as they are.
     */
    public static ContentInfo.Builder fromContentInfo(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // Position 0 is the platform's top-left rounded corner constant.
        return windowInsets.getRoundedCorner(0);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void setSource(ContentInfo.Builder builder, int i) {
        builder.setSource(i);
    }

    public static void setClip(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
