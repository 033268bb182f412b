/*
 * A one-argument Kotlin callback bound to an ImageMarkFrag. invoke casts the argument and forwards
 * it, with the fragment, to one of five static apply methods chosen by type.
 */
package unnamed;

import com.weltetra.effectstools.ui.ImageMarkFrag;

import kotlin.jvm.functions.Function1;

public final class ImageMarkInvoker implements Function1 {
    public final int type;
    public final ImageMarkFrag frag;

    public ImageMarkInvoker(ImageMarkFrag frag, int type) {
        this.type = type;
        this.frag = frag;
    }

    @Override
    public final Object invoke(Object value) {
        // Types 0 and 3 expect an Integer and the others a String, so an argument of the wrong
        // kind throws ClassCastException. The apply method's result is returned as is.
        return switch (type) {
            case 0 -> ImageMarkFrag.applyMode(frag, (Integer) value);
            case 1 -> ImageMarkFrag.applyFillText(frag, (String) value);
            case 2 -> ImageMarkFrag.applyMarkText(frag, (String) value);
            case 3 -> ImageMarkFrag.applyTextColor(frag, (Integer) value);
            default -> ImageMarkFrag.applyModeText(frag, (String) value);
        };
    }
}
