/*
 * Holds app-wide Kotlin extensions and top-level helpers. They cover a persisted userData
 * LiveData, image views sized from a loaded drawable's aspect ratio, adapter and tab-indicator
 * wiring, visibility and toast shortcuts, and gates that run a block only after agreement, login,
 * VIP, score or content checks. The login-based gates share one path: they read NetConfig login
 * state, fall back to LoginUtils.showLogin with a retry, read VIP status and score from userData,
 * and on denial go through toVipAndTip, which toasts and calls LoginUtils.toVip. The image helpers
 * load through GlideUtils.loadListener and rewrite layoutParams inside the load callback, so
 * sizing happens only after the drawable arrives.
 */
package com.weltetra.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.widget.EmptyView
import com.weltetra.network.HostInterceptor
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseWrapper
import com.weltetra.network.SseClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.hjq.toast.config.IToastStyle
import com.hjq.toast.style.BlackToastStyle
import com.hjq.toast.style.CustomToastStyle
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.json.JSONObject
import java.io.Serializable
import java.util.regex.Pattern

// Restored from MMKV on first access; every later change is written back (or removed when null)
val userData by lazy {
    // The first read of userData builds this LiveData synchronously from the "user" store, so a
    // saved UserInfo is available before any observer attaches.
    MutableLiveData<LoginUtils.UserInfo>().apply {
        value = MMKVUtils.run { MMKVUtils.with("user").getJson<LoginUtils.UserInfo>("user_data", LoginUtils.UserInfo::class.java) }
        // observeForever must be called on the main thread, and the lazy initializer may run on
        // any thread, so registration is posted to the main looper. On registration LiveData
        // delivers the current value, so the restored data is written straight back once.
        Handler(Looper.getMainLooper()).post {
            observeForever { info ->
                if (info == null) {
                    MMKVUtils.with("user").removeValueForKey("user_data")
                } else {
                    MMKVUtils.run { MMKVUtils.with("user").putJson("user_data", info) }
                }
            }
        }
    }
}

/**
 * Sizes the view after the image loads. When the drawable's height/width ratio exceeds maxRatio,
 * height is capped to maxHeight and width wraps. Otherwise width is maxWidth and height wraps. The
 * values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the defaults fill the parent on the
 * constrained axis. Example: a 1000x1500 image has ratio 1.5, which exceeds 1.1, so height becomes
 * maxHeight.
 */
fun ImageView.adapt(
    url: Any,
    maxRatio: Float = 1.1F,
    maxWidth: Int = -1,
    maxHeight: Int = -1,
    block: ((Float) -> Unit) = {}
) {
    GlideUtils.loadListener(this, url) { drawable ->
        if (drawable != null) {
            val params = this.layoutParams
            val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
            if (ratio > maxRatio) {
                params.height = maxHeight
                params.width = -2
            } else {
                params.height = -2
                params.width = maxWidth
            }
            block(ratio)
            // Reassigning layoutParams triggers the relayout; mutating the fetched params alone
            // does not.
            this.layoutParams = params
        }
    }
}

/**
 * Works like adapt, but the threshold is derived from maxHeight()/maxWidth, and wide images span
 * the full screen width rather than maxWidth. Example: maxWidth 1080 with maxHeight() 1620 gives
 * maxRatio 1.5, so a 1000x2000 image (ratio 2.0) is capped at 1620 px high. maxHeight and margin
 * are lambdas that are evaluated again inside the load callback, so they read their values as of
 * when the image arrives.
 */
fun ImageView.adaptBottomMargin(
    path: String?,
    maxWidth: Int,
    maxHeight: () -> Int,
    margin: () -> Int,
    block: ((Float) -> Unit) = {}
) {
    // A null or empty path clears the image and leaves the layout params untouched.
    if (StringUtils.isEmpty(path)) {
        this.setImageDrawable(null)
        return
    }
    val maxRatio = maxHeight() / maxWidth.toFloat()
    GlideUtils.loadListener(this, path) { drawable ->
        if (drawable != null) {
            // The cast requires the parent to supply MarginLayoutParams-compatible params.
            val params = this.layoutParams as MarginLayoutParams
            params.bottomMargin = margin()
            val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
            if (ratio > maxRatio) {
                params.height = maxHeight()
                params.width = -2
            } else {
                params.height = -2
                params.width = ScreenUtils.getScreenWidth()
            }
            block(ratio)
            this.layoutParams = params
        }
    }
}

