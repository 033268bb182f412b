/*
 * Binds the item_empty layout, a RelativeLayout root with an ImageView emptyIV and a TextView
 * emptyTitleTV. inflate creates the tree and calls bind, which looks up both ids. bind returns a
 * binding when both exist and otherwise reports the first id that is missing.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView emptyTitleTV;

  private ItemEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyIV,
      @NonNull TextView emptyTitleTV) {
    this.rootView = rootView;
    this.emptyIV = emptyIV;
    this.emptyTitleTV = emptyTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and must be non-null only when attachToParent
   * is true.
   */
  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the two lookups, so a break leaves it on emptyIV if that view is
    // missing, or on emptyTitleTV if only the second is absent.
    missingId: {
      id = R.id.emptyIV;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.emptyTitleTV;
      TextView emptyTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTV == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new ItemEmptyBinding((RelativeLayout) rootView, emptyIV, emptyTitleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
