/*
 * Wraps the views of the view_mark_little layout so callers reach its edit group, border, close
 * and magnify icons and text as fields. Each inflate overload builds the layout and passes the
 * root to bind. bind returns a binding only when it finds all five required children.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeView;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class ViewMarkLittleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group editGroup;

  @NonNull
  public final ShapeView markBorder;

  @NonNull
  public final ImageView markClose;

  @NonNull
  public final ImageView markMagnify;

  @NonNull
  public final AppCompatTextView markText;

  private ViewMarkLittleBinding(@NonNull ConstraintLayout rootView, @NonNull Group editGroup,
      @NonNull ShapeView markBorder, @NonNull ImageView markClose, @NonNull ImageView markMagnify,
      @NonNull AppCompatTextView markText) {
    this.rootView = rootView;
    this.editGroup = editGroup;
    this.markBorder = markBorder;
    this.markClose = markClose;
    this.markMagnify = markMagnify;
    this.markText = markText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkLittleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkLittleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it. Attaching separately
    // keeps the return value as the inflated root, because LayoutInflater returns the parent
    // instead when it attaches the view itself.
    View root = inflater.inflate(R.layout.view_mark_little, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkLittleBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order. The first missing one exits this block with id
    // still holding its ID, so the message below names exactly that view.
    missingId: {
      id = R.id.edit_group;
      Group editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.mark_border;
      ShapeView markBorder = ViewBindings.findChildViewById(rootView, id);
      if (markBorder == null) {
        break missingId;
      }

      id = R.id.mark_close;
      ImageView markClose = ViewBindings.findChildViewById(rootView, id);
      if (markClose == null) {
        break missingId;
      }

      id = R.id.mark_magnify;
      ImageView markMagnify = ViewBindings.findChildViewById(rootView, id);
      if (markMagnify == null) {
        break missingId;
      }

      id = R.id.mark_text;
      AppCompatTextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, since it is cast here and kept as the root that
      // getRoot returns.
      return new ViewMarkLittleBinding((ConstraintLayout) rootView, editGroup, markBorder,
          markClose, markMagnify, markText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    ErrorThrower.throwNullPointer("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
