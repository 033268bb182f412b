/*
 * Wraps the act_record_audio layout, a ConstraintLayout root with seven required children: an
 * action bar, a SuperTextView, a start ImageView, a time TextView and three WaveAnimationView
 * instances. The inflate overloads build the tree from the layout resource and delegate to bind.
 * bind resolves the children in a fixed order and constructs the binding only when all of them are
 * present. Otherwise it passes the resource name of the first missing id to ErrorThrower.fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.R;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.core.widget.WaveAnimationView;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class ActRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final SuperTextView point;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView time;

  @NonNull
  public final WaveAnimationView wave;

  @NonNull
  public final WaveAnimationView wave1;

  @NonNull
  public final WaveAnimationView wave2;

  private ActRecordAudioBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull SuperTextView point, @NonNull ImageView start, @NonNull TextView time,
      @NonNull WaveAnimationView wave, @NonNull WaveAnimationView wave1,
      @NonNull WaveAnimationView wave2) {
    this.rootView = rootView;
    this.action = action;
    this.point = point;
    this.start = start;
    this.time = time;
    this.wave = wave;
    this.wave1 = wave1;
    this.wave2 = wave2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always handed to the inflater as false; the flag is honoured by the
    // explicit addView below, after which bind still reads the children from root.
    View root = inflater.inflate(R.layout.act_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecordAudioBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block early skips the constructor, and id then holds the missing view's id. For
    // example, a layout without wave1 passes the first five checks and breaks at the sixth, so the
    // message names wave1 and never wave2.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.point;
      SuperTextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wave;
      // wave, wave1 and wave2 share a type but not an id, so each needs its own lookup and null
      // check.
      WaveAnimationView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      id = R.id.wave1;
      WaveAnimationView wave1 = ViewBindings.findChildViewById(rootView, id);
      if (wave1 == null) {
        break missingId;
      }

      id = R.id.wave2;
      WaveAnimationView wave2 = ViewBindings.findChildViewById(rootView, id);
      if (wave2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActRecordAudioBinding((ConstraintLayout) rootView, action, point, start, time,
          wave, wave1, wave2);
    }
    // Runs only after a break; id cannot be stale because it is reassigned before every lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
    // The caller receives null only if ErrorThrower.fail returns normally.
    return null;
  }
}
