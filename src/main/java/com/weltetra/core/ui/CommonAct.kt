/*
 * A host activity with a single fragment. The nav_type value written by start chooses a built-in
 * fragment, and unknown types go to commonListener. The chosen fragment is added to the
 * frameLayout container from FLActivity; a null result finishes the activity.
 */
package com.weltetra.core.ui

import android.content.Intent
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.weltetra.core.R
import com.weltetra.core.RouterArg
import com.weltetra.core.instance
import com.weltetra.core.shape.view.ShapeButton
import com.weltetra.core.start
import com.weltetra.core.ui.frag.AboutFrag
import com.weltetra.core.ui.frag.CollectDetailsFrag
import com.weltetra.core.ui.frag.InfoCollectFrag
import com.weltetra.core.ui.frag.LogoffFrag
import com.weltetra.core.ui.frag.OpinionFrag
import com.weltetra.core.ui.frag.PreferenceFrag
import com.weltetra.core.ui.frag.PrivacyCenterFrag
import com.weltetra.core.ui.frag.ReportFrag
import com.weltetra.core.ui.frag.ReportTitleFrag
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import java.util.LinkedHashMap

class CommonAct : FLActivity() {
    /**
     * This is bound to the nav_type key that start writes; the default of 0 equals TYPE_OPINION.
     */
    @RouterArg("nav_type")
    private var type = 0

    override fun initObj() {
        super.initObj()
        // All built-in types are 0 or negative, so they get Theme_Light, and positive types
        // handled by commonListener keep their own theme.
        if (type < 1) {
            setTheme(R.style.Theme_Light)
        }
    }

    override fun initView() {
        super.initView()
        // Built-in types always get light status bar mode; other types ask statusBarLightMode().
        BarUtils.setStatusBarLightMode(this, type < 1 || statusBarLightMode())

        val fragment =
            when (type) {
                TYPE_REPORT -> {
                    val map = LinkedHashMap<String, Any>()
                    // The title is copied only when present, and a null extra becomes "".
                    if (intent.hasExtra("title")) {
                        map["title"] = intent.getStringExtra("title") ?: ""
                    }
                    ReportFrag::class.java.instance(map)
                }

                TYPE_PRIVACY_CENTER -> {
                    PrivacyCenterFrag::class.java.instance()
                }

                TYPE_REPORT_TITLE -> {
                    ReportTitleFrag()
                }
                TYPE_COLLECT_DETAILS -> {
                    val map = LinkedHashMap<String, Any>()
                    // A missing extra gives collectType 0.
                    map["collectType"] = intent.getIntExtra("collectType", 0)
                    CollectDetailsFrag::class.java.instance(map)
                }
                TYPE_OPINION -> {
                    OpinionFrag()
                }
                TYPE_COLLECT -> {
                    InfoCollectFrag()
                }
                TYPE_LOGOFF -> {
                    LogoffFrag()
                }
                TYPE_ABOUT -> {
                    AboutFrag()
                }
                TYPE_AI -> {
                    PreferenceFrag()
                }
                else -> {
                    // Only this branch can yield null here: a missing listener or a null fragment
                    // makes the elvis below finish the activity.
                    commonListener?.invoke(type, intent)
                }
            } ?: return finish()
        FragmentUtils.add(supportFragmentManager, fragment, R.id.frameLayout, false)
    }

    companion object {
        /**
         * Built-in codes run from 0 down to -8, leaving positive codes free for commonListener.
         */
        const val TYPE_OPINION = 0
        const val TYPE_REPORT = -2
        const val TYPE_REPORT_TITLE = -1
        const val TYPE_PRIVACY_CENTER = -3
        const val TYPE_COLLECT = -4
        const val TYPE_COLLECT_DETAILS = -5
        const val TYPE_ABOUT = -6

        const val TYPE_LOGOFF = -7

        const val TYPE_AI = -8

        var commonButtonStyle: ((ShapeButton, type: Int) -> Unit)? = null
        fun start(type: Int, map: Map<String, Any>? = null) {


            // The type goes in first, so a "nav_type" key in map overrides it. For example,
            // start(TYPE_REPORT, mapOf("title" to "A")) gives extras nav_type=-2 and title=A.
            val map2 = ArrayMap<String, Any>()
            map2["nav_type"] = type
            if (map != null) {
                map2.putAll(map)
            }
            CommonAct::class.java.start(map2)
        }

        /**
         * This is a global hook that gets the type and intent for any code without a branch above.
         */
        var commonListener: ((type: Int, intent: Intent) -> Fragment?)? =
            null
    }
}
