/*
 * Wraps the frag_song layout, a ConstraintLayout root with eight required children, so code can
 * use them through final fields instead of repeated id lookups. Either inflate overload creates
 * the tree and passes its root to bind. bind resolves the ids in declaration order and constructs
 * the object only if all are present; otherwise it reports the first missing id by resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.CastErrorThrower;

/**
 * recyclerView and temps are both RecyclerView fields bound to different ids, so they are separate
 * views of the same type.
 */
public final class FragSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeButton submit;

  @NonNull
  public final RecyclerView temps;

  @NonNull
  public final SuperTextView tip1;

  @NonNull
  public final CardView uploadRoot1;

  /**
   * Private and reached only from bind after every view is resolved; it stores each reference as
   * is.
   */
  private FragSongBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ImageView delete, @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull ShapeButton submit, @NonNull RecyclerView temps, @NonNull SuperTextView tip1,
      @NonNull CardView uploadRoot1) {
    this.rootView = rootView;
    this.action = action;
    this.delete = delete;
    this.image = image;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.temps = temps;
    this.tip1 = tip1;
    this.uploadRoot1 = uploadRoot1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent without a parent fails at addView; with false, parent may be null and
   * only shapes layout params.
   */
  @NonNull
  public static FragSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.frag_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. When any of the eight lookups returns null, the break
    // skips the constructor with id still set to that view, for example R.id.temps if temps alone
    // is absent.
    missingId: {
      id = R.id.action;
      // A child found under this id but of another class causes ClassCastException on assignment,
      // not a missing-view report.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.temps;
      RecyclerView temps = ViewBindings.findChildViewById(rootView, id);
      if (temps == null) {
        break missingId;
      }

      id = R.id.tip1;
      SuperTextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.upload_root1;
      CardView uploadRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRoot1 == null) {
        break missingId;
      }

      return new FragSongBinding((ConstraintLayout) rootView, action, delete, image, recyclerView,
          submit, temps, tip1, uploadRoot1);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    CastErrorThrower.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
