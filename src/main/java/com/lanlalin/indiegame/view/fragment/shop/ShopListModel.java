/*
 * Supplies the paged shop list. Each page is fetched from ShopWebApi for the configured dress
 * type, and each returned decoration becomes a ShopItemViewModel bound to the item_shop layout.
 * The shared decoration map and the in-use resource list are passed into every row it creates.
 */
package com.lanlalin.indiegame.view.fragment.shop;

import android.content.Context;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.pagerv.PageListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.web.ShopWebApi;

import java.util.ArrayList;
import java.util.List;

public class ShopListModel extends PageListModel {

    private int dressType;
    private ObservableMap<Long,String> decorationMap;
    private List<String> selectedList;

    public ShopListModel(Context context, int emptyText, int dressType, ObservableMap<Long,String> decorationMap, ArrayList<String> selectedList) {
        super(context, emptyText);
        this.dressType = dressType;
        this.decorationMap = decorationMap;
        this.selectedList = selectedList;
    }

    public ListItemViewModel<ShopDecorationInfo> createItemViewModel(ShopDecorationInfo item) {

        return new ShopItemViewModel(context, item, dressType, decorationMap, selectedList);
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((ShopDecorationInfo) item);
    }

    @Override
    public String getRefreshToken() {
        // ShopViewModel sends this same token after loading the in-use list, so the rows can be
        // rebuilt with the new list.
        return "token.refresh.shop.list";
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(me.tatarka.bindingcollectionadapter.ItemView itemBinding, int viewType, ListItemViewModel itemViewModel) {
        itemBinding.set(BR.shopItemViewModel, R.layout.item_shop);
    }

    @Override
    public void onLoad(int page, int pageSize, OnResponseListener listener) {
        ShopWebApi.getShopList(context, dressType, 0, page, pageSize, listener);
    }

    /**
     * Only rows created after this call see the new list; rows already built keep the list they
     * were given.
     */
    public void setSelectedList(List<String> selectedList){
        this.selectedList = selectedList;
    }
}
