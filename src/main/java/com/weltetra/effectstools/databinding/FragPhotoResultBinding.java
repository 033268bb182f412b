/*
 * Resolves the six child views of the frag_photo_result layout into final fields of one object,
 * with getRoot exposing the ConstraintLayout root. The inflate overloads build the tree and
 * delegate to bind. bind checks each id in order and builds the object only when none is missing;
 * otherwise it names the first absent id in its message.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.CastErrorThrower;

public final class FragPhotoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView ai;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final CardView playerRoot;

  @NonNull
  public final ShapeButton save;

  private FragPhotoResultBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView ai, @NonNull ImageView image, @NonNull ImageView originalIv,
      @NonNull CardView playerRoot, @NonNull ShapeButton save) {
    this.rootView = rootView;
    this.action = action;
    this.ai = ai;
    this.image = image;
    this.originalIv = originalIv;
    this.playerRoot = playerRoot;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent true must pass a parent, since the root is added to it with
   * addView after inflating.
   */
  @NonNull
  public static FragPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up layout params while
    // inflate still returns the root, not the parent.
    View root = inflater.inflate(R.layout.frag_photo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, leaving this block early keeps it pointing at the view
    // that was not found; if save alone were missing, the message would name the save id.
    missingId: {
      id = R.id.action;
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ai;
      ImageView ai = ViewBindings.findChildViewById(rootView, id);
      if (ai == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.original_iv;
      ImageView originalIv = ViewBindings.findChildViewById(rootView, id);
      if (originalIv == null) {
        break missingId;
      }

      id = R.id.player_root;
      CardView playerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerRoot == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Succeeds only if rootView is a ConstraintLayout; a different root class throws
      // ClassCastException.
      return new FragPhotoResultBinding((ConstraintLayout) rootView, action, ai, image, originalIv,
          playerRoot, save);
    }
    // getResourceName yields the package-qualified name of the failing id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
