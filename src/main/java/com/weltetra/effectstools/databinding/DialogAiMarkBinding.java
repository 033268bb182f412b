/*
 * Binds the dialog_ai_mark layout to typed fields: a switch, a radio button, two text views, a
 * SuperTextView and a ShapeTextView, all under a ShapeConstraintLayout root. inflate builds the
 * tree and hands it to bind. bind looks up the six children by ID in a fixed order and builds the
 * binding only when none is missing.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.CastErrorThrower;

public final class DialogAiMarkBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SwitchCompat aiSwitch;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView point;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final SuperTextView submit;

  @NonNull
  public final ShapeTextView title;

  /**
   * Called only by bind, after every argument has been checked for null.
   */
  private DialogAiMarkBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SwitchCompat aiSwitch, @NonNull TextView ignore, @NonNull TextView point,
      @NonNull RadioButton radio, @NonNull SuperTextView submit, @NonNull ShapeTextView title) {
    this.rootView = rootView;
    this.aiSwitch = aiSwitch;
    this.ignore = ignore;
    this.point = point;
    this.radio = radio;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so root is always the
    // inflated layout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ai_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMarkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that came back
    // null; checking starts with ai_switch and ends with title.
    missingId: {
      id = R.id.ai_switch;
      // A view found under this ID that is not a SwitchCompat throws ClassCastException at this
      // assignment instead of being skipped.
      SwitchCompat aiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiSwitch == null) {
        break missingId;
      }

      id = R.id.ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.submit;
      SuperTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      ShapeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ShapeConstraintLayout.
      return new DialogAiMarkBinding((ShapeConstraintLayout) rootView, aiSwitch, ignore, point,
          radio, submit, title);
    }
    // Turns the failing int ID into its package:id/name string so the message names the view, for
    // example one ending in :id/radio.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
