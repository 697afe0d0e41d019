package com.lanlalin.common.base.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the data-bound activities: sets the layout as content view, then asks the subclass for
 * its view model once and binds the two. The view model follows the activity's resume, pause and
 * destroy.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected ViewModel viewModel;

    protected abstract int getLayoutId();

    protected abstract ViewModel getViewModel();

    protected abstract void bindViewModel(ViewDataBinding binding, ViewModel viewModel);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models add their fragments into this layout, so it is set first.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Asked for once per onCreate, so a recreated activity binds whatever getViewModel returns
        // then.
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
    }

    @Override
    protected void onResume() {
        // The view model hears of resume only after the activity has resumed, and of pause after
        // it has paused.
        super.onResume();
        // getViewModel may return null; every lifecycle hook is then skipped.
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the view model is told last.
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
