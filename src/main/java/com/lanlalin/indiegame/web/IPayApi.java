/*
 * Retrofit declaration of the payment endpoints for recharging, reading the user's wealth, listing
 * purchasable products and listing payment channels. All four send userId and Access-Token headers
 * and return an RxJava Observable of HttpResponse, whose request runs only once the Observable is
 * subscribed.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.indiegame.entity.BuyParam;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.entity.ThirdPayResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * showThirdPartPayList sends its region argument in the CloudFront-Viewer-Country header and the
 * product id as a query. recharge and updateMoney both decode to RechargeEntity, so one type
 * carries the recharge result and the wealth reading.
 */
public interface IPayApi {

    /**
     * 充值
     *
     * @param buyForm    充值表单
     * @param userId     用户
     * @param accessToken token
     * @return Observable
     */
    @POST("/pay/api/v1/pay/users/recharge")
    Observable<HttpResponse<RechargeEntity>> recharge(@Body BuyParam buyForm
            , @Query("type") String payType
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

    /**
     * 查询游戏中余额
     *
     * @param userId     用户id
     * @param accessToken token
     * @return Observable
     */
    @GET("/pay/api/v1/wealth/user")
    Observable<HttpResponse<RechargeEntity>> updateMoney(@Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);


    /**
     * 获取钻石列表
     *
     * @param userId     用户id
     * @param accessToken
     * @return
     */
    @GET("/pay/api/v1/pay/products")
    Observable<HttpResponse<List<ProductEntity>>> productsList(@Query("type") String payType
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);


    /**
     * 获取第三方支付相关渠道
     * @param userId
     * @param accessToken
     * @return
     */
    @GET("/pay/api/v2/pay/third/part")
    Observable<HttpResponse<ThirdPayResponse>> showThirdPartPayList(@Header("CloudFront-Viewer-Country") String region
            , @Query("productId") String productId
            , @Header("userId") final long userId
            , @Header("Access-Token") final String accessToken);

}
