package com.weltetra.core

import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.Utils
import com.weltetra.network.MMKVUtils
import org.json.JSONObject
import java.io.File

/** The AI-generated-content label of saved pictures. */
object AIGC {
    private const val KEY = "aigc_has_ai_mark"

    /** Whether saved pictures carry the visible AI mark; on until the user turns it off. */
    var hasAiMark: Boolean
        get() = MMKVUtils.bool(KEY, true)
        set(value) {
            MMKVUtils.put(KEY, value)
        }

    /**
     * Writes the implicit label into the picture's metadata (whatever the visible mark), e.g.
     * {"AIGC":{"Label":"1","ContentProducer":"<package>","ProduceID":"<file name>"}}. Formats that
     * ExifInterface cannot write are left as they are.
     */
    fun image(file: File) {
        val label = JSONObject().put(
            "AIGC", JSONObject().put("Label", "1")
                .put("ContentProducer", Utils.getApp().packageName).put("ProduceID", file.name)
        )
        runCatching {
            ExifInterface(file).apply {
                setAttribute(ExifInterface.TAG_USER_COMMENT, label.toString())
                saveAttributes()
            }
        }
    }
}
