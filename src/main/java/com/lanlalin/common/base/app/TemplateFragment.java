package com.lanlalin.common.base.app;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.common.base.viewmodel.ViewModel;

/**
 * Base of the data-bound fragments: inflates the layout, asks the subclass for its view model once
 * and binds the two. context is the host activity. The view model follows the fragment's resume,
 * pause and destroy.
 */
public abstract class TemplateFragment<B extends ViewDataBinding, VM extends ViewModel> extends BaseFragment {

    protected Context context;

    private VM viewModel;

    protected abstract int getLayoutId();

    protected abstract VM getViewModel();

    protected abstract void bindViewModel(B binding, VM viewModel);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores getActivity(), not the context argument. It is never cleared, so it stays set
        // after detach.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        B binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // A new view model is asked for each time the view is created, so the hooks reach only the
        // newest one.
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getViewModel may return null; the hooks are then skipped.
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // This follows the fragment's destroy, not the destroy of its view.
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
