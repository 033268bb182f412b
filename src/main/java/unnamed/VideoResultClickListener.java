/*
 * A click listener for the video result screen. Kind 0 passes the fragment and view to the save
 * handler, and every other kind passes them to the play handler; both handlers are static on
 * VideoResultFrag.
 */
package unnamed;

import android.view.View;

import com.weltetra.effectstools.ui.VideoResultFrag;

public final class VideoResultClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoResultFrag manager;

    public VideoResultClickListener(VideoResultFrag frag, int i) {
        this.kind = i;
        this.manager = frag;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoResultFrag.onSaveClick(this.manager, view);
                return;
            default:
                VideoResultFrag.onPlayClick(this.manager, view);
                return;
        }
    }
}
