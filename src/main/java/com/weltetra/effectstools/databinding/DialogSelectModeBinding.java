/*
 * Exposes the cancel and confirm TextViews and the RecyclerView of the dialog_select_mode layout,
 * alongside its ShapeConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * checks each id in order and either returns the holder or reports the first missing view through
 * ErrorThrower.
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

public final class DialogSelectModeBinding implements ViewBinding {
    /**
     * This field is kept private and returned by getRoot, which narrows the ViewBinding return
     * type to ShapeConstraintLayout.
     */
    private final ShapeConstraintLayout rootView;

    public final TextView cancel;

    public final TextView confirm;

    public final RecyclerView recyclerView;

    private DialogSelectModeBinding(ShapeConstraintLayout rootView,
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

    public static DialogSelectModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach off and then adding the root manually gives both cases one code path.
     * attachToParent true requires a non-null parent for the addView step.
     */
    public static DialogSelectModeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectModeBinding bind(View rootView) {
        int id;
        // The order is cancel, confirm, recyclerView, and a break skips the remaining lookups. id
        // therefore names only the first absent view, for example R.id.cancel when both text views
        // are gone.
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new DialogSelectModeBinding((ShapeConstraintLayout) rootView, cancel, confirm,
                    recyclerView);
        }
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
