/*
 * Permission-request callback that forwards its two result lists, along with a stored picker
 * listener and the requested permission names, to one of three photo-selector handlers. The type
 * code set at construction decides which: 0 picks the crop handler, 1 the forResult handler, and
 * any other value the vod handler.
 */
package unnamed;

import com.weltetra.core.PhotoSelector$crop$4;
import com.weltetra.core.PhotoSelector$forResult$3;
import com.weltetra.core.PhotoSelector$vod$3;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import java.util.List;

// Dispatches permission results back to picker callbacks.
public final class PermissionResultDispatcher implements OnPermissionCallback {

    public final int type;

    public final OnRequestPermissionListener listener;
    public final String[] permissions;

    public PermissionResultDispatcher(OnRequestPermissionListener onRequestPermissionListener, String[] strArr, int i) {
        this.type = i;
        this.listener = onRequestPermissionListener;
        this.permissions = strArr;
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onResult(List list, List list2) {
        int i = this.type;
        OnRequestPermissionListener onRequestPermissionListener = this.listener;
        String[] strArr = this.permissions;
        switch (i) {
            case 0:
                PhotoSelector$crop$4.handleResult(onRequestPermissionListener, strArr, list, list2);
                return;
            case 1:
                PhotoSelector$forResult$3.handleResult(onRequestPermissionListener, strArr, list, list2);
                return;
            default:
                PhotoSelector$vod$3.handleResult(onRequestPermissionListener, strArr, list, list2);
                return;
        }
    }
}
