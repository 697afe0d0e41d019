/*
 * Inbox screen built on HideNavigationActivity: it supplies the fragment_inbox layout and a fresh
 * InboxViewModel, and its bindViewModel casts the binding and model to their inbox types before
 * setting the model on the binding.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentInboxBinding;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;

public class InboxActivity extends HideNavigationActivity {
    protected void bindModel(FragmentInboxBinding binding, InboxViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    /**
     * Builds a new InboxViewModel; getViewModel calls it, so each call yields a fresh instance.
     */
    protected InboxViewModel createViewModel() {
        return new InboxViewModel(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel model) {
        // Both casts throw ClassCastException unless the binding comes from fragment_inbox and the
        // model is an InboxViewModel.
        bindModel((FragmentInboxBinding) binding, (InboxViewModel) model);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so that the exit uses these animations in place of the
        // default transition.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_inbox_up);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }
}
