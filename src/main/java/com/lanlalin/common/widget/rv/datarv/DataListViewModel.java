package com.lanlalin.common.widget.rv.datarv;

import android.databinding.ObservableList;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.widget.rv.ListViewStyle;

import me.tatarka.bindingcollectionadapter.ItemViewSelector;

/**
 * What a list layout binds (variable dataListViewModel): the rows, how each row is laid out and
 * the list's empty/loading state, all taken from one DataListModel.
 */
public class DataListViewModel {

    public final ItemViewSelector<ListItemViewModel> itemView;
    public final ListViewStyle viewStyle;
    private final ObservableList<ListItemViewModel> itemViewModels;

    /**
     * Shares the model's objects rather than copying them, so the model's later changes show
     * through.
     */
    public DataListViewModel(DataListModel model) {
        this.itemView = model.getItemView();
        this.viewStyle = model.getViewStyle();
        this.itemViewModels = model.getItemViewModels();
    }

    public ObservableList<ListItemViewModel> getItemViewModel() {
        return itemViewModels;
    }
}
