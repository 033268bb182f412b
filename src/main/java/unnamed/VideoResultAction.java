/*
 * Function0 whose invoke returns the result of VideoResultFrag.createPlayer for the stored
 * fragment when type is 0, and of createLoadDialog for any other type. Each invoke makes the call
 * again.
 */
package unnamed;

import com.weltetra.effectstools.ui.VideoResultFrag;

import kotlin.jvm.functions.Function0;

public final class VideoResultAction implements Function0 {
    public final int type;

    public final VideoResultFrag fragment;

    public final Object invoke() {
        switch (this.type) {
            case 0:
                return VideoResultFrag.createPlayer(this.fragment);
            default:
                return VideoResultFrag.createLoadDialog(this.fragment);
        }
    }

    public VideoResultAction(VideoResultFrag videoResultFrag, int i) {
        this.type = i;
        this.fragment = videoResultFrag;
    }
}
