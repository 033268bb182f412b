/*
 * Draws a stroked wave across the view and, once started, slides it left to animate it. Each draw
 * builds a path of quadratic curves, one crest and one trough per wavelength, starting at offsetX
 * on the vertical centre line. start drives offsetX from 0 to minus the view width in a repeating
 * linear animation, redrawing on each frame. Colour, height, speed, wave count and starting offset
 * come from XML attributes.
 */
package com.weltetra.core.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.weltetra.core.R

class WaveAnimationView : View {
    @ColorInt private var waveColor = Color.BLUE
    private val paint = Paint().apply {
        color = waveColor
        style = Paint.Style.STROKE
        strokeWidth = 5f
        isAntiAlias = true
    }
    /**
     * Duration factor: start runs each sweep for waveSpeed × 100 ms, so the default of 20 gives 2
     * seconds per view width.
     */
    private var waveSpeed = 20 //波浪移动的速度
    private var animator: ValueAnimator? = null

    // number of waves across the view width
    private var waveAmplitude = 1
    private val path = Path()
    /**
     * 0 means half the view height. onDraw writes the clamped value back, so it stays fixed after
     * the first draw even if the view later grows.
     */
    private var waveHeight = 0f //波峰
    private var offsetX = 0f //左右 偏移 控制移动

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.WaveAnimationView, defStyleAttr, 0)
            .apply {
                setWaveColor(getColor(R.styleable.WaveAnimationView_wv_color, Color.BLUE))
                waveHeight = getDimension(R.styleable.WaveAnimationView_wv_height, 0f)
                waveSpeed = getInteger(R.styleable.WaveAnimationView_wv_speed, 20)
                waveAmplitude = getInteger(R.styleable.WaveAnimationView_wv_amplitude, 1)
                offsetX = getDimension(R.styleable.WaveAnimationView_wv_offset, 0f)
            }.recycle()
    }


    private fun setWaveColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()

        // Move the path to the starting point
        path.moveTo(offsetX, height / 2f)

        // Calculate the wavelength (distance between wave peaks)
        val waveWidth = width / waveAmplitude

        // Clamp the wave height to half of the view height
        waveHeight = if (waveHeight == 0f) {
            height / 2f
        } else {
            Math.min(waveHeight, height / 2f)
        }
        // Generate multiple wave segments based on the width of the view
        for (i in 0 until width * 2 step waveWidth) {
            // Integer division example: width 300 with waveAmplitude 2 gives a 150px wavelength
            // with quarters of 37, so the crest is at 37, the midline at 74, the trough at 111 and
            // the midline again at 150. The loop runs for i = 0, 150, 300 and 450, covering twice
            // the width, so the wave still fills the view when offsetX reaches −width.
            // waveAmplitude must be between 1 and width, because Kotlin requires the step to be
            // positive.
            path.quadTo(
                i + offsetX + waveWidth / 4,
                height / 2f - waveHeight,
                i + offsetX + waveWidth / 4 * 2,
                height / 2f
            )
            path.quadTo(
                i + offsetX + waveWidth / 4 * 3,
                height / 2f + waveHeight,
                i + offsetX + waveWidth,
                height / 2f
            )
        }



        canvas.drawPath(path, paint)
    }

    fun start() {
        animator?.cancel()
        // width is read when start is called, so calling it before layout animates a distance of
        // 0. Any earlier animator is cancelled first, and the animated offset replaces the
        // wv_offset value.
        animator = ValueAnimator.ofFloat(0f, -width.toFloat()).apply {
            duration = waveSpeed * 100L // Adjust the duration as needed (wave speed)
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                offsetX = animation.animatedValue as Float
                invalidate()
            }

            start()
        }
    }

    /**
     * Cancelling leaves offsetX at its last frame, so the wave stays where it stopped.
     */
    fun stop() {
        animator?.cancel()
    }
}
