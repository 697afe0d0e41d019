/*
 * Drives the update screen: it binds the title, status, progress and percentage fields, starts the
 * CheckUpdateModel chain, and reacts to the Messenger messages that chain posts. The copy message
 * leads to unzipResource, and the download message to downloadSoResource. downloadSoResource runs
 * a DownloadTask that reports through downloadListener, while ResCopier reports through the
 * Callback methods here. A finished copy switches to the main page after six seconds, and a
 * finished download offers to restart the app. Messenger registration happens in the constructor
 * and is undone in onDestroy.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Process;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.gameblocky.update.ResCopier;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.DownloadProgress;
import com.lanlalin.indiegame.entity.ResCheckEntity;
import com.lanlalin.indiegame.utils.ActivityLauncher;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.common.utils.PermissionUtils;
import com.lanlalin.indiegame.utils.download.DownloadListener;
import com.lanlalin.indiegame.utils.download.DownloadTask;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CheckUpdateViewModel extends ViewModel implements ResCopier.Callback {
    public ObservableField<String> titleText;
    public ObservableField<Integer> progress;
    public ObservableField<Integer> maxProgress;
    public ObservableField<String> progressText;
    public ObservableField<String> statusText;
    /**
     * Two-decimal pattern for the copy percentage; with # before the point, a value under 1 prints
     * without a leading zero, e.g. 0.5 as .50.
     */
    private DecimalFormat sizeFormat;
    /**
     * Set by the first download request whose entity has a URL; later requests reuse it.
     */
    private ResCheckEntity resCheckEntity;
    private DownloadListener downloadListener;
    Activity activity;
    private CheckUpdateModel checkUpdateModel;

    public CheckUpdateViewModel(Activity activity) {
        this.titleText = new ObservableField();
        this.progress = new ObservableField(0);
        this.maxProgress = new ObservableField();
        this.progressText = new ObservableField("0%");
        this.statusText = new ObservableField();
        this.sizeFormat = new DecimalFormat("#.00");
        this.resCheckEntity = null;
        this.downloadListener = new DownloadListener() {
            // Relaunches the app's launch activity in a new task, then kills the current process;
            // if the package has no launch intent nothing happens and the process stays alive.
            final void restartApp() {
                Intent intent = CheckUpdateViewModel.this.activity.getPackageManager().getLaunchIntentForPackage(CheckUpdateViewModel.this.activity.getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CheckUpdateViewModel.this.activity.startActivity(intent);
                    Process.killProcess(Process.myPid());
                }
            }

            @Override
            public void onDownloadFailure() {
                // Failure only updates the status text; no retry is started from here.
                CheckUpdateViewModel.this.statusText.set(CheckUpdateViewModel.this.activity.getString(R.string.checking_so_update_fail));
            }

            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadPause() {
            }

            @Override
            public void onDownloadCancel() {
            }

            @Override
            public void onDownloadSuccess() {
                // Forces the bar to full whatever the last progress event said, then waits for the
                // user to tap restart.
                CheckUpdateViewModel.this.maxProgress.set(Integer.valueOf(100));
                CheckUpdateViewModel.this.progress.set(Integer.valueOf(100));
                CheckUpdateViewModel.this.progressText.set("100%");
                DialogManager.getInstance().showTipDialog(CheckUpdateViewModel.this.activity, CheckUpdateViewModel.this.activity.getString(R.string.checking_so_update_success), null, CheckUpdateViewModel.this.activity.getString(R.string.restart), () -> restartApp());
            }

            @Override
            public void onDownloadProgress(DownloadProgress downloadProgress) {
                // Sizes are cast to int before reaching the bound fields; the percentage text uses
                // the value the task computed, not these sizes.
                CheckUpdateViewModel.this.maxProgress.set(Integer.valueOf((int)downloadProgress.getTotalSize()));
                CheckUpdateViewModel.this.progress.set(Integer.valueOf((int)downloadProgress.getCurrentSize()));
                CheckUpdateViewModel.this.progressText.set(downloadProgress.getProgress() + "%");
            }
        };
        this.activity = activity;
        this.checkUpdateModel = new CheckUpdateModel();
        this.statusText.set(activity.getString(R.string.checking_refresh));
        // Registration comes before the check starts, so this instance is already registered if
        // the model posts the copy or download message synchronously from cached data.
        this.registerMessages();
        this.initVersionCheck();
    }

    /**
     * Downloads the resource package described by the entity, but only once the storage
     * permissions are granted; when the check with request code 1002 returns false, nothing starts
     * here. The task gets the entity's MD5 and is executed with its URL.
     */
    final void downloadSoResource(ResCheckEntity resCheckEntity) {
        if(this.resCheckEntity == null && resCheckEntity.getUrl() != null) {
            this.resCheckEntity = resCheckEntity;
        }

        if(this.resCheckEntity != null && PermissionUtils.checkAndApplyfPermissionActivity(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1002)) {
            DownloadTask task = new DownloadTask(this.downloadListener, this.resCheckEntity.getMd5());
            task.execute(this.resCheckEntity.getUrl());
        }
    }

    /**
     * The boolean argument is ignored; the message always carries the integer 1 under the
     * change-main-page token.
     */
    static void sendChangeMainPage(Boolean aBoolean) {
        Messenger.getDefault().send(Integer.valueOf(1), "token.change.main.page");
    }

    /**
     * Only the download token carries a payload, typed as ResCheckEntity; the copy token is a
     * signal without data.
     */
    private void registerMessages() {
        Messenger.getDefault().register(this, "token.copy.resource", UnzipResourceAction.create(this));
        Messenger.getDefault().register(this, "token.download.so.resource", ResCheckEntity.class, DownloadSoAction.create(this));
    }

    private void initVersionCheck() {
        this.titleText.set(this.activity.getString(R.string.version_name, new Object[]{"1.1.2"}));
        // The callbacks map to the model's dialogs. openStorageSettings handles a forced update,
        // while RetryMd5Action is the done listener and openSettingsAndCheckMd5 the other action
        // of the optional-update dialog.
        this.checkUpdateModel.checkUpdate(this.activity, this.statusText, () -> openStorageSettings(), RetryMd5Action.create(this), () -> openSettingsAndCheckMd5());
    }

    /**
     * Both exit paths kill the app's own process directly, without finishing activities.
     */
    static void exitApp() {
        Process.killProcess(Process.myPid());
    }

    static void forceExit() {
        Process.killProcess(Process.myPid());
    }

    final void openStorageSettings() {
        ActivityLauncher.openStorageSettings(this.activity);
    }

    /**
     * Each ResCopier is created with this instance as its callback, so copy progress and results
     * come back to the Callback methods below.
     */
    final void checkMd5() {
        new ResCopier(this.activity, "", this);
    }

    /**
     * Opens storage settings and starts the copy at once, without waiting for the user to return
     * from settings.
     */
    final void openSettingsAndCheckMd5() {
        ActivityLauncher.openStorageSettings(this.activity);
        new ResCopier(this.activity, "", this);
    }

    final void unzipResource() {
        this.statusText.set(this.activity.getString(R.string.unzip_resource));
        new ResCopier(this.activity, "", this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onComplete() {
        // Emits once after a six-second delay, and binding until DESTROY drops the emission if the
        // activity is destroyed first. The cast requires the activity to implement
        // ActivityLifecycleProvider.
        Observable.just(Boolean.valueOf(true)).delay(6, TimeUnit.SECONDS).compose(((ActivityLifecycleProvider)this.activity).bindUntilEvent(ActivityEvent.DESTROY)).subscribe(ChangeMainPageAction.getInstance());
        // Reports the resource_success event right away, before the delayed page change.
        TCAgent.onEvent(this.activity, "resource_success");
    }

    @Override
    public void onProgress(int pro, int max) {
        this.maxProgress.set(Integer.valueOf(max));
        this.progress.set(Integer.valueOf(pro));
        StringBuilder text = new StringBuilder();
        // Computed in float, so 512 of 1024 gives 50.00%; a max of zero yields infinity or NaN
        // rather than an exception.
        text.append(this.sizeFormat.format(pro * 100.0F / max));
        text.append("%");
        this.progressText.set(text.toString());
    }

    @Override
    public void onStart() {
        // The start callback shows the not-enough-memory tip, and its only button exits the app.
        DialogManager.getInstance().showTipDialog(this.activity, this.activity.getString(R.string.memory_not_enough), null, this.activity.getString(R.string.sure), () -> exitApp());
    }

    @Override
    public void onFailure() {
        DialogManager.getInstance().showTipDialog(this.activity, this.activity.getString(R.string.copy_md5_failed), null, this.activity.getString(R.string.sure), () -> forceExit());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registrations made in registerMessages.
        Messenger.getDefault().unregister(this);
    }
}
