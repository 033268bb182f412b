/*
 * Declares the Retrofit endpoints the network layer calls: each method's annotations turn its
 * arguments into the path, form fields, query parameters or multipart parts of one HTTP request.
 * Most calls return an RxJava Observable of ResponseWrapper. logoff and vipPointHistory are
 * suspend functions, and the two streaming downloads return a raw ResponseBody. The "host:" header
 * only attaches a label such as json or tianditu to a request.
 */
package com.weltetra.network

import android.os.Build

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils

import io.reactivex.rxjava3.core.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Kotlin fills in default arguments at each call site, so they are read when the call is made. In
 * initDevice, the model has all whitespace removed, so "Pixel 7 Pro" becomes "Pixel7Pro". A
 * missing NetConfig instance or a null model becomes an empty string.
 */
interface Api {

  /*******************************************Basic************************************************/

  @POST("app/client/initDevice")
  @Headers("host:json")
  @FormUrlEncoded
  fun initDevice(
      @Field("appVersion") appVersion: String = AppUtils.getAppVersionName(),
      @Field("oaidString") oaid: String = NetConfig.instance?.oaid().orEmpty(),
      @Field("manufacturer")
      facture: String = Build.MANUFACTURER,
      @Field("systemVersion") systemVersion: String = RomUtils.getRomInfo().version,
      @Field("mobileModel") model: String = Build.MODEL?.trim()?.replace("\\s*".toRegex(), "").orEmpty(),
      @Field("mbParams") params: String = "",
  ): Observable<ResponseWrapper>

  @POST("app/service")
  @Headers("host:json")
  @FormUrlEncoded
  fun serviceTips(@Field("contentType") contentType: Int): Observable<ResponseWrapper>

  /**
   * When no NetConfig instance exists, extra defaults to null, and Retrofit leaves a null field
   * out of the form body.
   */
  @POST("app/appTrack")
  @Headers("host:json")
  @FormUrlEncoded
  fun log(@Field("trackKey") track: String, @Field("extra") extra: String? = NetConfig.instance?.ext()): Observable<ResponseWrapper>

  @POST("app/advisePush")
  @Headers("host:json")
  @FormUrlEncoded
  fun feedback(@Field("contact") userPhone: String, @Field("message") content: String): Observable<ResponseWrapper>

  /**
   * Streaming hands the body over without buffering it in memory, so the subscriber must read and
   * close the ResponseBody. An absolute url replaces the base URL.
   */
  @Streaming
  @GET
  fun downloadFile(@Url url: String): Observable<ResponseBody>

  /**
   * Suspend version of downloadFile. It returns the whole Response, so the caller can check the
   * status code before reading the streamed body.
   */
  @Streaming
  @GET
  suspend fun download(@Url fileUrl: String): Response<ResponseBody>

  /**
   * Sends the request to the tianditu-labelled host. The type query parameter defaults to
   * "geocode".
   */
  @GET("geocoder")
  @Headers("host:tianditu")
  fun address(@Query("postStr") postStr: String, @Query("tk") tk: String, @Query("type") type: String = "geocode"): Observable<ResponseWrapper>

  /**
   * Same query shape as address, but type defaults to "query" and the path is v2/search.
   */
  @GET("v2/search")
  @Headers("host:tianditu")
  fun search(@Query("postStr") postStr: String, @Query("tk") tk: String, @Query("type") type: String = "query"): Observable<ResponseWrapper>

  /*******************************************User************************************************/

  @GET
  fun get(@Url url: String): Observable<ResponseWrapper>

  /**
   * Each map entry becomes one query parameter on the given URL.
   */
  @GET
  fun get(@Url url: String, @QueryMap map: Map<String, Any>): Observable<ResponseWrapper>

  @POST
  fun post(@Url url: String): Observable<ResponseWrapper>

  /**
   * Each map entry becomes one form field, so any endpoint can be called without its own method.
   */
  @POST
  @FormUrlEncoded
  fun post(@Url url: String, @FieldMap map: Map<String, Any>): Observable<ResponseWrapper>

  @POST("user/wxOauthLogin")
  @Headers("host:json")
  @FormUrlEncoded
  fun wechatLogin(@Field("wxCode") code: String): Observable<ResponseWrapper>

  @POST("user/loginTypes")
  @Headers("host:json")
  fun loginType(): Observable<ResponseWrapper>

  @POST("user/oneKeyLogin")
  @Headers("host:json")
  @FormUrlEncoded
  fun onKeyLogin(@Field("token") token: String, @Field("carrier") carrier: String): Observable<ResponseWrapper>

  @POST("user/customerMessage")
  @Headers("host:json")
  fun getUserInfo(): Observable<ResponseWrapper>

  @POST("user/loginMessageSend")
  @Headers("host:json")
  @FormUrlEncoded
  fun sendCode(@Field("mobile") mobile: String): Observable<ResponseWrapper>

  @POST("user/mobileLogin")
  @Headers("host:json")
  @FormUrlEncoded
  fun loginBySms(@Field("mobile") phoneNumber: String, @Field("mobileCode") code: String): Observable<ResponseWrapper>

  /**
   * Because this suspend function returns the body type directly, a non-2xx response is thrown as
   * an HttpException instead of returned.
   */
  @POST("user/accountClose")
  @Headers("host:json")
  suspend fun logoff(): ResponseWrapper

  /**
   *  assets
   */
  @POST("userInfo/vipCountUseLog")
  @Headers("host:json")
  fun vipCountUseLog(): Observable<ResponseWrapper>

  /**
   * Hits the same path as vipCountUseLog, but as a suspend call that returns the parsed wrapper
   * directly.
   */
  @POST("userInfo/vipCountUseLog")
  @Headers("host:json")
  suspend fun vipPointHistory(): ResponseWrapper

  @POST("trade/spentScoreDecr")
  @Headers("host:json")
  @FormUrlEncoded
  fun expendScore(@Field("funcCode") code: String): Observable<ResponseWrapper>

  @POST("trade/customerScore")
  @Headers("host:json")
  fun score(): Observable<ResponseWrapper>

  /**
   *  vip
   */
  @POST("trade/goodsList")
  @Headers("host:json")
  @FormUrlEncoded
  fun vipList(@Field("goodsType") type: Int = 0): Observable<ResponseWrapper>

  /**
   * useDiscount defaults to 0 when the caller does not pass it.
   */
  @POST("trade/initOrder")
  @Headers("host:json")
  @FormUrlEncoded
  fun createOrder(
      @Field("goodsProductId") productId: String,
      @Field("payMethodId") payMethod: String,
      @Field("useDiscount") useDiscount: Int = 0,
  ): Observable<ResponseWrapper>

  @POST("trade/payMethodList")
  @Headers("host:json")
  fun getPayMethod(): Observable<ResponseWrapper>

  @POST("trade/synchronousNotify")
  @Headers("host:json")
  @FormUrlEncoded
  fun checkOrder(@Field("orderSn") orderSn: String): Observable<ResponseWrapper>

  @Multipart
  @POST
  fun upload(@Url url: String, @Part body: MultipartBody.Part): Observable<ResponseWrapper>

  /**
   * Sends every part in the list as one multipart request.
   */
  @Multipart
  @POST
  fun upload(@Url url: String, @Part parts: List<MultipartBody.Part>): Observable<ResponseWrapper>

  /**
   * A RequestBody argument is sent unchanged as the raw request body.
   */
  @POST
  fun upload(@Url url: String, @Body body: RequestBody): Observable<ResponseWrapper>
}
