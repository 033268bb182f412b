/*
 * Lets one click listener class serve several buttons on the image mark screen. Each instance
 * holds the fragment and a kind, and onClick forwards the click to the fragment's static handler
 * for that kind: submit, text, mode, fill or color.
 */
package unnamed;

import android.view.View;

import com.weltetra.effectstools.ui.ImageMarkFrag;

public final class ImageMarkClickListener implements View.OnClickListener {
    /**
     * Picks the handler: 0 submit, 1 text, 2 mode, 3 fill, and anything else color.
     */
    public final int kind;
    public final ImageMarkFrag frag;

    public ImageMarkClickListener(ImageMarkFrag imageMarkFrag, int i) {
        this.kind = i;
        this.frag = imageMarkFrag;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ImageMarkFrag imageMarkFrag = this.frag;
        switch (i) {
            case 0:
                ImageMarkFrag.onSubmitClick(imageMarkFrag, view);
                return;
            case 1:
                ImageMarkFrag.onTextClick(imageMarkFrag, view);
                return;
            case 2:
                ImageMarkFrag.onModeClick(imageMarkFrag, view);
                return;
            case 3:
                ImageMarkFrag.onFillClick(imageMarkFrag, view);
                return;
            // Kind 4 and every value outside 0 to 3 reach the color handler.
            default:
                ImageMarkFrag.onColorClick(imageMarkFrag, view);
                return;
        }
    }
}
