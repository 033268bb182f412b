/*
 * Wraps single calls to newer Android text, font, media, surface and display APIs as static
 * methods, so callers reach them through one class. The methods share no state, and each returns
 * or forwards what the underlying platform call gives.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.MediaRecorder;
import android.media.metrics.TrackChangeEvent;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;

// Thin static wrappers around newer platform APIs.
public abstract class ApiWrappers {

    /**
     * Returns the font for glyph index 0, so the run must hold at least one glyph, such as the run
     * that shapeSpaceGlyphs produces.
     */
    public static Font getFirstFont(PositionedGlyphs positionedGlyphs) {
        return positionedGlyphs.getFont(0);
    }

    public static void noOp() {
    }

    public static void applyTransaction(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    /**
     * Shapes one space: the text range and the context range both cover index 0 to 1, the origin
     * is 0,0, false selects left-to-right, and the given paint supplies the style.
     */
    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        return TextRunShaper.shapeTextRun(
                " ",
                0,
                1,
                0,
                1,
                0.0f,
                0.0f,
                false,
                paint);
    }

    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * Unchecked cast: an argument that is not an OutcomeReceiver fails with ClassCastException
     * here, not where the caller later uses it.
     */
    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static RoundedCorner createRoundedCorner(int i, int i2, int i3, int i4) {
        return new RoundedCorner(i, i2, i3, i4);
    }
}
