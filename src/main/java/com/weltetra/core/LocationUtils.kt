/*
 * Keeps one process-wide device position and hands it to callers. start checks that the GPS or
 * network provider is on, sending the user to the system location settings if neither is. It then
 * asks for fine and coarse location permissions and hands off to update. update either answers
 * from the best last-known fix or registers one shared LocationListener whose fixes fan out to
 * every collected callback. The fields location, isStartUpdate, isLastLocation and updateListeners
 * link these steps, so start, update and getDefLocation read and overwrite the same cached
 * location. The other methods turn coordinates into addresses and back, either through the
 * platform Geocoder or through NetworkClient requests for POI search and address details.
 */
package com.weltetra.core

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weltetra.core.ui.popup.Alert
import com.weltetra.network.JUtils
import com.weltetra.network.NetworkClient
import com.weltetra.network.get
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.permission.PermissionLists
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import java.util.Locale

/**
 * 地理定位相关操作
 *
 */
object LocationUtils {
    /**
     * Cached position shared by all callers. It is written by the permission-denied fallback, by
     * each provider fix and by update's last-known lookup, which can also set it back to null when
     * no provider has a stored fix.
     */
    internal var location: Location? = null
    /**
     * Set to true once update has registered its provider listener, and nothing in this object
     * sets it back to false. After that, update calls only append their callback to
     * updateListeners.
     */
    internal var isStartUpdate = false

    /**
     * Becomes true after the first permission result, whether granted or denied. From then on
     * start can answer straight from the cached location.
     */
    private var isLastLocation = false

    /**
     * Callbacks fed by the shared LocationListener on every fix. Entries are added here but never
     * removed.
     */
    private val updateListeners = mutableListOf<(Location) -> Unit>()

    private val manager: LocationManager by lazy { Utils.getApp().getSystemService("location") as LocationManager }
    private val geocoder: Geocoder by lazy { Geocoder(Utils.getApp()) }

