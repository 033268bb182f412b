/*
 * Binds the frag_cover layout. inflate loads it, optionally attaches it to a parent, and hands the
 * root to bind, which resolves the action bar, crop view, recycler view and submit button by ID.
 * getRoot exposes the root as a ConstraintLayout, and the four public fields give callers typed
 * access without further lookups.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.weltetra.effectstools.widget.CropView;

import unnamed.ErrorThrower;

public final class FragCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final CropView crop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton submit;

  private FragCoverBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull CropView crop, @NonNull RecyclerView recyclerView, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.crop = crop;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens in the next step so
    // that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.frag_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order action, crop, recyclerView, submit and stop at the first null. For
    // example, a layout lacking crop breaks with id equal to R.id.crop, so the message names crop
    // and the last two IDs are not searched.
    missingId: {
      id = R.id.action;
      // findChildViewById searches the root's descendants. The result is cast to the declared type
      // on assignment, so a view of another class under this ID throws ClassCastException.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.crop;
      CropView crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // All four children exist here. The root must be a ConstraintLayout or the cast fails.
      return new FragCoverBinding((ConstraintLayout) rootView, action, crop, recyclerView, submit);
    }
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
