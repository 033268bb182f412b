/*
 * Click listener that passes a reflected Method, its ClickBind holder and the clicked view to
 * ClickBind's static dispatch. Kind 0 goes to performClick and any other kind goes to
 * performViewClick. The method, bind and kind are fixed at construction, so every click on one
 * listener reaches the same method.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.ClickBind;

import java.lang.reflect.Method;

public final class ClickBindListener implements View.OnClickListener {
    public final int kind;
    public final Method method;
    public final ClickBind bind;

    public ClickBindListener(Method method, ClickBind clickBind, int kind) {
        this.kind = kind;
        this.method = method;
        this.bind = clickBind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ClickBind clickBind = this.bind;
        Method method = this.method;
        switch (kind) {
            case 0:
                ClickBind.performClick(method, clickBind, view);
                return;
            default:
                ClickBind.performViewClick(method, clickBind, view);
                return;
        }
    }
}
