/*
 * Binds the page_results_vod layout to typed fields. Under a ConstraintLayout root it holds a
 * NestedScrollableHost, a MagicIndicator, a ShapeRecyclerView and a SuperTextView save. Both
 * inflate overloads create the tree and pass the root to bind. bind looks up the four children in
 * a fixed order and stops at the first one that is absent. It returns a holder only when all four
 * are found. Each view is looked up once, so later access is a field read.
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
import com.weltetra.core.widget.NestedScrollableHost;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_results_vod} layout resource. */
public final class PageResultsVodBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.host} view resource. */
  @NonNull public final NestedScrollableHost host;

  /** A binding for the {@code R.id.indicator} view resource. */
  @NonNull public final MagicIndicator indicator;

  /** A binding for the {@code R.id.recyclerView} view resource. */
  @NonNull public final ShapeRecyclerView recyclerView;

  /** A binding for the {@code R.id.save} view resource. */
  @NonNull public final SuperTextView save;

  private PageResultsVodBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost host,
      @NonNull MagicIndicator indicator,
      @NonNull ShapeRecyclerView recyclerView,
      @NonNull SuperTextView save) {
    this.rootView = rootView;
    this.host = host;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.save = save;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultsVodBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; after a break it names the first missing view.
    int id;
    // Lookups run host, indicator, recyclerView, save; for example, with host and indicator
    // present but recyclerView absent, the break leaves id as R.id.recyclerView and save is never
    // searched.
    missingId: {
      id = R.id.host;
      // The view under R.id.host must be a NestedScrollableHost to fit the declared type.
      NestedScrollableHost host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view under R.id.recyclerView must be a ShapeRecyclerView.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      SuperTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // All four lookups succeeded; the root is cast to ConstraintLayout and must be that type.
      return new PageResultsVodBinding((ConstraintLayout) rootView, host, indicator, recyclerView,
          save);
    }
    // getResourceName gives the message a "package:id/name" string instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Present because the compiler cannot tell whether fail completes normally.
    return null;
  }

  @NonNull
  public static PageResultsVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultsVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.page_results_vod, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
