/*
 * Handles a click on a cover by picking one entry from helper.result.medias. It prefers the first
 * entry whose mediaType is image and otherwise takes the first video entry. Kind 0 downloads that
 * entry's URL through GlideUtils with a DownloadCallback. Any other kind shows the URL in an
 * XPopup image viewer tied to the clicked view.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.weltetra.core.GlideUtils
import com.weltetra.effectstools.helper.ExtractResultHelper
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

class CoverClickListener(
    val helper: ExtractResultHelper.CoverHelper,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val result = helper.result
        when (kind) {
            // Image entries give their resourceUrl and video entries give their previewUrl. A
            // missing URL reaches download through orEmpty rather than as null.
            0 -> {
                val pic =
                    result.medias.firstOrNull { (it as Map<*, *>)["mediaType"] == "image" }
                        ?.let { it as Map<*, *> }
                if (pic == null) {
                    val v =
                        result.medias.firstOrNull { (it as Map<*, *>)["mediaType"] == "video" }
                            ?.let { it as Map<*, *> }
                    GlideUtils.download((v?.get("previewUrl") as String?).orEmpty(), DownloadCallback(17))
                } else {
                    GlideUtils.download((pic["resourceUrl"] as String?).orEmpty(), DownloadCallback(17))
                }
            }

            else -> {
                val image =
                    result.medias.firstOrNull { (it as Map<*, *>)["mediaType"] == "image" }
                        ?.let { it as Map<*, *> }
                val pic = if (image == null) {
                    result.medias.firstOrNull { it["mediaType"] == "video" }
                        ?.get("previewUrl")
                } else {
                    image["resourceUrl"]
                }
                // The viewer opens only when StringUtils.b returns false for the chosen value.
                // Otherwise the click does nothing.
                if (!StringUtils.b(pic as CharSequence?)) {
                    val context = helper.binding.root.context
                    val builder = XPopup.Builder(context)
                    // The clicked view must be an ImageView or this cast throws. It is passed to
                    // popupView.c together with 0.
                    val imageView = view as ImageView
                    val loader = SmartGlideImageLoader()
                    val popupView = ImageViewerPopupView(context)
                    if (popupView.h == null) {
                        // The list is created if absent and cleared before use, so it holds
                        // exactly the one URL added next.
                        popupView.h = ArrayList()
                    }
                    popupView.h.clear()
                    popupView.h.add(pic)
                    popupView.c(imageView, 0)
                    popupView.i = loader
                    popupView.popupInfo = builder.a
                    popupView.show()
                }
            }
        }
    }
}
