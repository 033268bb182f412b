/*
 * Routes an adapter item click to SelectColorDialog.onItemClick when kind is 0, or to
 * SelectModeDialog.onItemClick for any other kind. The shared ref, adapter, clicked view and
 * position are forwarded unchanged.
 */
package unnamed

import android.view.View
import com.weltetra.effectstools.ui.dialog.SelectColorDialog
import com.weltetra.effectstools.ui.dialog.SelectModeDialog
import com.chad.library.adapter4.BaseQuickAdapter
import kotlin.jvm.internal.Ref

class ItemClickListener(
    val ref: Ref.IntRef,
    val kind: Int,
) : BaseQuickAdapter.OnItemClickListener<Any> {
    /**
     * This is the single override of the click interface. It makes no casts and returns nothing.
     */
    override fun b(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                SelectColorDialog.onItemClick(
                    ref,
                    adapter,
                    view,
                    position,
                )
            }

            else -> {
                SelectModeDialog.onItemClick(
                    ref,
                    adapter,
                    view,
                    position,
                )
            }
        }
    }
}
