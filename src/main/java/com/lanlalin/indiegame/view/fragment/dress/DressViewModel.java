/*
 * Holds the dress list for one type together with the map of equipped resources that every item
 * view model of that list shares. For type 0 it listens for newly equipped items and asks the list
 * to insert them at the top.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.DressItem;

import java.util.ArrayList;
import java.util.List;

public class DressViewModel extends ViewModel {

    public DressListModel listModel;
    private ObservableMap<Long, String> resources = new ObservableArrayMap<>();
    private Context context;

    public DressViewModel(Context context, int type) {
        this.context = context;
        this.listModel = new DressListModel(context, R.string.not_goods, type, resources);
        registerAddListener(type);
    }

    private void registerAddListener(int type) {
        if (type == 0) {
            Messenger.getDefault().register(this, "token.add.decoration", DressItem.class, AddDecorationAction.create(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }

    /**
     * Collects the ids already shown and sends an insert only when the new id is absent and the
     * list is non-empty; with an empty list, nothing is inserted.
     */
    void insertNewDress(DressItem dress) {
        List<Long> dressIds = new ArrayList<>();
        for(DressItem item: (List<DressItem>) listModel.getData()) {
            dressIds.add(item.getId());
        }
        if(!dressIds.contains(dress.getId()) && dressIds.size() != 0) {
            Messenger.getDefault().send(InsertMsg.createFirst(dress), listModel.getInsertToken());
        }
    }
}
