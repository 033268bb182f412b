/*
 * Binds the frag_history layout, which exposes only its LinearLayout root. bind resolves no
 * children, so it only checks that a root was passed and casts it.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class FragHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attachToRoot is false. Attaching it, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHistoryBinding bind(@NonNull View rootView) {
    // Here null is tested on the root itself, since there are no child lookups. With a null root
    // the message is just "rootView", and null is returned only if throwError returns.
    if (rootView == null) {
      ErrorThrower.throwError("rootView");
      return null;
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new FragHistoryBinding((LinearLayout) rootView);
  }
}
