/*
 * Binds the frag_report layout to a LinearLayout root holding an action bar, two ShapeEditText
 * fields, a reason TextView, two RecyclerViews and a submit button. Both inflate overloads create
 * the views and call bind. bind resolves the seven children in a fixed order, breaking to one
 * failure call at the first missing id. The constructor is called only once every lookup has
 * returned a view. Because recycler and recyclerView are separate ids, the layout must provide two
 * distinct lists.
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
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;

import unnamed.ErrorThrower;

public final class FragReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeEditText input;

  @NonNull
  public final ShapeEditText phone;

  @NonNull
  public final TextView reason;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton submit;

  private FragReportBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeEditText input, @NonNull ShapeEditText phone, @NonNull TextView reason,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerView,
      @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.input = input;
    this.phone = phone;
    this.reason = reason;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it and added by hand, so the value passed to bind
    // is always the layout's root view. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.frag_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so the reported id is the first missing one. For example, if
    // reason and submit are both absent, the message names reason, because the search stops there.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.input;
      ShapeEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // reason is bound as a plain TextView, while input and phone are ShapeEditText. The id's
      // view in the layout must be assignable to these types.
      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. recycler and recyclerView
      // share a type, so swapping them would still compile but would bind each field to the other
      // list.
      return new FragReportBinding((LinearLayout) rootView, action, input, phone, reason, recycler,
          recyclerView, submit);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // failure message.
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
