/*
 * Deferred call bound to one VideoFrag that, by type, builds its adapter, title adapter, selector
 * or loading popup through static VideoFrag helpers.
 */
package unnamed;

import com.weltetra.effectstools.ui.VideoFrag;

import kotlin.jvm.functions.Function0;

public final class VideoFragThunk implements Function0 {
    public final int type;
    public final VideoFrag frag;

    public VideoFragThunk(VideoFrag videoFrag, int i) {
        this.type = i;
        this.frag = videoFrag;
    }

    public final Object invoke() {
        int i = this.type;
        VideoFrag videoFrag = this.frag;
        // Types 0, 1 and 2 map to the adapter, title adapter and selector; 3 and every other value
        // build the loading popup.
        switch (i) {
            case 0:
                return VideoFrag.createAdapter(videoFrag);
            case 1:
                return VideoFrag.createTitleAdapter(videoFrag);
            case 2:
                return VideoFrag.createSelector(videoFrag);
            default:
                return VideoFrag.createLoadingPopup(videoFrag);
        }
    }
}
