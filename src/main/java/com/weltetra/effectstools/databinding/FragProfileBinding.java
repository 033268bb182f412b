/*
 * Binds the frag_profile layout to typed references for eleven required views under a
 * ConstraintLayout root. inflate creates the tree from R.layout.frag_profile and then calls bind,
 * while bind alone accepts a tree that already exists. bind resolves the ids one after another and
 * builds the object through the private constructor only when every view was found, so each public
 * field is non-null on a normal return. The instance holds nothing but these final references,
 * with getRoot returning the root.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.core.widget.TitleView;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ErrorThrower;

public final class FragProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TitleView history;

    /**
     * Typed as plain View, so any widget carrying the login id passes the lookup, and callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View login;

    @NonNull
    public final SuperTextView name;

    @NonNull
    public final ShapeButton open;

    @NonNull
    public final TitleView opinion;

    @NonNull
    public final ShapeTextView score;

    @NonNull
    public final TitleView setting;

    @NonNull
    public final SmartRefreshLayout smart;

    @NonNull
    public final SuperTextView time;

    @NonNull
    public final ImageView vip;

    /**
     * Only bind calls this, with arguments in the same order as the fields; the eleven views and
     * the root must stay in step across the fields, this signature and the call in bind.
     */
    private FragProfileBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
                               @NonNull TitleView history, @NonNull View login, @NonNull SuperTextView name,
                               @NonNull ShapeButton open, @NonNull TitleView opinion, @NonNull ShapeTextView score,
                               @NonNull TitleView setting, @NonNull SmartRefreshLayout smart,
                               @NonNull SuperTextView time, @NonNull ImageView vip) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.history = history;
        this.login = login;
        this.name = name;
        this.open = open;
        this.opinion = opinion;
        this.score = score;
        this.setting = setting;
        this.smart = smart;
        this.time = time;
        this.vip = vip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params are derived from a container for the root
        // while inflating.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attachment is kept out of the inflater call because attaching there would make it return
        // the parent, not the layout root that bind must receive.
        View root = inflater.inflate(R.layout.frag_profile, parent, false);
        // Requires a non-null parent when true, as addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.avatar;
            // The search starts below rootView, so the root's own id never satisfies any of these
            // lookups.
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.history;
            TitleView history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            // The id variable is updated before each lookup; if avatar and history exist but login
            // does not, the block is left with id equal to R.id.login, and the later lookups are
            // not attempted.
            id = R.id.login;
            View login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.name;
            SuperTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.open;
            ShapeButton open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.opinion;
            TitleView opinion = ViewBindings.findChildViewById(rootView, id);
            if (opinion == null) {
                break missingId;
            }

            id = R.id.score;
            ShapeTextView score = ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.setting;
            TitleView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.smart;
            SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
            if (smart == null) {
                break missingId;
            }

            id = R.id.time;
            SuperTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            // Runs only after all eleven lookups returned a view; a root that is not a
            // ConstraintLayout makes this cast throw ClassCastException.
            return new FragProfileBinding((ConstraintLayout) rootView, avatar, history, login, name, open,
                    opinion, score, setting, smart, time, vip);
        }
        // Converts the numeric id left by the break into its package:type/entry name, so the
        // message shows which view, for example one ending in id/login, is absent.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
