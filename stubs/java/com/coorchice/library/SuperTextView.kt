// Stands in for SuperTextView (com.coorchice.library.SuperTextView), which no reachable registry
// serves: a small replacement. A TextView that draws, under its text, a rounded background (solid
// colour or a two-colour gradient), a border, and a state drawable.
package com.coorchice.library

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import kotlin.math.min

open class SuperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    /** Direction of the background gradient, from the start colour to the end colour. */
    enum class ShaderMode { TOP_TO_BOTTOM, BOTTOM_TO_TOP, LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private var corner = 0f
    private var solid = 0
    private var strokeWidth = 0f
    private var strokeColor = 0
    private var shaderEnable = false
    private var shaderStartColor = 0
    private var shaderEndColor = 0
    private var shaderMode = ShaderMode.TOP_TO_BOTTOM
    private var showState = false
    private var drawable: Drawable? = null
    /** 0 left, 1 top, 2 right, 3 bottom, 4 centre (the default). */
    private var drawableMode = 4
    private var drawableWidth = 0f
    private var drawableHeight = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        if (attrs != null) readAttrs(attrs)
    }

    fun setCorner(corner: Float) = redraw { this.corner = corner }
    fun setSolid(color: Int) = redraw { solid = color }
    fun setStrokeWidth(width: Float) = redraw { strokeWidth = width }
    fun setStrokeColor(color: Int) = redraw { strokeColor = color }
    fun setShaderEnable(enable: Boolean) = redraw { shaderEnable = enable }
    fun setShaderStartColor(color: Int) = redraw { shaderStartColor = color }
    fun setShaderEndColor(color: Int) = redraw { shaderEndColor = color }
    fun setShaderMode(mode: ShaderMode) = redraw { shaderMode = mode }
    fun setShowState(show: Boolean) = redraw { showState = show }
    fun setDrawable(drawable: Drawable?) = redraw { this.drawable = drawable }

    private fun redraw(change: () -> Unit): SuperTextView {
        change()
        postInvalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        rect.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2)
        val radius = min(corner, min(w, h) / 2)
        paint.style = Paint.Style.FILL
        paint.shader = if (shaderEnable) when (shaderMode) {
            ShaderMode.TOP_TO_BOTTOM -> LinearGradient(0f, 0f, 0f, h, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP)
            ShaderMode.BOTTOM_TO_TOP -> LinearGradient(0f, h, 0f, 0f, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP)
            ShaderMode.LEFT_TO_RIGHT -> LinearGradient(0f, 0f, w, 0f, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP)
            ShaderMode.RIGHT_TO_LEFT -> LinearGradient(w, 0f, 0f, 0f, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP)
        } else null
        paint.color = solid
        if (shaderEnable || solid != 0) canvas.drawRoundRect(rect, radius, radius, paint)
        paint.shader = null
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
        drawable?.takeIf { showState }?.let { d ->
            // Unset sizes are half the view's, as in the library.
            val dw = if (drawableWidth > 0) drawableWidth else w / 2
            val dh = if (drawableHeight > 0) drawableHeight else h / 2
            val left = when (drawableMode) { 0 -> 0f; 2 -> w - dw; else -> (w - dw) / 2 }
            val top = when (drawableMode) { 1 -> 0f; 3 -> h - dh; else -> (h - dh) / 2 }
            d.setBounds(left.toInt(), top.toInt(), (left + dw).toInt(), (top + dh).toInt())
            d.draw(canvas)
        }
        super.onDraw(canvas)
    }

    /** Reads the stv_* attributes that the app's resources declare (looked up by name). */
    private fun readAttrs(attrs: AttributeSet) {
        fun <T> read(name: String, get: (TypedArray) -> T): T? {
            val id = resources.getIdentifier(name, "attr", context.packageName)
            if (id == 0) return null
            val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
            return try { if (a.hasValue(0)) get(a) else null } finally { a.recycle() }
        }
        read("stv_corner") { it.getDimension(0, 0f) }?.let { corner = it }
        read("stv_solid") { it.getColor(0, 0) }?.let { solid = it }
        read("stv_stroke_width") { it.getDimension(0, 0f) }?.let { strokeWidth = it }
        read("stv_stroke_color") { it.getColor(0, 0) }?.let { strokeColor = it }
        read("stv_shaderEnable") { it.getBoolean(0, false) }?.let { shaderEnable = it }
        read("stv_shaderStartColor") { it.getColor(0, 0) }?.let { shaderStartColor = it }
        read("stv_shaderEndColor") { it.getColor(0, 0) }?.let { shaderEndColor = it }
        read("stv_shaderMode") { ShaderMode.entries[it.getInt(0, 0)] }?.let { shaderMode = it }
        read("stv_isShowState") { it.getBoolean(0, false) }?.let { showState = it }
        read("stv_state_drawable_mode") { it.getInt(0, 4) }?.let { drawableMode = it }
        read("stv_state_drawable_width") { it.getDimension(0, 0f) }?.let { drawableWidth = it }
        read("stv_state_drawable_height") { it.getDimension(0, 0f) }?.let { drawableHeight = it }
        // A drawable resource, or an image address that the installed ImageEngine loads.
        read("stv_state_drawable") { if (it.peekValue(0).type == TypedValue.TYPE_STRING) it.getString(0) else it.getDrawable(0) }
            ?.let { if (it is String) ImageEngine.load(it) { d -> setDrawable(d) } else drawable = it as Drawable }
    }
}
