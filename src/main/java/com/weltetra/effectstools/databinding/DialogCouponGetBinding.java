/*
 * Holds the views of the dialog_coupon_get layout as public final fields: a ConstraintLayout root
 * with bg and dismiss images and a confirm SuperTextView. The inflate overloads create the tree
 * and call bind, the only place instances are built. bind either returns a complete holder or
 * reports the first missing id through ErrorThrower.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class DialogCouponGetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView bg;

    public final SuperTextView confirm;

    public final ImageView dismiss;

    private DialogCouponGetBinding(ConstraintLayout rootView, ImageView bg,
            SuperTextView confirm, ImageView dismiss) {
        this.rootView = rootView;
        this.bg = bg;
        this.confirm = confirm;
        this.dismiss = dismiss;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCouponGetBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static DialogCouponGetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coupon_get, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCouponGetBinding bind(View rootView) {
        int id;
        // Checks run bg, confirm, dismiss, and the first null breaks out with id still set to that
        // view's id, so a layout lacking both confirm and dismiss reports confirm only.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.confirm;
            // The generic result is typed by this variable, so a confirm view of another class
            // fails here with ClassCastException rather than coming back null.
            SuperTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.dismiss;
            ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            return new DialogCouponGetBinding((ConstraintLayout) rootView, bg, confirm, dismiss);
        }
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
