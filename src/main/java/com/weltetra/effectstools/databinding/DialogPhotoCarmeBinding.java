/*
 * Binds the dialog_photo_carme layout, whose ShapeConstraintLayout root holds three text views:
 * album, cancel and take_photo. inflate creates the view tree and passes it to bind. bind looks up
 * the three children in that order and returns a binding only when all of them exist; otherwise it
 * reports the first one that is absent.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class DialogPhotoCarmeBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView takePhoto;

  private DialogPhotoCarmeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView album,
      @NonNull TextView cancel, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.album = album;
    this.cancel = cancel;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoCarmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoCarmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_carme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoCarmeBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // The block is left by a break on the first null lookup, with id holding that view's id;
    // take_photo is checked last, so if both cancel and take_photo are missing, the message names
    // cancel.
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's own root, a ShapeConstraintLayout.
      return new DialogPhotoCarmeBinding((ShapeConstraintLayout) rootView, album, cancel,
          takePhoto);
    }
    // Only reached after a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
