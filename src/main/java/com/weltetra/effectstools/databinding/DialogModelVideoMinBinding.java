/*
 * Exposes the root and twelve children of the dialog_model_video_min layout as final, non-null
 * fields, with the same names and types as DialogModelPreviewBinding. Callers inflate through
 * either overload or call bind on an existing tree. bind finds each child beneath the
 * ShapeConstraintLayout root and hands them all to the private constructor. If a child is absent,
 * it stops at the first missing ID and builds an error message naming it.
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

public final class DialogModelVideoMinBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final CardView advancedRoot;

  @NonNull
  public final TextView advancedText;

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
  public final TextView standardText;

  @NonNull
  public final TextView standardTv;

  @NonNull
  public final TextView title;

  /**
   * Only bind builds instances, after every lookup has returned a view.
   */
  private DialogModelVideoMinBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull CardView advancedRoot, @NonNull TextView advancedText, @NonNull TextView advancedTv,
      @NonNull ImageView dismiss, @NonNull ImageView image, @NonNull ImageView image2,
      @NonNull ImageView select2Iv, @NonNull ImageView selectIv, @NonNull CardView standardRoot,
      @NonNull TextView standardText, @NonNull TextView standardTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.advancedRoot = advancedRoot;
    this.advancedText = advancedText;
    this.advancedTv = advancedTv;
    this.dismiss = dismiss;
    this.image = image;
    this.image2 = image2;
    this.select2Iv = select2Iv;
    this.selectIv = selectIv;
    this.standardRoot = standardRoot;
    this.standardText = standardText;
    this.standardTv = standardTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelVideoMinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelVideoMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so root is the layout's top view, not parent.
    // Attaching, when asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_model_video_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelVideoMinBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from advanced_root first to title last. Since id is assigned before every lookup,
    // a break reports the earliest missing ID in that order; a tree lacking only image and
    // standard_root reports image.
    missingId: {
      id = R.id.advanced_root;
      // Only descendants of rootView are searched; if rootView is not a ViewGroup, every lookup
      // returns null and advanced_root is reported.
      CardView advancedRoot = ViewBindings.findChildViewById(rootView, id);
      if (advancedRoot == null) {
        break missingId;
      }

      id = R.id.advanced_text;
      TextView advancedText = ViewBindings.findChildViewById(rootView, id);
      if (advancedText == null) {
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
      // Checked before select_iv because the IDs are visited in alphabetical order and '2' sorts
      // before '_'.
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

      id = R.id.standard_text;
      TextView standardText = ViewBindings.findChildViewById(rootView, id);
      if (standardText == null) {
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

      // Every child exists at this point; the cast throws ClassCastException if the top view is
      // not a ShapeConstraintLayout.
      return new DialogModelVideoMinBinding((ShapeConstraintLayout) rootView, advancedRoot,
          advancedText, advancedTv, dismiss, image, image2, select2Iv, selectIv, standardRoot,
          standardText, standardTv, title);
    }
    // Resolves the ID left in id to its full resource name, e.g. one ending in :id/select_iv, and
    // appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
