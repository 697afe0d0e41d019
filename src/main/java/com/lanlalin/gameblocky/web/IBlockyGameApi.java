/*
 * Retrofit service returning RxJava observables: a token request against the configured base URL,
 * and a dispatch request sent to the server that the token names.
 */
package com.lanlalin.gameblocky.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IBlockyGameApi {

    /**
     * Sends the type id, target id and engine version as query parameters, and the viewer country,
     * user id and account or visitor token as headers.
     */
    @GET("/game/api/v1/game/auth")
    Observable<HttpResponse<MiniGameToken>> miniGameToken(@Query("typeId") String tid,
                                                          @Query("targetId") long targetId,
                                                          @Query("gameVersion") int gameVersion,
                                                          @Header("CloudFront-Viewer-Country") String region,
                                                          @Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken);


    /**
     * Posts the parameter map as the request body. The token header carries the game token from
     * the first call, not the account token.
     */
    @POST("/v1/dispatch")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcher(@Body Map<String, Object> params,
                                                             @Header("x-shahe-uid") long userId,
                                                             @Header("x-shahe-token") String accessToken);
}
