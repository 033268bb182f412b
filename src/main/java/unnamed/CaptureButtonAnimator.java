/*
 * Feeds animated float values into a capture button's drawing fields and forces a redraw on each
 * frame. The id selects which field receives the value, and ids 1 and above all write the same
 * field.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.luck.lib.camerax.widget.CaptureButton;

public final class CaptureButtonAnimator implements ValueAnimator.AnimatorUpdateListener { 
   public final int functionId;
   public final CaptureButton button; 
   public CaptureButtonAnimator(CaptureButton button, int functionId) {
     this.functionId = functionId;
     this.button = button;
   } 
   @Override // android.animation.ValueAnimator.AnimatorUpdateListener 
   public final void onAnimationUpdate(ValueAnimator animator) {
     final int functionId = this.functionId;
     final CaptureButton button = this.button;
     // The animator must produce Float values, because unboxing a null or casting another type
     // throws before the field is set.
     switch (functionId) {
       case 0: {
         int i = CaptureButton.y;
         button.l = (Float) animator.getAnimatedValue();
         // Setting the field does not redraw on its own, so invalidate schedules a draw that uses
         // the new value.
         button.invalidate();
         return;
       }

       case 1: {
         int i = CaptureButton.y;
         button.m = (Float) animator.getAnimatedValue();
         button.invalidate();
         return;
       }

       default: {
         int i = CaptureButton.y;
         button.m = (Float) animator.getAnimatedValue();
         button.invalidate();
         return;
       }
     } 
   } 
 }
