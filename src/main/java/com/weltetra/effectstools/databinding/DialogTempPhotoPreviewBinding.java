/*
 * Wraps the dialog_temp_photo_preview layout: a ShapeConstraintLayout root holding a confirm
 * ShapeButton, three ImageViews (dismiss, image, original_iv), a player_root CardView and a title
 * TextView. inflate builds the tree from XML and always ends in bind, so every root view goes
 * through the same six checks. bind resolves each child under the root in declaration order and
 * constructs the binding only once all are found. A missing view stops the search and produces a
 * message carrying its resource name.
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
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class DialogTempPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every argument has passed a null check, so the public fields are
   * never null.
   */
  private DialogTempPhotoPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton confirm, @NonNull ImageView dismiss, @NonNull ImageView image,
      @NonNull ImageView originalIv, @NonNull CardView playerRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dismiss = dismiss;
    this.image = image;
    this.originalIv = originalIv;
    this.playerRoot = playerRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ size attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_temp_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempPhotoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Each step assigns id before the lookup, so after a break id is the first missing view's id;
    // for example, it is original_iv if confirm, dismiss and image were found.
    missingId: {
      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ShapeConstraintLayout.
      return new DialogTempPhotoPreviewBinding((ShapeConstraintLayout) rootView, confirm, dismiss,
          image, originalIv, playerRoot, title);
    }
    // Only reached after a break; getResourceName gives the package:type/entry form of that id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
