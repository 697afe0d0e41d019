/*
 * Base subscriber for web requests: it keeps a listener and an optional command and turns thrown
 * errors into listener callbacks. A token refresh writes the new account state into the shared
 * AccountViewModel singleton and announces it through Messenger before the request is re-run. The
 * other subscribers in this package build on it by fixing the payload type or adding the loading
 * dialog.
 */
package com.lanlalin.indiegame.web.subscriber;

import com.lanlalin.common.base.web.BaseSubscriber;
import com.lanlalin.common.base.web.HttpResponse;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Every transport failure goes through onError. A 401 triggers a token refresh and a retry when a
 * command can re-run the request. Every other failure reaches the listener as onServerError with a
 * numeric code.
 */
public class ResponseSubscriber<T, R extends HttpResponse<T>> extends BaseSubscriber<T, R> {

    protected OnResponseListener<T> listener;
    /**
     * Executed again after a successful token refresh, so it must restart the same request.
     */
    protected ReplyCommand command;

    public ResponseSubscriber(OnResponseListener<T> listener, ReplyCommand command) {
        super(listener);
        this.listener = listener;
        this.command = command;
    }

    @Override
    public boolean isCheckNetwork() {
        return false;
    }


    @Override
    public void onError(Throwable e) {
        // With no listener every error is swallowed, including a 401, so no refresh happens.
        if (listener != null) {
            if (e instanceof HttpException) {
                int responseCode = ((HttpException) e).code();
                // A 401 only refreshes the token when a command exists to re-run the request.
                // Without one, for example in SimpleSubscriber, the listener gets it as a server
                // error.
                if (responseCode == 401) {
                    // Token expired: refresh it, then retry the original request
                    if (command != null) {
                        UserWebApi.requestAuthToken(App.getContext(), new OnResponseListener<AuthTokenResponse>() {
                            public void onTokenRefreshed(AuthTokenResponse authToken) {
                                // The token response is written into AccountViewModel: hasBinding
                                // into rememberPassword, the user id into userId, the access token
                                // into account, and true into loggedIn. saveAccount then persists
                                // these values.
                                AccountViewModel.getInstance().rememberPassword.set(authToken.isHasBinding());
                                AccountViewModel.getInstance().userId.set(authToken.getUserId());
                                AccountViewModel.getInstance().account.set(authToken.getAccessToken());
                                AccountViewModel.getInstance().loggedIn.set(true);
                                AccountViewModel.saveAccount();
                                // Other parts of the app are told through Messenger before the
                                // request is re-run.
                                Messenger.getDefault().sendNoMsg("token.refresh.user.info");
                                // retry is called on the listener before command.execute, so the
                                // listener is notified ahead of the repeated request.
                                ResponseSubscriber.this.listener.retry();
                                ResponseSubscriber.this.command.execute();
                            }

                            @Override
                            public void onError(int i, String s) {
                                // If the refresh fails, Messenger broadcasts token.repeat.login
                                // and loggedIn is cleared. The original listener gets no callback
                                // for the failed request.
                                Messenger.getDefault().sendNoMsg("token.repeat.login");
                                AccountViewModel.getInstance().loggedIn.set(false);
                            }

                            @Override
                            public void onServerError(int i) {
                                // A server error during the refresh is handled the same way as
                                // onError.
                                Messenger.getDefault().sendNoMsg("token.repeat.login");
                                AccountViewModel.getInstance().loggedIn.set(false);
                            }

                            @Override
                            public void onSuccess(AuthTokenResponse authToken) {
                                // onTokenRefreshed is a plain method of this anonymous listener
                                // and is reached only through onSuccess.
                                onTokenRefreshed(authToken);
                            }
                        });
                    } else {
                        listener.onServerError(responseCode);
                    }
                } else {
                    listener.onServerError(responseCode);
                }

            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                // Both refused connections and failed host lookups report CODE_NO_CONNECTION.
                listener.onServerError(CODE_NO_CONNECTION);
            } else if (e instanceof SocketTimeoutException || e instanceof RuntimeException) {
                // Any RuntimeException lands here. For example, a NullPointerException raised in
                // the stream is reported as CODE_TIMEOUT, not CODE_UNKNOWN.
                listener.onServerError(CODE_TIMEOUT);
            } else {
                listener.onServerError(CODE_UNKNOWN);
            }
        }
    }

}
