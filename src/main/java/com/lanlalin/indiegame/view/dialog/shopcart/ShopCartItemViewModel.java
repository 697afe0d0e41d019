/*
 * Item view model for one cart row. It keeps the ShopDecorationInfo in the base ListItemViewModel
 * and hands it back typed, and getItem goes through the same cast.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;

public class ShopCartItemViewModel extends ListItemViewModel {
    public ShopCartItemViewModel(Context context, ShopDecorationInfo item) {
        super(context, item);
    }

    public ShopDecorationInfo getShopDecorationInfo() {
        return (ShopDecorationInfo) super.getItem();
    }

    @Override
    public Object getItem() {
        return this.getShopDecorationInfo();
    }
}