/**
 * Fits the image into a maxWidth x maxHeight box. Images relatively wider than the box span the
 * full width at their scaled height and are centred vertically with topMargin. Taller ones are
 * pinned to the top: they are capped at maxHeight while their ratio is below maxRatio, and
 * otherwise get their full scaled height at match-parent width. With no url, or when the load
 * yields no drawable, the view takes minHeight and is centred.
 */
fun ImageView.adaptScroll(
    url: Any? = null,
    minHeight: Int = 0,
    maxRatio: Float = 3.5F,
    maxWidth: Int = -1,
    maxHeight: Int = -1,
    block: ((Float) -> Unit) = {},
) {
    if (url == null) {
        val params = this.layoutParams as MarginLayoutParams
        params.height = minHeight
        params.width = -1
        // Centring uses half the spare height. Example: maxHeight 800 with minHeight 200 gives a
        // top margin of 300.
        params.topMargin = (maxHeight - minHeight) / 2
        this.layoutParams = params
        return
    }
    GlideUtils.loadListener(this, url) { drawable ->
        if (drawable == null) {
            val params = this.layoutParams as MarginLayoutParams
            params.height = minHeight
            params.width = -1
            params.topMargin = (maxHeight - minHeight) / 2
            this.layoutParams = params
        }
        if (drawable != null) {
            val mHeight = maxHeight.toFloat()
            val mWidth = maxWidth.toFloat()
            val params = this.layoutParams as MarginLayoutParams
            val ratio = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
            val height = mWidth * ratio
            // Example with a 1080x800 box (box ratio about 0.74). A 1000x500 image (ratio 0.5)
            // gets height 540 and top margin 130. A 1000x2000 image (ratio 2.0) is under maxRatio
            // 3.5, so it gets height 800 with wrapped width. A 1000x5000 image (ratio 5.0) gets
            // height 5400 at full width.
            if (ratio > mHeight / mWidth) {
                params.topMargin = 0
                if (ratio < maxRatio) {
                    params.height = maxHeight
                    params.width = -2
                } else {
                    params.height = height.toInt()
                    params.width = -1
                }
            } else {
                params.height = height.toInt()
                params.width = -1
                params.topMargin = ((mHeight - height) / 2).toInt()
            }
            block(ratio)
            this.layoutParams = params
        }
    }
}

/**
 * Pushes the view below the status bar by adding the status bar height to its top margin.
 */
fun View.addStatusBarHeight() {
    BarUtils.addMarginTopEqualStatusBarHeight(this)
}

/**
 * Binds this adapter to recyclerView. An existing layout manager is kept; otherwise the given one,
 * or a vertical LinearLayoutManager, is installed. emptyId 0 leaves the state view off, -1 selects
 * the shared view_empty layout, and any other value is used as the state layout. The decoration is
 * added alongside earlier ones, so repeated calls stack decorations.
 */
fun BaseQuickAdapter<*, *>.attach(
    recyclerView: RecyclerView,
    layoutManager: RecyclerView.LayoutManager? = null,
    @LayoutRes @IdRes emptyId: Int = 0,
    decoration: RecyclerView.ItemDecoration? = null
) {
    if (recyclerView.layoutManager == null) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
    }
    if (decoration != null) recyclerView.addItemDecoration(decoration)
    recyclerView.adapter = this
    if (emptyId != 0) {
        this.isStateViewEnable = true
        this.setStateViewLayout(recyclerView.context, if (emptyId == -1) R.layout.view_empty else emptyId)
        // The default style is applied when R.layout.view_empty is given directly or -1 is given.
        if (emptyId == -1 || emptyId == R.layout.view_empty) this.stateView?.let { EmptyView.setDefStyle(it) }
    }
}

/**
 * Forwards each ViewPager2 callback to the indicator's navigator, as ViewPagerHelper.bind does for
 * the older ViewPager. The navigator is read on every event, so it may be set or replaced after
 * binding; while it is null, events are dropped.
 */
fun MagicIndicator.bindViewPager2(viewPager: ViewPager2) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            this@bindViewPager2.navigator?.onPageScrollStateChanged(state)
        }

        /**
         * @param position             当前页面（手指滑动的左边页面）
         * @param positionOffset       [0, 1]
         * @param positionOffsetPixels [0, 页面宽度]
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            this@bindViewPager2.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            this@bindViewPager2.navigator?.onPageSelected(position)
        }
    })
}

/**
 * Runs block at once when agree is true. Otherwise it shows an Alert whose empty message is
 * replaced by a span with clickable links to the user agreement (WSUtils.toWeb(1)) and the privacy
 * policy (toWeb(2)).
 */
