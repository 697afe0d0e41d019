/*
 * Runs the app's startup network requests and stores each successful result in shared singletons.
 * Account results go to AccountViewModel, and app config, resource check and latest version go to
 * AppInfoCenter. fetchAuthToken chains into updateUserInfo only after the token fields are stored
 * and saved. The retryCount field lives on the instance, so the single auth retry is counted per
 * DataLoader, not per call. requestAppConfig and requestResCheck pass the caller's listener
 * straight through and store nothing. The error callbacks of the load* methods do nothing.
 */
package com.lanlalin.indiegame.view.activity.main;

import android.content.Context;
import android.util.Log;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.utils.ResCheckRequest;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.entity.LatestVersion;
import com.lanlalin.indiegame.entity.ResCheckEntity;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.AppVersionApi;
import com.lanlalin.indiegame.web.GameWebApi;
import com.lanlalin.indiegame.web.UserWebApi;

public class DataLoader {
    /**
     * Together with retryCount, this allows one auth retry for the loader's lifetime. On the first
     * 1004 error, 0 < 1, so the token is re-requested and the count becomes 1. On a second 1004
     * error, 1 < 1 fails and nothing more happens. retryCount is never reset.
     */
    private final int maxRetry = 1;
    private int retryCount = 0;

    public void fetchAuthToken(final Context context) {

        UserWebApi.getAuthToken(context, new OnResponseListener<AuthTokenResponse>() {

            @Override
            public void onError(int code, String msg) {
                //授权码校验失败（1004）时重置userId并重新获取一次
                if (code == 1004 && retryCount < maxRetry) {
                    // A 1004 error clears the stored userId to 0 before the token is requested
                    // again. Any other error code, or a 1004 after the retry is spent, is dropped
                    // without logging.
                    AccountViewModel.getInstance().userId.set(0L);
                    fetchAuthToken(context);
                    retryCount++;
                }
            }

            @Override
            public void onServerError(int code) {
                // Server errors are only logged under the "autoToken" tag and never retried.
                Log.e("autoToken", String.valueOf(code));
            }

            @Override
            public void onSuccess(AuthTokenResponse authToken) {
                handleAuthToken(authToken);
            }

            // The binding flag goes into rememberPassword, the access token into account, and
            // loggedIn is set to true. All fields are set before saveAccount so the saved state
            // includes them, and the user-info request starts only after that.
            private void handleAuthToken(AuthTokenResponse authToken) {
                AccountViewModel.getInstance().rememberPassword.set(authToken.isHasBinding());

                AccountViewModel.getInstance().userId.set(authToken.getUserId());
                AccountViewModel.getInstance().account.set(authToken.getAccessToken());
                AccountViewModel.getInstance().loggedIn.set(true);

                AccountViewModel.saveAccount();

                //Auth获取成功后加载用户信息
                updateUserInfo(context);
            }
        });
    }

    /**
     * Calls the same endpoint as loadAppConfig, but the result goes only to the caller's listener
     * and is not put into AppInfoCenter.
     */
    public void requestAppConfig(Context context, OnResponseListener<AppConfig> listener) {
        UserWebApi.loadAppConfig(context, listener);
    }

    public void updateUserInfo(Context context) {
        UserWebApi.updateUserInfo(context, new OnResponseListener<User>() {
            @Override
            public void onError(int code, String msg) {
                Log.e("updateUserInfo", msg);
            }

            @Override
            public void onServerError(int code) {
                Log.e("updateUserInfo", String.valueOf(code));
            }

            @Override
            public void onSuccess(User result) {
                handleUserInfo(result);
            }

            private void handleUserInfo(User userInfo) {
                // The fetched User is merged into the shared account state. Failures leave that
                // state as it was and are only logged.
                AccountViewModel.updateFromUser(userInfo);
            }
        });
    }

    public void requestResCheck(Context context, OnResponseListener<ResCheckEntity> listener) {
        // Each call builds a fresh ResCheckRequest to produce the check code, and the context
        // argument is not used.
        GameWebApi.checkResource(new ResCheckRequest().getCheckCode(), listener);
    }

    public void loadAppConfig(Context context) {
        UserWebApi.loadAppConfig(context, new OnResponseListener<AppConfig>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onServerError(int code) {
            }

            @Override
            public void onSuccess(AppConfig result) {
                // Only on success is AppInfoCenter updated. Any failure leaves its previous config
                // in place.
                handleAppConfig(result);
            }

            private void handleAppConfig(AppConfig appConfig) {
                AppInfoCenter.getInstance().setAppConfig(appConfig);
            }
        });
    }

    public void loadResCheck(Context context) {
        GameWebApi.checkResource(new ResCheckRequest().getCheckCode(), new OnResponseListener<ResCheckEntity>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onServerError(int code) {
            }

            @Override
            public void onSuccess(ResCheckEntity result) {
                // Success replaces the resource check entity held by AppInfoCenter. Failures keep
                // the previous one.
                handleResCheck(result);
            }

            private void handleResCheck(ResCheckEntity resourceEntity) {
                AppInfoCenter.getInstance().setResCheckEntity(resourceEntity);
            }
        });
    }

    public void loadLatestVersion(Context context) {
        AppVersionApi.loadAppVersion(context, new OnResponseListener<LatestVersion>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onServerError(int code) {
            }

            @Override
            public void onSuccess(LatestVersion result) {
                // Success stores the server's latest version info in AppInfoCenter for later
                // readers. Failures keep the old value.
                handleLatestVersion(result);
            }

            private void handleLatestVersion(LatestVersion data) {
                AppInfoCenter.getInstance().setLatestVersion(data);
            }
        });
    }

    public void countDailyLogin(Context context) {
        // The response body is ignored. All three outcomes, including success, are only written to
        // the log at error level.
        UserWebApi.countDaily(context, new OnResponseListener<Object>() {
            @Override
            public void onError(int code, String msg) {
                Log.e("countDaily", msg);
            }

            @Override
            public void onServerError(int code) {
                Log.e("countDaily", "Failed");
            }

            @Override
            public void onSuccess(Object result) {
                Log.e("countDaily", "Success");
            }
        });
    }
}
