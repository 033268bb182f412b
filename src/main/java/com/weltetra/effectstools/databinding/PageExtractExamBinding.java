/*
 * Binds the page_extract_exam layout, a ConstraintLayout holding a MagicIndicator, a ViewPager2
 * and a CardView, to typed fields. The inflate overloads build the tree and delegate to bind. bind
 * resolves each child by id in a fixed order and stops at the first gap, so all three views are
 * present in any binding it returns. Callers that inflated the layout themselves can call bind
 * directly.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.effectstools.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.page_extract_exam} layout resource. */
public final class PageExtractExamBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final ConstraintLayout rootView;

  /** A binding for the {@code R.id.indicator} view resource. */
  @NonNull public final MagicIndicator indicator;

  /** A binding for the {@code R.id.viewPage} view resource. */
  @NonNull public final ViewPager2 viewPage;

  /** A binding for the {@code R.id.vp_root} view resource. */
  @NonNull public final CardView vpRoot;

  private PageExtractExamBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 viewPage,
      @NonNull CardView vpRoot) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPage = viewPage;
    this.vpRoot = vpRoot;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageExtractExamBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it identifies the missing view.
    int id;
    // Order is indicator, viewPage, vp_root; for example, with the first two present and vp_root
    // absent, the break leaves id as R.id.vp_root.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The CardView is looked up as a child of the root, separate from the ViewPager2 above.
      id = R.id.vp_root;
      CardView vpRoot = ViewBindings.findChildViewById(rootView, id);
      if (vpRoot == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast expects the root to be this layout's
      // ConstraintLayout.
      return new PageExtractExamBinding((ConstraintLayout) rootView, indicator, viewPage, vpRoot);
    }
    // The resource name gives the message a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Required by the compiler, which cannot tell whether fail returns.
    return null;
  }

  @NonNull
  public static PageExtractExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageExtractExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself, which bind requires; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.page_extract_exam, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
