/*
 * Pairs a model's tip, icon and function code with its selectable time options.
 */
package com.weltetra.effectstools.model

data class SpentConfigBean(
    val model: String,
    val tip: String,
    val funcode: String,
    val icon:String,
    val time_list: List<TimeListBean>,
)