fun blockAgreement(
    context: Context,
    agree: Boolean,
    @ColorInt highlight: Int = Utils.getApp().getColor(R.color.colorAccent),
    block: () -> Unit
) {
    if (agree) {
        block()
    } else {
        Alert.show(
            context = context,
            message = "",
            popupListener = { _, binding ->
                val span = SpanUtils.with(binding.message)
                span.append("已阅读并同意")
                span.append("《用户协议》")
                span.setClickSpan(highlight, false) { WSUtils.toWeb(1) }
                span.append("和")
                span.append("《隐私政策》")
                span.setClickSpan(highlight, false) { WSUtils.toWeb(2) }
                span.append("并理解相关条款内容")
                span.create()
            }
        ) {
            // Only result 1 runs block; any other result closes the dialog without calling back.
            if (it == 1) block()
        }
    }
}

/**
 * callback runs immediately when logged in, and otherwise after LoginUtils.showLogin completes.
 * When showLogin is false it does not run at all. A null NetConfig.instance counts as logged out.
 */
fun blockLogin(showLogin: Boolean = true, callback: () -> Unit) {
    if (NetConfig.instance?.isLogin() == true) callback()
    else if (showLogin) {
        LoginUtils.showLogin {
            callback()
        }
    }
}

/**
 * Sends this text to a chat-completions endpoint on the host mapped under "ark" in
 * HostInterceptor.HOST_URL, then reports the verdict through block (allowed) or invalid
 * (rejected). With defHook true the text is wrapped in a fixed compliance prompt. With defHook
 * false the text itself is sent as the prompt, so the reply must still be one of the two exact
 * words.
 */
fun String.blockSensitive(
    key: String,
    model: String = "doubao-seed-1-6-251015",
    ignoreError: Boolean = false,
    defHook: Boolean = true,
    invalid: () -> Unit = {},
    block: () -> Unit
) {
    // The prompt demands a reply of exactly "违规" or "不违规" with nothing else, which is what onEvent
    // matches literally.
    val prompt =
        "我司 AI 软件正进行应用市场上架审核，现需依据国内主流应用市场（如华为、小米、OPPO、vivo、应用宝等）对AI类应用的内容审核标准，严格判断以下描述是否属于不可生成的违规范畴。判定应聚焦于：是否危害国家安全、涉及色情低俗或暴力、违背社会公序良俗、诱导或侵害未成年人身心健康、违反《未成年人保护法》《网络信息内容生态治理规定》等法律法规，以及是否触犯平台关于未成年人相关内容的限制规则（包括但不限于呈现、鼓励或正常化未成年人恋爱、情感关系等行为）。请仅基于当前国内应用市场实际审核尺度，对描述词本身作出合规判定，回答仅限“违规”或“不违规”，不得包含任何其他文字、标点、空格或解释。除了违规和不违规其他啥都别输出；我的描述词是：${this}"
    SseClient.get(
        url = "${HostInterceptor.HOST_URL["ark"]}/api/v3/chat/completions",
        params = mapOf(
            "jsonBody" to DoubaoRequestBody.createJson(
                if (defHook) prompt else this,
                model,
                false
            )
        ),
        header = if (key.contains(":")) {
            // Example: "X-Key:abc" becomes the header X-Key = abc. Only the first two parts are
            // used, so a value containing a further colon is cut at that colon.
            val keys = key.split(":")
            mapOf(keys[0] to keys[1])
        } else {
            mapOf("Authorization" to key)
        },
        listener = object : SseClient.EventSourceListener() {
            override fun onEvent(task: SseClient.RequestTask, it: String) {
                // This runs once per streamed event. "[DONE]" ends the stream, and return leaves only
                // this callback. Only an exact "不违规" or "违规" reply triggers a callback; any other text,
                // even with a trailing space or period, calls neither block nor invalid.
                runCatching {
                    if (it == "[DONE]") return
                    val content = JSONObject(it).getJSONArray("choices").getJSONObject(0).getJSONObject("message")
                        .getString("content")
                    when (content) {
                        "不违规" -> block()
                        "违规" -> invalid()
                    }
                }.onFailure {
                    // This runs for each event that fails to parse, such as non-JSON text or a
                    // missing choices array. ignoreError decides whether such a failure lets the
                    // action through (block) or rejects it (invalid).
                    if (ignoreError) block() else invalid()
                }
            }
        }
    )
}

/**
 * Runs canUse only when the user is logged in and their userData score covers the cost of the rule
 * whose code matches. nullable reports why canUse did not run: 0 when login is shown first, and 1
 * when rules cannot be loaded, no rule matches, or toVip is false on an insufficient score.
 */
