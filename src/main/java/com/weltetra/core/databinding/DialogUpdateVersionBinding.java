/*
 * Gives typed, non-null access to the root and eight child views of the dialog_update_version
 * layout. Both inflate overloads build the view tree and pass it to bind. bind can also be called
 * directly on a tree inflated elsewhere, and it resolves every child by ID and calls the private
 * constructor only when all of them are found. The fields are set once in the constructor and
 * never change afterwards.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;

import unnamed.CastErrorThrower;

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conBg;

  @NonNull
  public final ConstraintLayout conUpdateVersionSubmit;

  @NonNull
  public final ImageView imgUpdateDismiss;

  @NonNull
  public final ImageView imgUpdateVersion;

  @NonNull
  public final NestedScrollView nesUpdateVersionConfirm;

  @NonNull
  public final TextView txtUpdateVersion;

  @NonNull
  public final TextView txtUpdateVersionConfirm;

  @NonNull
  public final TextView txtVersionData;

  /**
   * Private, so bind is the only way to get an instance, and every field then holds a view that
   * was actually found.
   */
  private DialogUpdateVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conBg, @NonNull ConstraintLayout conUpdateVersionSubmit,
      @NonNull ImageView imgUpdateDismiss, @NonNull ImageView imgUpdateVersion,
      @NonNull NestedScrollView nesUpdateVersionConfirm, @NonNull TextView txtUpdateVersion,
      @NonNull TextView txtUpdateVersionConfirm, @NonNull TextView txtVersionData) {
    this.rootView = rootView;
    this.conBg = conBg;
    this.conUpdateVersionSubmit = conUpdateVersionSubmit;
    this.imgUpdateDismiss = imgUpdateDismiss;
    this.imgUpdateVersion = imgUpdateVersion;
    this.nesUpdateVersionConfirm = nesUpdateVersionConfirm;
    this.txtUpdateVersion = txtUpdateVersion;
    this.txtUpdateVersionConfirm = txtUpdateVersionConfirm;
    this.txtVersionData = txtVersionData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it. Attaching is done by
    // hand so the returned root is the layout's own root rather than parent. If attachToParent is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first
    // missing view; with both con_bg and txt_version_data absent, con_bg is the one reported.
    missingId: {
      id = R.id.con_bg;
      // findChildViewById looks only below rootView, never at rootView itself, and returns null
      // when the root is not a ViewGroup. The result type comes from the local, so a view of
      // another class under this ID throws ClassCastException here.
      ConstraintLayout conBg = ViewBindings.findChildViewById(rootView, id);
      if (conBg == null) {
        break missingId;
      }

      id = R.id.con_update_version_submit;
      ConstraintLayout conUpdateVersionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (conUpdateVersionSubmit == null) {
        break missingId;
      }

      id = R.id.img_update_dismiss;
      ImageView imgUpdateDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateDismiss == null) {
        break missingId;
      }

      id = R.id.img_update_version;
      ImageView imgUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateVersion == null) {
        break missingId;
      }

      id = R.id.nes_update_version_confirm;
      NestedScrollView nesUpdateVersionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (nesUpdateVersionConfirm == null) {
        break missingId;
      }

      id = R.id.txt_update_version;
      TextView txtUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateVersion == null) {
        break missingId;
      }

      id = R.id.txt_update_version_confirm;
      TextView txtUpdateVersionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateVersionConfirm == null) {
        break missingId;
      }

      id = R.id.txt_version_data;
      TextView txtVersionData = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionData == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast then needs the root itself to be a
      // ConstraintLayout.
      return new DialogUpdateVersionBinding((ConstraintLayout) rootView, conBg,
          conUpdateVersionSubmit, imgUpdateDismiss, imgUpdateVersion, nesUpdateVersionConfirm,
          txtUpdateVersion, txtUpdateVersionConfirm, txtVersionData);
    }
    // getResourceName maps the int back to its full name in package:type/entry form, so a missing
    // con_bg gives a message ending in :id/con_bg.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
