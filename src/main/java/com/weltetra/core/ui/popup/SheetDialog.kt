/*
 * A Material bottom sheet dialog whose dismiss first notifies an optional listener, then dismisses
 * while ignoring any exception that dismissal throws.
 */
package com.weltetra.core.ui.popup

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class SheetDialog : BottomSheetDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)


    override fun dismiss() {
        // This runs before super.dismiss, so the listener is notified even when the dismissal then
        // fails.
        sheetDialogPreDismissListener?.sheetDialogPreDismiss()
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun interface SheetDialogPreDismissListener {
        fun sheetDialogPreDismiss()
    }

    var sheetDialogPreDismissListener: SheetDialogPreDismissListener? = null
}
