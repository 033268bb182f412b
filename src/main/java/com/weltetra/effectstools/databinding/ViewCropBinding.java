/*
 * Binds the view_crop layout to typed fields. Under a ConstraintLayout root it holds a
 * GestureCropImageView and an OverlayView. inflate creates the tree and calls bind. bind resolves
 * the crop image view first and the overlay second, and returns a holder only when both exist. If
 * either is missing, it reports the first absent id by resource name.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.effectstools.R;
import com.weltetra.effectstools.widget.OverlayView;
import com.yalantis.ucrop.view.GestureCropImageView;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.view_crop} layout resource. */
public final class ViewCropBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.image_view_crop} view resource. */
  @NonNull public final GestureCropImageView imageViewCrop;

  /** A binding for the {@code R.id.view_overlay} view resource. */
  @NonNull public final OverlayView viewOverlay;

  private ViewCropBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull GestureCropImageView imageViewCrop,
      @NonNull OverlayView viewOverlay) {
    this.rootView = rootView;
    this.imageViewCrop = imageViewCrop;
    this.viewOverlay = viewOverlay;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCropBinding bind(@NonNull View rootView) {
    // Holds the id currently searched so a failed lookup can be named after the block.
    int id;
    // If image_view_crop is found but view_overlay is not, id stays R.id.view_overlay and that
    // name appears in the message.
    missingId: {
      id = R.id.image_view_crop;
      // The view under this id must be a GestureCropImageView to fit the declared type.
      GestureCropImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      // The overlay must be the OverlayView type declared here.
      OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast requires the root to be this layout's ConstraintLayout.
      return new ViewCropBinding((ConstraintLayout) rootView, imageViewCrop, viewOverlay);
    }
    // Converts the numeric id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return because it cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static ViewCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root, which bind needs; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_crop, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
