/*
 * Builds a toolbar from a background view at child index 0 and an inflated content layout at index
 * 1; the content layout's children 0, 1 and 2 are the center, left and right slots. XML attributes
 * are read in init. onFinishInflate then adds the default back arrow, the background colour and
 * the title, and finally runs the shared style hook. Measuring caches the content height in
 * mHeight on the first pass and adds the status bar height when immersesBar is on. Layout
 * stretches the background over the whole bar and places everything else below the status bar.
 */
package com.weltetra.core.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.core.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils

/**
 *
 *
 * <com.weltetra.core.widget.WActionBar
 * android:id="@+id/actionBar"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent"
 * app:ab_back="true"
 * app:ab_bg="#00FF00"
 * app:ab_immersesBar="false"
 * app:ab_style="white"
 * app:ab_title="标题" />
 */
class WActionBar(context: Context, attr: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attr, defStyleAttr) {
    /**
     * Holds the center, left and right slot groups. Its children's layout params are cast to
     * ConstraintLayout.LayoutParams during measuring.
     */
    private var contentView: ViewGroup

    /**
     * Content height in pixels. It is 0 until the first measure; once set, it is never recomputed.
     */
    private var mHeight = 0

    /**
     * Matches Style.style: 1 draws white icons and text, any other value draws dark ones.
     */
    private var mStyle = 0
    private var mTitle: String? = null

    /**
     * Title text size in sp, applied only when the title view is first created.
     */
    private var titleSize = 18f
    var titleTv: TextView? = null
    /**
     * When true, the bar grows by the status bar height and its content starts below the status
     * bar.
     */
    var immersesBar = true //@沉浸式状态栏
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 0, which is the transparent default, leaves the background view unpainted.
     */
    @ColorInt
    private var mBg = 0
    private var defaultBack = true
    var bgView: View

    enum class Style(val style: Int) {
        White(1),
        Black(0)
    }

    enum class ContentVp {
        Left, Right, Center
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)


