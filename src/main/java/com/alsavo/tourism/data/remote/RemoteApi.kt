/*
 * Declares the backend HTTP endpoints as a Retrofit interface: one form-encoded POST that sends
 * feedback, and a GET pair for paths, path categories, path places, files, place categories and
 * places. Each filtered GET sends an updated_at_from timestamp, and its matching ByUrl method
 * requests whatever full URL it is given, such as a later page. Every call returns an RxJava
 * Single of the raw Retrofit Response, so callers must check the status code before reading the
 * Pagination-wrapped list.
 */
package com.alsavo.tourism.data.remote

import com.alsavo.tourism.data.entities.File
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.PathCategory
import com.alsavo.tourism.data.entities.PathPlace
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.PlaceCategory
import com.alsavo.tourism.data.pagination.Pagination
import com.alsavo.tourism.utils.helper._toFullDateTime
import io.reactivex.Single
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Prefix joined to every relative endpoint path and resolved against the Retrofit base URL; ByUrl
 * methods bypass it.
 */
private const val BASE = "api"

interface RemoteApi {

    /**
     * The body type is Void, so only the response status tells the caller whether the feedback was
     * accepted.
     */
    @POST("$BASE/feedbacks")
    @FormUrlEncoded
    fun postFeedback(
            @Field("type") type: String,
            @Field("reply_to") replyTo: String,
            @Field("message") message: String): Single<Response<Void>>


    /**
     * The default is evaluated on each call from the current time via _toFullDateTime, so omitting
     * the argument sends the present moment as the lower bound.
     */
    @GET("$BASE/paths")
    fun getPaths(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<Path>>>>


    @GET("$BASE/path-categories")
    fun getPathCategories(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<PathCategory>>>>


    /**
     * Retrofit uses nextPage as the request URL, so neither BASE nor updated_at_from is added and
     * any filter must already be in that URL.
     */
    @GET
    fun getPathPlacesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PathPlace>>>>

    @GET("$BASE/path-place")
    fun getPathPlaces(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<PathPlace>>>>


    @GET
    fun getFilesByUrl(@Url nextPage: String): Single<Response<Pagination<List<File>>>>

    @GET("$BASE/files")
    fun getFiles(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<File>>>>


    @GET
    fun getPlaceCategoriesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PlaceCategory>>>>

    @GET("$BASE/place-categories")
    fun getPlaceCategories(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<PlaceCategory>>>>


    @GET
    fun getPathsByUrl(@Url nextPage: String): Single<Response<Pagination<List<Path>>>>

    @GET
    fun getPathCategoriesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PathCategory>>>>

    @GET
    fun getPlacesByUrl(@Url nextPage: String): Single<Response<Pagination<List<Place>>>>

    @GET("$BASE/places")
    fun getPlaces(
            @Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime())
            :
            Single<Response<Pagination<List<Place>>>>

}
