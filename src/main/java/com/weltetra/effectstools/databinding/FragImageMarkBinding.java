/*
 * Binds the frag_image_mark layout. Its ConstraintLayout root holds an action bar, two
 * SuperTextViews (fill and text), an ImageView and a MarkView. Both inflate overloads end in bind,
 * which resolves the five children by ID one after another. bind builds the binding only when each
 * is present and otherwise reports the first missing ID.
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

import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.weltetra.effectstools.widget.MarkView;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class FragImageMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final SuperTextView fill;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MarkView mark;

  @NonNull
  public final SuperTextView text;

  private FragImageMarkBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull SuperTextView fill, @NonNull ImageView image, @NonNull MarkView mark,
      @NonNull SuperTextView text) {
    this.rootView = rootView;
    this.action = action;
    this.fill = fill;
    this.image = image;
    this.mark = mark;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, addView attaches the
    // root and needs parent non-null.
    View root = inflater.inflate(R.layout.frag_image_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageMarkBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: lookups run action, fill, image, mark, text, and the first null
    // stops them. For example, a layout without mark breaks with id equal to R.id.mark, so text is
    // not checked.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.fill;
      // fill and text are both SuperTextView, so the assignment cast accepts either one. Only the
      // ID keeps them apart.
      SuperTextView fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mark;
      MarkView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.text;
      SuperTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All five children exist here. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragImageMarkBinding((ConstraintLayout) rootView, action, fill, image, mark, text);
    }
    // The message carries the full resource name of id. The null return is reached only if
    // throwError returns.
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
