/*
 * Gives typed access to the views of the dialog_coupon_buy layout: a ConstraintLayout root with bg
 * and dismiss images and a submit view. Both inflate overloads build the tree and pass it to bind.
 * bind builds the holder only when every child id is found, and otherwise hands ErrorThrower a
 * message naming the missing id.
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

import unnamed.ErrorThrower;

public final class DialogCouponBuyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView bg;

    public final ImageView dismiss;

    public final View submit;

    private DialogCouponBuyBinding(ConstraintLayout rootView, ImageView bg,
            ImageView dismiss, View submit) {
        this.rootView = rootView;
        this.bg = bg;
        this.dismiss = dismiss;
        this.submit = submit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCouponBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent without attaching, so it takes layout params from
     * parent, and the root is added afterwards only on request. attachToParent true therefore
     * needs a non-null parent.
     */
    public static DialogCouponBuyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coupon_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCouponBuyBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the failing view; a layout lacking
        // only submit reports the resource name of R.id.submit.
        missingId: {
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.dismiss;
            ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
            if (dismiss == null) {
                break missingId;
            }

            id = R.id.submit;
            View submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException even
            // when all three children were found.
            return new DialogCouponBuyBinding((ConstraintLayout) rootView, bg, dismiss, submit);
        }
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
