/*
 * Pads a stored view by the system window insets, and forwards input content committed on that
 * same view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.alipay.sdk.app.H5PayActivity;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener, InputConnectionCompat.OnCommitContentListener {
    public final View view;

    public WindowInsetsPaddingListener(View view) {
        this.view = view;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int ignored = H5PayActivity.j;
        // The padding goes on the view captured at construction, not on the view argument, and
        // left and right are set to zero. For example, a 63-pixel top inset and a 126-pixel bottom
        // inset give padding of 0, 63, 0, 126.
        int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
        int systemWindowInsetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
        this.view.setPadding(0, systemWindowInsetTop, 0, systemWindowInsetBottom);
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsetsCompat;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        return InputConnectionCompat.a(this.view, inputContentInfoCompat, flags, opts);
    }
}
