// Stands in for the one-key login SDK (com.shlogin.sdk): a small replacement. Carrier sign-in is not rebuilt,
// so init and pre-login report that one-key login is unavailable and the app's own login runs.
package com.shlogin.sdk.tool

import android.graphics.drawable.Drawable
import android.view.View

/** Looks of the SDK's sign-in page, which is never shown here: the settings are taken and dropped. */
class LoginUIConfig private constructor() {
    class Builder {
        fun setAuthNavHidden(hidden: Boolean) = this
        fun addCustomView(view: View, isFinish: Boolean, type: Boolean, listener: Any?) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setAuthBGImgPath(drawable: Drawable?) = this
        fun setLogBtnOffsetY(offsetY: Int) = this
        fun setNumFieldOffsetY(offsetY: Int) = this
        fun setNumberSize(size: Int) = this
        fun setNumberColor(color: Int) = this
        fun setSloganOffsetY(offsetY: Int) = this
        fun setSloganTextSize(size: Int) = this
        fun setSloganTextColor(color: Int) = this
        fun setLogBtnImgPath(drawable: Drawable?) = this
        fun setLogBtnHeight(height: Int) = this
        fun setLogBtnTextSize(size: Int) = this
        fun setLogBtnTextColor(color: Int) = this
        fun setCheckedImgPath(drawable: Drawable?) = this
        fun setUncheckedImgPath(drawable: Drawable?) = this
        fun setCheckBoxWH(width: Int, height: Int) = this
        fun setcheckBoxOffsetXY(offsetX: Int, offsetY: Int) = this
        fun setPrivacyOffsetY(offsetY: Int) = this
        fun setPrivacyTextSize(size: Int) = this
        fun setAppPrivacyColor(baseColor: Int, privacyColor: Int) = this
        fun setAppPrivacyOne(name: String, url: String?) = this
        fun setAppPrivacyTwo(name: String, url: String?) = this
        fun setPrivacyText(start: String, and1: String, and2: String, and3: String, end: String) = this
        fun build() = LoginUIConfig()
    }
}
