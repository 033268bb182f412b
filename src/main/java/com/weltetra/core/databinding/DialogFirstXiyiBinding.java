/*
 * Binds the dialog_first_xiyi layout: a ShapeConstraintLayout root with cancel and confirm
 * SuperTextViews, a message TextView, a ScrollView registered as message_root, and a title
 * TextView. The inflate overloads inflate the layout and forward its root to bind. bind looks up
 * the five ids in sequence and wraps them in a new instance. When any is absent, it reports the
 * first missing id through ErrorThrower.fail instead of constructing.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class DialogFirstXiyiBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SuperTextView cancel;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView messageRoot;

  @NonNull
  public final TextView title;

  private DialogFirstXiyiBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SuperTextView cancel, @NonNull SuperTextView confirm, @NonNull TextView message,
      @NonNull ScrollView messageRoot, @NonNull TextView title) {
    // Fields are final and assigned once here, so a binding stays tied to the views it was created
    // with.
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.messageRoot = messageRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which skips both layout-param creation and attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstXiyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_first_xiyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstXiyiBinding bind(@NonNull View rootView) {
    int id;
    // On break, id holds the id being searched when the lookup failed.
    missingId: {
      id = R.id.cancel;
      SuperTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      SuperTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // message_root becomes the field messageRoot; it is looked up after message, so a layout
      // missing both reports message.
      id = R.id.message_root;
      ScrollView messageRoot = ViewBindings.findChildViewById(rootView, id);
      if (messageRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a ShapeConstraintLayout or this cast throws ClassCastException.
      return new DialogFirstXiyiBinding((ShapeConstraintLayout) rootView, cancel, confirm, message,
          messageRoot, title);
    }
    // Builds the error text from the resource name of the id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
