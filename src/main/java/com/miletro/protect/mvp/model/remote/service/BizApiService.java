/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method returns an RxJava Observable that performs the request when
 * subscribed and emits the decoded body. Replies come back in BaseResp or one of its typed
 * subclasses, except getSubmitPB, which yields the raw ResponseBody. Every method except
 * uploadAvatar sends the header Domain-Name: api. Every path begins with a slash, so Retrofit
 * resolves it against the host root of the base URL rather than appending it to any path the base
 * URL has.
 */
package com.miletro.protect.mvp.model.remote.service;

import com.miletro.protect.dhl.data.AiReportData;
import com.miletro.protect.dhl.data.AiReportDetails;
import com.miletro.protect.dhl.data.BloodOxygenResp;
import com.miletro.protect.dhl.data.DeviceData;
import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.data.FollowSetData;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.req.SleepReq;
import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.AiAnalysisResp;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.ConfigResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceResp;
import com.miletro.protect.mvp.model.remote.resp.HeartResp;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.mvp.model.remote.resp.SleepResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BizApiService {

    /**
     * Sends one multipart file part; it is the only method here without the Domain-Name header.
     */
    @Multipart
    @POST("/user/userFace")
    Observable<BaseResp<String>> uploadAvatar(
            @Part MultipartBody.Part file);

    /**
     * Both ids travel as query parameters with no body. The raw BaseResp type leaves data untyped
     * for the caller.
     */
    @Headers(value = {"Domain-Name: api"})
    @POST("/friend/follow")
    Observable<BaseResp> doFriendFollow(@Query("friendId") String friendId, @Query("phoneNum") String phoneNum);

    @Headers(value = {"Domain-Name: api"})
    @POST("/user/userDevice")
    Observable<BaseResp<String>> doBindDevice(@Body DeviceReq req);

    /**
     * Retrofit's DELETE annotation rejects a body, so the generic HTTP annotation with hasBody
     * true sends the caller's prebuilt RequestBody, including its media type, with a DELETE.
     */
    @HTTP(method = "DELETE", path = "/user/userDevice", hasBody = true)
    @Headers(value = {"Domain-Name: api"})
    Observable<DeviceResp> doUnbindDevice(@Body RequestBody requestBody);

    /**
     * The reply is AiAnalysisResp, so data is a String.
     */
    @Headers(value = {"Domain-Name: api"})
    @POST("/analysis")
    Observable<AiAnalysisResp> doQueryAiAnalysis(@Body HealthReq req);

    /**
     * The static Content-Type header declares a protobuf body. Retrofit passes a RequestBody
     * through without conversion, so the caller must supply already-encoded bytes.
     */
    @Headers(value = {"Domain-Name: api", "Content-Type: application/x-protobuf"})
    @POST("/data/pb")
    Observable<BaseResp> doSubmitPB(@Body RequestBody requestBody);

    /**
     * Returns the undecoded ResponseBody, so the caller must read and parse the bytes itself. This
     * method and the sleep, oxygen and heart-rate reads take the same five query parameters, and
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("/data/pb")
    @Headers(value = {"Domain-Name: api"})
    Observable<ResponseBody> getSubmitPB(@Query("startTime") String startTime,
                                         @Query("endTime") String endTime,
                                         @Query("type") String type,
                                         @Query("userId") Long userId,
                                         @Query("deviceId") String deviceId);

    @Headers(value = {"Domain-Name: api"})
    @POST("/data/sleep")
    Observable<BaseResp> doSubmitSleep(@Body SleepReq req);

    /**
     * Records arrive nested as SleepResp, then data (a SleepDataResp), then dataList.
     */
    @GET("/data/sleep")
    @Headers(value = {"Domain-Name: api"})
    Observable<SleepResp> doQuerySleepData(@Query("startTime") String startTime,
                                         @Query("endTime") String endTime,
                                         @Query("type") String type,
                                         @Query("userId") Long userId,
                                         @Query("deviceId") String deviceId);

    /**
     * Unlike the sleep and heart-rate reads, this decodes into BaseResp<BloodOxygenResp> rather
     * than the OxygenResp envelope.
     */
    @GET("/data/spo")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<BloodOxygenResp>> doQueryBloodOxygen(@Query("startTime") String startTime,
                                          @Query("endTime") String endTime,
                                          @Query("type") String type,
                                          @Query("userId") Long userId,
                                          @Query("deviceId") String deviceId);

    /**
     * Records arrive nested as HeartResp, then data (a HeartDataResp), then dataList.
     */
    @GET("/data/heartRate")
    @Headers(value = {"Domain-Name: api"})
    Observable<HeartResp> doQueryHeartRate(@Query("startTime") String startTime,
                                          @Query("endTime") String endTime,
                                          @Query("type") String type,
                                          @Query("userId") Long userId,
                                          @Query("deviceId") String deviceId);

    @Headers(value = {"Domain-Name: api"})
    @POST("/user/deviceConfig")
    Observable<BaseResp> doSubmitDeviceSetting(@Body DeviceSettingResp resp);

    @GET("/friend/list")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<List<FollowFriendData>>> getFriendList();

    @GET("/friend/follow")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<List<FollowFriendData>>> getFriendFollow();

    /**
     * Shares the /friend/follow path with the POST and GET methods; only the HTTP method tells the
     * three calls apart.
     */
    @PATCH("/friend/follow")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp> doFollowFriend(@Query("friendId") String friendId,
                                        @Query("action") String action);

    @PATCH("/friend/setting")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp> doSubmitFriendSetting(@Body FollowSetData data);

    @GET("/report/previews")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<List<FriendsPreviewsData>>> getReportPreview();

    @GET("/report/unread")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<MsgUnreadData>> doQueryMsgData(@Query("userId") Long userId);

    /**
     * Overloaded name: this version lists reports from a start time for a user, while the
     * one-argument version fetches a single report by id from a different path.
     */
    @GET("/report/list")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<AiReportData>> doQueryReportList(@Query("startTime") String startTime,
                                                         @Query("userId") Long userId);

    @GET("/report")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<AiReportDetails>> doQueryReportList(@Query("reportId") String reportId);

    @GET("/user/userInfo")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<UserInfo>> doQueryUserInfo(@Query("userId") Long userId);

    /**
     * The same path is declared again as doUserDeviceList, which decodes the reply into
     * BaseResp<List<DeviceData>> instead of DeviceListResp.
     */
    @GET("/user/deviceList")
    @Headers(value = {"Domain-Name: api"})
    Observable<DeviceListResp> doQueryDeviceList(@Query("userId") Long userId);

    @GET("/user/deviceSetting")
    @Headers(value = {"Domain-Name: api"})
    Observable<ConfigResp> doQueryDeviceConfig();

    @GET("/user/phoneCode")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp> doSendVerifyCode(@Query("phoneNum") String phoneNum);

    @POST("/user/loginOrRegister")
    @Headers(value = {"Domain-Name: api"})
    Observable<LoginResp> doLoginOrRegister(@Body SmsReq req);

    @POST("/user/wechatLogin")
    @Headers(value = {"Domain-Name: api"})
    Observable<LoginResp> doWechatLogin(@Body SmsReq req);

    @POST("/user/userInfo")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp> doUploadUserInfo(@Body User user);

    /**
     * Each named part sends its RequestBody as a form field. The unnamed list adds every
     * MultipartBody.Part as given, so an empty list sends the form with no file parts.
     */
    @Multipart
    @POST("/user/feedback")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<String>> doSubmitFeedback(
            @Part("userId") RequestBody userId,
            @Part("deviceModel") RequestBody deviceModel,
            @Part("feedbackContent") RequestBody feedbackContent,
            @Part List<MultipartBody.Part> file);

    @POST("/user/logout")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp> doLogout(@Query("userId") Long userId);

    /**
     * The user id goes only as a query parameter, and the POST has no body.
     */
    @POST("/user/deactivate")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<String>> doDeactivate(@Query("userId") Long userId);

    @GET("/user/deleteDescription")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<String>> doDeleteDescriptionInfo();

    @GET("/user/commonDiseases")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<List<String>>> doCommonDiseasesInfo();

    @GET("/app/latest")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<VersionInfo>> doAppLatest();

    @GET("/user/deviceList")
    @Headers(value = {"Domain-Name: api"})
    Observable<BaseResp<List<DeviceData>>> doUserDeviceList(@Query("userId") Long userId);
}
