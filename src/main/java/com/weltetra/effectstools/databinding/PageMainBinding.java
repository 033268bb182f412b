/*
 * Binds the page_main layout to typed fields: a ConstraintLayout root with a FrameLayout container
 * and a MenuLayout. inflate creates the tree and calls bind. bind finds both children by id once,
 * so later calls read fields and do not search the tree. A missing child is reported by resource
 * name and no binding is built.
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

import com.weltetra.core.widget.MenuLayout;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_main} layout resource. */
public final class PageMainBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.container} view resource. */
  @NonNull public final FrameLayout container;

  /** A binding for the {@code R.id.menu} view resource. */
  @NonNull public final MenuLayout menu;

  private PageMainBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container,
      @NonNull MenuLayout menu) {
    this.rootView = rootView;
    this.container = container;
    this.menu = menu;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMainBinding bind(@NonNull View rootView) {
    // Remembers which id is being searched so a failed lookup can be named afterwards.
    int id;
    // container is checked before menu; if container is present but menu is not, id is left as
    // R.id.menu for the message.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menu;
      // The view under R.id.menu must be a MenuLayout to fit the declared type.
      MenuLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Both children found; the root is cast to ConstraintLayout and must be that type.
      return new PageMainBinding((ConstraintLayout) rootView, container, menu);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return because it cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.page_main, parent, false);
    if (attachToParent) {
      // A null parent is not allowed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
