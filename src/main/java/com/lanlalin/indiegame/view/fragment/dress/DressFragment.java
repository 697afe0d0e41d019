/*
 * Builds the dress screen fragment: the template base asks for a view model, a layout and a
 * binding, and this class supplies a DressViewModel bound to the dress layout.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentDressBinding;

public class DressFragment extends TemplateFragment {

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress;
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindDressViewModel((FragmentDressBinding) binding, (DressViewModel) viewModel);
    }

    /**
     * The dress type comes from the "dress.type" argument. Without arguments, type 0 is used,
     * which is the type whose list loads items in use and receives add-decoration messages.
     */
    protected DressViewModel createViewModel() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return new DressViewModel(context, arguments.getInt("dress.type"));
        } else {
            return new DressViewModel(context, 0);
        }
    }

    protected void bindDressViewModel(FragmentDressBinding binding, DressViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
