/*
 * Binds the page_extract_results layout, whose ConstraintLayout root holds a MagicIndicator and a
 * ViewPager2, to typed fields. Each inflate overload creates the tree and calls bind. bind looks
 * up both children by id and either returns a holder with both, or reports the first id it could
 * not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.effectstools.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_extract_results} layout resource. */
public final class PageExtractResultsBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.indicator} view resource. */
  @NonNull public final MagicIndicator indicator;

  /** A binding for the {@code R.id.viewPage} view resource. */
  @NonNull public final ViewPager2 viewPage;

  private PageExtractResultsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPage = viewPage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExtractResultsBinding bind(@NonNull View rootView) {
    // Stores the id of the lookup in progress, so the failure message can name it.
    int id;
    // indicator is checked before viewPage; if indicator is absent the search stops there and only
    // that id is reported.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPage;
      // The view found under this id must be a ViewPager2 to fit the declared type.
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be this layout's ConstraintLayout, or the cast raises ClassCastException.
      return new PageExtractResultsBinding((ConstraintLayout) rootView, indicator, viewPage);
    }
    // Converts the id to its "package:id/name" form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Present because the compiler cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageExtractResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExtractResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps bind's argument as the inflated root; the parent, if any, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.page_extract_results, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }
}