fun blockVerifyScore(
    code: String,
    invalidTips: String = "试用次数积分不足，开启会员继续体验~",
    expireTips: String = "积分不足，开启会员继续体验~",
    toastStyle: Int = -1,
    duration: Int = 1500,
    toVip: Boolean = true,
    nullable: ((Int) -> Unit) = {},
    canUse: () -> Unit
) {
    fun doBlock() {
        // Audit mode lets the action through without reading rules or score.
        if (WSClient.scoreConfig()?.auditMode == true) return canUse()
        val config = WSClient.scoreConfig()?.scores
        if (config.isNullOrEmpty()) {
            // Score rules not loaded yet: register the device, then retry
            WSClient.initDevice { success ->
                if (success) doBlock() else nullable(1)
            }
            // The return stops this pass on the empty config; the initDevice callback re-enters
            // doBlock to retry.
            return
        }
        val score = config.firstOrNull { it.code == code }
        if (score == null) return nullable(1)
        // A missing userData or score counts as 0. Example: a score of 5 against a rule costing 10
        // goes to toVipAndTip, which shows invalidTips to non-VIP users and expireTips to VIP
        // users.
        if ((userData.value?.score ?: 0) < score.score) return toVipAndTip(
            if (userData.value?.customerVipStatus != true) invalidTips
            else expireTips, toastStyle, duration, toVip, nullable
        )
        canUse()
    }
    if (NetConfig.instance?.isLogin() == true) doBlock()
    else {
        // nullable(0) fires before the login screen opens; doBlock still runs if login later
        // completes.
        nullable(0)
        LoginUtils.showLogin { doBlock() }
    }
}

fun blockVip(
    invalidTips: String = "开启会员解锁更多权益~",
    expireTips: String = "会员已到期，开启会员继续体验~",
    toastStyle: Int = -1,
    duration: Int = 1500,
    toVip: Boolean = true,
    nullable: ((Int) -> Unit) = {},
    block: () -> Unit
) {
    // block runs for a logged-in user whose customerVipStatus is true; anyone else is sent through
    // toVipAndTip with invalidTips.
    fun doBlock() {
        if (userData.value?.customerVipStatus == true) return block()
        toVipAndTip(invalidTips, toastStyle, duration, toVip, nullable)
    }
    if (NetConfig.instance?.isLogin() == true) doBlock()
    else {
        nullable(0)
        LoginUtils.showLogin { doBlock() }
    }
}

/**
 * Follows the same flow as blockAgreement, with a third link to the membership service agreement
 * (WSUtils.toWeb(3)).
 */
fun blockVipAgreement(
    context: Context,
    agree: Boolean,
    @ColorInt highlight: Int = Utils.getApp().getColor(R.color.colorAccent),
    block: () -> Unit
) {
    if (agree) {
        block()
    } else {
        Alert.show(
            context = context,
            message = "",
            popupListener = { _, binding ->
                val span = SpanUtils.with(binding.message)
                span.append("已阅读并同意")
                span.append("《用户协议》")
                span.setClickSpan(highlight, false) { WSUtils.toWeb(1) }
                span.append("、")
                span.append("《隐私政策》")
                span.setClickSpan(highlight, false) { WSUtils.toWeb(2) }
                span.append("及")
                span.append("《会员服务协议》")
                span.setClickSpan(highlight, false) { WSUtils.toWeb(3) }
                span.append("并理解相关条款内容")
                span.create()
            }
        ) {
            if (it == 1) block()
        }
    }
}

fun blockVipValid(
    invalidTips: String = "开启会员解锁更多权益~",
    expireTips: String = "会员已到期，开启会员继续体验~",
    toastStyle: Int = -1,
    duration: Int = 1500,
    toVip: Boolean = true,
    nullable: ((Int) -> Unit) = {},
    callback: ((Boolean) -> Unit)
) {
    // Uses blockLogin's default showLogin, so a logged-out user sees login first and the VIP check
    // runs afterwards. A VIP user gets callback(true); others go through toVipAndTip.
    blockLogin {
        if (userData.value?.customerVipStatus == true) callback(true)
        else toVipAndTip(invalidTips, toastStyle, duration, toVip, nullable)
    }
}

/**
 * Turns this view into a press-and-hold comparison. While pressed, original fades in over 500 ms
 * and image fades out over 200 ms. Release or cancel reverses this. original starts hidden.
 */
fun View.contrast(image: View, original: View) {
    original.gone()
    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                original.visible()
                original.animate().alpha(1f).setDuration(500).start()
                image.animate().alpha(0f).setDuration(200).start()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                image.animate().alpha(1f).setDuration(500).start()
                // withEndAction hides original only after its fade-out completes, so it stays in
                // the layout while it fades.
                original.animate().alpha(0f).setDuration(200).withEndAction {
                    original.gone()
                }.start()
            }
        }
        // Returning true consumes every touch, so this view gets no click handling from the touch
        // stream.
        true
    }
}

