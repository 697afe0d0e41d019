package com.lanlalin.common.base.viewmodel;

import android.content.Context;

/**
 * View model of one list row: holds the context it was built with and the row's item.
 */
public class ListItemViewModel<T> extends ViewModel {

    protected Context context;
    protected T item;

    /**
     * context and item are kept as given; getItem returns that same reference.
     */
    public ListItemViewModel(Context context, T item) {
        this.context = context;
        this.item = item;
    }

    public T getItem() {
        return item;
    }
}
