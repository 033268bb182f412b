/*
 * Turns a three-argument callback into a call on one of two item binders. Kind 0 calls
 * SelectColorDialog.bindColorItem and any other kind calls SelectModeDialog.bindModeItem. Both
 * receive the shared ref and the three arguments cast to their expected types.
 */
package unnamed

import com.weltetra.core.ui.BViewHolder
import com.weltetra.effectstools.ui.dialog.SelectColorDialog
import com.weltetra.effectstools.ui.dialog.SelectModeDialog
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

class ColorModeFunction3(
    val ref: Ref.IntRef,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The casts are unchecked, so p1 must be a BViewHolder and p2 and p3 must be Ints, or a
     * ClassCastException is thrown. The chosen binder's result is returned unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                SelectColorDialog.bindColorItem(
                    ref,
                    p1 as BViewHolder,
                    p2 as Int,
                    p3 as Int,
                )
            }

            else -> {
                SelectModeDialog.bindModeItem(
                    ref,
                    p1 as BViewHolder,
                    p2 as Int,
                    p3 as Int,
                )
            }
        }
    }
}
