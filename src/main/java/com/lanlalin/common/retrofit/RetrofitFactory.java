package com.lanlalin.common.retrofit;

import com.lanlalin.common.base.app.BaseApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every base URL passes through here.
 * <p>
 * Setting: the Java system property {@value #SERVER_URL_PROPERTY} (for example
 * {@code -Dlanlalin.server.url=http://127.0.0.1:8080}). When it is set, the scheme, host and port of
 * every base URL are replaced by its own, so all requests go to that server; when it is unset, the
 * URLs stand as the code gives them.
 */
public final class RetrofitFactory {

    public static final String SERVER_URL_PROPERTY = "lanlalin.server.url";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache per cached client.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private RetrofitFactory() {
    }

    /**
     * Each call builds its own OkHttpClient, so services made here share no connection pool or
     * cache.
     */
    public static <T> T create(String baseUrl, Class<T> service) {
        return build(baseUrl, new OkHttpClient()).create(service);
    }

    /**
     * Like create, but replies are cached on disk and count as fresh for cacheSeconds.
     */
    public static <T> T cacheCreate(String baseUrl, Class<T> service, final long cacheSeconds) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A network interceptor sees the server's reply before OkHttp's cache
                        // stores it. Rewriting Cache-Control here makes the reply fresh for
                        // cacheSeconds, whatever the server sent.
                        return chain.proceed(chain.request()).newBuilder()
                                .removeHeader("Pragma")
                                .header("Cache-Control", "public, max-age=" + cacheSeconds)
                                .build();
                    }
                });
        // Without an application context there is no disk cache. The header is still rewritten,
        // but nothing is stored.
        if (BaseApplication.getContext() != null) {
            File dir = new File(BaseApplication.getContext().getCacheDir(), "http");
            client.cache(new Cache(dir, CACHE_SIZE));
        }
        return build(baseUrl, client.build()).create(service);
    }

    /**
     * The base URL to use: a path always ends in "/" (Retrofit refuses it otherwise), and the
     * setting, when present, replaces scheme, host and port.
     */
    static HttpUrl baseUrl(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        if (!url.encodedPath().endsWith("/")) {
            url = url.newBuilder().encodedPath(url.encodedPath() + "/").build();
        }
        String server = System.getProperty(SERVER_URL_PROPERTY);
        // An empty property counts as unset. A value HttpUrl cannot parse throws
        // IllegalArgumentException here.
        if (server != null && !server.isEmpty()) {
            HttpUrl serverUrl = HttpUrl.get(server);
            url = url.newBuilder()
                    .scheme(serverUrl.scheme())
                    .host(serverUrl.host())
                    .port(serverUrl.port())
                    .build();
        }
        return url;
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
