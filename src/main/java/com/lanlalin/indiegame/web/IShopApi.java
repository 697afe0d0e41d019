package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.indiegame.entity.BuyDressResponse;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Shop requests for paged decoration lists and buying decorations.
 */
public interface IShopApi {

    /**
     * 多套装列表
     *
     * @param typeId      类型表id
     * @param payType     支付类型
     * @param language    语言
     * @param userId      用户id
     * @param accessToken token
     * @param pageNo      页码
     * @param pageSize    每页大小
     * @param os          系统
     * @return Observable
     */
    @GET("/shop/api/v1/shop/decorations/pages/{typeId}")
    Observable<HttpResponse<PageData<ShopDecorationInfo>>> shopList(@Path("typeId") long typeId
            , @Query("currency") int payType
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken
            , @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize
            , @Query("os") String os);


    /**
     * 购买开销
     *
     * @param decorationId 服装id
     * @param language     语言
     * @param userId       用户id
     * @param accessToken  token
     * @return rxjava
     */
    @PUT("/shop/api/v1/shop/decorations/buy")
    Observable<HttpResponse<BuyDressResponse>> buy(@Query("decorationId") List<Long> decorationId
            , @Header("language") String language
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);
}