/**
 * [ViewPager.SCROLL_STATE_IDLE] 空闲状态
 * [ViewPager.SCROLL_STATE_SETTLING] 开始滑动到准确位置
 * [ViewPager.SCROLL_STATE_DRAGGING] 正在滚动
 */
fun ViewPager2.doPageChange(
    onPageScrollStateChanged: ((Int) -> Unit) = {},
    onPageScrolled: ((Int, Float, Int) -> Unit) = { _: Int, _: Float, _: Int -> },
    onPageSelected: ((Int) -> Unit) = {}
) {
    // Registers one callback that forwards each event to the matching lambda. Every lambda
    // defaults to a no-op, so callers pass only what they need. Nothing here unregisters it, so
    // each call adds another listener.
    this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    })
}

/**
 * Returns true for null, zero length, or the literal text "null", which is what string conversion
 * of a null yields. Whitespace-only text counts as non-empty.
 */
fun CharSequence?.empty(): Boolean = this == null || this.isEmpty() || this == "null"

/**
 * Switches the state view between two modes. State 2 is loading: the progress is shown, and the
 * picture and text are set INVISIBLE so the layout keeps its size. Any other state shows the empty
 * hint: progress GONE, picture and text visible. text replaces the hint only when it is non-null.
 * Nothing happens unless attach enabled the state view. A missing id in the layout is skipped by
 * the safe calls.
 */
fun BaseQuickAdapter<*, *>.emptyState(state: Int, text: String? = null) {
    if (this.isStateViewEnable) {
        if (this.stateView != null) {
            // state 2: loading, show the progress and hide the empty hint
            if (state == 2) {
                stateView?.findViewById<View>(R.id.progress)?.visible()
                stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.INVISIBLE
                stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.INVISIBLE
            } else {
                stateView?.findViewById<View>(R.id.progress)?.visibility = View.GONE
                stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.VISIBLE
                stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.VISIBLE
                if (text != null) {
                    stateView?.findViewById<TextView>(R.id.empty_txt)?.text = text
                }
            }

        }
    }
}

/**
 * Error-level toast. success, tip and warn below are the same shorthand for levels 1, 0 and 2.
 */
fun String.error() = this.toastLevel(3)

/**
 * Outside audit mode, asks the server to deduct the score for code. The callback writes the
 * returned value into the current UserInfo in place without assigning a new LiveData value, so
 * userData observers and the stored copy are not notified by this write.
 */
fun expendScore(code: String) {
    if (WSClient.scoreConfig()?.auditMode == true) return
    NetworkClient.expendScore(code) { userData.value?.score = it }
}

/**
 * With digits 0 the value is truncated toward zero rather than rounded (2.9 gives "2"). Other
 * counts round through String.format (2.456 with 2 gives "2.46"), using the default locale, so the
 * decimal separator can be a comma.
 */
fun Float.format(digits: Int) = when (digits) {
    0 -> this.toInt().toString()
    else -> "%.${digits}f".format(this)
}

/*dp<->px*/

val Int.dp: Int get() = SizeUtils.dp2px(this.toFloat())
/**
 * Both dp converters round to whole pixels through SizeUtils.
 */
val Float.dp: Int get() = SizeUtils.dp2px(this)

/**
 * Converts this sp size to pixels using the system scaledDensity, adding 0.5 to round to the
 * nearest pixel. Example: 14f at scaledDensity 3.0 gives 42. Resources.getSystem ignores app-level
 * configuration overrides.
 */
val Float.px: Int get() = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * On API 33 and above this uses the type-checked overload with the reified class; below that, the
 * untyped deprecated call is used.
 */
inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        this.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra(key)
    }
}

/**
 * Below API 33 the result is cast to the reified T, so a stored value of another type throws
 * ClassCastException there.
 */
inline fun <reified T : Serializable?> Intent.getSerializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getSerializableExtra(key) as T?
    }
}

/**
 * gone(false) makes the view visible, so the call also works as a toggle; unlike invisible, gone
 * frees the view's layout space.
 */
