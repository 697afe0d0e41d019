/*
 * Retrofit declaration of the single version-check GET, returning an Observable of HttpResponse
 * wrapping LatestVersion.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.indiegame.entity.LatestVersion;

import retrofit2.http.GET;

import rx.Observable;

public interface IVersionApi {

    @GET("/api/v1/config/indiegame-check-version")
    public Observable<HttpResponse<LatestVersion>> checkAppVersion();
}
