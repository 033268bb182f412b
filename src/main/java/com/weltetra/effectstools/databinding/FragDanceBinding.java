/*
 * Binds the frag_dance layout, whose root is a plain ConstraintLayout, and exposes its eleven
 * id-tagged children as final fields: an action bar, two RecyclerViews, two SuperTextViews, a
 * ShapeButton, image views and a CardView. inflate creates the tree, and bind walks the children
 * in a fixed order, building the instance only if every lookup finds a view. The first absent view
 * ends the walk, and its resource name becomes part of the error message. As a result, a renamed
 * or deleted id in the XML surfaces at bind time rather than later as a null field.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.CastErrorThrower;

public final class FragDanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final AppCompatImageView defaultArrow;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SuperTextView modeStv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton submit;

  @NonNull
  public final RecyclerView temps;

  @NonNull
  public final SuperTextView tip1;

  @NonNull
  public final CardView uploadRoot1;

  /**
   * Private; bind is the single caller and passes only views it has found, which keeps every field
   * non-null.
   */
  private FragDanceBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull AppCompatImageView defaultArrow, @NonNull ImageView delete, @NonNull ImageView image,
      @NonNull SuperTextView modeStv, @NonNull TextView modeTv, @NonNull RecyclerView recyclerView,
      @NonNull ShapeButton submit, @NonNull RecyclerView temps, @NonNull SuperTextView tip1,
      @NonNull CardView uploadRoot1) {
    this.rootView = rootView;
    this.action = action;
    this.defaultArrow = defaultArrow;
    this.delete = delete;
    this.image = image;
    this.modeStv = modeStv;
    this.modeTv = modeTv;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.temps = temps;
    this.tip1 = tip1;
    this.uploadRoot1 = uploadRoot1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps no LayoutParams from its XML until a container assigns
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root LayoutParams from its layout_ attributes; false keeps
    // the inflater from attaching, and the addView below does it instead when asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.frag_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDanceBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // The order of the lookups decides which id is reported when several are missing: with both
    // submit and temps absent, the break at submit fires first and id stays R.id.submit.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.default_arrow;
      AppCompatImageView defaultArrow = ViewBindings.findChildViewById(rootView, id);
      if (defaultArrow == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mode_stv;
      SuperTextView modeStv = ViewBindings.findChildViewById(rootView, id);
      if (modeStv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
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

      id = R.id.temps;
      RecyclerView temps = ViewBindings.findChildViewById(rootView, id);
      if (temps == null) {
        break missingId;
      }

      id = R.id.tip1;
      SuperTextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.upload_root1;
      CardView uploadRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRoot1 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout or a subclass of it.
      return new FragDanceBinding((ConstraintLayout) rootView, action, defaultArrow, delete, image,
          modeStv, modeTv, recyclerView, submit, temps, tip1, uploadRoot1);
    }
    // id is the one the last lookup used, which is the missing view; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
