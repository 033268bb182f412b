// Stands in for the one-key login SDK (com.shlogin.sdk): a small replacement. Carrier sign-in is not rebuilt,
// so init and pre-login report that one-key login is unavailable and the app's own login runs.
package com.shlogin.sdk.view

import android.app.Activity

/** The SDK's sign-in page; never opened here, since pre-login always fails. */
open class OneKeyLoginActivity : Activity()
