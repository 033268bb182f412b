/*
 * Maps the frag_sms layout onto typed references for seven required views under a ConstraintLayout
 * root. inflate creates the tree from R.layout.frag_sms and passes its root to bind, which also
 * works on a tree from elsewhere. bind looks each id up in turn and calls the private constructor
 * only once all seven are present, so every field of a returned instance is non-null. The object
 * keeps only these final references and exposes the root through getRoot.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.shape.view.ShapeEditText;
import com.weltetra.core.widget.ImageSwitch;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;
import com.coorchice.library.SuperTextView;

import unnamed.ErrorThrower;

public final class FragSmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final ImageSwitch agree;

    @NonNull
    public final ShapeEditText code;

    @NonNull
    public final TextView getCode;

    @NonNull
    public final SuperTextView login;

    @NonNull
    public final ShapeEditText phone;

    @NonNull
    public final TextView xieyi;

    /**
     * Only bind calls this; the argument list there must follow this parameter order when views
     * are added or removed.
     */
    private FragSmsBinding(@NonNull ConstraintLayout rootView, @NonNull WActionBar action,
                           @NonNull ImageSwitch agree, @NonNull ShapeEditText code, @NonNull TextView getCode,
                           @NonNull SuperTextView login, @NonNull ShapeEditText phone, @NonNull TextView xieyi) {
        this.rootView = rootView;
        this.action = action;
        this.agree = agree;
        this.code = code;
        this.getCode = getCode;
        this.login = login;
        this.phone = phone;
        this.xieyi = xieyi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout params are not built from any container during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attachment is done afterwards by hand, because attaching here would make the inflater
        // return the parent instead of the layout root.
        View root = inflater.inflate(R.layout.frag_sms, parent, false);
        // When true, parent must be non-null, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSmsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action;
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.agree;
            ImageSwitch agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.code;
            ShapeEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            // id is assigned before each lookup; with action, agree and code present but get_code
            // missing, the block exits holding R.id.get_code, and the later views are not checked.
            id = R.id.get_code;
            TextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.login;
            SuperTextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.phone;
            ShapeEditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.xieyi;
            TextView xieyi = ViewBindings.findChildViewById(rootView, id);
            if (xieyi == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; a root that is not a
            // ConstraintLayout makes this cast throw ClassCastException.
            return new FragSmsBinding((ConstraintLayout) rootView, action, agree, code, getCode,
                    login, phone, xieyi);
        }
        // Turns the id left by the break into its package:type/entry name, so the message can end
        // in id/get_code for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
