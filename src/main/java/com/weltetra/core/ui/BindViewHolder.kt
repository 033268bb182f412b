/*
 * Keeps the typed binding beside the holder built from its root.
 */
package com.weltetra.core.ui

import androidx.viewbinding.ViewBinding

class BindViewHolder<T : ViewBinding>(vb: T) : BViewHolder(vb.root) {
    val viewBind: T = vb
}
