/*
 * Binds the frag_photo layout, a ConstraintLayout root with an action bar, a banner image, a
 * SmartRefreshLayout and two RecyclerViews. inflate produces the tree, and bind checks the five
 * children in order. bind returns the binding only if all five are found; otherwise it reports the
 * first absent id by resource name.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.CastErrorThrower;

public final class FragPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final RecyclerView temps;

  /**
   * Reachable only from bind, so each field has already been checked as non-null.
   */
  private FragPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView banner, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smart, @NonNull RecyclerView temps) {
    this.rootView = rootView;
    this.action = action;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.smart = smart;
    this.temps = temps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and then added with addView only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // Lookups go action, banner, recyclerView, smart, temps; if smart is missing, id is R.id.smart
    // at the break and temps is never searched.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.temps;
      RecyclerView temps = ViewBindings.findChildViewById(rootView, id);
      if (temps == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes rootView is a ConstraintLayout.
      return new FragPhotoBinding((ConstraintLayout) rootView, action, banner, recyclerView, smart,
          temps);
    }
    // getResourceName maps the failed id to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
