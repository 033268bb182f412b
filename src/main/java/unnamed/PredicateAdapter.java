/*
 * Combines predicates for the androidx Predicate interface. Types 0 and 1 join two predicates
 * through static Predicate helpers. The class-based constructor gives type 2, which checks a value
 * against a Class together with a predicate for intent sanitizing.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final int type;
    public final Predicate predicate;
    public final Object other;

    /**
     * Always selects type 2, so the default branch's Class cast holds.
     */
    public PredicateAdapter(Class cls, Predicate predicate) {
        this.type = 2;
        this.other = cls;
        this.predicate = predicate;
    }

    /**
     * Only types 0 and 1 suit this constructor; any other value reaches the default branch, which
     * expects other to be a Class.
     */
    public PredicateAdapter(Predicate predicate, Predicate predicate2, int type) {
        this.type = type;
        this.predicate = predicate;
        this.other = predicate2;
    }

    @Override
    public final boolean test(Object obj) {
        int type = this.type;
        Predicate predicate = this.predicate;
        Object other = this.other;
        switch (type) {
            case 0:
                return Predicate.d(predicate, (Predicate) other, obj);
            case 1:
                return Predicate.b(predicate, (Predicate) other, obj);
            default:
                return IntentSanitizer.Builder.e((Class) other, predicate, obj);
        }
    }
}
