/*
 * Static wrappers over newer framework calls. They register tint-related properties with a
 * PropertyMapper for layout inspection, ask AccessibilityManager for a recommended timeout, set
 * audio builder flags and save styleable attribute data on a CoordinatorLayout. Each makes one
 * call and keeps no state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewAttributeHelper {
    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int i) {
        // Each map method registers a property name with the caller's attribute id and returns the
        // id the mapper assigns. The caller keeps that id to write the property's value when it is
        // read later.
        return propertyMapper.mapObject("checkMarkTint", i);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("checkMarkTintMode", i);
    }

    public static int mapTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tint", i);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("tintMode", i);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // Passes 10000 ms as the base timeout. 6 is FLAG_CONTENT_TEXT (2) plus
        // FLAG_CONTENT_CONTROLS (4), so the result can exceed 10000 if the user asked for more
        // time.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("backgroundTint", i);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int i) {
        // The int is passed through as the capture policy, which should be one of the
        // AudioAttributes ALLOW_CAPTURE_BY constants.
        builder.setAllowedCapturePolicy(i);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder, boolean z) {
        builder.setHapticChannelsMuted(z);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static void saveStyleableAttributesAtZero(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Saves the data with defStyleAttr 0 and the int as defStyleRes.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("buttonTint", i);
    }

    public static void saveStyleableAttributesAtIndex(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        // Mirrors the method above: the int goes in as defStyleAttr, and defStyleRes is 0.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("buttonTintMode", i);
    }
}
