/*
 * Exposes the dialog_alert layout as a binding: a ShapeConstraintLayout root with cancel and
 * confirm SuperTextViews, a message TextView inside a ScrollView, and a title. inflate turns the
 * layout resource into views and passes the root to bind. bind fetches the five children by id and
 * builds the binding when every lookup succeeds. If one is missing, the resource name of that id
 * is sent to ErrorThrower.fail.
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final SuperTextView cancel;

  @NonNull
  public final SuperTextView confirm;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private DialogAlertBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull SuperTextView cancel, @NonNull SuperTextView confirm, @NonNull TextView message,
      @NonNull ScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so callers add getRoot() to a container
   * themselves.
   */
  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in order cancel, confirm, message, scroll_view, title; id is overwritten
    // before each one so the error branch can name the first failure.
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

      // The XML id scroll_view maps to the field scrollView; the ScrollView itself is required
      // even though message sits inside it.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five views were found, so every public field is non-null as
      // annotated.
      return new DialogAlertBinding((ShapeConstraintLayout) rootView, cancel, confirm, message,
          scrollView, title);
    }
    // Turns the numeric id into a readable package:type/name string for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if ErrorThrower.fail does not throw, which would break the @NonNull contract.
    return null;
  }
}
