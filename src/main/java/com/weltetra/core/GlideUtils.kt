/*
 * Wraps Glide to load images into ImageViews, each entry first checking that the view's Activity
 * is alive and dropping the request otherwise. A null source clears the view instead of loading.
 * loadCircle and loadRound only pick a transform and pass it to load. loadListener hands the
 * loaded drawable to a callback. download fetches a URL into Glide's file cache with the
 * application context, without any view.
 */
package com.weltetra.core

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.Px
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

object GlideUtils {

    /**
     * 加载图片
     * any为空时，会将ImageView的图片清空
     */
    fun load(view: ImageView, any: Any?, options: (() -> RequestOptions)? = null) {
        if(!isAlive(view)) return
        // Clearing cancels any pending request for this view and empties it, so an earlier load
        // cannot show up later.
        if(any == null){ clear(view); return }
        Glide.with(view).load(any).let {
            // The options lambda is only invoked here, so a fresh RequestOptions is built per
            // call.
            if (options != null) it.apply(options()).into(view)
            else it.into(view)
        }
    }

    fun loadCircle(view: ImageView, any: Any?) {
        if(!isAlive(view)) return
        if(any == null){ clear(view); return }
        // The alive and null checks repeat inside load; they are kept here so this entry stops
        // early on its own.
        load(view, any) { RequestOptions.circleCropTransform() }
    }

    /**
     * The default radius is 10dp in pixels, e.g. 30 px on a screen with density 3.
     */
    fun loadRound(view: ImageView, any: Any?, @Px radius: Int = SizeUtils.dp2px(10f)) {
        if(!isAlive(view)) return
        if(any == null){ clear(view); return }
        load(view, any) { RequestOptions().transform(RoundedCorners(radius)) }
    }

    fun loadListener(view: ImageView, any: Any?, listener: (Drawable) -> Unit) {
        if(!isAlive(view)) return
        if(any == null){ clear(view); return }
        Glide.with(view).load(any).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide run its normal failure handling on the target.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // The callback receives the drawable before the view does; returning false still
                // lets Glide set it into the ImageView.
                if (resource != null) listener(resource)
                return false
            }
        }).into(view)
    }

    fun clear(view: ImageView, retain: Boolean = false) {
        // With retain true the request is cancelled but whatever drawable the view shows is left
        // in place.
        Glide.with(view.context).clear(view)
        if(!retain) view.setImageDrawable(null)
    }

    fun clear() {
        Glide.get(Utils.getApp()).clearMemory()  //需在主线程调用
    }

    fun override(view: ImageView, any: Any, @Px maxWidth: Int, @Px maxHeight: Int) {
        if(!isAlive(view)) return
        // Unlike load there is no null check, so callers must pass a source.
        Glide.with(view).load(any).override(maxWidth, maxHeight).into(view)
    }

    fun download(url: String, downloadListener: (File?) -> Unit) {
        // The application context keeps this download independent of any screen's lifecycle.
        Glide.with(Utils.getApp())
            .downloadOnly()
            .load(url)
            .addListener(object : RequestListener<File> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                    // Failure is reported as null, so the callback must treat null as "no file".
                    downloadListener(null)
                    return false
                }

                override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    downloadListener(resource)
                    return false
                }
            })
            .preload()
    }

    // 判断View所在的Activity是否存活
    private fun isAlive(view: View): Boolean {
        // Views whose context yields no Activity are treated by isActivityAlive, which decides
        // whether loading goes on.
        val activity = view.context?.run { ActivityUtils.getActivityByContext(this) }
        return ActivityUtils.isActivityAlive(activity)
    }

}
