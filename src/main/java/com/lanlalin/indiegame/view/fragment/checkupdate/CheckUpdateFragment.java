/*
 * Gives the template fragment the refresh-data layout and a CheckUpdateViewModel. The view model
 * is built from getActivity() rather than the context field, and bindViewModel casts the binding
 * and model to their concrete types.
 */
package com.lanlalin.indiegame.view.fragment.checkupdate;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentRefreshDataBinding;

public class CheckUpdateFragment extends TemplateFragment {
    protected CheckUpdateViewModel createViewModel() {
        return new CheckUpdateViewModel(getActivity());
    }

    protected void bindViewModelTo(FragmentRefreshDataBinding binding, CheckUpdateViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        bindViewModelTo((FragmentRefreshDataBinding) binding, (CheckUpdateViewModel) model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_data;
    }

    @Override
    protected ViewModel getViewModel() {
        // Each call builds a new CheckUpdateViewModel rather than returning a kept instance.
        return createViewModel();
    }
}
