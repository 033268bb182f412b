/*
 * One time option with name, value and score, all kept as strings.
 */
package com.weltetra.effectstools.model

data class TimeListBean(
    val name: String,
    val score: String,
    val value: String,
    val scoreLabel: String
)
