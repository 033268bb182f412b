/*
 * Binds the page_splash layout, which exposes only its ConstraintLayout root and no child views.
 * inflate builds the tree and passes it to bind. bind needs no id lookups; it only checks the root
 * and wraps it.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_splash} layout resource. */
public final class PageSplashBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  private PageSplashBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because no children are exposed, the only inputs checked are that the root is non-null and a
   * ConstraintLayout.
   */
  @NonNull
  public static PageSplashBinding bind(@NonNull View rootView) {
    // This check still runs on a null argument despite the NonNull annotation, and it reports the
    // parameter name.
    if (rootView == null) {
      ErrorThrower.fail("rootView");
      // The compiler requires a return because it cannot tell whether fail returns.
      return null;
    }

    return new PageSplashBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static PageSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind wraps directly.
    View root = inflater.inflate(R.layout.page_splash, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
