/*
 * Binds the frag_collect_details layout, a LinearLayout root containing an action bar, a
 * RecyclerView, a SmartRefreshLayout and a title TextView. inflate inflates the layout resource
 * and hands the root to bind. bind searches the root for those four ids in order and returns a
 * binding holding them. When one is missing, it reports the first missing id through
 * ErrorThrower.fail.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ErrorThrower;

public final class FragCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TextView title;

  private FragCollectDetailsBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smart,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.recyclerView = recyclerView;
    this.smart = smart;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static FragCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params for the root; the view is not attached at this
    // step.
    View root = inflater.inflate(R.layout.frag_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCollectDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it at the failing view's id for the
    // message below.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The RecyclerView and the SmartRefreshLayout are separate required children, each with its
      // own lookup.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast to LinearLayout because the layout root is declared as one; any other root type
      // throws ClassCastException.
      return new FragCollectDetailsBinding((LinearLayout) rootView, action, recyclerView, smart,
          title);
    }
    // Converts the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
