/*
 * Retrofit declarations for decoration requests, each returning an RxJava Observable of
 * HttpResponse. Every request sends the user id and access token as headers, never as query
 * parameters.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.indiegame.entity.DressItem;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Decoration requests: the user's dresses by type, the ones in use, VIP dresses, and putting
 * decorations on or taking them off.
 */
public interface IDecorationApi {

    /**
     * The typeId goes into the path, so each type is a separate request.
     */
    @GET("/decoration/api/v1/decorations/types/{typeId}")
    Observable<HttpResponse<List<DressItem>>> dressList(@Path("typeId") long typeId
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * currency 0 asks for every decoration in use.
     */
    @GET("/decoration/api/v1/decorations/using")
    Observable<HttpResponse<List<DressItem>>> isUsingList(@Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken
            , @Query("currency") int currency);

    /**
     * Puts on several decorations in one call. Retrofit repeats a List query, so ids [3, 7] are
     * sent as decorationId=3&decorationId=7. Here userId comes first and language last, unlike the
     * other methods, so callers must keep this order.
     */
    @PUT("/decoration/api/v1/decorations/using")
    Observable<HttpResponse> useDecorationList(@Header("userId") final long userId
            , @Header("Access-Token") final String accessToken
            , @Header("language") String language
            , @Query("decorationId") List<Long> decorationIds);

    /**
     * Takes the same parameters as dressList, but reads from the vip path.
     */
    @GET("/decoration/api/v1/decorations/vip/{typeId}")
    Observable<HttpResponse<List<DressItem>>> vipDress(@Path("typeId") long typeId
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * Puts on one decoration, with its id in the path; the reply carries a DressItem.
     */
    @PUT("/decoration/api/v1/decorations/{decorationId}/using")
    Observable<HttpResponse<DressItem>> useDecoration(@Path("decorationId") long decorationId
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * Uses DELETE on the same path that useDecoration PUTs to. It is the only request here without
     * a language header.
     */
    @DELETE("/decoration/api/v1/decorations/{decorationId}/using")
    Observable<HttpResponse> removeDecoration(@Path("decorationId") long decorationId
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);
}
