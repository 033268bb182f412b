/*
 * Binds the frag_video_result layout to typed fields, among them a media3 PlayerView and a
 * ProgressBar alongside image views and a button. inflate builds the tree from
 * R.layout.frag_video_result and hands its root to bind. bind resolves the eight required ids in
 * order and either returns a fully populated instance or reports the first id it cannot find.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeImageView;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class FragVideoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView ai;

  @NonNull
  public final ImageView error;

  @NonNull
  public final ProgressBar load;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final ShapeImageView preview;

  @NonNull
  public final ShapeButton save;

  /**
   * Reached only from bind once all eight views are found; arguments follow the field declaration
   * order.
   */
  private FragVideoResultBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView ai, @NonNull ImageView error, @NonNull ProgressBar load,
      @NonNull ImageView play, @NonNull PlayerView player, @NonNull ShapeImageView preview,
      @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.action = action;
    this.ai = ai;
    this.error = error;
    this.load = load;
    this.play = play;
    this.player = player;
    this.preview = preview;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent, and
    // that root is what bind casts.
    View root = inflater.inflate(R.layout.frag_video_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action;
      // Each step stores its id before the lookup so the error path knows which one failed; a null
      // result breaks out of the block.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ai;
      ImageView ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.load;
      ProgressBar load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player;
      // player must resolve to a media3 PlayerView; a view of another class under this id fails at
      // this assignment instead of reporting a missing id.
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.preview;
      ShapeImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout.
      return new FragVideoResultBinding((ConstraintLayout) rootView, action, ai, error, load, play,
          player, preview, save);
    }
    // For example, if only save is missing, the seven earlier lookups succeed, id is R.id.save and
    // the message ends with a name of the form package:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
