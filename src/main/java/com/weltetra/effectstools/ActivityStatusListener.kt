/*
 * Implements the login SDK's activity status listener, receiving created and destroyed callbacks
 * for its auth activity.
 */
package com.weltetra.effectstools

import android.app.Activity

import com.shlogin.sdk.listener.LoginActivityStatusListener

class ActivityStatusListener : LoginActivityStatusListener {
	override fun onActivityCreated(activity: Activity?) {
		throw NullPointerException()
	}

	override fun onActivityDestroyed(activity: Activity?) {
		throw NullPointerException()
	}
}