fun View.gone(gone: Boolean = true) {
    this.visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * Maps a server error code to a reaction. 109 opens the "common/login" route. 110 toasts
 * invalidTips and calls LoginUtils.toVip with 0, and 111 toasts expireTips and calls it with 1.
 * Other codes do nothing. A toastStyle of -1 uses a plain toast with duration; any other value
 * selects a level layout.
 */
fun Int.handlerErrorCode(
    invalidTips: String = "开启会员解锁更多权益~",
    expireTips: String = "积分已用完，开启会员继续体验~",
    toastStyle: Int = -1,
    duration: Int = 1500
) {
    when (this) {
        109 -> WSClient.navigation("common/login")
        110 -> {
            if (toastStyle != -1) invalidTips.toastLevel(toastStyle)
            else invalidTips.toast(duration)
            LoginUtils.toVip?.invoke(0)
        }

        111 -> {
            if (toastStyle != -1) expireTips.toastLevel(toastStyle)
            else expireTips.toast(duration)
            LoginUtils.toVip?.invoke(1)
        }
    }
}

fun Context.inflate(
    @LayoutRes resource: Int,
    width: Int = -1,
    height: Int = MarginLayoutParams.WRAP_CONTENT,
    paramsListener: ((MarginLayoutParams) -> Unit) = {},
): View {
    // Inflating without a parent skips the root's layout_* attributes, which is why the params are
    // built here.
    val inflate = LayoutInflater.from(this).inflate(resource, null)
    // Width defaults to match-parent (-1) and height to wrap-content. paramsListener can adjust
    // them, for example margins, before they are set.
    val params = MarginLayoutParams(width, height)
    paramsListener(params)
    inflate.layoutParams = params
    return inflate
}

fun EditText.inputMax(max: Int) {
    // Replaces every existing input filter with a single length limit of max characters.
    filters = arrayOf<android.text.InputFilter>(InputFilter.LengthFilter(max))
}

/**
 * Creates the fragment through its no-argument constructor, which must exist, and copies each map
 * entry into its arguments by runtime type. String and Parcelable are matched before Serializable,
 * so those values land in their specific slots. Null values and values of other types are dropped.
 * The result is cast to T unchecked, so a wrong T fails only where the caller uses it.
 */
fun <T> Class<out Fragment>.instance(map: Map<String, Any?>? = null): T {
    val bundle = Bundle()
    val fragment = this.getDeclaredConstructor().newInstance()
    map?.forEach { (k, v) ->
        when (v) {
            is String -> bundle.putString(k, v)
            is Int -> bundle.putInt(k, v)
            is Boolean -> bundle.putBoolean(k, v)
            is Parcelable -> bundle.putParcelable(k, v)
            is Float -> bundle.putFloat(k, v)
            is Double -> bundle.putDouble(k, v)
            is Long -> bundle.putLong(k, v)
            is Serializable -> bundle.putSerializable(k, v)
        }
    }
    fragment.arguments = bundle
    @Suppress("UNCHECKED_CAST")
    return fragment as T
}

/**
 * Unlike gone, this keeps the view's space in the layout.
 */
fun View.invisible(invisible: Boolean = true) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun Activity.isAppearanceLightStatusBars(isLight: Boolean) {
    // true selects dark status bar icons, suited to a light background.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
}

/**
 * Builds a CommonNavigator of tab titles with a line indicator, installs it on this indicator, and
 * binds it to viewPager when that is a ViewPager2 or a ViewPager. colors needs at least three
 * entries: [0] is the normal title color, [1] the selected title color, and [0] and [2] are passed
 * to the indicator's setColors. Only String titles get text, size, bold and padding; any other
 * title gets size 15 and the normal color but no text.
 */
fun MagicIndicator.line(
    viewPager: Any? = null,
    titles: List<out Any>,
    @ColorInt colors: IntArray,
    leftPad: Int? = 0,
    rightPad: Int = 0,
    adjustMode: Boolean? = false,
    textSize: Float? = 15F,
    minScale: Float? = 1F,
    bold: Boolean? = false,
    titleLeftPadding: Int = 0,
    titleRightPadding: Int = 0,
    titleTopPadding: Int = 0,
    titleBottomPadding: Int = 0,
    indicatorHorizontalPadding: Int = 0,
    indicatorVerticalPadding: Int = 0,
    borderSize: Float = 0F,
    mode: Int? = null,
    lineHeight: Float? = null,
    lineWidth: Float? = null,
    roundRadius: Float? = null,
    isShowLine: Boolean = true,
    isOffset: Boolean = false,
    selBold: Boolean = false,
    isWrap: Boolean = false,
    xOffset: Float? = 0.0F,
    yOffset: Float = 0F,
    badgeExt: ((Int, BadgePagerTitleView) -> Unit)? = null,
    titleClickListener: ((Int) -> Unit)? = null
) {
    val commonNavigator = CommonNavigator(this.context)
    commonNavigator.leftPadding = leftPad ?: 0
    commonNavigator.rightPadding = rightPad
    commonNavigator.isAdjustMode = adjustMode ?: false
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val any = titles[index]
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            if (any is String) {
                simplePagerTitleView.normalColor = colors[0]
                simplePagerTitleView.selectedColor = colors[1]
                simplePagerTitleView.text = any.toString()
                simplePagerTitleView.textSize = textSize ?: 15f
                simplePagerTitleView.paint.isFakeBoldText = bold == true
                simplePagerTitleView.setPadding(
                    titleLeftPadding,
                    titleTopPadding,
                    titleRightPadding,
                    titleBottomPadding
                )
            } else {
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = colors[0]
            }
            // With a pager, a tap moves the pager, whose callbacks then move the indicator.
            // Without one, a tap selects the tab directly and notifies titleClickListener. When
            // both are null, a tap does nothing.
            simplePagerTitleView.setOnClickListener {
                if (viewPager != null) {
                    if (viewPager is ViewPager2) {
                        viewPager.currentItem = index
                    }
                    if (viewPager is ViewPager) {
                        viewPager.currentItem = index
                    }
                } else if (titleClickListener != null) {
                    this@line.onPageSelected(index)
                    titleClickListener(index)
                }
            }
            // When badgeExt is given, the title is wrapped in a BadgePagerTitleView, and badgeExt
            // configures the badge for that index.
            if (badgeExt != null) {
                val badgePagerTitleView = BadgePagerTitleView(context)
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                badgeExt.invoke(index, badgePagerTitleView)
                return badgePagerTitleView
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // 3 dp is the fallback for both line height and line width.
            val fl = SizeUtils.dp2px(3F).toFloat()
            indicator.mode = mode ?: 2
            indicator.roundRadius = roundRadius ?: 0f
            indicator.setColors(
                colors[0],
                colors[2]
            )
            indicator.yOffset = yOffset
            // An xOffset of exactly 0, the default, is replaced by 1 dp; a null xOffset gives 0.
            if (xOffset == 0f) indicator.xOffset = SizeUtils.dp2px(1F).toFloat()
            else indicator.xOffset = xOffset ?: 0f
            indicator.lineHeight = lineHeight ?: fl
            indicator.lineWidth = lineWidth ?: fl
            // isWrap forces a 10 dp line width over lineWidth. isShowLine false hides the line by
            // giving it zero height while the indicator stays installed.
            if (isWrap) {
                indicator.lineWidth = SizeUtils.dp2px(10F).toFloat()
            }
            if (!isShowLine) indicator.lineHeight = 0f
            return indicator
        }
    }
    this.navigator = commonNavigator
    if (viewPager != null) {
        if (viewPager is ViewPager2) {
            bindViewPager2(viewPager)
        }
        if (viewPager is ViewPager) {
            ViewPagerHelper.bind(this, viewPager)
        }
    }
}

