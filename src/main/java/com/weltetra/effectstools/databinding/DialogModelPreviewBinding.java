/*
 * Typed access to the thirteen views of the dialog_model_preview layout. They are a
 * ShapeConstraintLayout root, standard and advanced CardViews, text views named standardText,
 * standardTv, advancedText and advancedTv, two images, two selection images, a dismiss image and a
 * title. The field set matches DialogModelVideoMinBinding, but this class inflates a different
 * layout. inflate passes the tree to bind, which resolves all twelve children by ID and builds the
 * binding only if every lookup succeeds.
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

public final class DialogModelPreviewBinding implements ViewBinding {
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
   * Reached only from bind, so each field is a view that was found; the fields are final and never
   * reassigned.
   */
  private DialogModelPreviewBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static DialogModelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching follows the caller's flag, so the method always
    // returns a binding rooted at the inflated view. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_model_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in alphabetical ID order, and id is overwritten before each, so a break
    // leaves the failing ID in id. If advanced_text and standard_text are both missing,
    // advanced_text is reported, because it is checked third and standard_text tenth.
    missingId: {
      id = R.id.advanced_root;
      CardView advancedRoot = ViewBindings.findChildViewById(rootView, id);
      if (advancedRoot == null) {
        break missingId;
      }

      id = R.id.advanced_text;
      // The declared type of the local drives the cast inside findChildViewById, so a view that is
      // not a TextView under advanced_text throws ClassCastException instead of breaking out.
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

      // select2_iv sorts before select_iv because the digit comes before the underscore, which is
      // why select2Iv is resolved first.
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

      // Arguments follow the lookup order; the root cast needs a ShapeConstraintLayout at the top
      // of the layout.
      return new DialogModelPreviewBinding((ShapeConstraintLayout) rootView, advancedRoot,
          advancedText, advancedTv, dismiss, image, image2, select2Iv, selectIv, standardRoot,
          standardText, standardTv, title);
    }
    // getResourceName renders the int ID as package:id/name, so the message names the view, for
    // instance with an ending of :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
