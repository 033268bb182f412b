/*
 * Binds the page_onekey layout, a ConstraintLayout holding one WActionBar, to typed fields.
 * inflate builds the tree and passes the root to bind. bind returns a holder only when the action
 * bar is found under R.id.action.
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

import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_onekey} layout resource. */
public final class PageOnekeyBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.action} view resource. */
  @NonNull public final WActionBar action;

  private PageOnekeyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull WActionBar action) {
    this.rootView = rootView;
    this.action = action;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOnekeyBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.action by the time the failure path runs.
    int id;
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The cast requires the root to be this layout's ConstraintLayout.
      return new PageOnekeyBinding((ConstraintLayout) rootView, action);
    }
    // The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Needed because the compiler cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageOnekeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOnekeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the inflated root and not the parent; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.page_onekey, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
