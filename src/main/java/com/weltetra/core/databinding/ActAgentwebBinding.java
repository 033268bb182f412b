/*
 * Gives typed access to the views of the act_agentweb layout: a LinearLayout root holding a
 * WActionBar and a FrameLayout. inflate builds the view tree and passes it to bind. bind looks up
 * both children by id and either wraps them in a new instance or reports the first id it could not
 * find. The public fields are final and set once in the private constructor, so instances come
 * only from inflate or bind.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;

import unnamed.ErrorThrower;

public final class ActAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar actionBar;

  @NonNull
  public final FrameLayout webContent;

  private ActAgentwebBinding(@NonNull LinearLayout rootView, @NonNull WActionBar actionBar,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // happens separately below. A null parent with attachToParent true therefore fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.act_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAgentwebBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed; actionBar
    // is checked first and is reported if both views are absent.
    missingId: {
      id = R.id.actionBar;
      WActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActAgentwebBinding((LinearLayout) rootView, actionBar, webContent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; null
    // is returned once ErrorThrower.fail comes back.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
