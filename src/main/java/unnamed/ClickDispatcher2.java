/*
 * Lets one click listener class serve many screens and widgets. Each instance pairs a kind with a
 * target object, and onClick casts the target to the type that kind expects. Most kinds pass the
 * click on to a static handler on that type. Three kinds do their work inline: one steps a camera
 * view counter, one downloads selected pictures, and one copies extracted text to the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.media3.ui.PlayerControlView;

import com.weltetra.core.GlideUtils;
import com.weltetra.core.WStandardKt;
import com.weltetra.core.ui.AgentwebAct;
import com.weltetra.core.ui.RecordAudioAct;
import com.weltetra.core.ui.frag.LogoffFrag;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.core.widget.MenuLayout;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.helper.ExtractResultHelper;
import com.weltetra.effectstools.ui.CoverFrag;
import com.weltetra.effectstools.ui.CoverResultFrag;
import com.weltetra.effectstools.ui.JointFrag;
import com.weltetra.effectstools.ui.VIPFrag;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.lib.camerax.CustomCameraView;

import java.util.ArrayList;
import java.util.Map;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it must match the runtime type of the target, or the cast
     * throws ClassCastException when the click happens.
     */
    public final int kind;
    /**
     * The object the chosen handler acts on; it is stored untyped and cast only at click time.
     */
    public final Object target;

    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AgentwebAct.onBackClick((AgentwebAct) obj, view);
                return;
            case 1:
                CoverFrag.onCropClick((CoverFrag) obj, view);
                return;
            case 2:
                CoverResultFrag.onSubmitClick((CoverResultFrag) obj, view);
                return;
            case 3:
                CustomCameraView customCameraView = (CustomCameraView) obj;
                // Worked cycle: 33 becomes 34, then 35, then 36, which is reset to 33, so only 33
                // to 35 reach the following call.
                customCameraView.a++;
                // wraps back to 33 once the value passes 35
                if (customCameraView.a > 35) {
                    customCameraView.a = 33;
                }
                customCameraView.o();
                return;
            case 4: {
                ExtractResultHelper.PicsHelper picsHelper = (ExtractResultHelper.PicsHelper) obj;
                ArraySet selectedItems = picsHelper.selectedItems;
                // With nothing selected, the user gets a prompt to pick images and no download
                // starts.
                if (selectedItems.isEmpty()) {
                    WStandardKt.tip("请选择图片~");
                } else {
                    // One list is shared by every download callback in this loop, together with
                    // the helper, so the results of all selected items collect in the same place.
                    ArrayList downloaded = new ArrayList();
                    for (Map item : (ArraySet<Map>) selectedItems) {
                        String url = (String) item.get("resourceUrl");
                        // A selected item with no resource URL still triggers a download, with an
                        // empty string as the address.
                        if (url == null) {
                            url = "";
                        }
                        GlideUtils.INSTANCE.download(url, new DownloadCallbackDispatcher(1, downloaded, picsHelper));
                    }
                }
                return;
            }
            case 5:
                ExtractResultHelper.TxtHelper txtHelper = (ExtractResultHelper.TxtHelper) obj;
                ((ClipboardManager) Utils.a().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(Utils.a().getPackageName(), txtHelper.result.getText()));
                ToastUtils.a("已复制到粘贴板~");
                return;
            case 6:
                ImageSwitch.handleClick((ImageSwitch) obj, view);
                return;
            case 7:
                JointFrag.onSaveClick((JointFrag) obj, view);
                return;
            case 8:
                LogoffFrag.onSubmitClicked((LogoffFrag) obj, view);
                return;
            case 9:
                MenuLayout.onItemClick((MenuLayout) obj, view);
                return;
            case 10:
                PlayerControlView.c((PlayerControlView) obj, view);
                return;
            case 11:
                RecordAudioAct.onStartClick((RecordAudioAct) obj, view);
                return;
            case 12:
                VIPFrag.payOnClick((VIPFrag) obj, view);
                return;
            // Kind 13 and every kind outside 0 to 12 land here, so the target must then be an
            // action bar.
            default:
                WActionBar.onDefaultBackClick((WActionBar) obj, view);
                return;
        }
    }
}
