/*
 * Sends equip and unequip requests for one dress item, applies each result to the caller's
 * selected flag and shared type-to-resource map, and then notifies other components through
 * Messenger tokens. Each call first sends 1 on the loading token, and every callback ends by
 * sending 2. On success the clothes-change token carries the resource to show, and a refresh
 * intent is broadcast.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.DressItem;
import com.lanlalin.indiegame.utils.DressResourceUtils;
import com.lanlalin.indiegame.utils.ToastUtils2;
import com.lanlalin.indiegame.web.DecorationWebApi;
import com.lanlalin.indiegame.web.errorhandler.UserErrorHandler;

public class DressActions {

    public void equipDress(final Context context, final DressItem dressItem,
                           final ObservableField<Boolean> selected,
                           final ObservableMap<Long, String> dressedResources) {
        Messenger.getDefault().send(1, "token.decoration.loading.finish.type");
        DecorationWebApi.useDecoration(context, dressItem.getId(), new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                // Error codes go to the user error handler instead of the generic dress-failed
                // toast that server errors show.
                UserErrorHandler.handleUserError(context, code);
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");

            }

            @Override
            public void onServerError(int status) {
                ToastUtils2.showErrorToast(context,R.string.dress_failed);
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");
            }

            @Override
            public void onSuccess(Object response) {
                DressItem dress = (DressItem) response;
                selected.set(true);
                // Recording the equipped resource per type id lets sibling items of the same type
                // compare against it when the item-status message below arrives.
                dressedResources.put(dress.getTypeId(), dress.getResourceId());
                broadcastClothesChange(dress.getResourceId());
                // Type id 0 is left out of the add-decoration message, so only items with a
                // non-zero type id reach the in-use list's insert path.
                if (dress.getTypeId() != 0) {
                    Messenger.getDefault().send(dress, "token.add.decoration");
                }
                Messenger.getDefault().send(dress.getTypeId(), "token.decoration.item.status");
                Messenger.getDefault().send(dress.setAdd(true), "token.decoration.detail.change");
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");
                context.sendBroadcast(new Intent("main.receiver.refresh.user.dress"));
            }
        });
    }

    public void unequipDress(final Context context, final String resourceId, long id, final ObservableField<Boolean> selected, final long typeId, final ObservableMap<Long, String> dressedResources) {
        Messenger.getDefault().send(1, "token.decoration.loading.finish.type");
        DecorationWebApi.removeDecoration(context, id, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.showErrorToast(context,R.string.dress_failed);
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");
            }

            @Override
            public void onServerError(int status) {
                ToastUtils2.showErrorToast(context,R.string.dress_failed);
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");
            }

            @Override
            public void onSuccess(Object response) {
                selected.set(false);
                dressedResources.remove(typeId);
                // A known default resource for the removed one is preferred; null means there is
                // none, and the id-based fallback below is used instead.
                String clothesResource = DressResourceUtils.getDefaultResource(resourceId);
                if (clothesResource != null) {
                    broadcastClothesChange(clothesResource);
                } else {
                    // Fall back to the base resource derived from the removed resource id
                    String[] split = resourceId.split("\\.");
                    // For example, an id "12.3" splits into two parts and yields "12.0", while an
                    // id without a dot yields the fixed value below.
                    if (split.length == 2) {
                        clothesResource = split[0] + ".0";
                    } else if (split.length == 1) {
                        clothesResource = "0-0-0-0";
                    }
                    broadcastClothesChange(clothesResource);
                }
                Messenger.getDefault().send(new DressItem(typeId, false), "token.decoration.detail.change");
                Messenger.getDefault().send(2, "token.decoration.loading.finish.type");
                context.sendBroadcast(new Intent("main.receiver.refresh.user.dress"));
            }
        });
    }

    private void broadcastClothesChange(String resourceId) {
        Messenger.getDefault().send(resourceId, "token.change.clothes");
    }
}
