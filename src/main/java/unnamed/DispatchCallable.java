/*
 * Callable that carries a type code and two untyped arguments and, when called, passes them to one
 * bitmap-loader helper chosen by the code.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import java.util.concurrent.Callable;

// Dispatches queued or callback callables.
public final class DispatchCallable implements Callable {

    /**
     * Type 1 needs first to be a DataSourceBitmapLoader and second a byte array. Any code other
     * than 0 or 1 needs second to be a Uri, and a wrong type fails with ClassCastException inside
     * call.
     */
    public final int type;

    public final Object first;
    public final Object second;

    public DispatchCallable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                throw null;
            case 1:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) obj2, (byte[]) obj);
            default:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) obj2, (Uri) obj);
        }
    }
}
