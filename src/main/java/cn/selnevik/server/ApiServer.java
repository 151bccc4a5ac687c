/*
 * Declares Retrofit endpoints for activities and moments under credit-diversion/api/v1. It returns
 * RxJava 2 Observables that wrap retrofit Response, so callers can check the HTTP status as well
 * as the body.
 */
package cn.selnevik.server;

import cn.selnevik.m.ActivityListRec;
import cn.selnevik.m.AddActResponse;
import cn.selnevik.m.FriendModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiServer {

    /**
     * The body is a prebuilt RequestBody, and the headers declare JSON, so the caller must
     * serialize JSON itself.
     */
    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    @POST("credit-diversion/api/v1/activity/base-info")
    Observable<Response<AddActResponse>> addActivity(@Body RequestBody body);


    @Headers({"Content-Type:application/json",
            "Accept:application/json"})
    @POST("credit-diversion/api/v1/moment/base-info")
    Observable<Response<AddActResponse>> addFriend(@Body RequestBody body);


    /**
     * ownerId fills the path, and page and pageSize are sent as string query values.
     */
    @GET("credit-diversion/api/v1/activity/{ownerId}/info-list")
    Observable<Response<ActivityListRec>> getActivitylist(@Path("ownerId") String ownerId,@Query("page") String page,@Query("pageSize") String pageSize);

    /**
     * The query is fixed in the path, so this always fetches page 1 with 10 items.
     */
    @GET("credit-diversion/api/v1/moment/info-list?page=1&pageSize=10")
    Observable<Response<FriendModel>> getFriendCircle();

    /**
     * The numeric activityId is inserted into the path of the DELETE request.
     */
    @DELETE("credit-diversion/api/v1/activity/base-info/{activityId}")
    Observable<Response<AddActResponse>> deleteAct(@Path("activityId") long activityId);
}
