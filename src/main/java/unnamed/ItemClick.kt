package unnamed

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** The item behind a clicked row (the build moved this lookup out of its caller). */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> BaseQuickAdapter<T, *>.itemClick(view: View, position: Int): T? = getItem(position)
