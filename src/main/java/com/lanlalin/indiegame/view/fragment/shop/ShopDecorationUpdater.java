/*
 * Applies a shop decoration choice to shared selection state and announces it over the default
 * Messenger. Both public methods wrap their work in a loading message that carries 1 at the start
 * and 2 at the end. In between they flip the item's selected flag and update the map of type id to
 * resource id that the caller shares with other items. They then broadcast the dress to show and
 * the changed decoration.
 */
package com.lanlalin.indiegame.view.fragment.shop;

import android.databinding.ObservableField;
import android.databinding.ObservableMap;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.utils.DressResourceUtils;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;

/**
 * Used to add or remove a decoration and broadcast the change
 * */
public class ShopDecorationUpdater {

    private void sendClothesChange(String dressId){
        Messenger.getDefault().send(dressId, "token.change.clothes");
    }

    /**
     * Removal deletes the type's entry from the map, so no resource of that type stays chosen, and
     * then falls back to a default dress.
     */
    public void removeDecoration( ShopDecorationInfo decoration, ObservableField<Boolean> selected, ObservableMap<Long,String> decorationMap){
        Messenger.getDefault().send(1,"token.decoration.loading.finish.type");
        selected.set(false);
        decorationMap.remove(decoration.getTypeId());
        String dress = DressResourceUtils.getDefaultResource(decoration.getResourceId());
        if(dress != null){
            sendClothesChange(dress);
        }else{
            // When no default resource is known, the id is cut at dots: "hat.3" becomes "hat.0",
            // and a single part such as "hat" becomes an empty string.
            String[] keys = decoration.getResourceId().split("\\.");
            if(keys.length == 2){
                dress = keys[0]+".0";
            } else if(keys.length == 1){
                dress = "";
            }
            sendClothesChange(dress);
        }
        Messenger.getDefault().send(decoration.setAdd(false), "token.decoration.detail.change");
        Messenger.getDefault().send(2,"token.decoration.loading.finish.type");
    }

    public void addDecoration(ShopDecorationInfo decoration, ObservableField<Boolean> selected, ObservableMap<Long,String> decorationMap){
        Messenger.getDefault().send(1,"token.decoration.loading.finish.type");
        selected.set(true);
        decorationMap.put(decoration.getTypeId(),decoration.getResourceId());
        sendClothesChange(decoration.getResourceId());
        // Broadcasting the type id lets every still-selected item of that type compare itself with
        // the new map entry and deselect.
        Messenger.getDefault().send(decoration.getTypeId(), "token.decoration.item.status");
        Messenger.getDefault().send(decoration.setAdd(true), "token.decoration.detail.change");
        Messenger.getDefault().send(2,"token.decoration.loading.finish.type");
    }
}
