/*
 * Bundles a category with its effect templates, titled by the category's name.
 */
package com.weltetra.effectstools.model

import com.weltetra.core.IndicatorTitle

data class TempTypeData(
    val type: TempType,
    val items:List<EffectTemp>,
):IndicatorTitle{
    override fun title(): String {
        return type.categoryName
    }
}
