/*
 * Binds the dialog_temp_preview layout to typed fields. Both inflate overloads load the layout and
 * pass its root to bind, which looks up six child views by ID and wraps them with the
 * ShapeConstraintLayout root. bind is the only place where lookups happen. Each field is final and
 * is set once in the private constructor, so an instance keeps the views that were found at bind
 * time.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class DialogTempPreviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton confirm;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView play;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final TextView title;

  private DialogTempPreviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton confirm, @NonNull ImageView dismiss, @NonNull ImageView play,
      @NonNull PlayerView player, @NonNull CardView playerRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dismiss = dismiss;
    this.play = play;
    this.player = player;
    this.playerRoot = playerRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so no container supplies layout params for the root
    // and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only supplies layout
    // params, and the addView below does the attaching, so bind receives the inflated root rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_temp_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the last ID
    // tried, so the message names the first missing view. Example: if R.id.play is absent, id
    // equals R.id.play at the break, and player, player_root and title are never looked up.
    missingId: {
      id = R.id.confirm;
      ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_root;
      CardView playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ShapeConstraintLayout or this cast throws ClassCastException,
      // and that happens only after all six children were found.
      return new DialogTempPreviewBinding((ShapeConstraintLayout) rootView, confirm, dismiss, play,
          player, playerRoot, title);
    }
    // Reached only after a break. The message carries the full resource name of the ID in id, and
    // the null return is reached only if throwError returns.
    ErrorThrower.throwError(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
