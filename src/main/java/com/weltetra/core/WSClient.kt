/*
 * Serves as the single entry point a host app uses to configure and drive the shared core module.
 * init stores the network config, registers WSMainTask, WSPreTask and any caller tasks with a
 * TaskManager, and starts it. The pre-task fetches the user and installs a crash-restart handler;
 * the main task sets up storage, logging, toasts and image loading. Callers then plug in
 * navigation callbacks, styles and a response converter, which are written into static fields of
 * other classes and read later. initDevice fills the cached score config and version info that
 * scoreConfig and uploadVersion read, and updateUserInfo and fetchAndUpdateScore chain to publish
 * the user with a fresh score to userData.
 */
package com.weltetra.core

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Process
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

import com.weltetra.core.LoginUtils.UserInfo
import com.weltetra.core.databinding.DialogAlertBinding
import com.weltetra.core.databinding.ViewEmptyBinding
import com.weltetra.core.shape.view.ShapeButton
import com.weltetra.core.task.PreTask
import com.weltetra.core.task.Task
import com.weltetra.core.task.TaskManager
import com.weltetra.core.ui.CommonAct
import com.weltetra.core.ui.popup.Alert
import com.weltetra.core.widget.EmptyView
import com.weltetra.core.widget.WActionBar
import com.weltetra.network.HostInterceptor
import com.weltetra.network.JUtils
import com.weltetra.network.Logs
import com.weltetra.network.MMKVUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.weltetra.network.ResponseConverter
import com.weltetra.network.get
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.coorchice.library.ImageEngine
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.hjq.toast.style.BlackToastStyle
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity

import io.reactivex.rxjava3.plugins.RxJavaPlugins

import java.io.File

import org.json.JSONObject

import kotlin.system.exitProcess

/**
 * Default text for vipNote and vipNoteWeb. vipNote enlarges the 温馨提示 heading and makes the
 * bracketed titles clickable by searching for these exact substrings, so editing a title here
 * removes its link.
 */
internal const val vip_note_text = """温馨提示
1.若开通特权后10分钟内未到账，请尝试刷新页面或联系我们（通过 我的--意见反馈）
2.用户开通会员之前，本产品提供免费体验次数，请试用满意后开通会员，虚拟产品一经购买使用不支持退款。详情请查看《消费者权益保护法》
3.本服务输出内容仅供参考,用户应审慎判断其真实性、可靠性，且相应内容不可用于商用4.开通特权则表示您已同意《用户协议》、《隐私协议》及《会员服务协议》
5.会员时长中，1个月=30天。
6.会员仅支持在本应用使用。
7.如有其他疑问，请前往意见反馈"""

/**
 * 核心模块代理
 */
object WSClient {

