/*
 * Maps the dialog_select_color layout onto fields: cancel and confirm TextViews and a RecyclerView
 * within a ShapeConstraintLayout root. Instances come only from bind, which is called directly or
 * through inflate once the tree is built. bind returns a holder only when all three children
 * exist, and otherwise sends the missing view's resource name to ErrorThrower.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class DialogSelectColorBinding implements ViewBinding {
    private final ShapeConstraintLayout rootView;

    public final TextView cancel;

    public final TextView confirm;

    public final RecyclerView recyclerView;

    private DialogSelectColorBinding(ShapeConstraintLayout rootView,
            TextView cancel, TextView confirm,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.recyclerView = recyclerView;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSelectColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while forcing attach off lets the inflater take layout params from it. The
     * manual addView follows only on request and needs a non-null parent.
     */
    public static DialogSelectColorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectColorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // This is the last check, so reaching the constructor below means cancel and confirm
            // were already found non-null.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new DialogSelectColorBinding((ShapeConstraintLayout) rootView, cancel, confirm,
                    recyclerView);
        }
        // id holds whichever lookup failed before the break, for example R.id.recyclerView when
        // only the list is missing.
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
