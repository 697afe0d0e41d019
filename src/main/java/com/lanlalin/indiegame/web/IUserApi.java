/*
 * Retrofit declaration of the account and app-config endpoints, each returning an RxJava
 * Observable of HttpResponse that sends its request on subscription. Calls differ in how the
 * caller is identified: config, register, visitor, countDaily and password reset carry nothing;
 * login and renew carry bmg device-id and sign headers; calls on an existing account carry userId
 * and Access-Token; setPassword sends both sets.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.greendao.entity.Visitor;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.entity.ChangePasswordForm;
import com.lanlalin.indiegame.entity.EmailBindForm;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.entity.SetPasswordForm;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface IUserApi {

    /**
     * The user id goes in a bmg-user-id header here, not the userId header the account calls use;
     * Retrofit leaves out any header whose value is null.
     */
    @GET("/user/api/v1/app/auth-token")
    Observable<HttpResponse<AuthTokenResponse>> authToken(@Header("bmg-user-id") Long userId
            , @Header("bmg-device-id") String deviceId
            , @Header("bmg-sign") String sign);

    /**
     * The config endpoints sit outside /user and take no parameters.
     */
    @GET("/api/v1/config/indiegame-config")
    Observable<HttpResponse<AppConfig>> loadAppConfig();

    @GET("/api/v1/config/indiegame-moregame_introduction")
    Observable<HttpResponse<List<BannerInfo>>> moreDialogBanner();

    /**
     * Sends its two values as query parameters on a POST with no body.
     */
    @POST("/user/api/v1/user/mac/id")
    Observable<HttpResponse> countDaily(@Query("appType") String type
            , @Query("uuid") String uuid);

    /**
     * register and visitor post the same form type but decode the reply as User or Visitor.
     */
    @POST("/user/api/v1/register")
    Observable<HttpResponse<User>> register(@Body LoginRegisterAccountForm loginRegisterAccountForm);

    @POST("/user/api/v1/visitor")
    Observable<HttpResponse<Visitor>> visitor(@Body LoginRegisterAccountForm loginRegisterAccountForm);

    /**
     * Unlike register, login also signs the request with the bmg device-id and sign headers.
     */
    @POST("/user/api/v1/app/login")
    Observable<HttpResponse<User>> login(@Body LoginRegisterAccountForm loginRegisterAccountForm
            , @Header("bmg-device-id") String deviceId
            , @Header("bmg-sign") String sign);

    /**
     * renew carries only the device id and sign, with no user id or token.
     */
    @POST("/user/api/v1/app/renew")
    Observable<HttpResponse<AuthTokenResponse>> renew(@Header("bmg-device-id") String deviceId
            , @Header("bmg-sign") String sign);

    /**
     * The only call here that sends the device-id and sign pair together with userId and
     * Access-Token.
     */
    @POST("/user/api/v1/app/set-password")
    Observable<HttpResponse> setPassword(@Body SetPasswordForm setPasswordForm
            , @Header("bmg-device-id") String deviceId
            , @Header("bmg-sign") String sign
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    /**
     * The e-mail address fills the {email} placeholder of the path.
     */
    @POST("/user/api/v1/emails/{email}")
    Observable<HttpResponse> sendEmailCode(@Path("email") String email
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    @POST("/user/api/v1/users/bind/email")
    Observable<HttpResponse> bindEmail(@Body EmailBindForm emailBindForm
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    @POST("/user/api/v1/user/password/modify")
    Observable<HttpResponse> modifyPassword(@Body ChangePasswordForm changePasswordForm
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    /**
     * Needs no token; only the e-mail query identifies the account.
     */
    @POST("/user/api/v1/emails/password/reset")
    Observable<HttpResponse> resetPassword(@Query("email") String email);

    /**
     * The user id appears twice, in the path as pathUserId and in the userId header; they are
     * separate arguments, so a caller must pass it to each.
     */
    @DELETE("/user/api/v1/users/{userId}/emails")
    Observable<HttpResponse> unbindEmail(@Path("userId") Long pathUserId
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    //用户信息有变更的or正式注册账号
    @POST("/user/api/v1/user/register")
    Observable<HttpResponse<User>> userRegister(@Body User user
            , @Header("userId") Long userId
            , @Header("Access-Token") String accessToken);

    /**
     * A POST with no body; the headers alone select the user whose details come back as User.
     */
    @POST("/user/api/v1/user/details/info")
    Observable<HttpResponse<User>> updateUserInfo(@Header("userId") Long userId
            , @Header("Access-Token") String accessToken);


}
