/*
 * Hosts the shop page. The template base asks for a layout, a view model and a binding step, and
 * this fragment supplies a ShopViewModel built from its arguments and sets it on the generated
 * binding.
 */
package com.lanlalin.indiegame.view.fragment.shop;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.databinding.FragmentShopBinding;

import java.util.ArrayList;

public class ShopFragment extends TemplateFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected ViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, ViewModel viewModel) {
        bindShop((FragmentShopBinding)binding, (ShopViewModel)viewModel);
    }

    protected void bindShop(FragmentShopBinding binding, ShopViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    /**
     * Without arguments the shop opens dress type 1 with an empty list, and an empty list makes
     * ShopViewModel fetch the dresses in use from the server.
     */
    protected ShopViewModel createViewModel() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return new ShopViewModel(context,
                    bundle.getInt("dress.type"),
                    bundle.getStringArrayList("shop.dress.list"));
        }else{
            return new ShopViewModel(context, 1, new ArrayList<String>());
        }
    }
}
