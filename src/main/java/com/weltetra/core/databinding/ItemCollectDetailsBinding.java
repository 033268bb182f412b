/*
 * Binds the item_collect_details layout to a LinearLayout root with a TextView info and a
 * TitleView item. inflate builds the view tree and passes its root to bind. bind finds both
 * children by id and builds the binding only when both exist, so the private constructor always
 * receives two non-null views. A missing id goes to ErrorThrower.fail by its resource name.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.TitleView;

import unnamed.ErrorThrower;

public final class ItemCollectDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TitleView item;

  private ItemCollectDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull TitleView item) {
    this.rootView = rootView;
    this.info = info;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the layout's own root, which bind casts to LinearLayout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // info is looked up first, so if both ids are missing, the message names info.
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.item;
      TitleView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCollectDetailsBinding((LinearLayout) rootView, info, item);
    }
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
