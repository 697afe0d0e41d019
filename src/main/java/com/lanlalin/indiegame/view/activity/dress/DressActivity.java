/*
 * Gives BaseActivity the dress layout, a new DressViewModel built with this activity, and the
 * binding step that sets that view model on ActivityDressBinding. Full-screen handling comes from
 * HideNavigationActivity.
 */
package com.lanlalin.indiegame.view.activity.dress;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.ActivityDressBinding;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;

/**
 * The dress-up screen: the avatar preview, the worn parts and one dress list per tab.
 */
public class DressActivity extends HideNavigationActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dress;
    }

    @Override
    protected ViewModel getViewModel() {
        return new DressViewModel(this);
    }

    /**
     * Both casts rely on getLayoutId and getViewModel above matching; changing either one makes
     * this throw ClassCastException.
     */
    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        ((ActivityDressBinding) binding).setViewModel((DressViewModel) viewModel);
    }
}
