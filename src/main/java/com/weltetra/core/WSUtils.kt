/*
 * Groups app-wide helpers on one singleton: fetching agreement links through a cached network
 * request and opening them in a web screen, padding views for the keyboard and system bars,
 * reading and masking the app's signing-certificate SHA-1, opening, sharing and sizing files,
 * creating the WeChat API handle, AES encryption and a one-second countdown. Several helpers that
 * start activities use the global application or ActivityUtils instead of a passed context. The
 * inset and keyboard helpers install listeners that keep firing on later layout or inset changes.
 * Each call either adds another listener or replaces the one already set through ViewCompat.
 */
package com.weltetra.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.weltetra.core.ui.AgentwebAct
import com.weltetra.network.JUtils
import com.weltetra.network.NetConfig
import com.weltetra.network.NetworkClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hjq.toast.ToastParams
import com.hjq.toast.Toaster
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object WSUtils {

    /**
     * Pulls the "url" field out of the JSON body returned by the tips request; a body that is not
     * valid JSON makes the JSONObject constructor throw.
     */
    private fun parseAppUrl(original: String) =
        JUtils.getJStr(JSONObject(original), "url")

    /**
     * Optional, settable factory that builds an Intent on demand; it stays null until some caller
     * assigns it.
     */
    var crashIntent: (() -> Intent)? = null

    /**
     * Delivers the link for one agreement type to block. With useCache true it first accepts the
     * cached copy stored under cacheKey. An empty or literal "null" result triggers exactly one
     * retry with useCache false, so the recursion is at most two levels deep. Only a second empty
     * result reaches block as null.
     */
    fun getAppUrl(
        useCache: Boolean = true,
        cacheKey: String,
        type: Int,
        block: (String?) -> Unit
    ) {
        NetworkClient.cacheReq<String>(
            NetworkClient.api().serviceTips(type),
            cacheKey, String::class.java,
            useCache,
            { parseAppUrl(it) }
        ) { result, _ ->
            if (StringUtils.isEmpty(result) || result == "null") {
                // 缓存数据无效时不使用缓存重新请求一次
                if (useCache) {
                    getAppUrl(false, cacheKey, type, block)
                } else {
                    block(null)
                }
            } else {
                block(result)
            }
        }
    }

    /**
     * Maps a type number to its cache key: 1 user agreement, 2 privacy agreement, 3 member
     * agreement, any other value the SDK list. Each type therefore caches its URL separately while
     * sharing the same request path.
     */
    fun getAppUrlType(type: Int, block: (String?) -> Unit) {
        when (type) {
            1 ->
                getAppUrl(cacheKey = "user_agreement", type = type) { block(it) }
            2 ->
                getAppUrl(cacheKey = "privacy_agreement", type = type) { block(it) }
            3 ->
                getAppUrl(cacheKey = "member_agreement", type = type) { block(it) }
            else ->
                getAppUrl(cacheKey = "sdk_url", type = type) { block(it) }
        }
    }

    /**
     * Opens the link for a type in AgentwebAct with a matching title. For types 1 to 3 a missing
     * link is reported through the String error() extension. Any other type shows a generic toast
     * instead.
     */
    fun toWeb(type: Int) {
        when (type) {
            1 -> getAppUrlType(type) { link ->
                if (link != null) {
                    AgentwebAct.start("用户协议", link)
                } else {
                    "用户协议未获取到~".error()
                }
            }
            2 -> getAppUrlType(type) { link ->
                if (link != null) {
                    AgentwebAct.start("隐私协议", link)
                } else {
                    "隐私协议未获取到~".error()
                }
            }
            3 -> getAppUrlType(type) { link ->
                if (link != null) {
                    AgentwebAct.start("会员服务协议", link)
                } else {
                    "会员服务协议未获取到~".error()
                }
            }
            else -> getAppUrlType(type) { link ->
                if (link != null) {
                    AgentwebAct.start("第三方SDK收集个人信息列表", link)
                } else {
                    Toaster.show(ToastParams().apply { text = "链接未获取到~" })
                }
            }
        }
    }


    /**
     * Runs on every global layout pass and only adds listeners, so calling it twice on one view
     * stacks two listeners. The keyboard height is the view height minus the visible window frame
     * height. Example: height 2000 and frame 1200 give 800; that exceeds the 15% threshold of 300,
     * so bottom padding becomes 800 minus balance. Left, top and right padding are always reset to
     * 0, and block receives the raw height even when it is below the threshold.
     */
    fun View.softInputChangedPadding(balance: Int, block: (Int) -> Unit = {}) {
        viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            getWindowVisibleDisplayFrame(r)
            val screenHeight = height
            val keyboardHeight = screenHeight - (r.bottom - r.top)

            if (keyboardHeight > screenHeight * 0.15) {
                // 键盘显示时,将Layout底部padding设置为键盘高度
                setPadding(0, 0, 0, keyboardHeight - balance)
            } else {
                // 键盘不显示时, 将Layout底部padding设置为0
                setPadding(0, 0, 0, 0)
            }

            block(keyboardHeight)
        }
    }

    /**
     * Captures the bottom padding once, before any insets arrive. Each dispatch then sets original
     * plus current bar height instead of adding onto the previous result, so repeated inset passes
     * do not keep growing the padding.
     */
    fun applyNavigationBarInsets(view: View) {
        val originalPaddingBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = originalPaddingBottom + systemBars.bottom)
            insets
        }
    }

    /**
     * On API 35 and above the content view keeps its own bottom padding plus the system bar inset.
     * Older versions use the platform listener, which replaces all padding with the system window
     * bottom inset and consumes the insets.
     */
    fun applyNavigationBarPadding(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 1. 找到布局的根View
            val contentView = activity.window.decorView.findViewById<View>(android.R.id.content)
            if (null != contentView) {
                applyNavigationBarInsets(contentView)
            }
        } else {
            // 1. 找到布局的根View
            val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
            // 2. 给根View设置一个OnApplyWindowInsetsListener
            // 这个监听器会在窗口布局变化时被调用，包括系统栏安全区域的改变
            rootView?.setOnApplyWindowInsetsListener { v, insets -> applyBottomInsetPadding(v, insets) }
        }
    }

    /**
     * Reports only the bottom system-bar inset and passes the insets on untouched. Setting this
     * replaces any listener previously installed on the view through ViewCompat, including the one
     * from applyNavigationBarInsets.
     */
    fun navigationBarInsetsHeight(view: View, block: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            block(systemBars.bottom)
            insets
        }
    }


    /**
     * Returns the uppercase hex SHA-1 of the first apkContentsSigner, or null when signing info is
     * absent or any exception occurs. GET_SIGNING_CERTIFICATES needs API 28, which is why
     * appSignature gates on P.
     */
    private fun getAppSignature(context: Context): String? = try {
        val pkgName = context.packageName
        val ver = context.packageManager.getPackageInfo(
            pkgName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )
        if (ver.signingInfo != null && ver.signingInfo?.apkContentsSigners != null) {
            val cert = ver.signingInfo?.apkContentsSigners?.get(0)?.toByteArray() ?: return null
            bytesToHex(MessageDigest.getInstance("SHA1").digest(cert))
        } else null
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }

    /**
     * Masks a 40-character SHA-1 hex string for display. Characters 0-9 are kept, 10-14 become
     * five stars, 15-24 are kept, 25-29 become five stars and 30-39 are kept, so the length stays
     * 40. Strings of 25 characters or fewer, and null, are returned unchanged through the elvis
     * branch.
     */
    fun appSignature(context: Context): String? {
        // 使用兼容性代码获取签名
        val fullSignature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getAppSignature(context)
        } else {
            @Suppress("DEPRECATION")
            getAppSignatureLegacy(context)
        }

        return fullSignature
            ?.takeIf { it.length > 25 }
            ?.let {
                val start = it.substring(0, 10)
                val middle = "*".repeat(5)
                val end = it.substring(15, 25)
                val endStars = "*".repeat(5)
                val rest = it.substring(30)

                "$start$middle$end$endStars$rest"
            }
            ?: fullSignature
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first. The 0xFF mask turns
     * negative bytes into 0..255 before shifting, so byte -1 becomes "FF" and byte 10 becomes
     * "0A".
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        )
        val hexString = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xFF
            hexString[i * 2] = hexChars[v.ushr(4)]
            hexString[i * 2 + 1] = hexChars[v and 0x0F]
        }
        return String(hexString)
    }

    @Suppress("DEPRECATION")
    private fun getAppSignatureLegacy(context: Context): String? {
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signs = packageInfo.signatures

            // Gets the first signature.
            return if (signs?.isNotEmpty() == true) {
                val bytes = signs[0].toByteArray()
                val digest = MessageDigest.getInstance("SHA1")
                val digestBytes = digest.digest(bytes)
                bytesToHex(digestBytes)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Opens a local file with any app that handles its content type, using a FileProvider URI
     * under the package name plus ".fileprovider". If no app resolves, or any step throws (for
     * example getUriForFile rejects a path outside the provider's configured roots), it falls back
     * to opening the public Downloads folder. A missing file only shows a toast.
     */
    fun openFile(path: String) {
        try {
            val file = File(path)

            // 检查文件是否存在
            if (!file.exists()) {
                Toaster.show(ToastParams().apply { text = "文件不存在~" })
                return
            }

            val context = Utils.getApp()
            val packageName = Utils.getApp().packageName
            //拿到packageName之后才能拿到AppInfo
            var appInfo = try {
                val packageManager: PackageManager? = Utils.getApp().packageManager
                if (packageManager == null) {
                    null
                } else {
                    AppUtils.getAppInfo(packageName)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // 创建 FileProvider URI
            val contentUri: Uri = FileProvider.getUriForFile(
                context,
                appInfo?.packageName + ".fileprovider",
                file
            )

            // 创建 Intent 以打开文件
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets the intent be started from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(contentUri, Utils.getApp().contentResolver.getType(contentUri))

            // 检查是否有应用可以处理该 Intent
            if (intent.resolveActivityInfo(Utils.getApp().packageManager, 0) != null) {
                ActivityUtils.startActivity(intent) // 使用 startActivity 打开文件
            } else {
                val downloadDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                openFolder(downloadDir.absolutePath)
            }
        } catch (e: Exception) {
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            openFolder(downloadDir.absolutePath)
        }
    }

    /**
     * Builds a document-provider URI for a path on primary storage and passes it as the picker's
     * initial location. Example: "/storage/emulated/0/Download" loses its prefix to "/Download",
     * and the slash encoding turns that into "primary:%2fDownload". Paths outside that prefix are
     * encoded whole.
     */
    fun openFolder(absolutePath: String) {
        val baseDir = if (absolutePath.startsWith("/storage/emulated/0")) {
            absolutePath.substring("/storage/emulated/0".length)
        } else {
            absolutePath
        }
        val baseDirEncoded = baseDir.replace("/", "%2f")
        val uriString = "content://com.android.externalstorage.documents/document/primary:$baseDirEncoded"
        val initialUri = Uri.parse(uriString)

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*" // 设置为适当的 MIME 类型
            putExtra("android.provider.extra.INITIAL_URI", initialUri)
        }

        ActivityUtils.startActivity(intent)
    }

    /**
     * Tries the market: scheme first and falls back to the web store page. If neither resolves to
     * an app, nothing happens and no message is shown.
     */
    fun openMarket() {
        val pkgName = Utils.getApp().packageName
        val uri = "market://details?id=$pkgName".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // 检查是否有应用可以处理该 Intent
        if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
            ActivityUtils.startActivity(intent) // 启动应用商店
        } else {
            intent.data = "https://android.myapp.com/myapp/detail.htm?apkName=$pkgName".toUri()

            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                ActivityUtils.startActivity(intent) // 启动应用商店的网页版本
            }
        }
    }

    /**
     * Reports keyboard visibility and height for a view, by default the top activity's content
     * view, and returns silently when that view is null. Posting defers the baseline read until
     * the view has been laid out. On R and above, with a window insets controller, it listens to
     * inset animations; otherwise it uses the inset listener.
     */
    fun keyboardHeight(
        view: View? = ActivityUtils.getTopActivity()?.findViewById<View>(android.R.id.content),
        block: (Boolean, Int) -> Unit
    ) {
        if (view == null) {
            return
        }
        val rect = Rect()

        var lastBottom = 0

        view.post {
            view.getGlobalVisibleRect(rect)
            // Baseline bottom edge: the keyboard counts as shown whenever the visible rect's
            // bottom later differs from this value.
            lastBottom = rect.bottom
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android R 及以上通过 WindowInsetsAnimation 回调监听键盘
                if (view.windowInsetsController != null) {
                    // DISPATCH_MODE_STOP keeps the animation from being dispatched further to
                    // child views. onProgress fires on each animation frame, so block is called
                    // many times per show or hide.
                    view.setWindowInsetsAnimationCallback(object :
                        WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                        override fun onProgress(
                            insets: WindowInsets,
                            runningAnimations: List<WindowInsetsAnimation>
                        ): WindowInsets {
                            val systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            // Fallback baseline if the posted measurement produced 0: screen
                            // height minus the bottom system-bar inset.
                            if (lastBottom == 0) {
                                lastBottom = ScreenUtils.getScreenHeight() - systemBarsInset.bottom
                            }
                            val imeInset = insets.getInsets(WindowInsets.Type.ime())
                            view.getGlobalVisibleRect(rect)
                            val isShowKeyboard = rect.bottom != lastBottom
                            // The height excludes the navigation bar and is clamped at 0. Example:
                            // an IME inset of 900 over a 100 bar reports 800, and an IME inset
                            // smaller than the bar reports 0.
                            block(
                                isShowKeyboard,
                                if (imeInset.bottom >= systemBarsInset.bottom) imeInset.bottom - systemBarsInset.bottom else 0
                            )
                            return insets
                        }
                    })
                } else {
                    setupLegacyKeyboardListener(view, lastBottom, rect, block)
                }
            } else {
                setupLegacyKeyboardListener(view, lastBottom, rect, block)
            }
        }
    }

    /**
     * Replaces all four paddings with the bottom system-window inset. It consumes the insets so
     * views below this one receive none.
     */
    private fun applyBottomInsetPadding(view: View, insets: WindowInsets): WindowInsets {
        // 获取系统窗口底部 inset
        val systemWindowInsets = insets.systemWindowInsetBottom
        view.setPadding(0, 0, 0, systemWindowInsets)

        // 消费所有插入的 insets 防止其他视图受到影响
        return insets.consumeSystemWindowInsets()
    }

    // 旧版本通过 WindowInsets 监听键盘高度变化
    private fun setupLegacyKeyboardListener(
        view: View,
        lastBottomRef: Int,
        rect: Rect,
        block: (Boolean, Int) -> Unit
    ) {
        // Parameters are read-only, so the baseline is copied into a local the listener can
        // update. Updates stay local to this listener and do not reach the caller's variable.
        var lastBottom = lastBottomRef
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (lastBottom == 0) {
                lastBottom = ScreenUtils.getScreenHeight() - systemBarsInset.bottom
            }
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.getGlobalVisibleRect(rect)
            val isShowKeyboard = rect.bottom != lastBottom
            block(
                isShowKeyboard,
                if (imeInset.bottom >= systemBarsInset.bottom) imeInset.bottom - systemBarsInset.bottom else 0
            )
            // Returns the view's default inset handling result so normal inset processing still
            // takes place after block runs.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }


    /**
     * Shares one file through a FileProvider URI with a MIME type guessed from its name. When
     * packageName is given, the share goes only to that app; when nothing can handle the intent, a
     * failure toast is shown.
     */
    fun share(context: Context, file: File, packageName: String? = null) {
        val fileUri = getFileUri(context, file)
        // 创建文件分享的 Intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = getMimeType(FileUtils.getFileName(file))

        }
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
        if (packageName != null) {
            shareIntent.setPackage(packageName)
        }

        // 检查是否有应用可以处理该分享Intent
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }


    /**
     * Plain-text variant: title goes in the subject extra and desc in the body. Targeting and the
     * failure toast work as in the file variant.
     */
    fun share(
        context: Context,
        title: String,
        desc: String,
        packageName: String? = null
    ) {
        // 创建文本分享的 Intent
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, desc)
        }
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
        if (packageName != null) {
            shareIntent.setPackage(packageName)
        }

        // 检查是否有应用可以处理该分享 Intent
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(shareIntent)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }

    private fun getMimeType(fileName: String): String {
        val mimeType: String

        if (fileName.endsWith(".pdf")) {
            mimeType = "application/pdf"
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            mimeType = "application/vnd.ms-powerpoint"
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            mimeType = "application/msword"
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            mimeType = "application/vnd.ms-excel"
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")) {
            mimeType = "image/jpeg"
        } else if (fileName.endsWith(".png")) {
            mimeType = "image/png"
        } else {
            mimeType = "*/*" // 默认 MIME 类型
        }

        return mimeType
    }


    /**
     * Creates the WeChat API with signature checking enabled and registers the app ID from
     * NetConfig. A missing WeChat install only shows a toast; the handle is still returned.
     */
    fun createWXApi(context: Context): IWXAPI {
        val wxAPi =
            WXAPIFactory.createWXAPI(context, NetConfig.instance?.weChatId(), true)
        wxAPi.registerApp(NetConfig.instance?.weChatId())
        val installed = wxAPi.isWXAppInstalled //检测手机上是否安装了微信
        if (!installed) {
            ToastUtils.showShort("未检测到微信应用，请安装微信后再试~")
        }
        return wxAPi
    }

    /**
     * Encrypts the UTF-8 text with AES in ECB mode with PKCS5 padding and no IV, returning Base64,
     * or null for empty data. The UTF-8 key must be 16, 24 or 32 bytes long for AES.
     */
    fun encryptAES(key: String, data: String): String? {
        if (StringUtils.isEmpty(data)) return null
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        val encrypted = EncryptUtils.encryptAES(
            data.toByteArray(Charsets.UTF_8), keyBytes,
            "AES/ECB/PKCS5Padding", null
        )
        return encrypted?.let { EncodeUtils.base64Encode2String(it)
            EncodeUtils.base64Encode2String(it)
        }
    }

    /**
     * Divides by 1024 step by step and stops at the first unit where the value is at least 1,
     * rounding to two decimals half up. Example: 1536 gives 1.5 KB, then 0.0015 MB, so it returns
     * "1.50KB". Values under 1024 are returned unrounded with "Byte", e.g. "500.0Byte".
     */
    fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    //根据文件获取对应的uri
    fun getFileUri(context: Context, file: File): Uri {
        // Uses the same provider authority as openFile, so both depend on one FileProvider entry
        // under the package name plus ".fileprovider".
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
    }

    //倒计时，每秒回调剩余秒数，结束时回调 true
    fun interval(count: Long, codeListener: (Boolean, Long) -> Unit): Disposable =
        Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
            .take(count + 1)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { value ->
                codeListener(false, count - value)
                // take(count + 1) emits 0 through count, starting at once because the initial
                // delay is 0. For count 3 the listener gets (false,3), (false,2), (false,1),
                // (false,0) and then (true,0). Disposing the returned handle stops it early, and
                // ticks run on io and are delivered on the main thread.
                if (value >= count) {
                    codeListener(true, 0)
                }
            }
}
