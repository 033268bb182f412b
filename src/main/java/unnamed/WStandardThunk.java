/*
 * Deferred page load. The two constructors capture a key, page number, page size, flag and two
 * functions, and invoke forwards them to either WStandardKt.loadListPage or loadMappedListPage.
 * The constructor used fixes the type, so the Function0 form takes the first path and the
 * Function1 form the second.
 */
package unnamed;

import com.weltetra.core.WStandardKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WStandardThunk implements Function0 {
    public final int type;
    // A Function0 when type is 0, a Function1 otherwise
    public final Function function;
    public final String key;
    public final int page;
    public final int pageSize;
    public final boolean flag;
    public final Function1 callback;

    public WStandardThunk(Function0 function0, String str, int i, int i2, boolean z, Function1 function1) {
        this.type = 0;
        this.function = function0;
        this.key = str;
        this.page = i;
        this.pageSize = i2;
        this.flag = z;
        this.callback = function1;
    }

    public final Object invoke() {
        // The cast in each branch matches what the chosen constructor stored in function, so
        // neither cast fails for instances built by these constructors.
        switch (this.type) {
            case 0:
                return WStandardKt.loadListPage((Function0) this.function, this.key, this.page, this.pageSize, this.flag, this.callback);
            default:
                // Here callback holds the constructor's first argument and function holds its
                // last, so both Function1 values reach loadMappedListPage in the order they were
                // passed in.
                return WStandardKt.loadMappedListPage(this.callback, this.key, this.page, this.pageSize, this.flag, (Function1) this.function);
        }
    }

    /**
     * Unlike the Function0 constructor, this one stores its first argument in callback and its
     * last in function.
     */
    public WStandardThunk(Function1 function1, String str, int i, int i2, boolean z, Function1 function12) {
        this.type = 1;
        this.callback = function1;
        this.key = str;
        this.page = i;
        this.pageSize = i2;
        this.flag = z;
        this.function = function12;
    }
}
