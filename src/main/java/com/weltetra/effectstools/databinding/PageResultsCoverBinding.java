/*
 * Binds the page_results_cover layout to typed fields: an ImageView pic and a SuperTextView save
 * under a ConstraintLayout root. The inflate overloads create the tree and hand its root to bind.
 * bind finds pic and then save by id and builds the holder only when both exist; otherwise it
 * reports the first absent id by resource name.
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

import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_results_cover} layout resource. */
public final class PageResultsCoverBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.pic} view resource. */
  @NonNull public final ImageView pic;

  /** A binding for the {@code R.id.save} view resource. */
  @NonNull public final SuperTextView save;

  private PageResultsCoverBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView pic,
      @NonNull SuperTextView save) {
    this.rootView = rootView;
    this.pic = pic;
    this.save = save;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsCoverBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure message can use it.
    int id;
    // For example, if pic is absent the block exits at once and save is never searched; the
    // message names pic.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.save;
      // save must be a SuperTextView to fit the declared type.
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and must be that type.
      return new PageResultsCoverBinding((ConstraintLayout) rootView, pic, save);
    }
    // Turns the id into "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return because it cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageResultsCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, which bind expects; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.page_results_cover, parent, false);
    if (attachToParent) {
      // Do not request attachment with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
