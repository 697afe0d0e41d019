/*
 * Retrofit declaration of the mailbox endpoints, each returning an RxJava Observable of the
 * server's HttpResponse wrapper and each identified by userId and Access-Token headers. Retrofit's
 * RxJava adapter sends the request only when the Observable is subscribed. The paths start with a
 * slash, so they resolve against the host root of the base URL.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.indiegame.entity.MailInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In mailOperation, Retrofit writes one ids query pair per array element, e.g. ids 4 and 9 give
 * ids=4&ids=9.
 */
public interface IMailBoxApi {

    /**
     * 判断是否网更新未读邮件
     * @param userId
     * @param accessToken
     * @return
     */
    @GET("/mailbox/api/v1/mail/new")
    Observable<HttpResponse<Boolean>> hasNewEmail(@Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);


    /**
     * 邮件表列信息
     * @param userId
     * @param accessToken
     * @return
     */
    @GET("/mailbox/api/v1/mail")
    public Observable<HttpResponse<List<MailInfo>>> mailList(@Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);



    /**
     * 邮件操作
     * @param userId
     * @param accessToken
     * @return
     */
    @PUT("/mailbox/api/v1/mail")
    public Observable<HttpResponse> mailOperation(@Query("status") int status, @Query("ids")  Long[] ids
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * 获得邮件附件
     * @param mailId
     * @param userId
     * @param accessToken
     * @return
     */
    @PUT("/mailbox/api/v1/mail/attachment")
    public Observable<HttpResponse> getAttachment(@Query("mailId") long mailId, @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);
}
