/*
 * Retrofit declarations for game requests, each returning an RxJava Observable of HttpResponse.
 * Most requests send the user id and access token in the userId and Access-Token headers. The
 * dispatch request sends them under its own header names instead.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.blocky.entity.Game;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.MiniGameToken;
import com.lanlalin.indiegame.entity.ResCheckEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Game requests: game details, the game token and dispatch (as in IBlockyGameApi), and the
 * resource check.
 */
public interface IGameApi {

    /**
     * The gameId is a String in the path, not a number.
     */
    @GET("/game/api/v1/games/{gameId}")
    Observable<HttpResponse<Game>> gameDetail(@Path("gameId") String gameId
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * The tid is sent as the typeId query and targetId as-is. The region travels in a request
     * header instead of a query.
     */
    @GET("/game/api/v1/game/auth")
    Observable<HttpResponse<MiniGameToken>> miniGameToken(@Query("typeId") String tid,
                                                          @Query("targetId") long targetId,
                                                          @Query("gameVersion") int gameVersion,
                                                          @Header("CloudFront-Viewer-Country") String region,
                                                          @Header("userId") long userId,
                                                          @Header("Access-Token") String accessToken);

    /**
     * Sent to the dispUrl of the token, with the game token.
     */
    @POST("/v1/dispatch")
    Observable<HttpResponse<Dispatch>> newMiniGameDispatcher(@Body Map<String, Object> params,
                                                             @Header("x-shahe-uid") long userId,
                                                             @Header("x-shahe-token") String accessToken);

    /**
     * type is the resource check code; cpuAbi picks the native build.
     */
    @GET("/game/api/v1/game/resources/check")
    Observable<HttpResponse<ResCheckEntity>> resCheck(@Query("type") int type
            , @Query("cpuAbi") String cpuAbi
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);
}