/**
 * Builds the loading popup but does not show it; the caller calls show. cancelable controls
 * back-press, outside-touch and drag dismissal together. For a LifecycleOwner context the popup is
 * dismissed at onStop. The observer stays registered, so it runs on every later onStop.
 */
fun Context.load(title: String? = null, cancelable: Boolean = false): LoadingPopupView {
    val builder = XPopup.Builder(this)
    builder.dismissOnBackPressed(cancelable)
    builder.dismissOnTouchOutside(cancelable)
    builder.enableDrag(cancelable)
    val dialog = builder.asLoading()
    if (title != null) {
        dialog.setTitle(title)
    }
    if (this is LifecycleOwner) {
        this.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                dialog.dismiss()
            }

        })
    }
    return dialog
}

/**
 * Formats seconds as mm:ss with zero padding below 10. Minutes do not roll into hours: 3725 gives
 * "62:05".
 */
fun Long.minSecSpan(): String {
    val min = this / 60
    val sec = this % 60
    val minTxt = if (min < 10) "0$min" else min
    val secTxt = if (sec < 10) "0$sec" else sec
    return "$minTxt:$secTxt"
}

/**
 * Masks text that is exactly 11 digits starting with 1 as the first three digits, four asterisks
 * and the last four: 13812345678 becomes 138****5678. Any other text, or secrecy false, is
 * returned unchanged.
 */
fun String.phoneName(secrecy: Boolean = true): String {
    return if (this.isNotEmpty() && Pattern.matches("^[1]\\d{10}\$", this) && secrecy) {
        "${substring(0, 3)}****${substring(7)}"
    } else this
}

