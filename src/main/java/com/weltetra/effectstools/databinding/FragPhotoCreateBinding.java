/*
 * Holds typed references to the views of the frag_photo_create layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order and builds an instance only once all
 * twenty-four are found. The first absent id ends the lookup and is reported by its resource name.
 * Instance state is just the root and the views, all final and set once in the private
 * constructor.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

import unnamed.CastErrorThrower;

/**
 * Every public field is a descendant of the same root and is non-null once an instance exists,
 * because bind builds no instance when any lookup fails.
 */
public final class FragPhotoCreateBinding implements ViewBinding {
  /**
   * The layout root, reached only through getRoot, which returns the concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WActionBar action;

  @NonNull
  public final ShapeButton clear;

  @NonNull
  public final AppCompatImageView defaultArrow;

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
  public final SuperTextView modeStv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView more;

  @NonNull
  public final ShapeButton paste;

  @NonNull
  public final ShapeEditText prompt;

  @NonNull
  public final RecyclerView recyclerView;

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

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments unchanged and
   * checks nothing, relying on bind to have resolved each view.
   */
  private FragPhotoCreateBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
      @NonNull ShapeButton clear, @NonNull AppCompatImageView defaultArrow,
      @NonNull ImageView delete, @NonNull ImageView delete2, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull MagicIndicator indicator,
      @NonNull SuperTextView modeStv, @NonNull TextView modeTv, @NonNull TextView more,
      @NonNull ShapeButton paste, @NonNull ShapeEditText prompt, @NonNull RecyclerView recyclerView,
      @NonNull ShapeButton submit, @NonNull RecyclerView temps, @NonNull SuperTextView tip1,
      @NonNull SuperTextView tip2, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull CardView uploadRoot1, @NonNull CardView uploadRoot2,
      @NonNull TextView words) {
    this.rootView = rootView;
    this.action = action;
    this.clear = clear;
    this.defaultArrow = defaultArrow;
    this.delete = delete;
    this.delete2 = delete2;
    this.image = image;
    this.image2 = image2;
    this.indicator = indicator;
    this.modeStv = modeStv;
    this.modeTv = modeTv;
    this.more = more;
    this.paste = paste;
    this.prompt = prompt;
    this.recyclerView = recyclerView;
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

  /**
   * Returns the same root view that bind received; this is the view handed to the framework, while
   * the fields point at its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a container until it is added to one.
   */
  @NonNull
  public static FragPhotoCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static FragPhotoCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params from the root's layout
    // attributes, but attachment is left to the next step so the return value is always the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.frag_photo_create, parent, false);
    if (attachToParent) {
      // Adding the root to the parent before bind runs does not change what bind finds, because
      // every lookup searches beneath the root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id into id before its lookup, so a null result that breaks out of this
    // block leaves id naming the missing view. For example, if action is present but clear is
    // absent, id equals R.id.clear at the break and that name goes into the message.
    missingId: {
      id = R.id.action;
      // The match is cast to the declared local type, so a view that has this id but is not a
      // WActionBar fails with a ClassCastException here rather than with a missing-view report.
      WActionBar action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.clear;
      ShapeButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.default_arrow;
      AppCompatImageView defaultArrow = ViewBindings.findChildViewById(rootView, id);
      if (defaultArrow == null) {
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

      id = R.id.mode_stv;
      SuperTextView modeStv = ViewBindings.findChildViewById(rootView, id);
      if (modeStv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.paste;
      ShapeButton paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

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

      // Reached only when all twenty-four lookups succeeded; the cast also requires the root
      // itself to be a ConstraintLayout, or it throws ClassCastException.
      return new FragPhotoCreateBinding((ConstraintLayout) rootView, action, clear, defaultArrow,
          delete, delete2, image, image2, indicator, modeStv, modeTv, more, paste, prompt,
          recyclerView, submit, temps, tip1, tip2, title, title1, title2, uploadRoot1, uploadRoot2,
          words);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, which follows
    // the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if several are absent.
    CastErrorThrower.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
