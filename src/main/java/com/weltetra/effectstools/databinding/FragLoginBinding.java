/*
 * Connects the frag_login layout to typed, final references for the nine views it must contain.
 * inflate builds the tree from R.layout.frag_login and passes the root to bind, and bind can also
 * be called directly on a tree built elsewhere. bind looks the required ids up in a fixed order
 * and calls the private constructor only after every lookup succeeded, so a returned instance has
 * no null view field. No other state is kept, and getRoot returns the ConstraintLayout root.
 */
package com.weltetra.effectstools.databinding;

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

import com.weltetra.core.shape.view.ShapeTextView;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class FragLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageSwitch agree;

    @NonNull
    public final ImageView iconWx;

    @NonNull
    public final SuperTextView onkey;

    @NonNull
    public final TextView otherLogin;

    @NonNull
    public final View otherLoginLine;

    @NonNull
    public final SuperTextView phone;

    @NonNull
    public final ShapeTextView wx;

    @NonNull
    public final TextView xieyi;

    /**
     * Called only from bind; its parameter order must match the argument list there, so adding or
     * removing a view means changing the field, this signature and that call together.
     */
    private FragLoginBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
                             @NonNull ImageSwitch agree, @NonNull ImageView iconWx, @NonNull SuperTextView onkey,
                             @NonNull TextView otherLogin, @NonNull View otherLoginLine,
                             @NonNull SuperTextView phone, @NonNull ShapeTextView wx, @NonNull TextView xieyi) {
        this.rootView = rootView;
        this.action = action;
        this.agree = agree;
        this.iconWx = iconWx;
        this.onkey = onkey;
        this.otherLogin = otherLogin;
        this.otherLoginLine = otherLoginLine;
        this.phone = phone;
        this.wx = wx;
        this.xieyi = xieyi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params while inflating.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attach true it would return the
        // parent instead of the layout root that bind needs; passing the parent still lets the
        // root's layout params be built for that container.
        View root = inflater.inflate(R.layout.frag_login, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action;
            // findChildViewById skips rootView itself and searches its descendants, so an id set
            // only on the root would not match.
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            // Each step stores its id before the lookup, so a break leaves id naming the missing
            // view: if action is found but agree is not, id holds R.id.agree when the block is
            // left.
            id = R.id.agree;
            ImageSwitch agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.icon_wx;
            ImageView iconWx = ViewBindings.findChildViewById(rootView, id);
            if (iconWx == null) {
                break missingId;
            }

            id = R.id.onkey;
            SuperTextView onkey = ViewBindings.findChildViewById(rootView, id);
            if (onkey == null) {
                break missingId;
            }

            id = R.id.other_login;
            TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
            if (otherLogin == null) {
                break missingId;
            }

            id = R.id.other_login_line;
            View otherLoginLine = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginLine == null) {
                break missingId;
            }

            id = R.id.phone;
            SuperTextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.wx;
            ShapeTextView wx = ViewBindings.findChildViewById(rootView, id);
            if (wx == null) {
                break missingId;
            }

            id = R.id.xieyi;
            TextView xieyi = ViewBindings.findChildViewById(rootView, id);
            if (xieyi == null) {
                break missingId;
            }

            // Reached only when all nine views were found; the cast expects the layout root to be
            // a ConstraintLayout and throws ClassCastException if it is not.
            return new FragLoginBinding((ConstraintLayout) rootView, action, agree, iconWx, onkey,
                    otherLogin, otherLoginLine, phone, wx, xieyi);
        }
        // getResourceName gives the id in package:type/entry form, so in the example above the
        // message ends with id/agree.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