    /**
     * Marks a String parameter as one of the route constants below. It is not checked by the
     * compiler, so navigation still accepts any string.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class NavHost {
        /**
         * Each constant is matched by exact string in navigation; a new route needs a branch there
         * too, or it silently does nothing.
         */
        companion object {
            const val LOGIN = "common/login"
            const val REPORT = "common/report"
            const val REPORT_TITLE = "common/report_title"
            const val OPINION = "common/opinion"
            const val ABOUT = "common/about"
            const val COLLECT = "common/collect"
            const val COLLECT_DETAILS = "common/collect_details"
            const val LOGOFF = "common/logoff"
            const val VIP = "common/vip"
            const val PRIVACY = "common/privacy"
            const val PROTOCOL = "common/protocol"
            const val PRIVACY_CENTER = "common/privacy_center"
            const val AI_SETTING = "common/ai_setting"
            const val VIP_PROTOCOL = "common/vip_protocol"
            const val SDK_PROTOCOL = "common/sdk_protocol"
            const val CUSTOM = "common/custom"
        }
    }

    /**
     * 评分配置
     */
    data class ScoreConfig(val auditMode: Boolean, val scores: List<Score>) {
        /**
         * One priced item: code identifies it, score is its cost in points, name is the label.
         */
        data class Score(val code: String, val score: Int, val name: String)
    }

    /**
     * 版本信息
     */
    data class VersionInfo(
        val updateStrategy: Int? = 0,//是否强提示更新，=1表示强制
        val latestVersion: String,
        val usableUpdate: Boolean,
        val updateContent: String? = null,
    )

    /**
     * Set only at the end of init, so a repeated init call returns before registering tasks a
     * second time.
     */
    private var isInit = false
    /**
     * Filled by initDevice from the device response and read by uploadVersion; while still null,
     * uploadVersion reports that no update exists.
     */
    private var _version: VersionInfo? = null
    /**
     * Null until initDevice succeeds, so scoreConfig returns null before that.
     */
    private var _scoreConfig: ScoreConfig? = null
    /**
     * Stored here for other classes in this module to read when styling the status bar;
     * statusBarLightMode is its only writer in this object.
     */
    internal var _statusBarLightMode = true

    fun init(app: Application, config: NetConfig, vararg tasks: Task) {
        if (isInit) return
        // The config must be published before any task starts, because the tasks and
        // updateUserInfo read NetConfig.instance.
        NetConfig.instance = config
        config.initData()
        // In release builds, undeliverable Rx errors are logged instead of reaching the default
        // handler. Debug builds keep the default behaviour.
        if (!Logs.debug) RxJavaPlugins.setErrorHandler { LogUtils.e("errorHandler:${it.message}") }
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28+, WebView needs a distinct data directory per process. Suffixing it with
            // the process name lets several processes of the app use WebView.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        // The built-in tasks are registered before caller tasks. Caller tasks are split by type:
        // PreTask instances go to the pre-task list and all others to the main list.
        val tmp = TaskManager.newInstance().app(app).addTask(WSMainTask()).addPerTask(WSPreTask())
        tasks.forEach {
            if (it is PreTask) tmp.addPerTask(it)
            else tmp.addTask(it)
        }
        tmp.start()
        isInit = true
    }

    fun addHost(vararg hosts: Pair<String, String>) {
        hosts.forEach {
            HostInterceptor.HOST_URL[it.first] = it.second
        }
    }

    /**
     * Routes a host constant to its screen. LOGIN and VIP go through callbacks set by
     * commonNavigation, so they do nothing if that was never called. Only CUSTOM uses navType and
     * argument.
     */
    fun navigation(@NavHost host: String, navType: Int = 0, argument: Map<String, Any>? = null) {
        when (host) {
            NavHost.LOGIN -> LoginUtils.toLogin?.invoke()
            NavHost.REPORT -> CommonAct.start(-2)
            NavHost.REPORT_TITLE -> CommonAct.start(-1)
            NavHost.OPINION -> CommonAct.start(0)
            NavHost.ABOUT -> CommonAct.start(-6)
            NavHost.COLLECT -> CommonAct.start(-4)
            NavHost.COLLECT_DETAILS -> CommonAct.start(-5)
            NavHost.LOGOFF -> CommonAct.start(-7)
            NavHost.VIP -> LoginUtils.toVip?.invoke(0)
            NavHost.PRIVACY -> WSUtils.toWeb(2)
            NavHost.PROTOCOL -> WSUtils.toWeb(1)
            NavHost.PRIVACY_CENTER -> CommonAct.start(-3)
            NavHost.AI_SETTING -> CommonAct.start(-8)
            NavHost.VIP_PROTOCOL -> WSUtils.toWeb(3)
            NavHost.SDK_PROTOCOL -> WSUtils.toWeb(6)
            NavHost.CUSTOM -> CommonAct.start(navType, argument)
        }
    }

    /**
     * 支持被调用方动态配置
     * @param login 登录跳转
     * @param vip 开通会员
     * @param crash 应用崩溃后，重启应用的启动Activity的Intent
     * @param common 通用页面的Fragment构建
     */
    fun commonNavigation(
        login: () -> Unit,
        onkey: OnKeyLogin? = null,
        vip: (isUpgrade: Int) -> Unit,
        crash: (() -> Intent)? = null,
        common: (subCode: Int, params: Intent?) -> Fragment?,
    ) {
        // Each callback is kept in a static field elsewhere; calling this again replaces the
        // earlier set, and passing null for onkey or crash clears them.
        WSUtils.crashIntent = crash
        LoginUtils.toLogin = login
        LoginUtils.onKeyLogin = onkey
        LoginUtils.toVip = vip
        CommonAct.commonListener = common
    }

    fun globalStyle(
        actionStyle: (WActionBar) -> Unit,
        alertStyle: ((DialogAlertBinding) -> Unit)? = null,
        emptyStyle: ((ViewEmptyBinding) -> Unit)? = null,
        commonButtonStyle: ((ShapeButton, Int) -> Unit)? = null,
    ) {
        // Like commonNavigation, this stores style lambdas globally, so it should run before the
        // first action bar, alert or empty view is built.
        WActionBar.style = actionStyle
        Alert.style = alertStyle
        EmptyView.defStyle = emptyStyle
        CommonAct.commonButtonStyle = commonButtonStyle
    }

    fun responseConverter(converter: (String, Any?) -> Unit) {
        ResponseConverter.responseConverterHandle = converter
    }

    fun scoreConfig() = _scoreConfig

    /**
     * Reads the stored privacy-consent flag and returns false until it has been saved.
     */
    fun isAllowPrivacy() = SPUtils.getInstance("").getBoolean("first_splash_xy", false)

    /**
     * 查询用户信息
     */
    fun updateUserInfo(error: ((String) -> Unit)? = null, userListener: (UserInfo) -> Unit = {}) {
        // Returns quietly with no config or no login, and neither callback runs. This is the
        // normal case at startup for a logged-out user.
        val config = NetConfig.instance ?: return
        if (!config.isLogin()) return
        // Both outcomes end in fetchAndUpdateScore. On failure it runs with the cached user, if
        // there is one, so the score can still refresh, and the error message is passed on
        // afterwards.
        NetworkClient.api().getUserInfo().get<UserInfo>(null, UserInfo::class.java, { wrapper ->
            userData.value?.let { fetchAndUpdateScore(it, userListener) }
            error?.invoke(wrapper.message)
        }) {
            fetchAndUpdateScore(it, userListener)
        }
    }

    /**
     * 初始化设备
     */
    fun initDevice(block: (Boolean) -> Unit = {}) {
        // block is always called with the success flag. The cached score config and version are
        // replaced only on success, so a failed call leaves any earlier values in place.
        NetworkClient.initDevice { success, data ->
            if (success) {
                // auditMode is true only when appReviewStatus parses to true; a missing or
                // non-boolean value gives false.
                val auditMode = JUtils.parse<Boolean>(data, Boolean::class.java, "appReviewStatus") == true
                val type = object : TypeToken<List<ScoreConfig.Score>>() {}.type
                // Reads the list from the nested path scoreConfig → spentScore; a missing list
                // becomes empty rather than null.
                val scores = JUtils.parse(data, type, "scoreConfig", "spentScore") as List<ScoreConfig.Score>?
                _scoreConfig = ScoreConfig(auditMode, scores ?: emptyList())
                // VersionInfo is parsed from the whole response object, not from a nested key.
                _version = JUtils.parse(data, VersionInfo::class.java)
            }
            block(success)
        }
    }

    /**
     * 更新用户积分，未传入用户时先查询用户信息
     */
    fun fetchAndUpdateScore(
        info: UserInfo? = userData.value,
        userListener: (UserInfo) -> Unit = {}
    ) {
        // With no user given and none cached, this fetches the user first. updateUserInfo then
        // calls back here with the loaded user, so the score request follows the user request.
        if (info == null) {
            updateUserInfo(null, userListener)
            return
        }

        // Shared by the success and failure paths so that both store the user, set userData and
        // notify the listener the same way.
        fun updateUserWithScore(score: Int) {
            NetConfig.instance?.setExt(JUtils.GSON().toJson(info))
            info.score = score
            userData.value = info
            userData.postValue(info)
            userListener(info)
        }

        // On failure the cached score is reused, falling back to 0 when no user is cached. A
        // successful null result also becomes 0.
        NetworkClient.api().score().get<Int>(null, Int::class.java, {
            // 请求失败时沿用当前缓存的积分
            updateUserWithScore(userData.value?.score ?: 0)
        }) {
            updateUserWithScore(it ?: 0)
        }
    }

    /**
     * 控制状态栏字体颜色
     * @param lightMode true:深色字体/false:白色字体，默认深色
     */
    fun statusBarLightMode(lightMode: Boolean) {
        _statusBarLightMode = lightMode
    }

    /**
     * 检查版本更新
     */
    fun uploadVersion() {
        // An update prompt appears only when usableUpdate is exactly true; otherwise a toast says
        // the app is current.
        if (_version?.usableUpdate == true) {
            Alert.show(
                ActivityUtils.getTopActivity(),
                "更新提示",
                "当前有新版本v${_version?.latestVersion}可用，是否更新？",
                { builder ->
                    val popupInfo = builder.popupInfo
                    // updateStrategy 1 means a forced update: outside taps, back press and drag
                    // cannot dismiss the dialog, and the cancel button is hidden, leaving confirm
                    // as the only way out. Any other value, null included, gives a normal
                    // dismissible dialog.
                    popupInfo.isDismissOnTouchOutside = _version?.updateStrategy != 1
                    popupInfo.isDismissOnBackPressed = _version?.updateStrategy != 1
                    popupInfo.enableDrag = _version?.updateStrategy != 1
                },
                { _, binding ->
                    binding.cancel.gone(_version?.updateStrategy == 1)
                    binding.confirm.text = "确定更新"
                },
            ) { it: Int ->
                if (it == 1) WSUtils.openMarket()
            }
            return
        }
        "已经是最新版本~".toast()
    }

    /**
     * Opened from the consumer-law link in vipNote. It shows the quoted statute text with the
     * cancel button hidden.
     */
    private fun showConsumerRightsAlert() {
        Alert.show(
            ActivityUtils.getTopActivity(),
            "消费者权益保护法",
            "第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日七日内退货，且无需说明理由，但下列商品除外:\n(一)消费者定作的；\n(二)鲜活易腐的；\n(三)在线下载或者消费者拆封的音像制品，计算机软件等数字化商品;\n(四)交付的报纸、期刊。",
            null,
            ::styleConsumerAlert,
        )
    }

    private fun styleConsumerAlert(
        alert: Alert,
        binding: DialogAlertBinding,
    ) {
        // The multi-line legal text reads better left-aligned, and the title is drawn bold.
        binding.cancel.visibility = View.GONE
        binding.message.gravity = Gravity.START
        binding.title.paint.isFakeBoldText = true
    }

    //#region ======================== vip ========================
    fun TextView.policy(
        head: String = "我已阅读并同意",
        @ColorInt color: Int = ActivityUtils.getTopActivity().getColor(R.color.colorAccent),
    ) {
        // Builds "head + 《用户协议》 + 和 + 《隐私政策》 + tail", where the two titles open web page codes 1
        // and 2. The default colour is read from the top activity when the call is made.
        SpanUtils.with(this)
            .append(head)
            .append("《用户协议》")
            .setClickSpan(color, false) { WSUtils.toWeb(1) }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(color, false) { WSUtils.toWeb(2) }
            .append("并理解相关条款内容")
            .create()
    }

    /**
     * vip会员协议
     * @param head
     * @param color 协议文字颜色
     */
    fun TextView.vipPolicy(
        head: String = "我已阅读并同意",
        @ColorInt color: Int = ActivityUtils.getTopActivity().getColor(R.color.colorAccent),
    ) {
        // Same as policy, adding 《会员服务协议》, which opens web page code 3.
        SpanUtils.with(this)
            .append(head)
            .append("《用户协议》")
            .setClickSpan(color, false) { WSUtils.toWeb(1) }
            .append("、")
            .append("《隐私政策》")
            .setClickSpan(color, false) { WSUtils.toWeb(2) }
            .append("及")
            .append("《会员服务协议》")
            .setClickSpan(color, false) { WSUtils.toWeb(3) }
            .append("并理解相关条款内容")
            .create()
    }

    /**
     * vip会员Note
     * @param note
     * @param color 协议文字颜色
     */
    fun TextView.vipNote(
        note: String = vip_note_text,
        @ColorInt color: Int = ActivityUtils.getTopActivity().getColor(R.color.colorAccent),
    ) {
        // ClickableSpans only receive taps when the TextView has a LinkMovementMethod. A movement
        // method that is already set is left untouched.
        if (movementMethod == null) movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableString(note)
        // The heading is enlarged by 8 px: at a textSize of 42 px it is drawn at 50 px. The span
        // covers 4 characters, the length of 温馨提示.
        if (note.contains("温馨提示")) {
            spannable.setSpan(
                AbsoluteSizeSpan((textSize + 8f).toInt(), false),
                note.indexOf("温馨提示"),
                note.indexOf("温馨提示") + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // Each link is found with indexOf, so only the first occurrence of a title becomes
        // clickable. A title that is absent is skipped by its contains check.
        if (note.contains("《消费者权益保护法》")) {
            spannable.setClickSpan(
                color,
                note.indexOf("《消费者权益保护法》"),
                note.indexOf("《消费者权益保护法》") + "《消费者权益保护法》".length,
            ) {
                showConsumerRightsAlert()
            }
        }
        if (note.contains("《用户协议》")) {
            spannable.setClickSpan(
                color,
                note.indexOf("《用户协议》"),
                note.indexOf("《用户协议》") + "《用户协议》".length,
            ) { WSUtils.toWeb(1) }
        }
        if (note.contains("《隐私协议》"))
            spannable.setClickSpan(
                color,
                note.indexOf("《隐私协议》"),
                note.indexOf("《隐私协议》") + "《隐私协议》".length,
            ) { WSUtils.toWeb(2) }
        if (note.contains("《会员服务协议》"))
            spannable.setClickSpan(
                color,
                note.indexOf("《会员服务协议》"),
                note.indexOf("《会员服务协议》") + "《会员服务协议》".length,
            ) { WSUtils.toWeb(3) }
        // Assigned last so that the TextView receives the spannable with every span already
        // attached.
        text = spannable
    }

    /**
     * Inline with crossinline so the listener can be captured inside the anonymous ClickableSpan
     * created below.
     */
    private inline fun SpannableString.setClickSpan(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        crossinline listener: () -> Unit,
    ) {
        setSpan(object : ClickableSpan() {

            // Overrides the default link look: the given colour with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }

            override fun onClick(p0: View) = listener()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 优先显示服务端下发的会员提示，为空时显示[note]
     */
    fun TextView.vipNoteWeb(
        note: String = vip_note_text,
    ) {
        // The tips are requested under the cache key vip_note, and only the content field of the
        // JSON is kept. An empty or missing content falls back to the local note.
        NetworkClient.cacheReq<String>(
            NetworkClient.api().serviceTips(5),
            "vip_note",
            String::class.java,
            true,
            { JUtils.getJStr(JSONObject(it), "content") },
        ) { content, _ ->
            if (content.empty()) vipNote(note)
            else vipNote(content!!)
        }
    }
    //#endregion ======================== vip ========================

    class WSMainTask : Task() {

        override fun doTask(app: Application) {
            // MMKV is initialised first, ahead of the other setup in this task.
            MMKVUtils.init(app)
            LogUtils.getConfig().setLogSwitch(Logs.debug)
            // The toast mode and style come from BaseConfig when the app's config extends it;
            // otherwise dark mode and the black style are used.
            val mode = (NetConfig.instance as? BaseConfig)?.toastMode() ?: "dark"
            ToastUtils.getDefaultMaker().setMode(mode).setGravity(Gravity.CENTER, 0, 0)
            Toaster.init(app)
            if (NetConfig.instance is BaseConfig) {
                Toaster.setStyle((NetConfig.instance as BaseConfig).toastStyle() ?: BlackToastStyle())
            } else {
                Toaster.setStyle(BlackToastStyle())
            }
            // 不跟随系统字体/显示配置
            val resources = app.resources
            // Resetting to a default Configuration makes the app ignore system font scaling and
            // other display settings on these resources.
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
            // Remote images are loaded through GlideUtils and decoded from the downloaded file. If
            // the download gives no file, the callback is never called.
            ImageEngine.install { url, callback ->
                GlideUtils.download(url) { file ->
                    if (file == null) return@download
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    callback.onCompleted(BitmapDrawable(Resources.getSystem(), bitmap))
                }
            }
            ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
                override fun onActivityCreated(activity: Activity) {
                    // Navigation-bar padding is applied only to the two picture-selector
                    // activities; every other activity returns early.
                    if (activity !is PictureSelectorSupporterActivity && activity !is PictureSelectorTransparentActivity) return
                    WSUtils.applyNavigationBarPadding(activity)
                }
            })
            // Marks the task finished for the TaskManager once all setup above has run.
            isDone = true
        }
    }

    class WSPreTask : Task() {

        override fun doTask(app: Application) {
            Umeng.initUm(app)
            // The device id is stored before updateUserInfo, so the user request can include it.
            NetConfig.instance?.setDeviceCode(DeviceUtils.getUniqueDeviceId())
            WSClient.updateUserInfo()
            // 崩溃后关闭所有页面并重启应用
            CrashUtils.init(File(PathUtils.getCachePathExternalFirst(), "crash")) {
                try {
                    Thread.sleep(3000L)
                    ActivityUtils.getActivityList().forEach { activity -> activity.finish() }
                    // When commonNavigation supplied a crash intent, it is sent as a one-shot
                    // immutable PendingIntent. Otherwise the package launch intent is started; if
                    // there is none, no activity is started.
                    val intent = WSUtils.crashIntent?.invoke()
                    if (intent == null) {
                        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                        launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        app.startActivity(launchIntent)
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        PendingIntent.getActivity(
                            app,
                            0,
                            intent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        ).send()
                    }
                    // The process is killed explicitly so that the crashed state is not kept; the
                    // relaunch starts in a fresh process.
                    Process.killProcess(Process.myPid())
                    exitProcess(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            isDone = true
        }
    }
}
