package com.lanlalin.common.widget.rv;

import android.databinding.BaseObservable;

import com.lanlalin.indiegame.BR;

/**
 * What a list shows around its rows: the text for an empty list, and whether it is loading.
 */
public class ListViewStyle extends BaseObservable {

    private final String emptyText;
    private boolean refreshing;

    public ListViewStyle(String emptyText) {
        // Null when the model was given resource id 0.
        this.emptyText = emptyText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Notifies even when the value is unchanged, so listeners refresh on every call.
        notifyPropertyChanged(BR.refreshing);
    }
}
