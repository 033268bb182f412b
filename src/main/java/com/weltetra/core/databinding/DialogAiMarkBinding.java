/*
 * Binds the dialog_ai_mark layout, whose root is a ShapeConstraintLayout, to typed fields for a
 * switch, two TextViews, a radio button, a SuperTextView submit control and a ShapeTextView title.
 * inflate creates the view tree and hands it to bind. bind searches the root for the six ids in
 * the order the fields are declared. The first id that is absent stops the search and is reported
 * through ErrorThrower.fail; otherwise all six views go to the private constructor.
 */
package com.weltetra.core.databinding;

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

import com.weltetra.core.R;
import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeTextView;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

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
    // Returns the same ShapeConstraintLayout that bind received, so getRoot after inflate is the
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's generateLayoutParams gives the root its layout_ sizes even though nothing is
    // attached yet.
    View root = inflater.inflate(R.layout.dialog_ai_mark, parent, false);
    // When true, the root is added to the parent before bind runs, so the binding's root is
    // already attached when inflate returns.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMarkBinding bind(@NonNull View rootView) {
    int id;
    // A block label lets any failed lookup jump straight to the error path with id left at the
    // failing view.
    missingId: {
      // The XML id ai_switch becomes the field aiSwitch; renaming the id in the layout changes the
      // generated R constant used here.
      id = R.id.ai_switch;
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
      // findChildViewById returns the view typed as RadioButton; a view of another type under this
      // id would fail with ClassCastException.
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

      // Cast to ShapeConstraintLayout because the layout root is declared with that type.
      return new DialogAiMarkBinding((ShapeConstraintLayout) rootView, aiSwitch, ignore, point,
          radio, submit, title);
    }
    // Reached only when one of the six lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
