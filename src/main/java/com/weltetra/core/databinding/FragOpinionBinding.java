/*
 * Binds the frag_opinion layout to a LinearLayout root with an action bar, two ShapeEditText
 * fields, two RecyclerViews and a submit button. inflate builds the view tree and hands it to
 * bind. bind resolves the six children in declaration order and stops at the first one it cannot
 * find. recycler and recyclerView are distinct ids, so the layout must contain both lists
 * separately. The private constructor is reached only after all six lookups succeed, and each
 * field is final from then on.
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
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;

import unnamed.ErrorThrower;

public final class FragOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeEditText input;

  @NonNull
  public final ShapeEditText phone;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton submit;

  private FragOpinionBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeEditText input, @NonNull ShapeEditText phone, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerView, @NonNull ShapeButton submit) {
    this.rootView = rootView;
    this.action = action;
    this.input = input;
    this.phone = phone;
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
  public static FragOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; it is the same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root as the layout's own root
    // instead of the parent, so bind receives the view it expects. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOpinionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both phone and recycler are absent, the
    // break happens at phone, so only phone is named.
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

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragOpinionBinding((LinearLayout) rootView, action, input, phone, recycler,
          recyclerView, submit);
    }
    // id still holds the last id tried, and getResources().getResourceName turns it into the
    // readable package:type/name form for the message.
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
