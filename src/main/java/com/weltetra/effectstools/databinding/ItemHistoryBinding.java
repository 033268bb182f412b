/*
 * Binds the item_history layout to typed fields; unlike the layouts bound in the other classes,
 * its outer element is a ShapeFrameLayout, and getRoot returns that type. inflate builds the tree
 * from R.layout.item_history and passes it to bind. bind resolves seven required ids in order and
 * builds the instance only when all are found; otherwise it reports the first missing id.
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
import com.weltetra.core.shape.layout.ShapeFrameLayout;
import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.effectstools.R;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ErrorThrower;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ShapeTextView delete;

  @NonNull
  public final RoundedImageView image;

  /**
   * root is the child view whose id is root, distinct from rootView: getRoot returns the outer
   * ShapeFrameLayout, not this ShapeConstraintLayout.
   */
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ItemHistoryBinding(@NonNull ShapeFrameLayout rootView, @NonNull ShapeTextView delete,
      @NonNull RoundedImageView image, @NonNull ShapeConstraintLayout root, @NonNull TextView state,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.root = root;
    this.state = state;
    this.time = time;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the item's own root for bind to
    // cast; a true flag then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.delete;
      ShapeTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id root is searched among rootView's descendants, so it resolves to the inner
      // ShapeConstraintLayout, not to the ShapeFrameLayout passed in.
      id = R.id.root;
      ShapeConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a ShapeFrameLayout at the top of the layout.
      return new ItemHistoryBinding((ShapeFrameLayout) rootView, delete, image, root, state, time,
          title, type);
    }
    // With image missing, delete is found first, id is then R.id.image, and the message names
    // package:id/image.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
