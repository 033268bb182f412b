/*
 * Predicate whose test passes its argument to one of eleven IntentSanitizer.Builder checks, or to
 * Predicate.e, chosen by the type fixed at construction, and returns that result. Types 0 to 10
 * cast the argument first: ComponentName for 0 and 7, String for 2, 4, 5 and 6, Uri for 3 and 8,
 * ClipData for 9, and no cast for 1 and 10. An argument of the wrong class throws
 * ClassCastException. Any type outside 0 to 10 uses Predicate.e.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentPredicate implements Predicate {
    public final int type;

    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            default:
                return Predicate.e(obj);
        }
    }

    public IntentPredicate(int i) {
        this.type = i;
    }
}
