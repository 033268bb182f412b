/*
 * Pairs a category id with its name and shows that name as the indicator title.
 */
package com.weltetra.effectstools.model

import com.weltetra.core.IndicatorTitle

data class TempType(
    val categoryId: String,
    val categoryName: String
): IndicatorTitle {
    override fun title(): String {
        return categoryName
    }
}
