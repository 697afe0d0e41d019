/*
 * Runs the startup check chain for the app and its resource package, writing status text into a
 * bound ObservableField and showing dialogs through DialogManager. checkUpdate gets the latest app
 * version, from the AppInfoCenter cache or over the network. If no app update is needed,
 * handleLatestVersion moves on to the app config, then checkSoUpdate to the resource check.
 * downloadSo ends the chain by posting either the download message or the copy message through
 * Messenger. Each network failure shows a retry dialog that re-runs only the failed step, and the
 * class keeps no state of its own.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.content.Context;
import android.databinding.ObservableField;
import android.util.Log;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.NetworkUtil;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.AppConfig;
import com.lanlalin.indiegame.entity.AppInfoCenter;
import com.lanlalin.indiegame.entity.LatestVersion;
import com.lanlalin.indiegame.entity.ResCheckEntity;
import com.lanlalin.indiegame.interfaces.OnDoneListener;
import com.lanlalin.indiegame.interfaces.OnViewClickListener;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.view.activity.main.DataLoader;
import com.lanlalin.indiegame.web.AppVersionApi;

import java.util.List;

/**
 * 版本更新
 */

public class CheckUpdateModel {

    /**
     * Shows a confirm dialog with the tip text and a retry button that runs positiveListener;
     * every other slot is passed null.
     */
    private void showRetryDialog(Context context, int tipsResId, OnViewClickListener positiveListener) {
        DialogManager.getInstance().showConfirmDialogWithCallback(context, context.getString(tipsResId),
                null, null, context.getString(R.string.retry), positiveListener, null);
    }

    /**
     * 检查最新版本
     */
    public void checkUpdate(final Context context, final ObservableField<String> textField, final OnViewClickListener confirmUpdateListener, final OnDoneListener doneListener,
                     final OnViewClickListener cancelUpdateListener) {
        // A cached LatestVersion skips the network call entirely; nothing in this method stores a
        // loaded one, so each uncached call requests again.
        if (AppInfoCenter.getInstance().getLatestVersion() != null) {
            handleLatestVersion(textField, AppInfoCenter.getInstance().getLatestVersion(), context, confirmUpdateListener, cancelUpdateListener, doneListener);
        } else if (NetworkUtil.isNetworkConnected(context)) {
            AppVersionApi.loadAppVersion(context, new OnResponseListener<LatestVersion>() {
                @Override
                public void onError(int code, String message) {
                    // Both error kinds retry by calling checkUpdate again with the same arguments,
                    // so the chain restarts from the cache check.
                    showRetryDialog(context, R.string.check_update_failure_app_version, () -> checkUpdate(context, textField, confirmUpdateListener, doneListener, cancelUpdateListener));
                }

                @Override
                public void onServerError(int code) {
                    showRetryDialog(context, R.string.check_update_failure_app_version, () -> checkUpdate(context, textField, confirmUpdateListener, doneListener, cancelUpdateListener));
                }

                @Override
                public void onSuccess(LatestVersion latestVersion) {
                    handleLatestVersion(latestVersion);
                }

                // Helper inside the listener that forwards to the outer method of the same name;
                // the qualified this is needed because the inner method shadows that name.
                public void handleLatestVersion(LatestVersion latestVersion) {
                    CheckUpdateModel.this.handleLatestVersion(textField, latestVersion, context, confirmUpdateListener, cancelUpdateListener, doneListener);
                }
            });
        } else {
            showRetryDialog(context, R.string.check_update_failure, () -> retryCheckUpdate(context, textField, confirmUpdateListener, doneListener, cancelUpdateListener));
        }
    }

    /**
     * Only delegates to checkUpdate; it serves as the retry target of the no-network dialog.
     */
    final void retryCheckUpdate(Context context, ObservableField textField, OnViewClickListener confirmUpdateListener, OnDoneListener doneListener, OnViewClickListener cancelUpdateListener) {
        checkUpdate(context, textField, confirmUpdateListener, doneListener, cancelUpdateListener);
    }

    /**
     * Decides between prompting for an app update and continuing to the resource checks. The
     * installed code is fixed at 33 here, so a latest code of 34 takes the update branch and 33 or
     * lower goes on to the config step. In the update branch the chain stops, and the dialog
     * listeners decide what runs next.
     */
    final void handleLatestVersion(ObservableField<String> textField, LatestVersion latestVersion, Context context, OnViewClickListener confirmUpdate, OnViewClickListener cancelUpdate, OnDoneListener doneListener) {
        // current version code
        int versionCode = 33;
        if (versionCode < latestVersion.getNewVersionCode()) {
            // A forced update gets a persistent dialog whose only action is confirmUpdate.
            // Otherwise a confirm dialog gets cancelUpdate in the slot showRetryDialog uses for
            // its action, and doneListener in the last slot.
            if (isForceUpdate(context, versionCode, latestVersion)) {
                DialogManager.getInstance().showPersistentTipDialog(context, context.getString(R.string.check_update), null,
                        context.getString(R.string.check_update_force), confirmUpdate);
            } else {
                DialogManager.getInstance().showConfirmDialogWithCallback(context, context.getString(R.string.check_update), null,
                        null, null, cancelUpdate, doneListener);
            }
        } else {
            // Reuse the cached config when present; otherwise set the status text first, then
            // fetch it.
            AppConfig appConfig = AppInfoCenter.getInstance().getAppConfig();
            if (appConfig != null) {
                checkSoUpdate(context, appConfig, textField);
            } else {
                textField.set(context.getString(R.string.checking_so_refresh));
                checkAppConfig(context, textField);

            }
        }
    }

