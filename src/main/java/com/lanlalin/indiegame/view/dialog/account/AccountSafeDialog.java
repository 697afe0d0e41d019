/*
 * Hosts the account-security screen as an activity built on HideNavigationActivity. Through its
 * overrides it supplies the dialog_account_safe layout, a new AccountSafeViewModel, and a binding
 * step that sets that view model on the generated binding. Closing swaps the exit transition for
 * an alpha fade.
 */
package com.lanlalin.indiegame.view.dialog.account;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.DialogAccountSafeBinding;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;

/**
 * script function describe: Launch the account security settings page
 */

public class AccountSafeDialog extends HideNavigationActivity {

    protected void bindAccountSafe(DialogAccountSafeBinding binding, AccountSafeViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_account_safe;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new view model, whose constructor at once adds or reuses the tab
        // fragments in this activity.
        return createViewModel();
    }

    protected AccountSafeViewModel createViewModel() {
        return new AccountSafeViewModel(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // The casts assume the binding comes from dialog_account_safe and the view model from
        // createViewModel; other types throw ClassCastException.
        bindAccountSafe((DialogAccountSafeBinding) binding, (AccountSafeViewModel) viewModel);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish, so the alpha fade replaces the default exit animation.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }
}