    /**
     * 开始定位：定位服务未开启时提示用户打开，然后申请权限并请求位置
     */
    fun start(
        activity: Activity = ActivityUtils.getTopActivity(),
        minTimeMs: Long = 1L,
        minDistance: Float = 1f,
        useLastKnown: Boolean = true,
        upload: Boolean = false,
        listener: (Location) -> Unit
    ) {
        // Requests both permissions and, on the result, marks isLastLocation. If nothing was
        // denied it continues into update; otherwise the listener gets the cached location or the
        // zero-coordinate default.
        fun doStart() {
            val permissions = Permissions.get(activity)
            permissions.permission(PermissionLists.getAccessFineLocationPermission())
            permissions.permission(PermissionLists.getAccessCoarseLocationPermission())
            permissions.request { grantedList, deniedList ->
                isLastLocation = true
                if (deniedList.isEmpty()) {
                    update(minTimeMs, minDistance, useLastKnown, listener)
                    return@request
                }
                // 权限被拒绝时返回默认位置
                val defLocation = getDefLocation()
                location = defLocation
                listener.invoke(defLocation)
            }
        }

        // Shortcut: once a permission round has finished and a location is cached, the listener is
        // answered at once. Passing upload = true skips this and goes through the provider check
        // and permission request again.
        if (isLastLocation) {
            val lastLocation = location
            if (lastLocation != null && !upload) {
                listener.invoke(lastLocation)
                return
            }
        }
        // With both providers off, the alert is shown and start returns. doStart runs later only
        // if the user picks the confirm button (which == 1). Any other choice ends the call
        // without the listener ever being invoked.
        if (!manager.isProviderEnabled("gps") && !manager.isProviderEnabled("network")) {
            Alert.show(
                ActivityUtils.getTopActivity() ?: Utils.getApp(),
                message = "检测到定位权限未开启，是否打开！",
                popupListener = { _, binding ->
                    binding.cancel.setText("拒绝")
                    binding.confirm.setText("打开")
                }
            ) { which ->
                if (which == 1) {
                    // The observer is added before the settings screen is launched below, so the
                    // onPause caused by leaving for settings is recorded.
                    if (activity is LifecycleOwner) {
                        // 从系统设置页返回后再次检查定位服务
                        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            // Stays false until the activity has been paused, so an onResume that
                            // arrives before the settings screen covers it does not re-check
                            // providers early.
                            private var left = false

                            override fun onPause(owner: LifecycleOwner) {
                                super.onPause(owner)
                                left = true
                            }

                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)
                                if (!left) return
                                owner.lifecycle.removeObserver(this)
                                // If the user came back without turning a provider on, only the
                                // error toast is shown and the listener is not called.
                                if (!manager.isProviderEnabled("gps") && !manager.isProviderEnabled("network")) {
                                    "定位权限未开启~".error()
                                    return
                                }
                                doStart()
                            }

                            // Also detaches the observer when the activity dies while the user is
                            // still in settings, so doStart never runs for a destroyed activity.
                            override fun onDestroy(owner: LifecycleOwner) {
                                super.onDestroy(owner)
                                // Removes the observer if the activity is destroyed before
                                // returning from settings.
                                owner.lifecycle.removeObserver(this)
                            }
                        })
                    } else {
                        // Without a lifecycle to watch, doStart simply runs on the main thread
                        // 4000 ms later, whether or not the user has returned from settings.
                        ThreadUtils.runOnUiThreadDelayed({ doStart() }, 4000L)
                    }
                    ActivityUtils.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                }
            }
            return
        }
        doStart()
    }

    /**
     * 请求位置更新，可优先使用最后一次已知位置
     */
    fun update(minTimeMs: Long = 1L, minDistance: Float = 1f, useLastKnown: Boolean = true, listener: (Location) -> Unit) {
        // While isStartUpdate is true, no provider is registered again; the new listener joins the
        // registered ones and receives the following updates.
        if (!isStartUpdate) {
            // When a stored fix exists, the listener gets it once and update returns without
            // registering anything or adding the listener to updateListeners.
            if (useLastKnown) {
                val lastKnown = lastKnownLocation()
                location = lastKnown
                if (lastKnown != null) {
                    listener.invoke(lastKnown)
                    return
                }
            }
            // A single listener object serves both providers, so GPS and network fixes alike
            // overwrite the cache and reach every callback.
            val locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    LocationUtils.location = location
                    // The list is iterated as a copy, so a callback that calls update and appends
                    // to updateListeners during delivery does not disturb the loop.
                    updateListeners.toList().forEach { it.invoke(location) }
                }
            }
            updateListeners.add(listener)
            isStartUpdate = true
            // This overload delivers fixes on the calling thread's Looper, so update must be
            // called from a thread that has one, such as the main thread.
            if (manager.isProviderEnabled("gps")) {
                manager.requestLocationUpdates("gps", minTimeMs, minDistance, locationListener)
            }
            if (manager.isProviderEnabled("network")) {
                manager.requestLocationUpdates("network", minTimeMs, minDistance, locationListener)
            }
        } else {
            updateListeners.add(listener)
        }
    }

    /**
     * 请求获取地址
     */
    fun getAddress(location: Location, maxResult: Int = 10, listener: (List<Address>) -> Unit = {}) {
        // From API 33 the listener-based Geocoder overload is used. Its results come from the
        // platform callback without the main-thread switch applied on the older path below.
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                maxResult
            ) {
                listener.invoke(it)
            }
            return
        }
        // Before API 33 the blocking lookup runs on the RxJava io scheduler and is delivered on
        // the main thread. A null result and any thrown error both reach the listener as an empty
        // list.
        Observable.create<List<Address>> {
            val list = @Suppress("DEPRECATION") geocoder.getFromLocation(location.latitude, location.longitude, maxResult)
            it.onNext(list ?: emptyList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.invoke(it) }, { listener.invoke(emptyList()) })
    }

    /**
     * 根据经纬度请求获取地址
     */
    fun getAddress(latitude: Double, longitude: Double, maxResult: Int = 1, listener: (List<Address>) -> Unit) {
        // Same two-path lookup as the Location overload, but with raw coordinates and a default of
        // one result.
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(
                latitude,
                longitude,
                maxResult
            ) {
                listener.invoke(it)
            }
            return
        }
        Observable.create<List<Address>> {
            val list = @Suppress("DEPRECATION") geocoder.getFromLocation(latitude, longitude, maxResult)
            it.onNext(list ?: emptyList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.invoke(it) }, { listener.invoke(emptyList()) })
    }

    /**
     * 手动获取最后一次已知位置
     */
    fun lastKnownLocation(): Location? {
        // Picks the most accurate fix among enabled providers. For example, GPS at 12 m beats
        // network at 40 m because a smaller accuracy value means a tighter radius.
        var bestResult: Location? = null
        var bestAccuracy = Float.MAX_VALUE

        manager.getProviders(true).forEach { provider ->
            val result = manager.getLastKnownLocation(provider) ?: return@forEach

            // 如果精确度更高
            if (bestResult == null || result.accuracy < bestAccuracy) {
                bestResult = result
                bestAccuracy = result.accuracy
            }
        }

        // Fallback when no enabled provider returned a fix: ask for the best enabled provider
        // matching a low-power, coarse criteria and return its stored fix, which may still be
        // null.
        if (null == bestResult) {
            val criteria = Criteria().apply {
                // 设置定位精准度
                accuracy = Criteria.ACCURACY_COARSE // 低精度
                // 是否要求海拔
                isAltitudeRequired = false
                // 是否要求方位
                isBearingRequired = false
                // 是否产生费用
                isCostAllowed = true
                // 电量消耗要求
                powerRequirement = Criteria.POWER_LOW
            }

            val provider = manager.getBestProvider(criteria, true)
            // StringUtils.isEmpty also treats null as empty, which makes the provider!! below safe
            // to evaluate.
            if (!StringUtils.isEmpty(provider)) {
                return manager.getLastKnownLocation(provider!!)
            }
        }
        return bestResult
    }

    /**
     * 如果全局位置不存在，则返回默认位置
     */
    fun getDefLocation(): Location {
        // Reuses the cached location if there is one; otherwise builds a provider-"unknown" fix at
        // latitude 0, longitude 0 and caches it, so later calls return the same object.
        val leaveLocation = location ?: Location("unknown").apply {
            latitude = 0.0
            longitude = 0.0
        }
        location = leaveLocation
        return leaveLocation
    }

    /**
     * POI 地址信息
     */
    data class PoiAddress(
        val address: String, // 地址
        val distance: String, // 距离
        val hotPointID: String, // 代码
        val lonlat: String, // 经纬度
        val name: String, // 地址名字
        val phone: String, // 联系方式
        val poiType: String, // 类型
        val source: String, // 地址来源
    )

    /** ---------------------------------------编码： 地理坐标 --> 地址 ------------------------------------ **/

    /**
     * 请求检索 Poi 信息
     * @param queryRadius 实际半径
     * @param start 起始
     */
    fun search(key: String, location: Location, tk: String, queryRadius: Int = 5000, start: Int = 0, count: Int = 30, block: (List<PoiAddress>) -> Unit) {
        /**
         * Builds a single-quoted JSON-style query. Backslashes are escaped before quotes, so a'b
         * becomes a\'b and the backslash added for the quote is not doubled. pointLonlat puts
         * longitude before latitude.
         */
        val param = "{'keyWord':'${key.replace("\\", "\\\\").replace("'", "\\'")}','level':12,'queryRadius':$queryRadius,'pointLonlat':'${location.longitude},${location.latitude}','queryType':3,'start':$start,'count':$count}"
        /**
         * Both a request error and a null success body give block an empty list, so callers never
         * receive null.
         */
        NetworkClient.api().search(param, tk).get(
            outType = object : TypeToken<List<PoiAddress>>() {}.type,
            error = { block.invoke(emptyList()) },
            success = { list: List<PoiAddress>? -> block.invoke(list ?: emptyList()) })
    }

    /**
     * 根据经纬度请求检索 Poi 信息
     * @param queryRadius 实际半径
     * @param start 起始
     */
    fun search(key: String, longitude: Double, latitude: Double, tk: String, queryRadius: Int = 5000, start: Int = 0, count: Int = 30, block: (List<PoiAddress>) -> Unit) {
        // Same query as the Location overload, with longitude and latitude passed in directly.
        val param = "{'keyWord':'${key.replace("\\", "\\\\").replace("'", "\\'")}','level':12,'queryRadius':$queryRadius,'pointLonlat':'$longitude,$latitude','queryType':3,'start':$start,'count':$count}"
        NetworkClient.api().search(param, tk).get(
            outType = object : TypeToken<List<PoiAddress>>() {}.type,
            error = { block.invoke(emptyList()) },
            success = { list: List<PoiAddress>? -> block.invoke(list ?: emptyList()) })
    }

    /**
     * 通过接口获取位置信息，请求失败时改用系统地理编码
     */
    fun getLocationInfo(tk: String, location: Location, block: ((Address) -> Unit)) {
        // Coordinates go in unquoted as JSON numbers, with ver fixed at 1.
        val params = "{'lon':${location.longitude},'lat':${location.latitude},'ver':1}"
        // On a request error, falls back to system reverse geocoding (up to 10 results) and passes
        // only the first Address; if that list is empty, block is never called. On success, fields
        // are read from the response by key path into a new Address, and latitude and longitude
        // fall back to the requested coordinates when the response lacks them.
        NetworkClient.api().address(params, tk).get(
            error = {
                getAddress(location) { list -> list.firstOrNull()?.let { block.invoke(it) } }
            },
            success = { result: String? ->
                val json = JSONObject(result)
                val address = Address(Locale.getDefault())
                address.featureName = JUtils.parse(json.toString(), String::class.java, "addressComponent", "poi") // 兴趣点
                address.setAddressLine(0, JUtils.parse(json.toString(), String::class.java, "formatted_address")) // 完整地址
                address.adminArea = JUtils.parse(json.toString(), String::class.java, "addressComponent", "province") // 省份
                address.subAdminArea = JUtils.parse(json.toString(), String::class.java, "addressComponent", "county") // 区县
                address.latitude = JUtils.parse(json.toString(), Double::class.javaObjectType, "location", "lat") ?: location.latitude // 纬度
                address.longitude = JUtils.parse(json.toString(), Double::class.javaObjectType, "location", "lon") ?: location.longitude // 经度
                address.countryName = JUtils.parse(json.toString(), String::class.java, "addressComponent", "nation") // 国家
                address.thoroughfare = JUtils.parse(json.toString(), String::class.java, "addressComponent", "road") // 道路
                address.locality = JUtils.parse(json.toString(), String::class.java, "addressComponent", "city") // 城市
                block.invoke(address)
            }
        )
    }

    /** ---------------------------------------解码： 地址 --> 地理坐标 ------------------------------------ **/

    /**
     * 地理编码获取地址 集合 对象
     */
    fun getAddress(name: String, maxResult: Int = 20, listener: (List<Address>) -> Unit = {}) {
        // Forward geocoding from a place name, following the same API 33 split as the coordinate
        // lookups, with a default of up to 20 results.
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(
                name,
                maxResult
            ) {
                listener.invoke(it)
            }
            return
        }

        // On older APIs the blocking name lookup runs on the io scheduler, and any failure reaches
        // the listener as an empty list on the main thread.
        Observable.create<List<Address>> {
            val list = @Suppress("DEPRECATION") geocoder.getFromLocationName(
                name,
                maxResult
            )
            it.onNext(list ?: emptyList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.invoke(it) }, { listener.invoke(emptyList()) })
    }

}
