/*
 * Shows a full-screen prompt before an account switch, with the dialog itself bound as the
 * layout's view model so that its two ReplyCommands drive it. Cancel only closes the prompt.
 * Confirm reads AccountViewModel's hasPassword flag: with a password it opens the login dialog at
 * once; without one it logs an event and shows a warning dialog, whose two callbacks lead either
 * to login or to setting a password. Both confirm paths then close this prompt if it is still
 * showing.
 */
package com.lanlalin.indiegame.view.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogSwitchAccountBinding;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.view.dialog.base.HideNavigationDialog;
import com.tendcloud.tenddata.TCAgent;

/**
 * script function describe:account switch prompt dialog
 */
public class SwitchAccountDialog extends HideNavigationDialog {

    /**
     * Cancel goes through DismissAction to dismissIfShowing, so it does nothing when the dialog is
     * already closed.
     */
    public ReplyCommand cancelCommand = new ReplyCommand(DismissAction.create(this));

    /**
     * Confirm runs onConfirmClick, which picks the next dialog from the account's password state.
     */
    public ReplyCommand confirmCommand = new ReplyCommand(SwitchClickAction.create(this));

    public SwitchAccountDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with no parent and not attached, so the root view can be handed to
        // setContentView as the whole dialog content.
        DialogSwitchAccountBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_switch_account, null, false);
        // The layout reaches cancelCommand and confirmCommand as public fields of this dialog.
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    final void onConfirmClick() {
        //Gets the account information
        if (AccountViewModel.getInstance().hasPassword.get()) {
            DialogManager.getInstance().showLoginDialog(context);
        } else {
            // The two callbacks go to onContinueClick and, through SetPasswordAction, to
            // onSetPasswordClick; each opens its next dialog, logs an event and cancels this
            // prompt.
            DialogManager.getInstance().showConfirmDialogWithCallback(context, context.getString(R.string.warm_tip)
                    , context.getString(R.string.account_no_password)
                    , context.getString(R.string.account_safe_set_password)
                    , context.getString(R.string.account_still_change),
                    true,
                    this::onContinueClick,
                    SetPasswordAction.create(this));
            TCAgent.onEvent(context, "enter_tipspage");
        }

        // Runs on both branches, after the next dialog has been requested, and closes this prompt
        // only if it is still showing.
        dismissIfShowing();
    }

    final void dismissIfShowing() {
        // The isShowing check keeps a repeated confirm or cancel on a closed dialog from calling
        // cancel again.
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * Runs as the warning dialog's set-password callback and opens the set-password dialog in its
     * place.
     */
    final void onSetPasswordClick() {
        DialogManager.getInstance().showSetPasswordDialog(context, true);
        TCAgent.onEvent(context, "enter_click_setpassword");
        cancel();
    }

    /**
     * Runs as the warning dialog's continue callback, going on to login although the account has
     * no password.
     */
    final void onContinueClick() {
        DialogManager.getInstance().showLoginDialog(context);
        TCAgent.onEvent(context, "enter_click_continue");
        cancel();
    }
}
