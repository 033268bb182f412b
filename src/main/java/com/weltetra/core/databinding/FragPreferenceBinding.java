/*
 * Binds the frag_preference layout to a LinearLayout root holding an action bar, a RelativeLayout
 * row and a SwitchCompat. The inflate overloads create the views and delegate to bind. bind looks
 * up the three children by id and passes them to the private constructor only when none is
 * missing. A missing id is reported by resource name through ErrorThrower.fail.
 */
package com.weltetra.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;

import unnamed.ErrorThrower;

public final class FragPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final RelativeLayout ai;

  @NonNull
  public final SwitchCompat aiSwitch;

  private FragPreferenceBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action,
      @NonNull RelativeLayout ai, @NonNull SwitchCompat aiSwitch) {
    this.rootView = rootView;
    this.action = action;
    this.ai = ai;
    this.aiSwitch = aiSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned view is always its root,
    // which bind casts. When attachToParent is true, the caller's parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.frag_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The Java field ai matches the id name as written; ai_switch becomes aiSwitch only through
      // camel-casing.
      id = R.id.ai;
      RelativeLayout ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      // The lookup starts from the root, not from ai, because findChildViewById searches the
      // root's whole subtree. The switch is found whether or not it sits inside the ai row.
      id = R.id.ai_switch;
      SwitchCompat aiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragPreferenceBinding((LinearLayout) rootView, action, ai, aiSwitch);
    }
    ErrorThrower.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
