/*
 * Wraps the view_video_progress layout, exposing its end and start text views, play icon and seek
 * bar as fields. The inflate overloads build the layout and pass its root to bind, which returns a
 * binding only after it finds all four children.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class ViewVideoProgressBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView start;

  private ViewVideoProgressBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView end,
      @NonNull ImageView play, @NonNull SeekBar progress, @NonNull TextView start) {
    this.rootView = rootView;
    this.end = end;
    this.play = play;
    this.progress = progress;
    this.start = start;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout parameters. Attaching is done by hand so
    // that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.view_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order end, play, progress, start. A null at any step leaves the block
    // early, and id then names the first missing child.
    missingId: {
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ShapeConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ViewVideoProgressBinding((ShapeConstraintLayout) rootView, end, play, progress,
          start);
    }
    // Reached only when a required child was not found; the message carries that child's resource
    // name, taken from id.
    ErrorThrower.throwNullPointer("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
