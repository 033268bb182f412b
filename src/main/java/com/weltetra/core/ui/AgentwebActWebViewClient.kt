package com.weltetra.core.ui

import com.just.agentweb.WebViewClient

/**
 * The web client of AgentwebAct: links open in the same web view.
 */
class AgentwebActWebViewClient : WebViewClient()
