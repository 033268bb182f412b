/*
 * Gives typed access to the eleven required views of the frag_setting layout, whose root is a
 * LinearLayout. inflate produces the tree from R.layout.frag_setting and forwards it to bind; bind
 * can also wrap a tree inflated by other code. bind checks each id in a fixed sequence and reaches
 * the private constructor only after all of them were found, so no field of a returned instance is
 * null. Apart from these final references nothing is stored, and getRoot returns the LinearLayout.
 */
package com.weltetra.effectstools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetra.core.widget.TitleView;
import com.weltetra.core.widget.WActionBar;
import com.weltetra.effectstools.R;

import unnamed.ErrorThrower;

public final class FragSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WActionBar action;

    @NonNull
    public final TitleView btn1;

    /**
     * Fields, constructor parameters and lookups follow text order, so btn10 sits between btn1 and
     * btn2 rather than after btn9.
     */
    @NonNull
    public final TitleView btn10;

    @NonNull
    public final TitleView btn2;

    @NonNull
    public final TitleView btn3;

    @NonNull
    public final TitleView btn4;

    @NonNull
    public final TitleView btn5;

    @NonNull
    public final TitleView btn6;

    @NonNull
    public final TitleView btn7;

    @NonNull
    public final TitleView btn8;

    @NonNull
    public final TitleView btn9;

    /**
     * Called only from bind; the argument order there, including btn10 before btn2, must match
     * this parameter list exactly.
     */
    private FragSettingBinding(@NonNull LinearLayout rootView, @NonNull WActionBar action, @NonNull TitleView btn1,
            @NonNull TitleView btn10, @NonNull TitleView btn2, @NonNull TitleView btn3, @NonNull TitleView btn4,
            @NonNull TitleView btn5, @NonNull TitleView btn6, @NonNull TitleView btn7, @NonNull TitleView btn8,
            @NonNull TitleView btn9) {
        this.rootView = rootView;
        this.action = action;
        this.btn1 = btn1;
        this.btn10 = btn10;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not turned into layout
        // params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded, because attaching inside the inflater would return the
        // parent instead of the root handed to bind.
        View root = inflater.inflate(R.layout.frag_setting, parent, false);
        // A true flag with a null parent fails here, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.action;
            // Lookups search the descendants of rootView, not rootView itself.
            WActionBar action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.btn1;
            TitleView btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            // Because btn10 is checked before btn2, a layout lacking both leaves id at R.id.btn10
            // and the message names btn10, not btn2.
            id = R.id.btn10;
            TitleView btn10 = ViewBindings.findChildViewById(rootView, id);
            if (btn10 == null) {
                break missingId;
            }

            id = R.id.btn2;
            TitleView btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn3;
            TitleView btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn4;
            TitleView btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn5;
            TitleView btn5 = ViewBindings.findChildViewById(rootView, id);
            if (btn5 == null) {
                break missingId;
            }

            id = R.id.btn6;
            TitleView btn6 = ViewBindings.findChildViewById(rootView, id);
            if (btn6 == null) {
                break missingId;
            }

            id = R.id.btn7;
            TitleView btn7 = ViewBindings.findChildViewById(rootView, id);
            if (btn7 == null) {
                break missingId;
            }

            id = R.id.btn8;
            TitleView btn8 = ViewBindings.findChildViewById(rootView, id);
            if (btn8 == null) {
                break missingId;
            }

            id = R.id.btn9;
            TitleView btn9 = ViewBindings.findChildViewById(rootView, id);
            if (btn9 == null) {
                break missingId;
            }

            // Only reached when all eleven views exist; this layout's root must be a LinearLayout
            // or the cast throws ClassCastException.
            return new FragSettingBinding((LinearLayout) rootView, action, btn1, btn10, btn2, btn3, btn4, btn5,
                    btn6, btn7, btn8, btn9);
        }
        // The resource name in package:type/entry form replaces the bare number, so the message
        // identifies the first view that failed in the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        ErrorThrower.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
