/*
 * Binds the frag_logoff layout to typed references: a ConstraintLayout root, an action bar, a
 * submit button and two text views. Both inflate overloads create the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order, and calls the constructor only after all
 * four are found. The public final fields are set once in the private constructor, and callers
 * read them directly.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;

import unnamed.ErrorThrower;

public final class FragLogoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeButton submit;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragLogoffBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeButton submit, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.submit = submit;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and added afterwards, so the returned view is
    // the layout's own root and not the parent, which bind needs for its cast. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLogoffBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to the one failure path below, with id still
    // holding the id that failed. For example, if action and submit are found but text is not, the
    // message names R.id.text.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragLogoffBinding((ConstraintLayout) rootView, action, submit, text, title);
    }
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
