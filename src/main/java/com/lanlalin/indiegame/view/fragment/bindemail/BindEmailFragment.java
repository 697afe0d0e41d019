/*
 * Gives the template fragment the layout and view model for the email binding screen.
 * bindViewModel casts the generic binding and model to their concrete generated types before the
 * view model is set on the binding.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentBindEmailBinding;

public class BindEmailFragment extends TemplateFragment {
    protected BindEmailViewModel createViewModel() {
        return new BindEmailViewModel(context);
    }

    protected void bindViewModelTo(FragmentBindEmailBinding binding, BindEmailViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        bindViewModelTo((FragmentBindEmailBinding) binding, (BindEmailViewModel) model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_email;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new BindEmailViewModel from the fragment's context instead of
        // returning a kept instance.
        return createViewModel();
    }
}
