/*
 * Binds the page_results_text layout, whose ConstraintLayout root holds a SuperTextView save and a
 * TextView txt, to typed fields. inflate builds the tree and calls bind. bind looks up save before
 * txt and creates the holder only after both are found. If one is missing, it reports that id by
 * resource name.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_results_text} layout resource. */
public final class PageResultsTextBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.save} view resource. */
  @NonNull public final SuperTextView save;

  /** A binding for the {@code R.id.txt} view resource. */
  @NonNull public final TextView txt;

  private PageResultsTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull SuperTextView save,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.save = save;
    this.txt = txt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsTextBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so a failure can be named after the block.
    int id;
    // save is searched first; with save present and txt absent, id ends as R.id.txt and that name
    // is reported.
    missingId: {
      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Both views exist at this point; the cast requires the root to be this layout's
      // ConstraintLayout.
      return new PageResultsTextBinding((ConstraintLayout) rootView, save, txt);
    }
    // Gives the message a readable resource name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return because it cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageResultsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root, which is what bind needs; the parent,
    // if given, supplies layout params.
    View root = inflater.inflate(R.layout.page_results_text, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
