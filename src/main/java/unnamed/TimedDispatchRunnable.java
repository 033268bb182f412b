/*
 * Wraps a target and a long value in a Runnable whose run hands both to a static helper. Id 0 uses
 * the audio renderer event dispatcher, and any other id uses the preload media source.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class TimedDispatchRunnable implements Runnable { 
   public final int functionId;
   public final Object target; 
   public final long value; 
   /**
    * The target must be an instance of the class the id selects, otherwise run throws
    * ClassCastException.
    */
   public TimedDispatchRunnable(Object target, long value, int functionId) {
     this.functionId = functionId;
     this.target = target;
     this.value = value;
   } 
   @Override // java.lang.Runnable 
   public final void run() {
     final int functionId = this.functionId;
     final long value = this.value;
     final Object target = this.target;
     switch (functionId) {
       case 0:
         AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) target, value);
         return;

       default:
         PreloadMediaSource.e((PreloadMediaSource) target, value);
         return;
     } 
   } 
 }
