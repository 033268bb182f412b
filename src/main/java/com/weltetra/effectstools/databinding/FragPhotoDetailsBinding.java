/*
 * Binds the frag_photo_details layout: an inflate overload creates the view tree, and bind then
 * resolves eight named children, action through uploadPhoto, beneath its ConstraintLayout root.
 * Lookups run in field order and stop at the first id that is absent, and that id's resource name
 * is reported. Only a full set produces an instance.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class FragPhotoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeButton make;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final ShapeButton submit;

  @NonNull
  public final ShapeButton uploadPhoto;

  /**
   * Only bind calls this, so every argument has already been found under rootView.
   */
  private FragPhotoDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView delete, @NonNull ImageView image, @NonNull ShapeButton make,
      @NonNull ImageView originalIv, @NonNull CardView playerRoot, @NonNull ShapeButton submit,
      @NonNull ShapeButton uploadPhoto) {
    this.rootView = rootView;
    this.action = action;
    this.delete = delete;
    this.image = image;
    this.make = make;
    this.originalIv = originalIv;
    this.playerRoot = playerRoot;
    this.submit = submit;
    this.uploadPhoto = uploadPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false, parent only supplies layout params
   * and the root is returned unattached.
   */
  @NonNull
  public static FragPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the break leaves it on the failing view. For
    // example, a layout missing original_iv but holding action, delete, image and make exits with
    // id equal to R.id.original_iv.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.make;
      ShapeButton make = ViewBindings.findChildViewById(rootView, id);
      if (make == null) {
        break missingId;
      }

      id = R.id.original_iv;
      ImageView originalIv = ViewBindings.findChildViewById(rootView, id);
      if (originalIv == null) {
        break missingId;
      }

      id = R.id.player_root;
      CardView playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.upload_photo;
      ShapeButton uploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhoto == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new FragPhotoDetailsBinding((ConstraintLayout) rootView, action, delete, image, make,
          originalIv, playerRoot, submit, uploadPhoto);
    }
    // Converts the id held at the break into its full resource name for the message built on the
    // next line.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
