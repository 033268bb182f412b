/*
 * Binds the page_results_pics layout, whose ConstraintLayout root holds a ShapeRecyclerView and a
 * SuperTextView save, to typed fields. inflate creates the tree and delegates to bind. bind
 * resolves recyclerView first and save second, and returns a holder only if both are present.
 * Otherwise it reports the first missing id by resource name. bind can also wrap a tree inflated
 * elsewhere.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeRecyclerView;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_results_pics} layout resource. */
public final class PageResultsPicsBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.recyclerView} view resource. */
  @NonNull public final ShapeRecyclerView recyclerView;

  /** A binding for the {@code R.id.save} view resource. */
  @NonNull public final SuperTextView save;

  private PageResultsPicsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ShapeRecyclerView recyclerView,
      @NonNull SuperTextView save) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsPicsBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the block for the error message.
    int id;
    // If recyclerView is found but save is not, id is R.id.save when the break lands after the
    // block.
    missingId: {
      id = R.id.recyclerView;
      // The view under R.id.recyclerView must be a ShapeRecyclerView to fit the declared type.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be this layout's ConstraintLayout, or the cast raises ClassCastException.
      return new PageResultsPicsBinding((ConstraintLayout) rootView, recyclerView, save);
    }
    // The resource name makes the failing id readable.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Required because the compiler cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageResultsPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root for bind; the
    // parent, if any, supplies layout params.
    View root = inflater.inflate(R.layout.page_results_pics, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }
}
