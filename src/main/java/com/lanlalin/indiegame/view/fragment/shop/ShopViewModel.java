/*
 * Owns the shop screen state: the paged ShopListModel and one observable map from type id to
 * chosen resource id, created here and shared with the list model and every row. When opened with
 * no in-use list, it fetches the user's in-use dresses and hands their resource ids to the list
 * model. It then asks the list to refresh so the rows pick up the current selection.
 */
package com.lanlalin.indiegame.view.fragment.shop;

import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.web.DecorationWebApi;

import java.util.ArrayList;
import java.util.List;

public class ShopViewModel extends ViewModel {

    public ShopListModel shopList;
    private Context context;
    private ObservableMap<Long,String> decorationMap = new ObservableArrayMap<>();

    public ShopViewModel(Context context, int dressType, ArrayList<String> list) {
        this.context = context;
        shopList = new ShopListModel(context, R.string.not_goods, dressType, decorationMap, list);

        loadDressList(list);
    }

    private void loadDressList(ArrayList<String> list) {
        // A non-empty list from the fragment arguments is used as it is and skips the request.
        if (list.size() == 0) {
            DecorationWebApi.getUsingList(context, new OnResponseListener() {
                // Client errors are ignored and leave the list empty; server errors show a toast.
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onServerError(int code) {
                    ToastUtils2.showErrorToast(context, HttpUtils.getHttpErrorMsg(context, code));
                }

                @Override
                public void onSuccess(Object result) {
                    applyDressItems((List<DressItem>) result);
                }

                // The refresh must follow setSelectedList, because only rows built afterward read
                // the new list.
                private void applyDressItems(List<DressItem> dressItems) {
                    ArrayList<String> resourceIds = new ArrayList<>();
                    for (DressItem dressItem : dressItems) {
                        resourceIds.add(dressItem.getResourceId());
                    }
                    shopList.setSelectedList(resourceIds);
                    Messenger.getDefault().send(RefreshMsg.create(), "token.refresh.shop.list");
                }
            });
        }
    }
}
