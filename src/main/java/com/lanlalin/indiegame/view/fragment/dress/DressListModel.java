/*
 * Supplies the data list for one dress type. It picks the web call that loads the items, wraps
 * each item in a DressItemViewModel that shares one equipped-resource map, and binds every row to
 * the single item layout. The type also selects the insert token, while all types share one
 * refresh token.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import android.content.Context;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.web.DecorationWebApi;

import me.tatarka.bindingcollectionadapter.ItemView;

public class DressListModel extends DataListModel {

    private int type;
    private ObservableMap<Long, String> dressedMap;

    public DressListModel(Context context, int titleText, int type, ObservableMap<Long, String> dressedMap) {
        super(context, titleText);
        this.type = type;
        this.dressedMap = dressedMap;
    }

    @Override
    public ListItemViewModel getItemViewModel(Object item) {
        return createItemViewModel((DressItem) item);
    }

    @Override
    public void onBind(ItemView itemBinding, int position, ListItemViewModel item) {
        // 6 is the binding variable id of the item view model
        itemBinding.set(BR.dressItemViewModel, R.layout.item_dress);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public String getInsertToken() {
        // Only type 0 uses its own insert token, which DressViewModel targets when it adds a newly
        // equipped item.
        return type == 0 ? "token.decoration.total.item.insert" : super.getInsertToken();
    }

    @Override
    public String getRefreshToken() {
        return "token.refresh.decoration.list";
    }

    @Override
    public void onLoad(OnResponseListener listener) {
        // Type 0 loads the items in use. Types 3 and 5 load with usage, with 5 requesting type 6.
        // Type 6 requests type 5, and any other type requests itself.
        if (type == 0) {
            DecorationWebApi.getUsingList(context, listener);
        } else if (type == 3) {
            DecorationWebApi.getDressListWithUsage(context, type, listener);
        } else if (type == 5) {
            DecorationWebApi.getDressListWithUsage(context, type + 1, listener);
        } else if ((type == 6)) {
            DecorationWebApi.getDressList(context, type - 1, listener);
        } else {
            DecorationWebApi.getDressList(context, type, listener);
        }
    }

    public ListItemViewModel<DressItem> createItemViewModel(DressItem item) {
        return new DressItemViewModel(context, item, type, dressedMap);
    }

}
