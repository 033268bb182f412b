/*
 * Routes a single two-argument Kotlin function to one of fifteen unrelated handlers chosen by an
 * id fixed at construction. A captured target object is the first thing each handler receives, and
 * its type depends on the id. Most branches cast the target and both arguments and delegate to a
 * static method. Two branches do their work inline: a fold step that checks each element of a
 * flow's emitting context against the collector, and a video progress update. Ids above 13 or
 * below 0 reach the last handler, and mismatched types fail with ClassCastException when invoke
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.weltetra.core.WSClient;
import com.weltetra.core.WStandardKt;
import com.weltetra.core.databinding.DialogAlertBinding;
import com.weltetra.core.permission.PermissionDescription;
import com.weltetra.core.permission.PermissionInterceptor;
import com.weltetra.core.ui.BHQuickAdapter;
import com.weltetra.core.ui.BVQuickAdapter;
import com.weltetra.core.ui.frag.AboutFrag;
import com.weltetra.core.ui.frag.ReportFrag;
import com.weltetra.core.ui.popup.Alert;
import com.weltetra.effectstools.databinding.ViewVideoProgressBinding;
import com.weltetra.effectstools.model.VideoVM;
import com.weltetra.effectstools.ui.HomeFrag;
import com.weltetra.effectstools.ui.JointFrag;
import com.weltetra.effectstools.ui.SmsFrag;
import com.weltetra.effectstools.ui.VideoFrag;
import com.weltetra.effectstools.widget.VideoProgress;
import com.weltetra.network.NetworkClient;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class InvokeDispatcher implements Function2 { 
   public final int functionId;
   /**
    * The target is a fragment, list, adapter, callback, permission text, activity, flow collector
    * or progress widget, depending on functionId.
    */
   public final Object target; 
   public InvokeDispatcher(Object target, int functionId) {
     this.functionId = functionId;
     this.target = target;
   } 
   @Override // kotlin.jvm.functions.Function2 
   public final Object invoke(Object originalArg0, Object originalArg1) {
     final int functionId = this.functionId;
     final Object target = this.target;
     switch (functionId) {
       case 0:
         return AboutFrag.showHtml((AboutFrag) target, (String) originalArg0, (String) originalArg1);

       case 1:
         return HomeFrag.applyItemGap((List) target, (Rect) originalArg0, (Integer) originalArg1);

       case 2:
         return JointFrag.setLastItemBottomGap((JointFrag) target, (Rect) originalArg0, (Integer) originalArg1);

       case 3:
         return NetworkClient.onLoginTypeLoaded((Function4) target, (List) originalArg0, (String) originalArg1);

       case 4:
         return NetworkClient.onPayMethodLoaded((Function3) target, (List) originalArg0, (String) originalArg1);

       case 5:
         return PermissionDescription.bindDescriptionAlert((String) target, (Alert) originalArg0, (DialogAlertBinding) originalArg1);

       case 6:
         return PermissionInterceptor.bindPermissionAlert((Activity) target, (Alert) originalArg0, (DialogAlertBinding) originalArg1);

       case 7:
         return ReportFrag.applyDecorationOffsets((ReportFrag) target, (Rect) originalArg0, (Integer) originalArg1);

       case 8: {
         // Counts context elements shared with the collecting context; a foreign element yields Integer.MIN_VALUE
         SafeCollector safeCollector = (SafeCollector) target;
         // The running count arrives boxed as the first argument, so the fold must be seeded with
         // an Integer.
         int incomingAccumulator = (Integer) originalArg0;
         CoroutineContext.Element eachContextElement = (CoroutineContext.Element) originalArg1;
         CoroutineContext.Key<?> eachContextKey = eachContextElement.getKey();
         // Looks up the element that safeCollector.b holds under the same key, so the emitting and
         // collecting elements can be compared.
         CoroutineContext.Element collectContextElement = safeCollector.b.get(eachContextKey);
         // Job elements are not compared by identity; instead the emitting job must lead back to
         // the collecting job through scope coroutines only.
         if (eachContextKey == Job.Key.a) {
           Job collectJob = (Job) collectContextElement;
           Job emissionParentJob = (Job) eachContextElement;
           // Walks up through scope coroutines until the collecting job or another job is reached
           while (true) {
             Job nextParentJob = null;
             if (emissionParentJob == null) {
               break;
             }
             if (emissionParentJob == collectJob) break;
             // A job that is not a scope coroutine stops the walk, and reaching null or the
             // collecting job stops it too.
             if (!(emissionParentJob instanceof ScopeCoroutine)) {
               break;
             }
             // Moves up to the parent of the child handle the scope coroutine returns, and stops
             // at null when that handle is absent.
             ChildHandle parentHandle = ((ScopeCoroutine<?>) emissionParentJob).N();
             if (parentHandle != null) {
               nextParentJob = parentHandle.getParent();
             }
             emissionParentJob = nextParentJob;
           }
           // Example: an emission job that is a scope coroutine whose parent is the collect job
           // climbs one step, matches and passes, while a job with a different parent stops at
           // itself and throws. When both jobs are null they are equal, so the check passes.
           if (emissionParentJob != collectJob) {
             throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParentJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
           }
           // A job counts toward the total only when the collecting side has one, so two absent
           // jobs pass without adding to the count.
           if (collectJob != null) {
             incomingAccumulator++;
           }
         } else {
           // Every other element must be the very same instance on both sides. A single mismatch
           // drops the count to Integer.MIN_VALUE, and any later increments keep it negative.
           if (eachContextElement != collectContextElement) {
             incomingAccumulator = Integer.MIN_VALUE;
           } else {
             incomingAccumulator++;
           }
         }
         return incomingAccumulator;
       }

       case 9:
         return SmsFrag.handleLoginResultCallback((SmsFrag) target, (Integer) originalArg0, (String) originalArg1);

       case 10:
         return VideoFrag.applyTitleSpacing((BHQuickAdapter) target, (Rect) originalArg0, (Integer) originalArg1);

       case 11:
         return VideoFrag.applyItemSpacing((BVQuickAdapter) target, (Rect) originalArg0, (Integer) originalArg1);

       case 12: {
         VideoProgress videoProgressWidget = (VideoProgress) target;
         // Both values must be Long milliseconds, or unboxing and casting throw.
         long currentPositionMs = (Long) originalArg0;
         long totalDurationMs = (Long) originalArg1;
         ViewVideoProgressBinding binding = videoProgressWidget.binding;
         // The percentage is computed in float: 30,000 ms of 120,000 ms gives 0.25 * 100 = 25. A
         // zero duration yields NaN or infinity, which the int cast turns into 0 or
         // Integer.MAX_VALUE.
         binding.progress.setProgress((int) (((float) currentPositionMs / (float) totalDurationMs) * 100F));
         // Integer division truncates to whole seconds before formatting, so 125,999 ms becomes
         // 125 s.
         binding.start.setText(WStandardKt.minSecSpan(currentPositionMs / (long) 1000));
         binding.end.setText(WStandardKt.minSecSpan(totalDurationMs / (long) 1000));
         // The function type must return a value, so the inline update returns Unit.
         return Unit.INSTANCE;
       }

       case 13:
         return VideoVM.launchLoadData((VideoVM) target, (Boolean) originalArg0, (List) originalArg1);

       // Covers id 14 and every other id not listed above.
       default:
         return WSClient.parseInitResponse((Function1) target, (Boolean) originalArg0, (String) originalArg1);
     }
   } 
 }
