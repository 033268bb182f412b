/*
 * Receives responses that the IWXAPI delivers through this activity's intent, passes each one to
 * LoginUtils.wxCodeHandle and closes. onNewIntent replaces the stored intent before handling it,
 * so a reused instance handles the newest callback.
 */
package com.weltetra.core.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.weltetra.core.LoginUtils
import com.weltetra.core.WSUtils
import com.weltetra.network.Logs
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private val wxApi: IWXAPI by lazy { WSUtils.createWXApi(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
        Logs.i("Base", "WXEntryActivity")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    /**
     * Finishing after each response keeps this invisible entry activity from staying on the back
     * stack.
     */
    override fun onResp(resp: BaseResp) {
        LoginUtils.wxCodeHandle(resp)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }
}
