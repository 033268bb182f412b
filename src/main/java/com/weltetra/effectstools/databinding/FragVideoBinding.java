/*
 * Gives typed, non-null references to the views of the frag_video layout, so callers avoid
 * repeated id lookups and casts. Either inflate overload builds the tree from R.layout.frag_video
 * and passes its root to bind. bind can also be called directly on a view that already holds this
 * layout. bind looks up each of the 23 required child ids in declaration order and calls the
 * private constructor only when every one is found, so a returned instance holds no null field.
 * The first id that cannot be found stops the lookups and is reported by resource name.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ErrorThrower;

public final class FragVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; its type
   * matches the layout's outermost element and is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeButton clear;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView delete2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView more;

  @NonNull
  public final SwitchCompat musicSwitch;

  @NonNull
  public final ShapeButton paste;

  @NonNull
  public final ShapeEditText prompt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ShapeButton submit;

  @NonNull
  public final RecyclerView temps;

  @NonNull
  public final SuperTextView tip1;

  @NonNull
  public final SuperTextView tip2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final CardView uploadRoot1;

  @NonNull
  public final CardView uploadRoot2;

  @NonNull
  public final TextView words;

  private FragVideoBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeButton clear, @NonNull ImageView delete, @NonNull ImageView delete2,
      @NonNull ImageView image, @NonNull ImageView image2, @NonNull MagicIndicator indicator,
      @NonNull TextView more, @NonNull SwitchCompat musicSwitch, @NonNull ShapeButton paste,
      @NonNull ShapeEditText prompt, @NonNull RecyclerView recyclerView, @NonNull Spinner spinner,
      @NonNull ShapeButton submit, @NonNull RecyclerView temps, @NonNull SuperTextView tip1,
      @NonNull SuperTextView tip2, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull CardView uploadRoot1, @NonNull CardView uploadRoot2,
      @NonNull TextView words) {
    this.rootView = rootView;
    this.action = action;
    this.clear = clear;
    this.delete = delete;
    this.delete2 = delete2;
    this.image = image;
    this.image2 = image2;
    this.indicator = indicator;
    this.more = more;
    this.musicSwitch = musicSwitch;
    this.paste = paste;
    this.prompt = prompt;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.submit = submit;
    this.temps = temps;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.uploadRoot1 = uploadRoot1;
    this.uploadRoot2 = uploadRoot2;
    this.words = words;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so the
    // caller must supply them when it attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // for that parent type while returning the layout's own root rather than parent, which is the
    // view bind must cast.
    View root = inflater.inflate(R.layout.frag_video, parent, false);
    // Attachment is done by hand after inflating, so a true flag relies on parent being non-null
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed; a successful pass ends in the return and never reaches that path.
    missingId: {
      id = R.id.action;
      // findChildViewById returns null when no view under rootView has this id; a view of a
      // different class under the id fails at this assignment with a ClassCastException instead of
      // taking the missing-id path.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clear;
      ShapeButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete2;
      ImageView delete2 = ViewBindings.findChildViewById(rootView, id);
      if (delete2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The XML id music_switch maps to the camel-case field musicSwitch, and an error message
      // shows the underscore spelling.
      id = R.id.music_switch;
      SwitchCompat musicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (musicSwitch == null) {
        break missingId;
      }

      id = R.id.paste;
      ShapeButton paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      // If, say, prompt is absent, the ten lookups above succeed, id is set to R.id.prompt and the
      // break skips every later check, so only this first missing id is reported even when others
      // are missing too.
      id = R.id.prompt;
      ShapeEditText prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      id = R.id.tip2;
      SuperTextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.upload_root1;
      CardView uploadRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRoot1 == null) {
        break missingId;
      }

      id = R.id.upload_root2;
      CardView uploadRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadRoot2 == null) {
        break missingId;
      }

      id = R.id.words;
      TextView words = ViewBindings.findChildViewById(rootView, id);
      if (words == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of another
      // type throws here rather than reporting a missing id.
      return new FragVideoBinding((ConstraintLayout) rootView, action, clear, delete, delete2, image,
          image2, indicator, more, musicSwitch, paste, prompt, recyclerView, spinner, submit,
          temps, tip1, tip2, title, title1, title2, uploadRoot1, uploadRoot2, words);
    }
    // getResourceName gives the full name, of the form package:id/prompt for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The method returns null only if this call returns normally.
    ErrorThrower.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
