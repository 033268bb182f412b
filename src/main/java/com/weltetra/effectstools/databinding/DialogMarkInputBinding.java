/*
 * Provides typed fields for the dialog_mark_input layout: cancel and confirm ShapeButtons and an
 * input ShapeEditText inside a ShapeConstraintLayout root. Inflating produces the tree and
 * forwards it to bind. bind fills the fields only when all three ids resolve, so a returned holder
 * never carries a null view.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class DialogMarkInputBinding implements ViewBinding {
    private final ShapeConstraintLayout rootView;

    public final ShapeButton cancel;

    public final ShapeButton confirm;

    public final ShapeEditText input;

    private DialogMarkInputBinding(ShapeConstraintLayout rootView,
            ShapeButton cancel, ShapeButton confirm,
            ShapeEditText input) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.input = input;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root stays detached and no
     * addView is attempted.
     */
    public static DialogMarkInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMarkInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_mark_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id first, so when a null breaks the labeled block the message names
     * that view. For a layout with cancel but no confirm, id ends as R.id.confirm and input is
     * never searched.
     */
    public static DialogMarkInputBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            ShapeButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            ShapeButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.input;
            ShapeEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // The cast requires the root to be a ShapeConstraintLayout; any other type throws
            // ClassCastException here even when every child was found.
            return new DialogMarkInputBinding((ShapeConstraintLayout) rootView, cancel, confirm,
                    input);
        }
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