    /**
     * Runs after the field initializers. The background is added at index 0 so it sits behind the
     * content, and both views exist before the attributes are read.
     */
    init {
        bgView = View(context)
        bgView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(bgView, 0)
        contentView =
            LayoutInflater.from(context).inflate(R.layout.view_action_bar, null) as ViewGroup
        addView(
            contentView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                if (isInEditMode) {
                    SizeUtils.dp2px(45f)
                } else {
                    LayoutParams.MATCH_PARENT
                }
            )
        )
        context.obtainStyledAttributes(attr, R.styleable.WActionBar, defStyleAttr, 0).apply {
            mStyle = getInt(R.styleable.WActionBar_ab_style, 0)
            mTitle = getString(R.styleable.WActionBar_ab_title)
            immersesBar = getBoolean(R.styleable.WActionBar_ab_immersesBar, true)
            defaultBack = getBoolean(R.styleable.WActionBar_ab_back, true)
            mBg = getColor(R.styleable.WActionBar_ab_bg, Color.TRANSPARENT)
            titleSize = getFloat(R.styleable.WActionBar_ab_title_size, 18f)
        }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (defaultBack) {
            showDefaultBack()
        }
        if (mBg != 0) {
            bgView.setBackgroundColor(mBg)
        }
        if (!StringUtils.isEmpty(mTitle)) {
            setTitle(mTitle ?: "")
        }
        // The companion hook lets the app restyle every bar after that bar's own attributes are
        // applied.
        style?.invoke(this)
    }


    private fun showDefaultBack() {
        defaultBack = true
        // A 40dp square arrow with 2dp padding, placed first in the left slot, which is where
        // backView and setStyle look for it.
        val backView = getImgView(R.drawable.ic_arrow_left_black, SizeUtils.dp2px(2f)).also {
            if (mStyle == 1) {
                it.imageTintList = ColorStateList.valueOf(Color.WHITE)
            }
        }.also {
            leftView.addView(it)
        }
        backView.setOnClickListener {
            // Only an Activity context can be told to go back; with any other context the click
            // does nothing.
            if (context is Activity) {
                (context as Activity).onBackPressed();
            }
        }
    }

    public val leftView get() = getContentVp(ContentVp.Left)

    val centerView get() = getContentVp(ContentVp.Center)

    val rightView get() = getContentVp(ContentVp.Right)

    /**
     * The index mapping follows the child order of view_action_bar: center 0, left 1, right 2.
     */
    fun getContentVp(type: ContentVp) = when (type) {
        ContentVp.Right -> contentView.getChildAt(2)
        ContentVp.Center -> contentView.getChildAt(0)
        else -> contentView.getChildAt(1)
    } as ViewGroup

    fun getImgView(@DrawableRes resId: Int, @Px padding: Int): ImageView {
        return ImageView(context).apply {
            setImageResource(resId)
            layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
            setPadding(padding, padding, padding, padding)
        }
    }

    fun getTextView(txt: CharSequence, size: Float): TextView {
        return TextView(context).apply {
            text = txt
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            setTextColor(if (mStyle == 1) Color.WHITE else Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Valid only once showDefaultBack has put an ImageView first in the left slot. An empty slot
     * returns null and the cast throws.
     */
    val backView: ImageView
        get() {
            return leftView.getChildAt(0) as ImageView
        }

    /**
     * Likewise needs a TextView first in the center slot, as setTitle adds one.
     */
    val titleView
        get() = centerView.getChildAt(0) as TextView

    fun setStyle(style: Style) {
        // Returns early when the style is unchanged. White uses Color.WHITE and Black uses
        // 0xFF333333, while getTextView gives a newly created title Color.BLACK.
        if (mStyle == style.style) return
        mStyle = style.style
        if (defaultBack) {
            val back = leftView.getChildAt(0) as ImageView
            back.imageTintList = ColorStateList.valueOf(
                if (style == Style.White) Color.WHITE else 0xFF333333.toInt()
            )
        }
        // The title is recoloured only when mTitle is non-empty. A title created later takes its
        // colour from mStyle in getTextView.
        if (!StringUtils.isEmpty(mTitle)) {
            val titleView = centerView.getChildAt(0) as TextView
            titleView.setTextColor(
                if (style == Style.White) Color.WHITE else 0xFF333333.toInt()
            )
        }
    }

    /**
     * The first non-null title creates one bold TextView with 40dp margins on both sides and adds
     * it to the center slot; later calls only change its text. A null title clears mTitle but
     * leaves any existing text showing.
     */
    fun setTitle(title: CharSequence?) {
        mTitle = title?.toString()
        if (mTitle != null) {
            if (titleTv == null) {
                titleTv = getTextView(title!!, titleSize).apply {
                    paint.isFakeBoldText = true
                }
                (titleTv?.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = SizeUtils.dp2px(40f)
                    rightMargin = SizeUtils.dp2px(40f)
                }.also {
                    titleTv?.layoutParams = it
                }
                centerView.addView(titleTv)
            } else {
                titleTv?.text = title
            }
        }
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isInEditMode) {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                // Editor preview: the background takes a 45dp band. Other children run from the
                // larger of their left and start margins to the width minus the right margin.
                if (child == bgView) {
                    child.layout(0, 0, width, SizeUtils.dp2px(45f))
                } else {
                    child.layoutParams.let {
                        val marginParams = it as MarginLayoutParams
                        var left = marginParams.leftMargin
                        if (left < marginParams.marginStart) {
                            left = marginParams.marginStart
                        }
                        child.layout(left, 0, width - marginParams.rightMargin, SizeUtils.dp2px(45f))
                    }
                }
            }
        } else {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                // At run time the background fills the whole bar, including the status bar area.
                // Every other child starts at the status bar height when immersesBar is set and
                // stretches to the full width and height.
                if (child === bgView) {
                    child.layout(0, 0, width, height)
                } else {
                    child.layoutParams.let {
                        val marginParams = it as MarginLayoutParams
                        var left = marginParams.leftMargin
                        if (left < marginParams.marginStart) {
                            left = marginParams.marginStart
                        }
                        child.layout(
                            left,
                            if (immersesBar) BarUtils.getStatusBarHeight() else 0,
                            width,
                            height
                        )
                    }
                }
            }
        }
    }

    /**
     * Chooses the content height from the height spec, but only while mHeight is 0. Example:
     * wrap_content gives AT_MOST and 45dp, which is 135px at density 3, while an exact 150px spec
     * gives 150. Later passes return the cached value even if the spec changes.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val parentHeight = View.MeasureSpec.getMode(measureSpec)
        val childHeight = View.MeasureSpec.getSize(measureSpec)
        when (parentHeight) {
            View.MeasureSpec.AT_MOST -> {
                // 指定为wrap_content ,先用一个默认高度代替。比如 45dp
                if (mHeight == 0) {
                    mHeight = SizeUtils.dp2px(45f)
                }
            }
            View.MeasureSpec.EXACTLY -> {
                // 具体值,赋值到自己高度理
                if (mHeight == 0) {
                    mHeight = childHeight
                }
            }
            View.MeasureSpec.UNSPECIFIED -> {
                if (mHeight == 0) {
                    mHeight = childHeight
                }
            }
        }
        return mHeight
    }

    /**
     * AT_MOST (wrap_content) takes the full screen width; other modes use the spec size.
     */
    private fun measureWidth(measureSpec: Int): Int {
        val parentWidth = View.MeasureSpec.getMode(measureSpec)
        val childWidth = View.MeasureSpec.getSize(measureSpec)
        return when (parentWidth) {
            View.MeasureSpec.AT_MOST -> {
                ScreenUtils.getScreenWidth()
            }
            View.MeasureSpec.EXACTLY -> {
                childWidth
            }
            View.MeasureSpec.UNSPECIFIED -> {
                childWidth
            }
            else -> childWidth
        }
    }

    /**
     * super.onMeasure runs first so the children are measured, and the measured size is then
     * replaced. Example: mHeight 135 with a 72px status bar and immersesBar on gives a measured
     * height of 207.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            val widthSize = measureWidth(widthMeasureSpec)
            setMeasuredDimension(widthSize, SizeUtils.dp2px(45f))
            return
        }
        val w = measureWidth(widthMeasureSpec)
        val h = measureHeight(heightMeasureSpec)
        setMeasuredDimension(w, h + if (immersesBar) BarUtils.getStatusBarHeight() else 0)

        //too tmd ugly
        (contentView.layoutParams as FrameLayout.LayoutParams).apply {
            height = mHeight
        }.also {
            contentView.layoutParams = it
        }
        for (childIndex in 0 until contentView.childCount) {
            contentView.getChildAt(childIndex).apply {
                layoutParams = ((layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = mHeight
                })
            }
        }
        // Views declared inside the bar in XML come after the background and the content layout,
        // at index 2 onward, and they also get mHeight.
        if (childCount > 2) {
            for (index in 2 until childCount) {
                getChildAt(index).apply {
                    layoutParams = layoutParams.apply {
                        height = mHeight
                    }
                }
            }
        }
        // Measures the children again with the changed layout params.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        /**
         * Global hook applied to every WActionBar in onFinishInflate. It lives in the companion
         * object, so one assignment affects every bar inflated afterward.
         */
        var style: ((WActionBar) -> (Unit))? = null
    }
}
