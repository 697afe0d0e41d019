/*
 * Backs one row of the shop list: it tracks whether its decoration is selected and toggles it on
 * click through ShopDecorationUpdater. All rows of a shop share one type-to-resource map, so rows
 * of the same type coordinate through it. Adding an item broadcasts its type id, and any other
 * selected row of that type whose resource no longer matches the map deselects itself. Message
 * registrations made in the constructor are dropped in onDestroy.
 */
package com.lanlalin.indiegame.view.fragment.shop;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;

import java.util.List;

import rx.Observable;

public class ShopItemViewModel extends ListItemViewModel {

    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public ReplyCommand clickCommand = new ReplyCommand(this::toggleDecoration);

    private ObservableMap<Long,String> decorationMap;
    private int dressType;
    private final ShopDecorationUpdater updater;

    public ShopItemViewModel(Context context, ShopDecorationInfo item, int dressType, ObservableMap<Long,String> decorationMap, List<String> dressList) {
        super(context, item);
        this.dressType = dressType;
        this.decorationMap = decorationMap;
        updater = new ShopDecorationUpdater();
        // The first row built for a type seeds the map from the dress list if its resource is in
        // use; later rows of that type only check whether their resource is among the map's
        // values.
        if(!decorationMap.containsKey(item.getTypeId())){
            for(String dress: dressList){
                if(dress.equals(item.getResourceId())){
                    decorationMap.put(item.getTypeId(),item.getResourceId());
                    selected.set(true);
                }
            }

        }else{
            Observable.from(decorationMap.values()).subscribe( dress-> selectIfMatch(item, dress));
        }

        registerMessages();
    }

    final void selectIfMatch(ShopDecorationInfo item, String dress){
        if(dress.equals(item.getResourceId())){
            selected.set(true);
        }
    }

    /**
     * Example: hat.1 is selected for type 5 and hat.2 is added, so the map holds hat.2 under 5.
     * The hat.1 row receives 5, sees a different resource and deselects, while the hat.2 row
     * matches and stays selected.
     */
    private void onItemStatusChanged(Long typeId) {
        if(getShopItem().getTypeId() == typeId && selected.get() && getShopItem().getResourceId()!= null){
            /* unselect the item if another one of the same type is now in decorationMap */
            if(!getShopItem().getResourceId().equals(decorationMap.get(getShopItem().getTypeId()))) {
                selected.set(false);
            }
        }
    }


    /**
     * A selected row is removed when its resource id contains the deleted string; this listener is
     * registered only for dress types 1 and 3.
     */
    private void onClothesDeleted(String resourceId) {
        if(selected.get() && getShopItem().getResourceId().contains(resourceId)){
            updater.removeDecoration(getShopItem(), selected, decorationMap);
        }
    }

    private void registerMessages() {
        Messenger.getDefault().register(this, "token.decoration.item.status", Long.class, this::onItemStatusChanged);
        if(dressType == 1
                || dressType == 3) {
            Messenger.getDefault().register(this, "token.decoration.total.item.delete", String.class, this::onClothesDeleted);
        }
    }

    final void toggleDecoration(){
        if(selected.get()){
            updater.removeDecoration(getShopItem(), selected, decorationMap);
        }else{
            updater.addDecoration(getShopItem(), selected, decorationMap);
        }
    }

    public ShopDecorationInfo getShopItem() {
        return (ShopDecorationInfo) super.getItem();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public Object getItem() {
        return getShopItem();
    }
}
