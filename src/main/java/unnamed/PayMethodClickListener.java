/*
 * Click listener that hands two pay methods, a container, a callback and two int values, plus the
 * clicked view, to PayUtils. It calls onPrimaryOptionClicked when type is 0 and
 * onSecondaryOptionClicked for any other type. Both handlers receive the same seven stored values
 * in the same order, so one constructor serves both and only type decides which one runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.weltetra.core.PayUtils;
import com.weltetra.network.model.PayMethod;

import kotlin.jvm.functions.Function1;

public final class PayMethodClickListener implements View.OnClickListener {
    public final int type;

    public final PayMethod method;

    public final PayMethod otherMethod;

    public final ViewGroup container;

    public final Function1 callback;

    public final int firstValue;

    public final int secondValue;

    /**
     * All fields are final and set once, so every click passes the same objects and ints captured
     * here.
     */
    public PayMethodClickListener(PayMethod method, PayMethod otherMethod, ViewGroup container, Function1 callback, int firstValue, int secondValue, int type) {
        this.type = type;
        this.method = method;
        this.otherMethod = otherMethod;
        this.container = container;
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PayUtils.onPrimaryOptionClicked(this.method, this.otherMethod, this.container, this.callback, this.firstValue, this.secondValue, view);
                return;
            default:
                PayUtils.onSecondaryOptionClicked(this.method, this.otherMethod, this.container, this.callback, this.firstValue, this.secondValue, view);
                return;
        }
    }
}
