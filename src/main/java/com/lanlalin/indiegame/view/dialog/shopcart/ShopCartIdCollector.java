/*
 * Adapts ShopCartDialog.addIdToList into an RxJava Action1 that appends the id of each emitted
 * ShopDecorationInfo to the list given to create; submitOrder subscribes it to the cart items.
 */
package com.lanlalin.indiegame.view.dialog.shopcart;

import com.lanlalin.indiegame.entity.ShopDecorationInfo;

import java.util.List;

import rx.functions.Action1;

final class ShopCartIdCollector implements Action1 {
    private final List ids;

    private ShopCartIdCollector(List ids) {
        this.ids = ids;
    }

    public static Action1 create(List ids) {
        return new ShopCartIdCollector(ids);
    }

    @Override
    public void call(Object value) {
        ShopCartDialog.addIdToList(this.ids, (ShopDecorationInfo) value);
    }
}
