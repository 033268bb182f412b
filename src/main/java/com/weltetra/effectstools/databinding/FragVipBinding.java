/*
 * Binds the frag_vip layout to typed fields: a ConstraintLayout root holding, among others, a
 * SmartRefreshLayout, a NestedScrollView, a RecyclerView and a ConstraintLayout Group. inflate
 * builds the tree from R.layout.frag_vip and passes its root to bind. bind resolves 17 required
 * ids in declaration order and builds the instance only when all are present. Any missing id halts
 * the lookups and is reported by resource name, so a returned instance has no null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeLinearLayout;
import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ErrorThrower;

public final class FragVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageSwitch agree;

  @NonNull
  public final ImageView bg;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to every view it
   * references in the layout, so changing it can show or hide several views at once.
   */
  @NonNull
  public final Group coupons;

  @NonNull
  public final SuperTextView couponsBg;

  @NonNull
  public final AppCompatImageView couponsCheck;

  @NonNull
  public final TextView couponsPrice;

  @NonNull
  public final ShapeTextView couponsTag;

  @NonNull
  public final TextView note;

  @NonNull
  public final ShapeLinearLayout payType;

  @NonNull
  public final ImageView qx;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView xieyi;

  /**
   * Called only from bind after every lookup succeeds; the argument order must line up with bind's
   * final call.
   */
  private FragVipBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageSwitch agree, @NonNull ImageView bg, @NonNull Group coupons,
      @NonNull SuperTextView couponsBg, @NonNull AppCompatImageView couponsCheck,
      @NonNull TextView couponsPrice, @NonNull ShapeTextView couponsTag, @NonNull TextView note,
      @NonNull ShapeLinearLayout payType, @NonNull ImageView qx, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smart,
      @NonNull SuperTextView submit, @NonNull ImageView title, @NonNull TextView xieyi) {
    this.rootView = rootView;
    this.action = action;
    this.agree = agree;
    this.bg = bg;
    this.coupons = coupons;
    this.couponsBg = couponsBg;
    this.couponsCheck = couponsCheck;
    this.couponsPrice = couponsPrice;
    this.couponsTag = couponsTag;
    this.note = note;
    this.payType = payType;
    this.qx = qx;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.smart = smart;
    this.submit = submit;
    this.title = title;
    this.xieyi = xieyi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout parameters,
    // and the caller must supply them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; attaching then
    // happens by hand, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor call and lands on the error path, with id
    // naming the lookup that failed.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agree;
      ImageSwitch agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.coupons;
      // Group extends View, so it is found by id like any other child.
      Group coupons = ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.coupons_bg;
      SuperTextView couponsBg = ViewBindings.findChildViewById(rootView, id);
      if (couponsBg == null) {
        break missingId;
      }

      id = R.id.coupons_check;
      AppCompatImageView couponsCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponsCheck == null) {
        break missingId;
      }

      id = R.id.coupons_price;
      TextView couponsPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponsPrice == null) {
        break missingId;
      }

      id = R.id.coupons_tag;
      ShapeTextView couponsTag = ViewBindings.findChildViewById(rootView, id);
      if (couponsTag == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // XML ids such as pay_type, scroll_view and the coupons_ ones map to camel-case fields;
      // error messages show the XML spelling.
      id = R.id.pay_type;
      ShapeLinearLayout payType = ViewBindings.findChildViewById(rootView, id);
      if (payType == null) {
        break missingId;
      }

      id = R.id.qx;
      ImageView qx = ViewBindings.findChildViewById(rootView, id);
      if (qx == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart;
      // smart must be a SmartRefreshLayout; a different class under this id fails at the
      // assignment with a ClassCastException.
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.xieyi;
      TextView xieyi = ViewBindings.findChildViewById(rootView, id);
      if (xieyi == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise this cast throws.
      return new FragVipBinding((ConstraintLayout) rootView, action, agree, bg, coupons,
          couponsBg, couponsCheck, couponsPrice, couponsTag, note, payType, qx, recyclerView,
          scrollView, smart, submit, title, xieyi);
    }
    // With, say, qx missing, ten lookups succeed before id is set to R.id.qx, and the message
    // names it as package:id/qx; the ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
