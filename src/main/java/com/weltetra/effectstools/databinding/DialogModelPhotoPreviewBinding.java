/*
 * Binds the dialog_model_photo_preview layout: a standard and an advanced CardView with their text
 * views, two images, two selection images, a dismiss image and a title. inflate produces the tree
 * and hands it to bind. bind looks up the ten children in alphabetical order of their IDs and
 * builds the binding only when every one is present.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class DialogModelPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CardView advancedRoot;

  @NonNull
  public final TextView advancedTv;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView select2Iv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final CardView standardRoot;

  @NonNull
  public final TextView standardTv;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes the views in the same order it looked them up.
   */
  private DialogModelPhotoPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CardView advancedRoot, @NonNull TextView advancedTv, @NonNull ImageView dismiss,
      @NonNull ImageView image, @NonNull ImageView image2, @NonNull ImageView select2Iv,
      @NonNull ImageView selectIv, @NonNull CardView standardRoot, @NonNull TextView standardTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.advancedRoot = advancedRoot;
    this.advancedTv = advancedTv;
    this.dismiss = dismiss;
    this.image = image;
    this.image2 = image2;
    this.select2Iv = select2Iv;
    this.selectIv = selectIv;
    this.standardRoot = standardRoot;
    this.standardTv = standardTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which the explicit addView then
    // places in parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_model_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a lookup fails, and because id is set before each
    // search it then names the view that failed. The order is alphabetical, so select2_iv is
    // checked before select_iv. With both image2 and title missing, image2 is reported.
    missingId: {
      id = R.id.advanced_root;
      // findChildViewById searches the descendants of rootView and returns null at once when
      // rootView is not a ViewGroup; in that case advanced_root is always the reported ID.
      CardView advancedRoot = ViewBindings.findChildViewById(rootView, id);
      if (advancedRoot == null) {
        break missingId;
      }

      id = R.id.advanced_tv;
      TextView advancedTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedTv == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.select2_iv;
      ImageView select2Iv = ViewBindings.findChildViewById(rootView, id);
      if (select2Iv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.standard_root;
      CardView standardRoot = ViewBindings.findChildViewById(rootView, id);
      if (standardRoot == null) {
        break missingId;
      }

      id = R.id.standard_tv;
      TextView standardTv = ViewBindings.findChildViewById(rootView, id);
      if (standardTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten lookups succeeded; casting rootView needs the top element to be a
      // ShapeConstraintLayout, otherwise ClassCastException is thrown here.
      return new DialogModelPhotoPreviewBinding((ShapeConstraintLayout) rootView, advancedRoot,
          advancedTv, dismiss, image, image2, select2Iv, selectIv, standardRoot, standardTv,
          title);
    }
    // Turns the failed ID into its full resource name for the message, e.g. one ending in
    // :id/standard_tv.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
