/*
 * Two-argument function that captures everything a cache-or-request call needs except a boolean
 * and one extra value, which arrive at invoke time. It then forwards all eight values to
 * NetworkClient.cacheOrRequest and returns that call's result.
 */
package unnamed;

import com.weltetra.network.NetworkClient;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NetworkRequestInvoker implements Function2 {
    public final boolean enabled;
    public final Function2 callback;
    public final String key;
    public final Observable source;
    public final Type type;
    public final Function1 transform;

    public NetworkRequestInvoker(Observable observable, String str, Type type, boolean z, Function1 function1, Function2 function2) {
        this.enabled = z;
        this.callback = function2;
        this.key = str;
        this.source = observable;
        this.type = type;
        this.transform = function1;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean: unboxing throws NullPointerException on null, and
        // the cast throws on any other type. The second argument is passed through unchecked.
        return NetworkClient.cacheOrRequest(this.enabled, this.callback, this.key, this.source, this.type, this.transform, ((Boolean) obj).booleanValue(), obj2);
    }
}
