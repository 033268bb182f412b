/*
 * Holds three untyped values and implements six unrelated callback interfaces, each of which reads
 * the same three fields with its own casts. Which meaning the fields have depends only on which
 * interface the object is handed to. Five methods pass the values, plus their own arguments, to a
 * static helper. Only the permission-fragment callback a holds logic of its own. A caller must
 * fill the fields with the types the registered interface expects, because a mismatch shows up
 * only as a ClassCastException when that callback fires.
 */
package unnamed;

import android.app.Activity;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SettableSurface;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.weltetra.core.Permissions;
import com.weltetra.core.permission.PermissionInterceptor$showPermissionSettingDialog$alert$3$1;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.core.OnPermissionFragmentCallback;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiCallbackHolder implements DefaultTrackSelector.TrackInfo.Factory, CancellationSignal.OnCancelListener, Consumer, OnPermissionCallback, SurfaceRequest.TransformationInfoListener, OnPermissionFragmentCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCallbackHolder(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // com.hjq.permissions.core.OnPermissionFragmentCallback
    public final void a() {
        // Here first must be the Activity, second the requested permission list and third the
        // callback that receives the split result.
        Activity activity = (Activity) this.first;
        List<IPermission> list = (List) this.second;
        OnPermissionCallback onPermissionCallback = (PermissionInterceptor$showPermissionSettingDialog$alert$3$1) this.third;
        // When PermissionUtils.j returns true for the activity, the method returns early and the
        // callback receives no result at all.
        if (PermissionUtils.j(activity)) {
            return;
        }
        // Both lists are sized to the whole request, because either one may end up holding every
        // permission.
        ArrayList arrayList = new ArrayList(list.size());
        ArrayList arrayList2 = new ArrayList(list.size());
        for (IPermission iPermission : list) {
            // Each permission lands in exactly one list: the first if t(activity, false) is true,
            // otherwise the second. For example, three permissions with one passing give lists of
            // sizes 1 and 2, each in input order.
            if (iPermission.t(activity, false)) {
                arrayList.add(iPermission);
            } else {
                arrayList2.add(iPermission);
            }
        }
        onPermissionCallback.onResult(arrayList, arrayList2);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // As a Consumer, the fields are the event dispatcher, media period id and load data. Each
        // accepted MediaSourceEventListener is passed with them to EventDispatcher.d.
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
        MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.second;
        MediaLoadData mediaLoadData = (MediaLoadData) this.third;
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        MediaSourceEventListener.EventDispatcher.d(eventDispatcher, mediaPeriodId, mediaLoadData, mediaSourceEventListener);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // As a track-info factory, first is the selector Parameters and second and third are
        // strings. The int, track group and int array from create follow them into
        // DefaultTrackSelector.f.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.first, (String) this.second, (String) this.third, i, trackGroup, iArr);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // As a cancel listener, the Transition is passed between the two Runnables to
        // FragmentTransitionSupport.a.
        FragmentTransitionSupport.a((Runnable) this.first, (Transition) this.second, (Runnable) this.third);
    }

    @Override // com.hjq.permissions.OnPermissionCallback
    public final void onResult(List list, List list2) {
        // As a permission callback, the three Kotlin functions and both result lists go to
        // Permissions.onRequestResult.
        Permissions.onRequestResult((Function1) this.first, (Function1) this.second, (Function0) this.third, list, list2);
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // As a transformation listener, first is the SurfaceOutput, and second and third are the
        // two SettableSurfaces given to SurfaceProcessorNode.b with each update.
        SurfaceProcessorNode.b((SurfaceOutput) this.first, (SettableSurface) this.second, (SettableSurface) this.third, transformationInfo);
    }
}
