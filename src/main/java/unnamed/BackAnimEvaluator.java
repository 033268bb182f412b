/*
 * Lets a property animator interpolate between arbitrary start and end objects by passing the
 * fraction and both endpoints to a static helper of the back-animation helper class and returning
 * its result unchanged.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.material.motion.MaterialMainContainerBackHelper;

public final class BackAnimEvaluator implements TypeEvaluator { 
   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
     return MaterialMainContainerBackHelper.a(fraction, startValue, endValue);
   } 
 }
