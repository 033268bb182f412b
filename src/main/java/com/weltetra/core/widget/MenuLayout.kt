/*
 * Turns a menu XML resource into child item views at construction, then, once inflation finishes,
 * collects every child implementing Menu, tags each with its position and routes clicks into
 * selChange. selChange is where the selected index changes: it flips the old and new items' select
 * state, fires animListener and menuListener, and pushes the index to whichever pager or fragment
 * list was bound. Bound pagers report swipes back through onPageSelected, which calls selChange
 * only when the page differs from selIndex, so the two stay in step without looping.
 * MenuAttrParser walks the compiled menu XML with a pull parser and converts each item's raw
 * attribute strings into colors, sizes, text and resource ids.
 */
package com.weltetra.core.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.core.R
import com.weltetra.core.shape.layout.ShapeLinearLayout
import com.weltetra.network.Logs
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class MenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attrs, defStyleAttr) {

    // 菜单项的 tag 保存其下标
    private val itemClickListener = View.OnClickListener { selChange(it.tag as Int) }
    /**
     * Holds only children that implement Menu, in child order; an item's position here equals its
     * tag and is the index used by selChange, the pagers and the fragment list.
     */
    private val menus = mutableListOf<Menu>()
    /**
     * Index into menus of the selected item; it starts at 0, so the first Menu child is selected
     * after inflation.
     */
    private var selIndex = 0
    var menuListener: MenuListener? = null

    init {
        // These colors and sizes are read once and passed to every item built from menu_res,
        // alongside that item's parsed attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Menu, defStyleAttr, 0)
        val menuTextColor = typedArray.getColor(
            R.styleable.Menu_menu_text_color,
            context.getColor(R.color.colorAccent)
        )
        val menuTextColorSelected = typedArray.getColor(
            R.styleable.Menu_menu_text_color_select,
            context.getColor(R.color.colorAccentLight)
        )
        // getDimension returns pixels, and the fallbacks 14f and 20f are likewise used as pixel
        // values.
        val menuTextSize =
            typedArray.getDimension(R.styleable.Menu_menu_text_size, 14f)
        val menuIconSize =
            typedArray.getDimension(R.styleable.Menu_menu_icon_size, 20f)
        // A value of 0 means menu_res was not set, so no items are generated and only Menu
        // children declared in the layout are used.
        val menuResId = typedArray.getResourceId(R.styleable.Menu_menu_res, 0)
        if (menuResId != 0) {
            val data = MenuAttrParser.parseMenuWithCustomAttrs(context, menuResId)
            Logs.d("MenuLayout", "data:" + data)
            // Values are visited in the map's insertion order, which follows the order items first
            // appear in the XML; these views are added during construction, before the inflater
            // adds any layout-declared children.
            data.values.forEach {
                val menu = PicMenu.build(
                    context,
                    menuTextColor,
                    menuTextColorSelected,
                    menuTextSize,
                    menuIconSize,
                    it,
                )
                addView(menu)
            }
        }
        // Recycled only after every attribute, including menu_res, has been read.
        typedArray.recycle()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val n = childCount
        for (i in 0 until n) {
            val child = getChildAt(i)
            if (child is Menu) {
                // The tag counts Menu children only, so a non-Menu child between items does not
                // shift the indices that itemClickListener reads back.
                child.tag = menus.size
                menus.add(child)
                child.setOnClickListener(itemClickListener)
            }
        }
        // Sets the initial visual state directly rather than through selChange, so no animListener
        // call and no pager or fragment switch happens here.
        for (i in menus.indices) {
            menus[i].select(i == selIndex)
        }
        // Only reaches a listener that was assigned before inflation finished.
        menuListener?.menuSelect(this, menus[selIndex], selIndex)
    }

    fun selChange(index: Int) {
        // Re-tapping the selected item reports menuClick instead of menuSelect and leaves the
        // pagers and fragments untouched.
        if (index == selIndex) {
            menuListener?.menuClick(this, menus[selIndex], selIndex)
            // 2: 重复点击当前项
            animListener?.invoke(menus[selIndex], 2)
            return
        }
        // The outgoing item is deselected and animated before selIndex moves, so animListener sees
        // it with 0 first and the incoming item with 1 afterwards.
        menus[selIndex].select(false)
        // 0: 取消选中
        animListener?.invoke(menus[selIndex], 0)
        selIndex = index
        menus[selIndex].select(true)
        // 1: 选中
        animListener?.invoke(menus[selIndex], 1)
        // selIndex is already updated, so if the pager reports this change back through
        // onPageSelected, the callback sees the equal index and does not call selChange again.
        viewPager2?.currentItem = index
        viewPager?.currentItem = index
        // menuSelect fires after the pagers have been moved, both for taps and for pager swipes.
        menuListener?.menuSelect(this, menus[selIndex], selIndex)
        // Set only by bind(fragments, ...); shows the fragment at index and hides the others.
        _frags?.let {
            FragmentUtils.showHide(index, it)
        }
    }

    /**
     * A swipe calls selChange only when the new page differs from selIndex, which also suppresses
     * the echo of selChange's own currentItem change.
     */
    fun bind(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (position != selIndex) selChange(position)
            }

        })
    }

    private var _frags: List<Fragment>? = null

    /**
     * Adds every fragment to container id in a hidden state, then shows only showIndex; the list
     * must line up with menus by index because selChange shows fragments[index], and showIndex
     * does not change selIndex.
     */
    fun bind(fragments: List<Fragment>, fm: FragmentManager, showIndex: Int=0, id: Int) {
        _frags = fragments
        for (f in fragments) {
            FragmentUtils.add(fm, f, id, true)
        }
        FragmentUtils.showHide(showIndex, fragments)
    }

    /**
     * Uses the same guard as the ViewPager overload, through ViewPager2's page-change callback.
     */
    fun bind(viewPager: ViewPager2) {
        this.viewPager2 = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position != selIndex) selChange(position)
            }
        })
    }

    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null
    /**
     * Not called for the initial selection made in onFinishInflate.
     */
    var animListener: ((view: Menu, action: Int) -> Unit)? = null
    /**
     * The setter replays the new callback over the menus collected so far, so it must be assigned
     * after onFinishInflate to reach any item; assigning null just clears it.
     */
    var initViewListener: ((menuLayout:MenuLayout, item:Menu, index: Int) -> Unit)? = null
        set(value) {
            field = value
            menus.forEachIndexed { index, item ->
                value?.invoke(this@MenuLayout,item,index)
            }
        }

    interface MenuListener {
        fun menuClick(menuLayout: MenuLayout, menu: Menu, index: Int)
        fun menuSelect(menuLayout: MenuLayout, menu: Menu, index: Int)
    }

    /**
     * Both callbacks are no-ops, so a subclass overrides only the one it needs.
     */
    abstract class SimpleMenuListener : MenuListener {
        override fun menuClick(menuLayout: MenuLayout, menu: Menu, index: Int) {

        }

        override fun menuSelect(menuLayout: MenuLayout, menu: Menu, index: Int) {

        }
    }

    interface Menu {
        fun select(isSelect: Boolean)
    }

    // 核心解析类（使用object确保单例）
    object MenuAttrParser {

        // 解析后的自定义属性实体类
        data class CustomMenuAttrs(
            val id: Int = 0,
            val title: String = "",
            val icon: Int = 0, // 这里存储的是资源ID，需要配合资源系统使用
            val iconSelect: Int = 0,
            val textColor: Int = 0, // 颜色值
            val textColorSelect: Int = 0,
            val textSize: Float = 0f, // 像素值
            val iconSize: Float = 0f
        )

        /**
         * A leading @ is parsed as a numeric color resource id and resolved with no theme; any
         * other text goes to Color.parseColor, and any failure yields 0.
         */
        private fun parseColorValue(context: Context, value: String): Int {
            return try {
                if (value.startsWith("@")) {
                    // 处理资源引用
                    val resId = value.substring(1).toInt() // 假设格式为@123456，简化处理
                    context.resources.getColor(resId, null)
                } else if (value.startsWith("#")) {
                    // 处理十六进制颜色值
                    Color.parseColor(value)
                } else {
                    // 尝试解析其他可能的颜色格式
                    Color.parseColor(value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logs.w("MenuAttrParser","Failed to parse color: $value")
                0 // 默认为透明色
            }
        }

        /**
         * A leading @ resolves a dimension resource; text containing sp is scaled by the system
         * scaledDensity and rounded, e.g. 12sp at 2.75 gives 12*2.75+0.5 = 33.5, truncated to 33;
         * otherwise dip or dp is stripped and the number, bare or not, is multiplied by density
         * without rounding, e.g. 10dp at 3.0 gives 30.0; failure yields 0f.
         */
        private fun parseSizeValue(context: Context, value: String): Float {
            return try {
                if (value.startsWith("@")) {
                    // 处理资源引用
                    val resId = value.substring(1).toInt() // 假设格式为@123456，简化处理
                    context.resources.getDimension(resId)
                } else if (value.contains("sp")) {
                    // 处理sp单位
                    val spValue = value.replace("sp", "").toFloat()
                    val scale = Resources.getSystem().displayMetrics.scaledDensity
                    (spValue * scale + 0.5f).toInt().toFloat()
                } else {
                    // 处理dp或默认像素单位
                    val dpValue = value.replace("dip", "").replace("dp", "").toFloat()
                    val scale = context.resources.displayMetrics.density
                    (dpValue * scale)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logs.w("MenuAttrParser","Failed to parse size: $value")
                0f // 默认为0像素
            }
        }

        /**
         * Text starting with @ is looked up as a string resource; other text is returned
         * unchanged, and a failed lookup gives an empty string.
         */
        private fun parseStringValue(context: Context, value: String): String {
            return try {
                if (value.startsWith("@")) {
                    // 处理资源引用
                    val resId = value.substring(1).toInt() // 假设格式为@12345678，简化处理
                    context.resources.getString(resId)
                } else {
                    value
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logs.w("MenuAttrParser","Failed to parse String: $value")
                ""
            }
        }

        // 解析菜单项的自定义属性
        private fun parseMenuItemAttributes(
            context: Context,
            parser: XmlPullParser
        ): CustomMenuAttrs {
            // Each field keeps its default when its attribute is absent, so an item without
            // menu_txt_color gets color 0.
            val count = parser.attributeCount
            var item_text_color_select = 0
            var item_icon = 0
            var item_icon_select = 0
            var item_text_color = 0
            var item_text_size = 0f
            var item_icon_size = 0f
            var title = ""
            var id = 0
            for (i in 0..<count) {
                val attrName = parser.getAttributeName(i)
                val attrValue = parser.getAttributeValue(i)
                Logs.d("MenuAttrParser","Parsing attribute $attrName: $attrValue")
                // Unrecognised attribute names are skipped; both icon attributes drop the first
                // character and parse the rest as an integer resource id, while an empty value
                // gives 0.
                when (attrName) {
                    "menu_icon" -> item_icon =
                        if (StringUtils.isEmpty(attrValue)) 0 else attrValue.substring(1).toInt()

                    "menu_icon_select" -> item_icon_select =
                        if (StringUtils.isEmpty(attrValue)) 0 else attrValue.substring(1).toInt()

                    "menu_txt_color" -> {
                        item_text_color = parseColorValue(context, attrValue)
                    }

                    "menu_txt_color_select" -> {
                        item_text_color_select = parseColorValue(context, attrValue)
                    }

                    "menu_text_size" -> {
                        item_text_size = parseSizeValue(context, attrValue)
                    }

                    "menu_icon_size" -> {
                        item_icon_size = parseSizeValue(context, attrValue)
                    }

                    "title" -> {
                        title = parseStringValue(context, attrValue)
                    }

                    "id" -> {
                        id = attrValue.substring(1).toInt()
                    }
                }
            }
            return CustomMenuAttrs(
                id, title, item_icon, item_icon_select, item_text_color, item_text_color_select,
                item_text_size, item_icon_size
            )
        }

        // 主解析方法：解析menu资源文件中的所有item及其自定义属性
        fun parseMenuWithCustomAttrs(
            context: Context,
            menuResId: Int
        ): MutableMap<Int, CustomMenuAttrs> {
            // Keyed by android:id; an item without one is stored under 0, and a later item with
            // the same key replaces the earlier entry.
            val result = mutableMapOf<Int, CustomMenuAttrs>()
            var parser: XmlResourceParser? = null
            try {
                // 1. 加载资源的XML解析器
                parser = context.resources.getXml(menuResId)

                // 2. 开始遍历XML文档结构
                var eventType = parser.eventType
                // Events other than START_TAG, and start tags not named item, are skipped, so
                // items nested inside groups are still collected.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            // 3. 检查标签名称
                            val name = parser.name
                            if (name == "item") {
                                // 4. 解析item标签的所有属性（包含自定义属性）
                                val customAttrs = parseMenuItemAttributes(context, parser)

                                // 5. 获取item的ID并存储结果
                                val itemId = parser.getAttributeResourceValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "id", 0                                 )

                                result[itemId] = customAttrs
                            }
                        }
                    }
                    eventType = parser.next()
                }

            } catch (e: XmlPullParserException) {
                // A parse or IO error ends the walk, but the items already collected are still
                // returned.
                e.printStackTrace()
                Logs.e("MenuAttrParser","XML parsing error")
            } catch (e: IOException) {
                e.printStackTrace()
                Logs.e("MenuAttrParser","IO error")
            } finally {
                // Closed whether the walk ends normally or through one of the caught errors.
                parser?.close()
            }

            return result
        }
    }
}
