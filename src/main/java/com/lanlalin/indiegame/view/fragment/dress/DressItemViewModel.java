/*
 * Represents one dress in a list, keeps its selected flag in step with the server and with sibling
 * items, and toggles the equip state on click. All items of a list share one type-to-resource map,
 * and an item with status 1 is marked selected and recorded there on creation. It listens on the
 * item-status token for every type, and on the total-delete token for types 1 and 3; both
 * registrations are removed in onDestroy.
 */
package com.lanlalin.indiegame.view.fragment.dress;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.indiegame.entity.DressItem;

public class DressItemViewModel extends ListItemViewModel {

    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public ReplyCommand clickCommand = new ReplyCommand<>(ItemClickAction.create(this));
    private final DressActions dressActions;
    private int type;
    private ObservableMap<Long, String> dressedResources;

    public DressItemViewModel(Context context, DressItem dress, int type,
                              final ObservableMap<Long, String> dressedResources) {
        super(context, dress);
        this.type = type;
        this.dressedResources = dressedResources;
        if (dress.getStatus() == 1) {
            this.dressedResources.put(dress.getTypeId(), dress.getResourceId());
        }
        this.dressActions = new DressActions();
        this.selected.set(dress.getStatus() == 1);
        registerMessages();
    }

    public DressItem getDressItem() {
        return (DressItem) super.getItem();
    }

    @Override
    public Object getItem() {
        return getDressItem();
    }

    /**
     * Deselects this item when another item of the same type has been equipped: the map then holds
     * a different resource for the type, so this one is no longer worn. Items without a resource
     * id are left as they are.
     */
    void onDressStatusChanged(Long typeId) {
        if (getDressItem().getTypeId() == typeId
                && selected.get()
                && getDressItem().getResourceId() != null
                && !getDressItem().getResourceId().equals(dressedResources.get(getDressItem().getTypeId()))) {
            selected.set(false);
        }
    }

    /**
     * Only a selected item whose resource id contains name is unequipped; for example, name "7"
     * matches "17.2".
     */
    void onTotalDelete(final String name) {
        if (selected.get() && getDressItem().getResourceId().contains(name))
            dressActions.unequipDress(context, getDressItem().getResourceId(), getDressItem().getId(), selected, getDressItem().getTypeId(), dressedResources);
    }

    private void registerMessages() {
        Messenger.getDefault().register(this, "token.decoration.item.status", Long.class, StatusChangeAction.create(this));
        switch (type) {
            case 1:
            case 3:
                Messenger.getDefault().register(this, "token.decoration.total.item.delete", String.class, DeleteAction.create(this));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }

    final void toggleDress() {
        if (selected.get()) {
            dressActions.unequipDress(context, getDressItem().getResourceId(), getDressItem().getId(), selected, getDressItem().getTypeId(), dressedResources);
        } else {
            dressActions.equipDress(context, getDressItem(), selected, dressedResources);
        }
    }

}
