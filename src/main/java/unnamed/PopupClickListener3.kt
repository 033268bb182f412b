/*
 * Forwards a confirm click to SelectColorDialog.onConfirmClick when kind is 0, and to
 * SelectModeDialog.onConfirmClick otherwise. It passes the bottom popup, the result function, the
 * shared ref and the clicked view, which may be null.
 */
package unnamed

import android.view.View
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.effectstools.ui.dialog.SelectColorDialog
import com.weltetra.effectstools.ui.dialog.SelectModeDialog
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class PopupClickListener3(
    val popup: BottomPopup,
    val function: Function1<Any?, Any?>,
    val ref: Ref.IntRef,
    val kind: Int,
) : View.OnClickListener {
    /**
     * ref is the same IntRef object captured at construction, so the helper receives whatever
     * value was written to it before the click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                SelectColorDialog.onConfirmClick(
                    popup,
                    function,
                    ref,
                    view,
                )
            }

            else -> {
                SelectModeDialog.onConfirmClick(
                    popup,
                    function,
                    ref,
                    view,
                )
            }
        }
    }
}
