/*
 * Holds an extraction response: media entries as string maps plus the extracted text.
 */
package com.weltetra.effectstools.model

data class ExtractResult(
    val medias: List<Map<String, String>>,
    val text: String
) {
    data class Media(
        val mediaType: String,
        val previewUrl: String?,
        val resourceUrl: String
    )
}
