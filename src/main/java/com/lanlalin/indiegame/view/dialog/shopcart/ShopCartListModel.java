/*
 * Feeds the cart dialog's list from the fixed list handed to the constructor, with one row layout
 * for every item. onLoad answers at once from that list, getItemViewModel wraps each element in a
 * ShopCartItemViewModel, and onBind points every row at the same layout and binding variable.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class ShopCartListModel extends DataListModel {
    private List<ShopDecorationInfo> items;

    public ShopCartListModel(Context context, int noneStringResId, List<ShopDecorationInfo> items) {
        super(context, noneStringResId);

        this.items = items;
    }

    public ListItemViewModel<ShopDecorationInfo> createItemViewModel(ShopDecorationInfo item) {
        return new ShopCartItemViewModel(context, item);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((ShopDecorationInfo) item);
    }

    @Override
    public int getViewTypeCount() {
        // One view type, matching the single layout that onBind chooses.
        return 1;
    }

    @Override
    public void onBind(ItemView itemBinding, int position, ListItemViewModel item) {
        // 25 is the generated id of the item layout's binding variable
        itemBinding.set(BR.shopCartItemViewModel, R.layout.item_shop_cart);
    }

    @Override
    public void onLoad(OnResponseListener listener) {
        // A null list is reported as an empty one, so the base model always receives a success and
        // never an error.
        if (this.items != null) {
            listener.onSuccess(this.items);
        } else {
            listener.onSuccess(new ArrayList<>());
        }
    }
}
