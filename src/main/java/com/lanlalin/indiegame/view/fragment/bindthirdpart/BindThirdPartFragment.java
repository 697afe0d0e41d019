/*
 * Gives the template fragment the layout and view model for the third-party binding screen.
 * bindViewModel casts the generic binding and model to their concrete generated types before
 * setting the view model on the binding.
 */
package com.lanlalin.indiegame.view.fragment.bindthirdpart;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentBindThirdPartBinding;

public class BindThirdPartFragment extends TemplateFragment {
    protected BindThirdPartViewModel createViewModel() {
        return new BindThirdPartViewModel(context);
    }

    protected void bindViewModelTo(FragmentBindThirdPartBinding binding, BindThirdPartViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        bindViewModelTo((FragmentBindThirdPartBinding) binding, (BindThirdPartViewModel) model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_third_part;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new BindThirdPartViewModel from the fragment's context instead of
        // returning a kept instance.
        return createViewModel();
    }
}
