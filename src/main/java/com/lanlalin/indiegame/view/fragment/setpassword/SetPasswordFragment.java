/*
 * Hosts the set-password and change-password page on top of TemplateFragment. It supplies the
 * fragment_set_password layout and a new SetPasswordViewModel, then hands that view model to the
 * generated binding.
 */
package com.lanlalin.indiegame.view.fragment.setpassword;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentSetPasswordBinding;

public class SetPasswordFragment extends TemplateFragment {

    protected SetPasswordViewModel createViewModel() {
        return new SetPasswordViewModel(context);
    }

    protected void bindSetPassword(FragmentSetPasswordBinding binding, SetPasswordViewModel setPasswordViewModel) {
        binding.setViewModel(setPasswordViewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        // Both casts assume the binding was inflated from the layout that getLayoutId returns and
        // that the view model came from getViewModel.
        bindSetPassword((FragmentSetPasswordBinding) binding, (SetPasswordViewModel) viewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call returns a new view model, which starts with empty forms.
        return createViewModel();
    }
}
