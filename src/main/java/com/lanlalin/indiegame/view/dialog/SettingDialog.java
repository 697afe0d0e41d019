/*
 * Builds the data-bound settings dialog; most commands hand off to another dialog, screen or
 * action and then cancel this one. The constructor starts two background measurements, of cache
 * types 2 and 1, and adds their sizes into cacheSize on the main thread. startClearCache clears
 * the same two types on an io thread and shows cacheSize in its success toast. Switching account
 * sends token.change.main.page when the account has a password, and otherwise shows a confirm
 * dialog with listeners created from this dialog.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Process;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogSettingBinding;
import com.lanlalin.indiegame.utils.CacheManager;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.tendcloud.tenddata.TCAgent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingDialog extends HideNavigationDialog {
    /**
     * Sum of the sizes reported by measureCacheSize; it is read only by the success toast and is
     * not reset after clearing.
     */
    private long cacheSize = 0;
    public ReplyCommand clearCacheCommand = new ReplyCommand(ClearCacheAction.create(this));
    public ReplyCommand closeCommand = new ReplyCommand(CloseSettingAction.create(this));
    public ReplyCommand exitCommand = new ReplyCommand(ExitAction.create(this));
    public ReplyCommand logoutCommand = new ReplyCommand(LogoutAction.create(this));
    public ReplyCommand safetyCommand = new ReplyCommand(SettingSafetyAction.create(this));
    public ReplyCommand switchAccountCommand = new ReplyCommand(SettingSwitchAccountAction.create(this));

    private void initView() {
        DialogSettingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_setting, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    // Adds the size of the given cache type to cacheSize in the background.
    private void measureCacheSize(final int cacheType) {
        // The flatMap function built from this and cacheType supplies the size; the empty onError
        // means a failed measurement just adds nothing.
        Observable.just(SettingDialog.class).flatMap(OwnerIndexedCallback.create(this, cacheType)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long size) {
                addSize(size);
            }

            private void addSize(Long size) {
                // Runs on the main thread because of observeOn, so the two additions never
                // interleave: sizes 300 and 200 give 500.
                SettingDialog.this.cacheSize = SettingDialog.this.cacheSize + size.longValue();
            }
        });
    }

    /**
     * Observable.just takes the size as computed at the moment of this call, not at subscription,
     * and emits it as its single item.
     */
    final Observable getCacheSize(int index, Class cls) {
        return Observable.just(CacheManager.getBoxedCacheSize(this.context, index));
    }

    void clearCache(Subscriber subscriber) {
        try {
            // Clears type 2 and then type 1; an exception from either goes to onError, and if type
            // 2 fails, type 1 is not cleared.
            CacheManager.clearCache(this.context, 2);
            CacheManager.clearCache(this.context, 1);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    final void onSwitchAccount() {
        TCAgent.onEvent(this.context, "stetup_click_switch_acc");
        if (AccountViewModel.getInstance().hasPassword.get().booleanValue()) {
            Messenger.getDefault().send(Integer.valueOf(2), "token.change.main.page");
        } else {
            DialogManager.getInstance().showConfirmDialogWithCallback(this.context, this.context.getString(R.string.warm_tip), this.context.getString(R.string.account_no_password), this.context.getString(R.string.account_safe_set_password), this.context.getString(R.string.account_still_change), true, SettingSwitchConfirmedListener.create(this), SettingPasswordListener.create(this));
        }
        // Unlike most handlers here, the cancel has no isShowing check and runs in both branches.
        cancel();
    }

    final void onSafety() {
        // Uses a new DialogManager instance, while onSetPassword makes the same openAccountSafe
        // call on the shared getInstance() object.
        new DialogManager().openAccountSafe(this.context);
        TCAgent.onEvent(this.context, "stetup_click_safety");
        if (isShowing()) {
            cancel();
        }
    }

    private void initData() {
        measureCacheSize(2);
        measureCacheSize(1);
    }

    final void onClearCache() {
        // Nothing is cleared here; the clearing is left to the listener built by
        // StartClearCacheListener.create, and this dialog is cancelled after the confirmation is
        // shown.
        DialogManager.getInstance().showConfirmDialog(this.context, this.context.getString(R.string.setting_clear_cache), this.context.getString(R.string.setting_clear_all_caches), true, StartClearCacheListener.create(this));
        if (isShowing()) {
            cancel();
        }
    }

    final void onLogout() {
        DialogManager.getInstance().showAboutDialog(this.context);
        if (isShowing()) {
            cancel();
        }
    }

    final void onExit() {
        if (isShowing()) {
            cancel();
        }
        // Cancels first, then ends the process at once, so no code after killProcess runs.
        Process.killProcess(Process.myPid());
    }

    final void onClose() {
        if (isShowing()) {
            cancel();
        }
    }

    final void startClearCache() {
        // clearCache calls only onCompleted or onError, so onNext below is never called; the
        // toasts run on the main thread.
        Observable.create(SettingClearCacheSubscribe.create(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Appends the raw cacheSize number to the success text; if only type 2 has
                // reported so far, say 300, the toast shows 300.
                ToastUtils2.showSuccessToast(SettingDialog.this.context, SettingDialog.this.context.getString(R.string.clear_cache_success) + SettingDialog.this.cacheSize);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showErrorToast(SettingDialog.this.context, R.string.clear_cache_failure);
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    final void onSetPassword() {
        DialogManager.getInstance().openAccountSafe(this.context);
        cancel();
    }

    final void onSwitchAccountConfirmed() {
        Messenger.getDefault().send(Integer.valueOf(2), "token.change.main.page");
        cancel();
    }

    public SettingDialog(@NonNull Context context) {
        super(context);
        initView();
        initData();
    }
}
