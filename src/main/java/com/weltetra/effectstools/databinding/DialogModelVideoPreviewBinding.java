/*
 * Wraps the dialog_model_video_preview layout and holds direct references to its twelve id-tagged
 * child views, so callers read fields instead of calling findViewById. Both inflate overloads lead
 * into bind. bind looks up each child under the root in a fixed order and builds the instance only
 * when all twelve are present. Otherwise it stops at the first absent view and reports that view's
 * resource name. The root must be a ShapeConstraintLayout, because bind casts it to that type.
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

public final class DialogModelVideoPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received.
   */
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
   * Private, so bind is the only way to get an instance, and bind passes each view only after
   * checking that it is non-null.
   */
  private DialogModelVideoPreviewBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static DialogModelVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's LayoutParams from, so the
    // root's own layout_ attributes are dropped until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can generate LayoutParams for the root from the XML, but
    // attaching is always false here and is handled by the next step instead; parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_model_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelVideoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each step stores its id in id before searching, so when a break leaves the block, id still
    // names the view that was not found; for example, if advanced_root and advanced_text resolve
    // but advanced_tv does not, id is R.id.advanced_tv.
    missingId: {
      id = R.id.advanced_root;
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

      // Reached only when all twelve lookups succeeded; the cast requires the view passed to bind
      // to be a ShapeConstraintLayout, otherwise a ClassCastException is thrown.
      return new DialogModelVideoPreviewBinding((ShapeConstraintLayout) rootView, advancedRoot,
          advancedText, advancedTv, dismiss, image, image2, select2Iv, selectIv, standardRoot,
          standardText, standardTv, title);
    }
    // getResourceName turns the int id into a full name of the form package:type/entry, such as
    // one ending in id/advanced_tv, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
