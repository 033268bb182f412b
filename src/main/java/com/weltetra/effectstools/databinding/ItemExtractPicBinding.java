/*
 * Binds the item_extract_pic layout, a ConstraintLayout holding a RoundedImageView and an
 * ImageSwitch, to typed fields. inflate builds the tree and passes its root to bind, which needs
 * both ids present before it creates the instance.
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

import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.effectstools.R;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ErrorThrower;

public final class ItemExtractPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageSwitch select;

  private ItemExtractPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image, @NonNull ImageSwitch select) {
    this.rootView = rootView;
    this.image = image;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns the item root rather than parent, and
    // that root is what bind casts; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_extract_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // image is looked up first, so when both ids are absent the message names image.
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.select;
      ImageSwitch select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemExtractPicBinding((ConstraintLayout) rootView, image, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
