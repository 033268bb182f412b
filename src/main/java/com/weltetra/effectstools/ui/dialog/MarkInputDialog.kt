/*
 * Shows a centred popup with a text field prefilled with the given title and with Cancel and
 * Confirm buttons. Confirm passes the edited text to the callback and then closes the popup, while
 * Cancel only closes it.
 */
package com.weltetra.effectstools.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.effectstools.databinding.DialogMarkInputBinding

object MarkInputDialog {
    fun show(context: Context, title: String, callback: (String) -> Unit) {
        // The binding is inflated by calling its static inflate method through reflection, and
        // only its root view is passed to the popup.
        val binding = DialogMarkInputBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)) as DialogMarkInputBinding

        CenterPopup.show(context, binding.root) { popup, view ->
            popup.setupView(view, title, callback)
        }
    }

    private fun CenterPopup.setupView(view: View, title: String, callback: (String) -> Unit) {
        val binding = DialogMarkInputBinding.bind(view)
        binding.input.setText(title)
        binding.cancel.setOnClickListener { // when cancel clicked
            dismiss()
        }
        binding.confirm.setOnClickListener { // when confirm clicked
            callback(binding.input.text.toString())
            dismiss()
        }
    }

}
