/*
 * Activity-result callback tied to a BaseFragment. Branch 0 treats the result as one picked Uri
 * and hands it to onMediaPicked. Any other branch treats it as a List and hands it to
 * onMultipleMediaPicked.
 */
package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.weltetra.core.ui.BaseFragment;

import java.util.List;

public final class FragmentResultCallback implements ActivityResultCallback {
    public final int branch;
    public final BaseFragment fragment;

    public FragmentResultCallback(final BaseFragment fragment, final int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object o) {
        final int branch = this.branch;
        final BaseFragment fragment = this.fragment;
        // Casting null succeeds, so a null result, such as a cancelled pick, reaches the chosen
        // handler as null.
        switch (branch) {
            case 0: {
                BaseFragment.onMediaPicked(fragment, (Uri)o);
                return;
            }
            default: {
                BaseFragment.onMultipleMediaPicked(fragment, (List)o);
                return;
            }
        }
    }
}
