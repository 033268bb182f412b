/*
 * One object serves as two callbacks that share the context captured at construction. As a
 * Function it passes that context and the incoming CameraX to a ProcessCameraProvider helper. As
 * an OAID listener it forwards the received id, with the same context, to Umeng initialization.
 */
package unnamed;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.weltetra.core.Umeng;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class CameraOaidCallback implements Function, OnGetOaidListener {
    public final Context context;

    public CameraOaidCallback(Context context) {
        this.context = context;
    }

    public final Object apply(Object obj) {
        // The cast throws ClassCastException if apply receives anything other than a CameraX.
        return ProcessCameraProvider.d(this.context, (CameraX) obj);
    }

    public final void onGetOaid(String str) {
        Umeng.setOaidAndInit(this.context, str);
    }
}
