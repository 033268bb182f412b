/*
 * Binds the dialog_extract_input layout, exposing its cancel and submit ShapeButtons and its url
 * TextView under a ShapeConstraintLayout root. Callers either inflate, which builds the tree and
 * passes it to bind, or call bind on an existing tree. Both paths end in one lookup chain that
 * returns a full holder or reports the first missing id.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.layout.ShapeConstraintLayout;
import com.weltetra.core.shape.view.ShapeButton;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class DialogExtractInputBinding implements ViewBinding {
    private final ShapeConstraintLayout rootView;

    public final ShapeButton cancel;

    public final ShapeButton submit;

    public final TextView url;

    private DialogExtractInputBinding(ShapeConstraintLayout rootView,
            ShapeButton cancel, ShapeButton submit, TextView url) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.submit = submit;
        this.url = url;
    }

    /**
     * The return type is narrowed from View to ShapeConstraintLayout, which matches the cast done
     * in bind.
     */
    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogExtractInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExtractInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater only reads parent for layout params,
        // and the root is added afterwards when requested.
        View root = inflater.inflate(R.layout.dialog_extract_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExtractInputBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            ShapeButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.submit;
            ShapeButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.url;
            TextView url = ViewBindings.findChildViewById(rootView, id);
            if (url == null) {
                break missingId;
            }

            return new DialogExtractInputBinding((ShapeConstraintLayout) rootView, cancel, submit,
                    url);
        }
        // This is reached only through a break; getResourceName turns the failing id into its
        // resource name for the message, for example R.id.url when the text field is absent.
        ErrorThrower.throwError("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