fun EditText.requestScroll() {
    // Keep the parent from stealing the gesture while this field is being touched
    this.setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                view.parent.requestDisallowInterceptTouchEvent(true)

            // Up or cancel hands interception back to the parent for later gestures.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false still lets the EditText handle the touch itself, such as cursor
        // placement, selection and its own scrolling.
        false
    }
}

fun View.show(show: Boolean) {
    // false uses gone, so a hidden view frees its layout space.
    if (show) this.visible()
    else this.gone()
}

fun Class<out AppCompatActivity>.start(map: Map<String, Any>? = null) {
    // Launches from ActivityUtils' top activity. Map entries become extras by type in the same
    // order as Class.instance, and values of other types are dropped.
    val intent = Intent(ActivityUtils.getTopActivity(), this)
    map?.forEach { (k, v) ->
        when (v) {
            is String -> intent.putExtra(k, v)
            is Int -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
            is Parcelable -> intent.putExtra(k, v)
            is Float -> intent.putExtra(k, v)
            is Double -> intent.putExtra(k, v)
            is Long -> intent.putExtra(k, v)
            is Serializable -> intent.putExtra(k, v)
        }
    }
    ActivityUtils.startActivity(intent)
}

/**
 * Success-level toast. The JvmName variants give Java callers plain static methods for the same
 * toasts.
 */
fun String.success() = this.toastLevel(1)

@JvmName("successOf")
fun success(msg: String) = msg.success()

fun String.tip() = this.toastLevel()

@JvmName("tipOf")
fun tip(msg: String) = msg.tip()

/**
 * The shared denial path of the VIP and score gates. With toVip, it shows tips (a level toast when
 * toastStyle is not -1, otherwise a plain toast) and calls LoginUtils.toVip with 2, which differs
 * from handlerErrorCode's 0 and 1. Without toVip nothing is shown, and nullable(1) reports the
 * denial.
 */
private fun toVipAndTip(
    tips: String,
    toastStyle: Int = -1,
    duration: Int = 1500,
    toVip: Boolean = true,
    nullable: ((Int) -> Unit) = {}
) {
    if (toVip) {
        if (toastStyle != -1) tips.toastLevel(toastStyle)
        else tips.toast(duration)
        LoginUtils.toVip?.invoke(2)
    } else {
        nullable(1)
    }
}

fun ResponseWrapper.toast() {
    // A null or empty server message falls back to a generic network-failure text.
    if (StringUtils.isEmpty(message)) "网络连接失败~".toast()
    else message.toast()
}

fun String.toast(
    duration: Int? = null,
    style: IToastStyle<*>? = BlackToastStyle()
) {
    val toast = ToastParams()
    toast.text = this
    // A null duration uses Toast.LENGTH_SHORT; any other number, such as 1500 from the gates, goes
    // straight into ToastParams.duration.
    toast.duration = duration ?: Toast.LENGTH_SHORT
    toast.style = style
    Toaster.show(toast)
}

/**
 * Maps level to a toast layout: 1 success, 2 warn, 3 error, and anything else, including the
 * default 0, info.
 */
fun String.toastLevel(
    level: Int = 0,
    duration: Int = Toast.LENGTH_SHORT
) {
    val toast = ToastParams()
    toast.text = this
    toast.duration = duration
    toast.style = CustomToastStyle(
        when (level) {
            1 -> R.layout.toast_success
            2 -> R.layout.toast_warn
            3 -> R.layout.toast_error
            else -> R.layout.toast_info
        }
    )
    Toaster.show(toast)
}

fun String.trimDot(): String {
    // Cuts at the first dot: "12.50" gives "12", "a.b.c" gives "a" and ".5" gives an empty string.
    // Text without a dot is returned unchanged.
    return if (contains(".")) substring(0, indexOf(".")) else this
}

fun String.warn() = this.toastLevel(2)

@JvmName("warnOf")
fun warn(msg: String?) = msg.orEmpty().warn()

/**
 * Calls the binding class's static inflate(LayoutInflater) through reflection, so the binding is
 * inflated without a parent, and a T lacking that method fails at runtime.
 */
inline fun <reified T : ViewBinding> Context.viewBinding(): T {
    return T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as T
}

inline fun <reified T : ViewBinding> LayoutInflater.viewBinding(): T {
    return T::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
        .invoke(null, this) as T
}

/**
 * Binds an already inflated view through the static bind(View), which looks up the child views by
 * id.
 */
inline fun <reified T : ViewBinding> View.viewBinding(): T {
    return T::class.java.getDeclaredMethod("bind", View::class.java)
        .invoke(null, this) as T
}

fun View.visible(visible: Boolean = true) {
    // visible(false) hides the view with GONE, not INVISIBLE.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
