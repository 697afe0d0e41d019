package com.lanlalin.indiegame.view.activity.shop;

import android.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.ShopActivityBinding;
import com.lanlalin.indiegame.view.activity.base.HideNavigationActivity;

/**
 * The shop: the avatar preview for trying items on, one shop list per tab, and the cart.
 */
public class ShopActivity extends HideNavigationActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected ViewModel getViewModel() {
        // The view model that bindViewModel receives is the one built here.
        return new ShopViewModel(this);
    }

    /**
     * The cast holds only while activity_shop generates ShopActivityBinding and getViewModel
     * returns a ShopViewModel.
     */
    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        ((ShopActivityBinding) binding).setViewModel((ShopViewModel) viewModel);
    }
}
