/*
 * Binds the frag_extract layout. Its ConstraintLayout root holds an action bar, two SuperTextViews
 * (clear and copy), a FrameLayout container, a ShapeEditText input and a submit button. Every
 * inflate path ends in bind, which resolves the six children by ID in a fixed order. bind builds
 * the binding only when each one is found and otherwise reports the first missing ID.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class FragExtractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final SuperTextView clear;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SuperTextView copy;

  @NonNull
  public final ShapeEditText input;

  @NonNull
  public final ShapeButton submit;

  private FragExtractBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull SuperTextView clear, @NonNull FrameLayout container, @NonNull SuperTextView copy,
      @NonNull ShapeEditText input, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.clear = clear;
    this.container = container;
    this.copy = copy;
    this.input = input;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to addView so that bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.frag_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragExtractBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, control leaves the block with id still holding that view's ID. For
    // example, without R.id.container, action and clear are found, the break fires at container,
    // the message names container, and copy, input and submit are skipped.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clear;
      // clear and copy share the type SuperTextView, so the cast on assignment cannot tell them
      // apart. Only the ID decides which view lands in which field.
      SuperTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.copy;
      SuperTextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.input;
      ShapeEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // All six children exist here. The root must be a ConstraintLayout or the cast fails.
      return new FragExtractBinding((ConstraintLayout) rootView, action, clear, container, copy,
          input, submit);
    }
    // The message uses the full resource name of id. A null return follows only if throwError
    // returns.
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
