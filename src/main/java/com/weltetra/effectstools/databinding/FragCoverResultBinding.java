/*
 * Binds the frag_cover_result layout, whose ConstraintLayout root holds an action bar, a
 * CropGridView, an ImageView and a submit button. Both inflate overloads lead into bind. bind
 * resolves each child by ID in turn and builds the binding only once all four are present;
 * otherwise it reports the ID it could not find.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.weltetra.effectstools.widget.CropGridView;

import unnamed.ErrorThrower;

public final class FragCoverResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final CropGridView crop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeButton submit;

  private FragCoverResultBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull CropGridView crop, @NonNull ImageView image, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.crop = crop;
    this.image = image;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCoverResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root stands alone until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCoverResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_cover_result, parent, false);
    // parent is marked Nullable but must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCoverResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that was
    // not found. For example, a missing image leaves id at R.id.image even though action and crop
    // were found.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.crop;
      CropGridView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is reached only after every lookup
      // succeeded.
      return new FragCoverResultBinding((ConstraintLayout) rootView, action, crop, image, submit);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
