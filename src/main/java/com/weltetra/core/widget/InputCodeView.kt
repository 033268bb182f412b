/*
 * A row of code cells that is fed by an invisible numeric EditText lying underneath it. Each text
 * change splits the input into single characters and stores them in codes. showCode then writes
 * one character per inflated cell, or an asterisk in password mode, and marks the cell's
 * background as selected. Once every cell is filled, it hides the keyboard and passes the joined
 * string to codeListener. The cells are built in onFinishInflate, so they exist only after the
 * view has been inflated from XML.
 */
package com.weltetra.core.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weltetra.core.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils

class InputCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface CodeListener {
        fun code(code: String)
    }

    /**
     * Assigning this listener immediately calls it once for each cell that already exists, with a
     * null state, so its styling reaches those cells; after that, setState calls it on every
     * redraw.
     */
    var itemStateChangeListener: ((state: String?, txtView: TextView?, bgView: View?) -> Unit)? = null
        set(value) {
            field = value
            (0 until codeVp.childCount).forEach { i ->
                val tmpItemView = codeVp.getChildAt(i) as ViewGroup
                value?.invoke(null, tmpItemView.findViewById(R.id.code_txt), tmpItemView.findViewById(R.id.code_bg))
            }
        }

    private var codeNum = 6
    private val codes = mutableListOf<String>()
    private var codeResource = 0
    private var margin = 0f
    private var isPsd = false
    /**
     * The array is resized in init once codeNum is known, and each slot is filled as its cell is
     * inflated.
     */
    private var itemViews = arrayOfNulls<View>(0)
    private var codeListener: ((String.() -> Unit)?) = null

    private lateinit var editText: EditText
    private lateinit var codeVp: LinearLayout

    init {
        var color = 0
        context.obtainStyledAttributes(attrs,
            R.styleable.InputCodeView, defStyleAttr, 0).apply {
            codeNum = getInt(R.styleable.InputCodeView_code_count, 6)
            codeResource = getResourceId(R.styleable.InputCodeView_code_layout, 0)
            margin = getDimension(R.styleable.InputCodeView_code_margin, 0f)
            color = getColor(R.styleable.InputCodeView_code_bg_color, 0)
            isPsd = getBoolean(R.styleable.InputCodeView_code_psd, false)
            recycle()
        }

        itemViews = arrayOfNulls(codeNum)

        // The LengthFilter caps input at codeNum digits. A text colour of 0 and a background of 0
        // are fully transparent, so the typed digits are never visible and only the cells show
        // them.
        editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            filters = arrayOf(InputFilter.LengthFilter(codeNum))
            isCursorVisible = false
            this.setTextColor(0)
            setBackgroundColor(0)
            this@InputCodeView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        // This layout is added after the EditText, so it is drawn above it within the FrameLayout.
        codeVp = LinearLayout(context).apply {
            if (color != 0)
                setBackgroundColor(color)
            this@InputCodeView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * The cell is inflated with a null parent, which discards the root layout params from the XML.
     * Zero width with weight 1 then gives every cell an equal share of the row. The left margin
     * goes only between cells, not before the first one.
     */
    private fun getItemTxtView(position: Int): View {
        val itemView = LayoutInflater.from(context).inflate(codeResource, null)
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        if (position != 0)
            layoutParams.leftMargin = margin.toInt()
        layoutParams.weight = 1f
        itemView.layoutParams = layoutParams
        itemViews[position] = itemView
        // The cast requires that the root of code_layout is a ViewGroup.
        setState(itemView as ViewGroup, null)
        return itemView
    }

    private fun setState(v: ViewGroup, txt: String?) {
        v.findViewById<TextView?>(R.id.code_txt)?.text = if (StringUtils.isEmpty(txt))
            ""
        else
            if (isPsd) "*"
            else txt
        // A background is selected only when its cell holds a character, so selector drawables can
        // style filled cells differently from empty ones.
        v.findViewById<View?>(R.id.code_bg)?.isSelected = !StringUtils.isEmpty(txt)
        itemStateChangeListener?.invoke(txt, v.findViewById(R.id.code_txt), v.findViewById(R.id.code_bg))
    }

    private fun showCode() {
        itemViews.forEachIndexed { position, it ->
            it as ViewGroup
            when {
                position < codes.size -> setState(it, codes[position])
                else -> setState(it, null)
            }
        }

        // For example, with codeNum 6, typing "123456" fills all six slots and fires the listener
        // with "123456". clear() empties codes, so it never fires the listener.
        if (codes.size == itemViews.size) {
            KeyboardUtils.hideSoftInput(editText)
            val sb = StringBuilder()
            for (i in codes.indices) {
                sb.append(codes[i])
            }
            codeListener?.invoke(sb.toString())
            hideKeyboard()
        }
    }

    fun clear() {
        codes.clear()
        // Setting empty text triggers afterTextChanged, which clears codes and redraws the cells
        // before this method's own showCode runs.
        editText.setText("")
        showCode()
    }

    fun getCodeStr(): String {
        val sb = StringBuilder()
        for (i in codes.indices) {
            sb.append(codes[i])
        }
        return sb.toString()
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 显示
        repeat(codeNum) {
            codeVp.addView(getItemTxtView(it))
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    codes.clear()
                } else {
                    // Splitting on an empty string yields empty ends, so "12" becomes ["", "1",
                    // "2", ""]. The empty entries are skipped, which leaves codes as ["1", "2"].
                    s.toString().split("").let {
                        codes.clear()
                        it.forEach { txt ->
                            if (!StringUtils.isEmpty(txt)) {
                                codes.add(txt)
                            }
                        }
                    }
                }
                showCode()
            }
        })
    }

    /**
     * The completed code is passed as the lambda's receiver, so the handler reads it as this.
     */
    fun setOnCodeListener(codeListener: String.() -> Unit) {
        this.codeListener = codeListener
    }

    fun setTextColor(color: Int) {
        (0 until codeVp.childCount).forEach {
            val iv = codeVp.getChildAt(it)
            // The !! means every cell layout must contain a code_txt view, or this call throws.
            iv.findViewById<TextView>(R.id.code_txt)!!.setTextColor(color)
        }
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(editText)
    }
}
