/*
 * Stand-in for the interface that the data-binding compiler generates for a module (it ships in no
 * library). The project's binders take no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
