/*
 * Holds the views of the dialog_instructions_preview layout under a ShapeConstraintLayout root:
 * two ShapeButtons (album, takePhoto), two ImageViews, a CardView and a title. Both inflate
 * overloads end in bind. bind finds each child by ID and either returns a fully filled binding or
 * reports the first ID it could not find.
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

public final class DialogInstructionsPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton album;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final ShapeButton takePhoto;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all six lookups have succeeded.
   */
  private DialogInstructionsPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton album, @NonNull ImageView dismiss, @NonNull ImageView image,
      @NonNull CardView playerRoot, @NonNull ShapeButton takePhoto, @NonNull TextView title) {
    this.rootView = rootView;
    this.album = album;
    this.dismiss = dismiss;
    this.image = image;
    this.playerRoot = playerRoot;
    this.takePhoto = takePhoto;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstructionsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstructionsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the return value pointing at the inflated root; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_instructions_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstructionsPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run album, dismiss, image, player_root, take_photo, title. The first that comes back
    // null breaks out with its ID still in id, so if dismiss and title are both absent, only
    // dismiss is named.
    missingId: {
      id = R.id.album;
      ShapeButton album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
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

      id = R.id.player_root;
      // Searches the children of rootView, not rootView itself, so a root that carries player_root
      // would not satisfy this lookup.
      CardView playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.take_photo;
      ShapeButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogInstructionsPreviewBinding((ShapeConstraintLayout) rootView, album,
          dismiss, image, playerRoot, takePhoto, title);
    }
    // getResourceName gives the full package:id/name form of the ID that the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
