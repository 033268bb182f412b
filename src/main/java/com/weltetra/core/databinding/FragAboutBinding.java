/*
 * Provides typed fields for the frag_about layout: a ConstraintLayout root with an action bar, an
 * html TextView, a RoundedImageView icon, and name and version TextViews. inflate creates the
 * views from the layout and calls bind on the result. bind collects the five children by id and
 * constructs the binding only when all are found. A missing child instead makes bind pass that
 * id's resource name to ErrorThrower.fail.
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
import com.weltetra.core.widget.WActionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ErrorThrower;

public final class FragAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final TextView html;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView version;

  private FragAboutBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull TextView html, @NonNull RoundedImageView icon, @NonNull TextView name,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.action = action;
    this.html = html;
    this.icon = icon;
    this.name = name;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, typed as such rather than as a plain View.
    return rootView;
  }

  @NonNull
  public static FragAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout root itself rather than the
    // parent; attaching is done manually.
    View root = inflater.inflate(R.layout.frag_about, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run action, html, icon, name, version; each failure breaks out with id set to that
    // view's id.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.html;
      TextView html = ViewBindings.findChildViewById(rootView, id);
      if (html == null) {
        break missingId;
      }

      id = R.id.icon;
      // The icon is typed as RoundedImageView from the external library, so the layout must
      // declare that class for this id.
      RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root throws
      // ClassCastException.
      return new FragAboutBinding((ConstraintLayout) rootView, action, html, icon, name, version);
    }
    // Reached only from a break, with id set to the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
