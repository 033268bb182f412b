package com.weltetra.effectstools.model

/**
 * Template record, and only exampleVideoUrl may be null.
 */
data class EffectTemp(
    val audioUrl: String,
    val coverUrl: String,
    val exampleVideoUrl: String?,
    val imageUrl: String,
    val prompt: String,
    val relateApiTplId: String,
    val tplId: String,
    val tplName: String,
    val videoUrl: String,
    val abilityCode: String
) {
    /** The confirmed choice in a template grid; not sent by the server. */
    var isSelected = false
}
