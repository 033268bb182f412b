/*
 * Shows playback position as a thin progress bar that, while the user drags, swaps to a seek bar
 * and a position/total label. Callers set the total with max and push positions through
 * progress(Long), which converts them to the 0–100 scale that both bars share. A drag sets a touch
 * flag, so only user moves update the label and reach the OnSeekBarChangeListener. Releasing
 * schedules a main-thread message that fades the seek bar out and brings the progress bar back.
 * The seek bar listener and the progress bar's max are set in onFinishInflate, which runs after
 * XML inflation.
 */
package com.weltetra.core.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.weltetra.core.databinding.ViewVodProgressBinding
import com.weltetra.core.minSecSpan

class VodProgress : FrameLayout {
    internal lateinit var viewBind: ViewVodProgressBinding

    /**
     * Total used to scale positions. While it is 0 or less, progress(Long) does nothing and drags
     * update no label.
     */
    private var _max = 0L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewBind = ViewVodProgressBinding.inflate(LayoutInflater.from(context))
        addView(viewBind.root)
    }

    fun indeterminate(isIndeterminate: Boolean) {
        progress.isIndeterminate = isIndeterminate
    }

    fun max(max: Long) {
        _max = max
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        progress.max = 100
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var _isTouch = false

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The flag stops updates from progress(Int), which also moves the seek bar, from
                // echoing back to the listener or the label.
                if (!_isTouch) return
                this@VodProgress.progress.progress = progress
                if (_max > 0) {
                    // Example: progress 25 with _max 200000 gives 0.25 × 200000 = 50000, so the
                    // label becomes 50.minSecSpan() + "/" + 200.minSecSpan() after both values are
                    // divided by 1000.
                    val currProg = (progress.div(100f) * _max).toLong()
                    time(currProg.div(1000).minSecSpan() + "/" + _max.div(1000).minSecSpan())
                }
                // The listener gets the fraction, 0.25 in the example.
                _onSeekBarChangeListener?.onProgressChanged(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

                (seekBar?.alpha ?: 0).takeIf {
                    !it.equals(1f)
                }?.run {
                    seekBar?.animate()?.alpha(1f)?.start()
                }
                this@VodProgress.progress.visibility = GONE
                this@VodProgress.time.visibility = VISIBLE
                // Drops any pending collapse message from an earlier release, so it cannot hide
                // the seek bar mid-drag.
                handler.removeCallbacksAndMessages(null)
                _isTouch = true
                _onSeekBarChangeListener?.onTouched(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // restore the collapsed state a second after the touch ends
                handler.sendEmptyMessageDelayed(1, 1000)
                _isTouch = false
                _onSeekBarChangeListener?.onTouched(false)
            }
        })
    }

    fun progress(progress: Long) {
        if (_max > 0)
            // Example: 50000 of a 200000 total gives 50000 / 200000 × 100 = 25.
            progress((progress.toFloat() / _max * 100f).toInt())
    }

    /**
     * Moves both bars together, so the collapsed and expanded views stay in step.
     */
    fun progress(progress: Int) {
        this.progress.progress = progress
        seekBar.progress = progress
    }

    fun time(timeStr: String) {
        time.text = timeStr
    }


    private var _onSeekBarChangeListener: OnSeekBarChangeListener? = null
    fun setOnSeekBarChangeListener(seekBarChangeListener: OnSeekBarChangeListener) {
        _onSeekBarChangeListener = seekBarChangeListener
    }

    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Float)
        fun onTouched(isTouch: Boolean)
    }

    private val seekBar get() = viewBind.seekBar

    private val progress get() = viewBind.progress

    private val time get() = viewBind.time

    /**
     * Created on first use and bound to the main looper. Every message, whatever its what value,
     * fades the seek bar to invisible, shows the progress bar and hides the label.
     */
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                seekBar.animate()?.alpha(0f)?.start()
                progress.visibility = View.VISIBLE
                time.visibility = View.GONE
            }
        }
    }
}
