/*
 * Adapts three video fragment callbacks to one Kotlin single-argument function. Kind 0 passes an
 * Integer to the upload visibility update. Kinds 1 and 2 pass a selected ArrayList to the first or
 * the second path handler. The handler's return value is returned unchanged.
 */
package unnamed;

import com.weltetra.effectstools.ui.VideoFrag;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class VideoFragFunction implements Function1 {
    public final int kind;
    public final VideoFrag frag;

    public VideoFragFunction(VideoFrag videoFrag, int i) {
        this.kind = i;
        this.frag = videoFrag;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        VideoFrag videoFrag = this.frag;
        // The accepted value is cast by kind, so an Integer must go with kind 0 and a list with
        // any other kind.
        switch (i) {
            case 0:
                return VideoFrag.updateUploadRoot2Visibility(videoFrag, (Integer) obj);
            case 1:
                return VideoFrag.onPathOneSelected(videoFrag, (ArrayList) obj);
            // Kind 2 and every value above 1, or below 0, reach the second path handler.
            default:
                return VideoFrag.onPathTwoSelected(videoFrag, (ArrayList) obj);
        }
    }
}
