/*
 * Wraps a precomputed-text params builder and the window display-cutout setting so callers can
 * reach them through static calls.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowLayoutHelper {
    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void enableCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        // Value 1 is the platform's short-edges mode, which lets the window extend into cutouts on
        // the screen's short edges.
        setCutoutMode(layoutParams, 1);
    }

    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}
