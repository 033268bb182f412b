/*
 * Lazy supplier tied to one HomeFrag: kind 0 creates its view model, and any other kind creates
 * its adapter, each through a static HomeFrag method.
 */
package unnamed;

import com.weltetra.effectstools.ui.HomeFrag;

import kotlin.jvm.functions.Function0;

public final class HomeFragSupplier implements Function0 {
    public final int kind;
    public final HomeFrag frag;

    public HomeFragSupplier(HomeFrag homeFrag, int i) {
        this.kind = i;
        this.frag = homeFrag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result comes back as Object, so callers must cast it to the type their kind implies.
        switch (this.kind) {
            case 0:
                return HomeFrag.createViewModel(this.frag);
            default:
                return HomeFrag.createAdapter(this.frag);
        }
    }
}
