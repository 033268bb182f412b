/*
 * Binds the item_vip layout to a ConstraintLayout root with eight children: a NumberRollingView, a
 * ShapeView background, four TextViews and two SuperTextViews. The inflate overloads create the
 * views and delegate to bind. bind looks up each id in declaration order and stops at the first
 * missing one. The constructor runs only after all eight are found. The fields are public and
 * final, so callers set text and styling on them directly but cannot replace them.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.shape.view.ShapeView;
import com.weltetra.core.widget.NumberRollingView;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberRollingView animPrice;

  @NonNull
  public final ShapeView bg;

  @NonNull
  public final TextView currency;

  @NonNull
  public final SuperTextView note;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final SuperTextView tag;

  @NonNull
  public final TextView title;

  private ItemVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberRollingView animPrice, @NonNull ShapeView bg, @NonNull TextView currency,
      @NonNull SuperTextView note, @NonNull TextView originalPrice, @NonNull TextView price,
      @NonNull SuperTextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.animPrice = animPrice;
    this.bg = bg;
    this.currency = currency;
    this.note = note;
    this.originalPrice = originalPrice;
    this.price = price;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view the ConstraintLayout
    // root, not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for any failed lookup, and id records which lookup failed.
    missingId: {
      // Ids are snake_case in R, while fields are camel-cased: anim_price becomes animPrice, and
      // original_price becomes originalPrice.
      id = R.id.anim_price;
      NumberRollingView animPrice = ViewBindings.findChildViewById(rootView, id);
      if (animPrice == null) {
        break missingId;
      }

      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.note;
      SuperTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tag;
      SuperTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Several arguments share a type: currency, originalPrice, price and title are TextViews,
      // and note and tag are SuperTextViews. Reordering them here would still compile but would
      // put the wrong view in a field.
      return new ItemVipBinding((ConstraintLayout) rootView, animPrice, bg, currency, note,
          originalPrice, price, tag, title);
    }
    // The reported name is that of the first missing id. For example, if only tag is absent, all
    // earlier lookups succeed and the message names tag.
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
