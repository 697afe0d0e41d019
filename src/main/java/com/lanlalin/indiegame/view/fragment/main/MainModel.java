/*
 * Runs the network-backed actions behind the home screen: entering a game, showing the banner
 * dialog and refreshing the diamond and gold balance. Entering a game chains two requests, game
 * detail and then dispatch, and fills an EnterRealmsResult from the dispatch, the AccountViewModel
 * singleton and the game before handing it to StartMc. Banner loading shows cached banners at once
 * and refreshes that cache from the server. Every request reports through a raw OnResponseListener
 * whose onSuccess casts the result to the expected entity.
 */
package com.lanlalin.indiegame.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.entity.Game;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.AccountStorage;
import com.lanlalin.indiegame.utils.ActivityLauncher;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.GameWebApi;
import com.lanlalin.indiegame.web.PayWebApi;
import com.lanlalin.indiegame.web.UserWebApi;
import com.lanlalin.indiegame.web.errorhandler.BindErrorHandler;
import com.lanlalin.indiegame.web.errorhandler.EmptyErrorHandler;
import com.lanlalin.indiegame.web.errorhandler.RechargeErrorHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class MainModel {

    /**
     * First step of a launch: only a successful detail load moves on to startGame, and both
     * failure paths close the loading dialog that onPlayClick opened, one with an HTTP error toast
     * and one through EmptyErrorHandler.
     */
    public void enterGame(final Activity activity, final String gameId) {

        GameWebApi.getGameDetail(activity, gameId, new OnResponseListener() {
            @Override
            public void onServerError(int responseCode) {
                DialogManager.getInstance().dismissLoadingDialog();
                ToastUtils2.showErrorToast(activity, HttpUtils.getHttpErrorMsg(activity, responseCode));
            }

            @Override
            public void onError(int errorCode, String message) {
                DialogManager.getInstance().dismissLoadingDialog();
                EmptyErrorHandler.handleEmpty(activity, errorCode);
            }

            // Plain helper, not a listener override; onSuccess forwards here after casting the raw
            // result to Game.
            public void onGameLoaded(Game game) {
                startGame(activity, game, gameId);
            }

            @Override
            public void onSuccess(Object result) {
                onGameLoaded((Game) result);
            }
        });
    }

    /**
     * Checks run in this order: storage permission, then a logged-in user, then a non-null game.
     * Any failed check closes the loading dialog opened by onPlayClick and returns before the
     * dispatch request.
     */
    private void startGame(final Activity activity, final Game game, String gameId) {

        // enterGame is public, so this check also covers callers that skip onPlayClick's own
        // permission check; a refused permission ends the attempt with the dialog closed and no
        // toast.
        if (!PermissionUtils.checkAndApplyfPermissionActivity(activity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                1001)) {
            DialogManager.getInstance().dismissLoadingDialog();
            return;
        }

        // A userId of zero is treated as not logged in, so the attempt stops with an error toast
        // asking the user to log in.
        if (AccountViewModel.getInstance().userId.get() == 0) {
            DialogManager.getInstance().dismissLoadingDialog();
            ToastUtils2.showErrorToast(activity, "获取游客信息失败，请先登录");
            return;
        }

        // The null game check comes after the account check, so a missing user is reported first
        // even when the detail came back empty.
        if (game == null) {
            DialogManager.getInstance().dismissLoadingDialog();
            return;
        }

        fetchDispatch(activity, gameId, new OnResponseListener() {
            // Builds the launch payload: address, token, timestamp, chat room and map come from
            // the dispatch, user id and nick name from AccountViewModel, and the game and its mode
            // from the detail request.
            public void onDispatchReceived(Dispatch dispatch) {
                DialogManager.getInstance().dismissLoadingDialog();
                long userId = AccountViewModel.getInstance().userId.get();
                String userName = AccountViewModel.getInstance().nickName.get();
                EnterRealmsResult enterRealmsResult = new EnterRealmsResult();
                enterRealmsResult.setGameAddr(dispatch.gAddr);
                enterRealmsResult.setUserName(userName);
                enterRealmsResult.setUserId(userId);
                enterRealmsResult.setUserToken(dispatch.signature);
                enterRealmsResult.setGame(game);
                enterRealmsResult.setTimestamp(dispatch.timestamp);
                enterRealmsResult.setGameMode(game.getGameMode());
                enterRealmsResult.setChatRoomId(dispatch.chatRoomId);

                enterRealmsResult.setMapName(dispatch.mapName);
                enterRealmsResult.setMapUrl(dispatch.mapUrl);
                // A null mapId is passed on as an empty string, while mapName and mapUrl are
                // copied as they are, null or not.
                enterRealmsResult.setMapId(dispatch.mapId == null ? "" : dispatch.mapId);

                // The loading dialog is already closed before the game starts, and the success
                // event is logged only after StartMc.startGame returns.
                StartMc.newInstance().startGame(activity, enterRealmsResult, "google");
                TCAgent.onEvent(activity, "stargame_success");

            }

            @Override
            public void onSuccess(Object result) {
                onDispatchReceived((Dispatch) result);
            }

            // Unlike the game-detail request, a server error here only closes the dialog and shows
            // no toast.
            @Override
            public void onServerError(int responseCode) {
                DialogManager.getInstance().dismissLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                // Error code 2 keeps the loading dialog open.
                if (errorCode != 2) DialogManager.getInstance().dismissLoadingDialog();
                // Code 7 closes the dialog with no message, 2009 opens a confirm dialog whose
                // callback opens the store listing, and any other code shows HttpUtils' message
                // for it as a toast.
                switch (errorCode) {
                    case 2: {
                        break;
                    }
                    case 7: {
                        break;
                    }
                    case 2009: {
                        DialogManager.getInstance().showConfirmDialog(activity, null,
                                activity.getString(R.string.play_game_after_update), null,
                                activity.getString(R.string.dialog_button_update),
                                () -> openPlayStore(activity));
                        break;
                    }
                    default: {
                        ToastUtils2.showErrorToast(activity, HttpUtils.getHttpErrorMsg(activity, errorCode));
                    }
                }
            }
        });
    }

    /**
     * Thin wrapper over GameWebApi.requestDispatch; the raw listener from startGame is accepted
     * here unchecked as a Dispatch listener.
     */
    private void fetchDispatch(Context context, final String gameId, OnResponseListener<Dispatch> listener) {
        GameWebApi.requestDispatch(context, gameId, listener);
    }

    /**
     * Cache-first banner dialog: with cached banners the dialog opens at once and the request only
     * refreshes the cache. Example: on a first call with nothing cached, no dialog shows until the
     * response arrives, and that list is then shown and saved; the next call shows the saved
     * banners immediately.
     */
    public void loadBanners(final Context context) {
        final List<BannerInfo> list = AccountStorage.getInstance().loadMoreGameInfo();
        if (list.size() != 0) {
            DialogManager.getInstance().showBannerDialog(context, list,
                    () -> openBannerAction(context),
                    () -> openBannerSetting(context));
        }

        // The second argument is true only when nothing was cached.
        UserWebApi.loadBannerList(context, list.size() == 0, new OnResponseListener() {
            @Override
            public void onServerError(int responseCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, responseCode));
            }

            @Override
            public void onError(int errorCode, String message) {
                BindErrorHandler.handleBindError(context, errorCode);
            }

            public void onBannersLoaded(List<BannerInfo> bannerInfoList) {
                // show the dialog here only when no cached banners were shown
                if (list.size() == 0) {
                    DialogManager.getInstance().showBannerDialog(context, bannerInfoList,
                            () -> openBannerLinkFromList(context),
                            () -> openBannerSettings(context));
                }
                // The cache is rewritten from every successful response, even when the dialog came
                // from the cache, so the next open shows this list.
                AccountStorage.getInstance().saveMoreGameInfo(new Gson().toJson(bannerInfoList));
            }

            @Override
            public void onSuccess(Object result) {
                onBannersLoaded((List) result);
            }
        });
    }

    /**
     * Same cache-first flow as loadBanners, but the dialog gets a single callback that launches
     * through ActivityLauncher, with no five-star dialog callback.
     */
    public void loadBannersSimple(final Context context) {
        final List<BannerInfo> list = AccountStorage.getInstance().loadMoreGameInfo();

        if (list.size() != 0) {
            DialogManager.getInstance().showBannerDialog(context, list,
                    () -> openBannerLink(context));
        }

        UserWebApi.loadBannerList(context, list.size() == 0, new OnResponseListener() {
            @Override
            public void onServerError(int responseCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, responseCode));
            }

            @Override
            public void onError(int errorCode, String message) {
                BindErrorHandler.handleBindError(context, errorCode);
            }

            public void onBannersLoaded(List<BannerInfo> bannerInfoList) {
                // show the dialog here only when no cached banners were shown
                if (list.size() == 0) {
                    DialogManager.getInstance().showBannerDialog(context, bannerInfoList,
                            () -> openBannerLinkFromRefresh(context));
                }
                AccountStorage.getInstance().saveMoreGameInfo(new Gson().toJson(bannerInfoList));
            }

            @Override
            public void onSuccess(Object result) {
                onBannersLoaded((List) result);
            }
        });

    }

    /**
     * On success both counts are set on the AccountViewModel singleton before saveAccount, so the
     * saved account holds the new values; failures go to an HTTP error toast or to
     * RechargeErrorHandler.
     */
    public void refreshBalance(final Context context) {
        PayWebApi.updateMoney(context, new OnResponseListener() {
            @Override
            public void onServerError(int responseCode) {
                ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, responseCode));
            }

            @Override
            public void onError(int errorCode, String message) {
                RechargeErrorHandler.handleRechargeError(context, errorCode);
            }

            public void onBalanceLoaded(RechargeEntity rechargeEntity) {
                AccountViewModel.getInstance().diamonds.set(rechargeEntity.getDiamonds());
                AccountViewModel.getInstance().golds.set(rechargeEntity.getGolds());
                AccountViewModel.saveAccount();
            }

            @Override
            public void onSuccess(Object result) {
                onBalanceLoaded((RechargeEntity) result);
            }
        });
    }

    /**
     * Opens the app's store listing with a view intent started from the given activity; the code
     * 2009 dialog calls it.
     */
    static void openPlayStore(Activity activity) {
        String url = "https://play.google.com/store/apps/details?id=com.lanlalin.indiegame.skywar";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * openBannerLink, openBannerAction, openBannerLinkFromList and openBannerLinkFromRefresh each
     * call ActivityLauncher.launch, and openBannerSetting and openBannerSettings each open the
     * five-star dialog.
     */
    static void openBannerLink(final Context context) {
        ActivityLauncher.launch(context);
    }

    static void openBannerSetting(final Context context) {
        DialogManager.getInstance().showFiveStarDialog(context);
    }

    static void openBannerAction(final Context context) {
        ActivityLauncher.launch(context);
    }

    static void openBannerSettings(final Context context) {
        DialogManager.getInstance().showFiveStarDialog(context);
    }

    static void openBannerLinkFromList(final Context context) {
        ActivityLauncher.launch(context);
    }

    static void openBannerLinkFromRefresh(final Context context) {
        ActivityLauncher.launch(context);
    }
}
