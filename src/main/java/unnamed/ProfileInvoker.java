/*
 * A Kotlin callback bound to a profile fragment's view binding. It ends a refresh either with an
 * error message (type 0, String argument) or with user data (any other type, LoginUtils.UserInfo
 * argument).
 */
package unnamed;

import com.weltetra.core.LoginUtils;
import com.weltetra.effectstools.databinding.FragProfileBinding;
import com.weltetra.effectstools.ui.ProfileFrag;

import kotlin.jvm.functions.Function1;

public final class ProfileInvoker implements Function1 {
    public final int type;
    public final FragProfileBinding binding;

    public ProfileInvoker(FragProfileBinding binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong class for the type throws ClassCastException before ProfileFrag is
        // reached.
        return switch (type) {
            case 0 -> ProfileFrag.finishRefreshWithError(binding, (String) value);
            default ->
                    ProfileFrag.finishRefreshWithUser(binding, (LoginUtils.UserInfo) value);
        };
    }
}
