/*
 * Routes a view click to one of ten handlers chosen by kind, with first and second holding the
 * objects that handler needs and the clicked view passed along. The pair must match the types the
 * chosen case casts to, otherwise the click throws ClassCastException. Unmatched kinds, including
 * 9, fall through to the video play/pause toggle at the end.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.weltetra.core.databinding.DialogAiMarkBinding
import com.weltetra.core.ui.popup.AiMarkAlert
import com.weltetra.core.ui.popup.BottomPopup
import com.weltetra.core.ui.popup.CenterPopup
import com.weltetra.effectstools.databinding.DialogTempPreviewBinding
import com.weltetra.effectstools.databinding.FragVipBinding
import com.weltetra.effectstools.ui.VIPFrag
import com.weltetra.effectstools.ui.dialog.TempPreviewDialog
import com.weltetra.effectstools.widget.VideoProgress
import com.weltetra.wslib.exo.EPlayer
import com.google.android.material.snackbar.Snackbar
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.shlogin.sdk.r0
import com.shlogin.sdk.view.OneKeyLoginActivity
import com.youth.banner.adapter.BannerAdapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class ClickDispatcher(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
  override fun onClick(v: View) {
    when(kind) {
      0 -> AiMarkAlert.toggleIgnoreAlert(first as Ref.BooleanRef, second as DialogAiMarkBinding, v)
      1 -> BannerAdapter.b(first as BannerAdapter<*, *>, second as RecyclerView.ViewHolder, v)
      2 -> (first as MultiItemTypeAdapter<*>).let {
        val holder = second as ViewHolder
        // Nothing happens when it.e is null.
        if (it.e != null) {
          // The position passed on is the adapter position minus it.b.size(). For example, with 2
          // entries there, adapter position 5 becomes 4.
          val position: Int = holder.adapterPosition - it.b.size()
          it.e!!.a(v, holder, position)
        }
      }
      3 -> {
        val activity = first as OneKeyLoginActivity
        val buildInfo = second as r0
        // The finish call comes before the optional listener, so the listener is still called,
        // with activity.h and the view, after the activity has been asked to finish.
        if (buildInfo.a) activity.finish()
        if (buildInfo.d != null) buildInfo.d.onClick(activity.h, v)
      }
      4 -> Snackbar.a(first as Snackbar, second as View.OnClickListener, v)
      5 -> TempPreviewDialog.onConfirmClick(first as BottomPopup, second as Function0<*>, v)
      6 -> TempPreviewDialog.onPlayClick(first as EPlayer, second as DialogTempPreviewBinding, v)
      7 -> VIPFrag.onCouponToggleClick(first as VIPFrag, second as FragVipBinding, v)
      8 -> VIPFrag.onCouponBuyConfirmClick(first as CenterPopup, second as VIPFrag, v)
      else -> (first as VideoProgress).let {
        val player = second as EPlayer
        // When playActionListener is set, it handles the click on its own and the player is not
        // touched.
        val action = it.playActionListener
        if (action != null) {
          action()
          return
        }
        // The !! makes the click throw if the player has no ExoPlayer. Pausing also sets isPaused,
        // while resuming leaves it as it is.
        if (player.getExoPlayer()!!.isPlaying) {
          player.isPaused = true
          player.pause2()
        } else {
          player.play2()
        }
      }
    }
  }
}
