/*
 * A no-argument Kotlin callback that sets a VideoFrag prompt from an EffectTemp when invoked. It
 * calls setPromptFromTitleTemp for type 0 and setPromptFromTemp for any other type.
 */
package unnamed;

import com.weltetra.effectstools.model.EffectTemp;
import com.weltetra.effectstools.ui.VideoFrag;

import kotlin.jvm.functions.Function0;

public final class VideoFragInvoker implements Function0 {
    public final int type;
    public final VideoFrag frag;
    public final EffectTemp temp;

    public VideoFragInvoker(VideoFrag frag, EffectTemp temp, int type) {
        this.type = type;
        this.frag = frag;
        this.temp = temp;
    }

    @Override
    public final Object invoke() {
        // The chosen method's return value is passed back unchanged as the callback's result.
        return switch (type) {
            case 0 -> VideoFrag.setPromptFromTitleTemp(frag, temp);
            default -> VideoFrag.setPromptFromTemp(frag, temp);
        };
    }
}
