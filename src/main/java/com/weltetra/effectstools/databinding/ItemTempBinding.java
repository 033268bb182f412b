/*
 * Gives typed access to the image and title views of the item_temp layout, whose root is a
 * CardView. The inflate overloads create the view tree and pass its root to bind. bind checks that
 * both children exist and builds the holder, or reports the id of the first one that does not.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.item_temp} layout resource. */
public final class ItemTempBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final CardView rootView;

  /** A binding for the {@code R.id.image} view resource. */
  @NonNull public final ImageView image;

  /** A binding for the {@code R.id.title} view resource. */
  @NonNull public final ShapeTextView title;

  private ItemTempBinding(
      @NonNull CardView rootView,
      @NonNull ImageView image,
      @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the failure path after the block can name it.
    int id;
    // Lookups run in order image, then title; if image is absent, title is never searched and the
    // message names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      // The title must be a ShapeTextView; the generic lookup returns it as whatever type the
      // assignment declares.
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be this layout's CardView.
      return new ItemTempBinding((CardView) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler needs a return because it cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static ItemTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated root and not the parent, which bind needs; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_temp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
