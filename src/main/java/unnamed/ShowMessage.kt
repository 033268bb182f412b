package unnamed

import com.weltetra.core.toast

/** A short message on screen (the build moved this toast out of its caller). */
fun showMessage(message: String) = message.toast()
