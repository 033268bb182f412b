/*
 * Binds the frag_recycler layout to a LinearLayout root with an action bar, a RecyclerView and a
 * SmartRefreshLayout from the scwang refresh library. inflate creates the view tree and delegates
 * to bind. bind finds the three children by id in order, so the first absent id is the one
 * reported. The private constructor runs only after all lookups succeed, so the final fields are
 * filled together.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ErrorThrower;

public final class FragRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smart;

  private FragRecyclerBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.action = action;
    this.recyclerView = recyclerView;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps the returned view the layout root rather than the
    // parent. bind depends on that for its LinearLayout cast, and parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break to the shared failure call, with id left at
    // the failing id.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // smart is found from the root's subtree, so recyclerView is bound whether or not it is
      // nested inside the refresh layout.
      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragRecyclerBinding((LinearLayout) rootView, action, recyclerView, smart);
    }
    // The message uses the resource name of the id that failed, which is more useful when reading
    // logs than the raw integer.
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