    /**
     * Requests the app config and passes it to checkSoUpdate; on either error a retry dialog
     * re-runs just this request, not the version check.
     */
    final void checkAppConfig(Context context, ObservableField<String> textField) {
        new DataLoader().requestAppConfig(context, new OnResponseListener<AppConfig>() {
            @Override
            public void onError(int code, String message) {
                showRetryDialog(context, R.string.check_update_failure_app_version, () -> retryCheckAppConfig(context, textField));
            }

            @Override
            public void onServerError(int code) {
                showRetryDialog(context, R.string.check_update_failure_app_version, () -> retryCheckAppConfig(context, textField));
            }

            @Override
            public void onSuccess(AppConfig appConfig) {
                handleAppConfig(appConfig);
            }

            public void handleAppConfig(AppConfig appConfig) {
                checkSoUpdate(context, appConfig, textField);
            }
        });
    }

    private void retryCheckAppConfig(Context context, ObservableField<String> textField) {
        checkAppConfig(context, textField);
    }

    /**
     * With resource updates switched off in the config, the chain ends with the copy message;
     * otherwise it uses the cached resource check result or fetches one.
     */
    private void checkSoUpdate(Context context, AppConfig appConfig, ObservableField<String> textField) {
        if (appConfig.isOpenUpdateSO()) {
            if (AppInfoCenter.getInstance().getResCheckEntity() != null) {
                downloadSo(context, AppInfoCenter.getInstance().getResCheckEntity(), textField);
            } else {
                checkResource(context, textField);
            }
        } else {
            Messenger.getDefault().sendNoMsg("token.copy.resource");
        }
    }

    /**
     * Fetches the resource check result and hands it to downloadSo; errors show a retry dialog
     * with the resource-version failure text that re-runs only this fetch.
     */
    final void checkResource(Context context, ObservableField<String> textField) {
        new DataLoader().requestResCheck(context, new OnResponseListener<ResCheckEntity>() {
            @Override
            public void onError(int code, String message) {
                showRetryDialog(context, R.string.check_update_failure_res_version, () -> retryCheckResource(context, textField));
            }

            @Override
            public void onServerError(int code) {
                showRetryDialog(context, R.string.check_update_failure_res_version, () -> retryCheckResource(context, textField));
            }

            @Override
            public void onSuccess(ResCheckEntity resCheckEntity) {
                handleResCheck(resCheckEntity);
            }

            public void handleResCheck(ResCheckEntity resCheckEntity) {
                downloadSo(context, resCheckEntity, textField);
            }
        });
    }

    private void retryCheckResource(Context context, ObservableField<String> textField) {
        checkResource(context, textField);
    }

    /**
     * A null entity and one not flagged for update both end in the copy message, so the copy path
     * covers every case without a pending download. With a pending download the status text
     * changes and the entity itself travels with the download message.
     */
    private void downloadSo(Context context, ResCheckEntity resCheckEntity, ObservableField<String> textField) {
        if (resCheckEntity != null && resCheckEntity.isUpdate()) {
            textField.set(context.getString(R.string.checking_so_update));
            Messenger.getDefault().send(resCheckEntity, "token.download.so.resource");
        } else {
            Messenger.getDefault().sendNoMsg("token.copy.resource");
        }
    }

    /**
     * Returns true when any of three rules holds, checked in order. With versionCode 33, a
     * smaller-than value of 35 forces an update. Failing that, a min/max range of 30 to 33 forces
     * one, with both ends inclusive. Failing that, the installed version name must appear in the
     * force list; it is read from PackageManager, not taken from versionCode. Any exception, such
     * as a missing package or a null list, is logged and yields false, so a failure here never
     * forces an update.
     */
    private boolean isForceUpdate(Context context, int versionCode, LatestVersion latestVersion) {
        try {
            if (latestVersion == null) {
                return false;
            }
            if (versionCode < latestVersion.getSmallerThanVersion()) {
                return true;
            }
            // 强制更新
            if (versionCode >= latestVersion.getForceUpdateMinVersionCode() && versionCode <= latestVersion.getForceUpdateMaxVersionCode()) {
                return true;
            }
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            List<String> forceUpdateVerList = latestVersion.getNeedTobeForceUpdateVersions();
            return forceUpdateVerList.contains(versionName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("latestVersion", "get latest version failed");
        }
        return false;
    }
}
