/*
 * Supplies the home screen's layout, view model and binding step for TemplateFragment, and records
 * an analytics event each time the fragment resumes.
 */
package com.lanlalin.indiegame.view.fragment.main;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentMainBinding;
import com.tendcloud.tenddata.TCAgent;

public class MainFragment extends TemplateFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected ViewModel getViewModel() {
        // Returns a new MainViewModel on every call, and that constructor registers messenger
        // tokens and a broadcast receiver on the host activity.
        return createViewModel();
    }


    @Override
    protected void bindViewModel(ViewDataBinding binding, com.lanlalin.common.base.viewmodel.ViewModel viewModel) {
        // Both casts assume fragment_main yields a FragmentMainBinding and getViewModel a
        // MainViewModel; the view model becomes the layout's presenter.
        bindLayout((FragmentMainBinding) binding, (MainViewModel) viewModel);
    }

    protected MainViewModel createViewModel() {
        return new MainViewModel(getActivity());
    }

    protected void bindLayout(FragmentMainBinding binding, MainViewModel viewModel) {
        binding.setPresenter(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onEvent(context,"enter_homepage");
    }
}
