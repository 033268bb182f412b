/*
 * Declares the Retrofit service for the effects features as suspend functions that each return
 * ResponseWrapper. Task, template, review and extraction calls are form-encoded or raw-body posts,
 * while the photo-to-video, dance, song and photo endpoints are multipart uploads whose text
 * fields are RequestBody parts. The companion object creates the RetrofitUtils proxy once and
 * reuses it.
 */
package com.weltetra.effectstools.model

import com.weltetra.network.PartUtils
import com.weltetra.network.ResponseWrapper
import com.weltetra.network.RetrofitUtils

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface Api {
	//taskFind

	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/taskFind")
	suspend fun queryTask(@Field("taskId") taskId: String): ResponseWrapper

	/**
	 * Omitting both arguments requests page 1 with 10 entries, sent as form fields.
	 */
	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/taskListPage")
	suspend fun queryTaskList(
		@Field("page") page: Int = 1,
		@Field("size") size: Int = 10
	): ResponseWrapper

	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/taskDel")
	suspend fun deleteTask(
		@Field("taskId") id: String
	): ResponseWrapper

	/**
	 * Sends the caller-built RequestBody unchanged, unlike the form-encoded calls around it.
	 */
	@Headers("host:json")
	@POST("ability/abilityTplPage")
	suspend fun effectsTemp(
		@Body body: RequestBody
	): ResponseWrapper

	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/abilityTplCategories")
	suspend fun tempTags(
		@Field("funcCode") code: String
	): ResponseWrapper

	/**
	 * Callers usually pass only the short URL; funcCode defaults to material_extraction.
	 */
	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/materialExtract")
	suspend fun extract(
		@Field("shortUrl") url: String,
		@Field("funcCode") funcCode: String = "material_extraction"
	): ResponseWrapper

	/**
	 * The file part has no name in its annotation, so the MultipartBody.Part passed in must carry
	 * its own form name, as Retrofit requires; duration, back sound and funcCode default to 5, 1
	 * and photoToVideo.
	 */
	@Headers("host:form")
	@Multipart
	@POST("ability/photoToVideo")
	suspend fun photoToVideo(
		@Part("prompt") prompt: RequestBody,
		@Part file: MultipartBody.Part,
		@Part("videoDuration") duration: RequestBody = PartUtils.toRequestBody("5"),
		@Part("backSoundStatus") backSoundStatus: RequestBody = PartUtils.toRequestBody("1"),
		@Part("funcCode") funcCode: RequestBody = PartUtils.toRequestBody("photoToVideo")
	): ResponseWrapper

	// Template tags and lists, the review switch, and the dance, song and photo-to-photo tasks.

	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/tempTagsApp")
	suspend fun tempTagsApp(
		@Field("funcCode") code: String
	): ResponseWrapper

	@Headers("host:json")
	@POST("ability/effectsTempNewApp")
	suspend fun effectsTempNewApp(
		@Body body: RequestBody
	): ResponseWrapper

	/**
	 * Takes no parameters, so no fields are posted.
	 */
	@Headers("host:json")
	@POST("app/reviewApp")
	suspend fun reviewApp(): ResponseWrapper

	@Headers("host:json")
	@FormUrlEncoded
	@POST("ability/abilityExtendParams")
	suspend fun abilityExtendParams(
		@Field("funcCode") code: String
	): ResponseWrapper

	/**
	 * Unlike photoToSong, every part here must be supplied, funcCode included.
	 */
	@Headers("host:form")
	@Multipart
	@POST("ability/photoToDance")
	suspend fun photoToDance(
		@Part file: MultipartBody.Part,
		@Part("abilityTplId") tplId: RequestBody,
		@Part("modelType") modelType: RequestBody,
		@Part("funcCode") funcCode: RequestBody
	): ResponseWrapper

	@Headers("host:form")
	@Multipart
	@POST("ability/photoToSong")
	suspend fun photoToSong(
		@Part file: MultipartBody.Part,
		@Part("abilityTplId") tplId: RequestBody,
		@Part("funcCode") funcCode: RequestBody = PartUtils.toRequestBody("photoToSong")
	): ResponseWrapper

	@Headers("host:form")
	@Multipart
	@POST("ability/photoToPhoto")
	suspend fun photoToPhoto(
		@Part("prompt") prompt: RequestBody,
		@Part file: MultipartBody.Part,
		@Part("modelType") modelType: RequestBody,
		@Part("funcCode") funcCode: RequestBody
	): ResponseWrapper

	companion object {
		private var api: Api? = null

		/**
		 * Builds the proxy through RetrofitUtils only while api is null, then returns the cached
		 * instance.
		 */
		fun get(): Api {
			api ?: synchronized(this) {
				api = RetrofitUtils.api(Api::class.java)
			}

			return api!!
		}
	}
}
