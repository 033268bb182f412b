/*
 * Binds the frag_example layout: a ConstraintLayout root with an action bar, an ImageView and a
 * submit button. inflate loads the layout and defers to bind, which resolves the three children by
 * ID. bind then either builds the binding or reports the first ID that has no matching view.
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

import unnamed.ErrorThrower;

public final class FragExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeButton submit;

  private FragExampleBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView image, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.image = image;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the root itself. When attachToParent
    // is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragExampleBinding bind(@NonNull View rootView) {
    int id;
    // The checks go action, image, submit, and id tracks the current one. If only submit is
    // missing, id ends as R.id.submit and the error names it.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragExampleBinding((ConstraintLayout) rootView, action, image, submit);
    }
    // A null return follows only if throwError returns.
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
