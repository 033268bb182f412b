/*
 * Shows a numeric string either at once or by counting from an old value to a new one over 500 ms.
 * setContent cancels any running count, stores both values and calls doAnim, whose ValueAnimator
 * writes each intermediate integer into the text while a custom interpolator makes the count
 * advance in fixed steps.
 */
package com.weltetra.core.widget

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.weltetra.core.trimDot
import com.weltetra.network.JUtils
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.abs

class NumberRollingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Size of each visible jump in the count; doAnim recomputes it from the gap between the two
     * values.
     */
    private var step = 50

    private var newNum = 0
    private var oldNum = 0

    private var disposable: Disposable? = null

    private var animator: ValueAnimator? = null

    fun doAnim() {
        // 计算两个数字之间的差值
        val diff = abs(newNum - oldNum)
        // A gap over 300 counts in 50s, over 100 in 10s, otherwise in 1s; e.g. 0 to 150 gives step
        // 10.
        if (diff > 300) step = 50 else if (diff > 100) {
            step = 10
        } else {
            step = 1
        }
        // 使用 ValueAnimator 来驱动数字变化
        val animator = ValueAnimator.ofInt(oldNum, newNum)
        animator.duration = 500 // 设置动画时长
        // Progress is rounded down to whole steps: for 0 to 150, step 10 and input 0.33, i = 4 and
        // the fraction is 40/150, so the text shows 40; input 1 returns 1, so the final value is
        // exact even when the gap is not a multiple of step.
        animator.interpolator = TimeInterpolator { input ->
            val i = (input * (newNum - oldNum) / step).toInt()
            if (oldNum == newNum) 0f else if (input >= 1f) 1f else (i * step.toFloat()) / (newNum - oldNum)
        }

        animator.addUpdateListener {
            text = (it.animatedValue).toString()
        }
        this.animator = animator
        animator.start()
    }

    fun setContent(
        num: String, old: String,
        isAnim: Boolean = false
    ) {
        disposable?.dispose()
        animator?.cancel()
        // Equal strings, or isAnim false, set the text directly with no count.
        if (num == old || !isAnim) {
            text = num
            return
        }
        // Both strings pass through trimDot and JUtils.toNumber before the count starts.
        newNum = JUtils.toNumber(num.trimDot())
        oldNum = JUtils.toNumber(old.trimDot())
        doAnim()
    }
}
