/*
 * Binds the frag_tools layout to typed references for five required views under a ConstraintLayout
 * root. inflate builds the tree from R.layout.frag_tools and then calls bind, which can also be
 * used on an existing tree. bind resolves the ids in a fixed order and only constructs the object
 * when each one was found, so no field is null on a normal return.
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

import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class FragToolsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageView btn1;

    @NonNull
    public final ImageView btn2;

    @NonNull
    public final ImageView btn3;

    @NonNull
    public final ImageView btn4;

    /**
     * Called only from bind, whose arguments must stay in this parameter order.
     */
    private FragToolsBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
                             @NonNull ImageView btn1, @NonNull ImageView btn2, @NonNull ImageView btn3,
                             @NonNull ImageView btn4) {
        this.rootView = rootView;
        this.action = action;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not built from a container while inflating.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Not attached by the inflater, which would then return the parent instead of the root
        // bind expects.
        View root = inflater.inflate(R.layout.frag_tools, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragToolsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            // The id is stored first, so if action exists but btn1 does not, the block is left
            // with id equal to R.id.btn1.
            id = R.id.btn1;
            ImageView btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            ImageView btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn3;
            ImageView btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn4;
            ImageView btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            // All five views were found; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new FragToolsBinding((ConstraintLayout) rootView, action, btn1, btn2, btn3, btn4);
        }
        // Gives the missing id in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
