package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

/** A binding for the {@code R.layout.item_temp_photo} layout resource. */
public final class ItemTempPhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View stroke;

  @NonNull
  public final TextView title;

  private ItemTempPhotoBinding(@NonNull CardView rootView, @NonNull View bgView,
      @NonNull ImageView image, @NonNull View stroke, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.image = image;
    this.stroke = stroke;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_temp_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTempPhotoBinding((CardView) rootView, bgView, image, stroke, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
