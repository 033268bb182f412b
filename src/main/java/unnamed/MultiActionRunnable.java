/*
 * Runnable that performs one of thirty actions on a single stored target, chosen by the type
 * number given at construction. Cases 0 to 28 each cast the target to the class they need, then
 * call one method on it or a static method that takes it. Any other type falls through to the
 * PlayerControlView call. Most cases delegate in one line; the two with inline logic give an input
 * popup's field a focus-dependent background and finish a permission request through its fragment.
 * A target of the wrong class throws ClassCastException only when run executes, not at
 * construction.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.MetadataRetrieverInternal;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;

import com.weltetra.core.ui.popup.Alert;
import com.weltetra.effectstools.ui.ExampleFrag;
import com.weltetra.effectstools.ui.ExampleFrag$initView$3;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.hjq.permissions.core.OnPermissionFragmentCallback;
import com.hjq.permissions.core.PermissionChannelImpl;
import com.hjq.permissions.core.PermissionRequestMainLogic;
import com.hjq.permissions.fragment.IFragmentMethod;
import com.hjq.permissions.tools.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.shlogin.sdk.A;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class MultiActionRunnable implements Runnable {
    public final int type;

    public final Object target;

    public final void run() {
        switch (this.type) {
            case 0:
                ((A) this.target).i();
                return;
            case 1:
                AdsMediaSource.d((AdsMediaSource) this.target);
                return;
            case 2:
                ((Alert.Companion) null).invokeTrue((Function1) this.target);
                return;
            case 3:
                AnimationHandler.a((AnimationHandler) this.target);
                return;
            case 4:
                AudioTrackAudioOutput.b((ListenerSet) this.target);
                return;
            case 5:
                ((CameraStateRegistry.OnOpenAvailableListener) this.target).onOpenAvailable();
                return;
            case 6:
                Carousel.a((Carousel) this.target);
                return;
            case 7:
                CarouselLayoutManager.a((CarouselLayoutManager) this.target);
                return;
            case 8:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 9:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 10:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.target);
                return;
            case 11:
                DefaultAudioSink.b((DefaultAudioSink) this.target);
                return;
            case 12:
                DefaultPreloadManager.m((DefaultPreloadManager) this.target);
                return;
            case 13:
                // This case's target is an ArrayList rather than a component, and it is handed
                // as-is to DefaultSpecialEffectsController.g.
                DefaultSpecialEffectsController.g((ArrayList) this.target);
                return;
            case 14:
                DefaultSurfaceProcessor.e((DefaultSurfaceProcessor) this.target);
                return;
            case 15:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
            case 16:
                ExampleFrag$initView$3.finishIfVip((ExampleFrag) this.target);
                return;
            case 17:
                Fragment.d((Fragment) this.target);
                return;
            case 18:
                FullyDrawnReporter.a((FullyDrawnReporter) this.target);
                return;
            case 19:
                ImageCapture.i((ImageCapture.OnImageCapturedCallback) this.target);
                return;
            case 20:
                ((ExecutorService) this.target).shutdown();
                return;
            case 21:
                // Gives the input field a background that changes with its focused state.
                InputConfirmPopupView inputConfirmPopupView = (InputConfirmPopupView) this.target;
                int p = InputConfirmPopupView.q;
                // Skipped while the field is unmeasured or has zero width, because both drawables
                // are sized from that width. Nothing is retried here, so a later run after layout
                // would be needed to apply them.
                if (inputConfirmPopupView.k.getMeasuredWidth() > 0) {
                    // Grey drawable for the unfocused state, as wide as the field.
                    BitmapDrawable normalBg = XPopupUtils.e(inputConfirmPopupView.getContext(), inputConfirmPopupView.k.getMeasuredWidth(), Color.parseColor("#888888"));
                    BitmapDrawable focusBg = XPopupUtils.e(inputConfirmPopupView.getContext(), inputConfirmPopupView.k.getMeasuredWidth(), XPopup.a);
                    View inputView = inputConfirmPopupView.k;
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // The focused entry is added before the empty state set because a
                    // StateListDrawable uses the first entry that matches, and the empty set
                    // matches every state. In the reverse order the focus background would never
                    // show.
                    stateListDrawable.addState(new int[]{16842908}, focusBg);
                    stateListDrawable.addState(new int[0], normalBg);
                    inputView.setBackgroundDrawable(stateListDrawable);
                    return;
                }
                return;
            case 22:
                MaterialButton.a((MaterialButton) this.target);
                return;
            case 23:
                MaterialTimePicker.e((MaterialTimePicker) this.target);
                return;
            case 24:
                MetadataRetrieverInternal.d((MetadataRetrieverInternal) this.target);
                return;
            case 25:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 26:
                // Proceeds only when the fragment is added, is not being removed, and
                // PermissionUtils.j returns false for its activity. In every other case it returns
                // with no change.
                PermissionChannelImpl permissionChannelImpl = (PermissionChannelImpl) this.target;
                IFragmentMethod iFragmentMethod = permissionChannelImpl.e;
                if (iFragmentMethod.isAdded()) {
                    if (!iFragmentMethod.isRemoving()) {
                        if (!PermissionUtils.j(iFragmentMethod.getActivity())) {
                            OnPermissionFragmentCallback onPermissionFragmentCallback = permissionChannelImpl.f;
                            // The field is cleared before the callback is invoked, so a later or
                            // re-entrant run of this case finds null and the callback fires at
                            // most once.
                            permissionChannelImpl.f = null;
                            if (onPermissionFragmentCallback != null) {
                                onPermissionFragmentCallback.a();
                            }
                            // d is set and b is called only after the callback has run, so the
                            // callback still sees the earlier value of d.
                            permissionChannelImpl.d = true;
                            iFragmentMethod.b();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 27:
                ((PermissionRequestMainLogic) this.target).a();
                return;
            case 28:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            default:
                PlayerControlView.b((PlayerControlView) this.target);
                return;
        }
    }

    /**
     * Arguments come target first, then type. A type outside 0 to 28 is not rejected; it runs the
     * default case.
     */
    public MultiActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
