/*
 * Supplies the list view for the cart: bind inflates shop_cart_list_view with data binding into
 * the given parent, attaching it only when asked. ShopCartDialog exposes an instance as its public
 * listLayout field.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.indiegame.R;

public class ShopCartLayout implements IListLayout {
    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.shop_cart_list_view, parent, attachToParent);
    }
}
