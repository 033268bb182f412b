/*
 * Contract for items that can supply a display title through title().
 */
package com.weltetra.core

interface IndicatorTitle {
    fun title(): String
}
