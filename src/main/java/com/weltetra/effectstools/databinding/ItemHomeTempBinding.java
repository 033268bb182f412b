/*
 * Wraps the item_home_temp layout so callers get its RecyclerView and title TextView as typed
 * fields instead of looking them up again. Its root is a LinearLayout. Either inflate overload
 * builds the view tree and hands it to bind. bind can also take a tree inflated elsewhere. It
 * finds each required child by id once and stores the views in final fields.
 */
package com.weltetra.effectstools.databinding;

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

import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.item_home_temp} layout resource. */
public final class ItemHomeTempBinding implements ViewBinding {

  /** The root view of this layout resource. */
  @NonNull private final LinearLayout rootView;

  /** A binding for the {@code R.id.recyclerView} view resource. */
  @NonNull public final RecyclerView recyclerView;

  /** A binding for the {@code R.id.title} view resource. */
  @NonNull public final TextView title;

  private ItemHomeTempBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTempBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was absent.
    int id;
    // A failed lookup breaks out of this block; for example, if recyclerView is found but title is
    // not, id stays R.id.title and the message below names that resource.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is this layout's LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemHomeTempBinding((LinearLayout) rootView, recyclerView, title);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The compiler requires a return here because it cannot tell whether fail completes normally.
    return null;
  }

  @NonNull
  public static ItemHomeTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value, so bind gets the layout root and
    // not the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_temp, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
