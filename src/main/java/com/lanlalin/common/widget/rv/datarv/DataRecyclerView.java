/*
 * Hosts a list model's rows in a RecyclerView, either inside a caller-supplied data-binding layout
 * or in a RecyclerView plus PageLoadingView built in code. setup tears down any previous model,
 * builds the views, sets the layout manager and attaches the model if the view is already in a
 * window; window attach and detach then attach and detach the model. In the built-in case two
 * callbacks keep the overlay in step with the row count and the refreshing flag.
 */
package com.lanlalin.common.widget.rv.datarv;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlalin.common.binding.adapter.PageLoadingViewBindingAdapters;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.indiegame.BR;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Shows a DataListModel: a RecyclerView of its rows with a loading/empty overlay, either from the
 * given list layout or, without one, made here. While it is on screen the model is attached (it
 * loads and listens for refresh and insert messages).
 */
public class DataRecyclerView extends FrameLayout {

    private DataListModel model;
    private RecyclerView recyclerView;
    private DataListViewModel listViewModel;
    /**
     * Non-null only when setup built the views itself; release uses this to know the callbacks
     * were registered.
     */
    private PageLoadingView loadingView;

    /**
     * Redraws the overlay when the list style reports a change, such as the refreshing flag.
     */
    private final Observable.OnPropertyChangedCallback styleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateLoadingView();
        }
    };
    /**
     * Every kind of row change, from one insert to a full clear, re-evaluates the overlay, since
     * each can move the row count across zero.
     */
    private final ObservableList.OnListChangedCallback rowsCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            updateLoadingView();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            updateLoadingView();
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            updateLoadingView();
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            updateLoadingView();
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            updateLoadingView();
        }
    };

    public DataRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the model; the same model again changes nothing.
     *
     * @param layout        list layout to inflate, or null for a plain RecyclerView made here
     * @param layoutManager makes the RecyclerView's layout manager; null gives a vertical list
     */
    public void setup(IListLayout layout, DataListModel model, LayoutManagers.LayoutManagerFactory layoutManager) {
        // The same model is not torn down and rebuilt, so it is not detached and reloaded.
        if (model == this.model) {
            return;
        }
        // The old model is detached and its views removed before the new one is set.
        release();
        this.model = model;
        listViewModel = new DataListViewModel(model);
        if (layout != null) {
            ViewDataBinding binding = layout.bind(getContext(), this, true);
            binding.setVariable(BR.dataListViewModel, listViewModel);
            // Depth-first search; when the layout holds no RecyclerView this is null and the
            // layout manager and onRecyclerViewReady steps are skipped.
            recyclerView = findRecyclerView(binding.getRoot());
        } else {
            recyclerView = new RecyclerView(getContext());
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loadingView = new PageLoadingView(getContext(), null);
            // Added after the RecyclerView, so the overlay draws on top of the rows.
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            BindingRecyclerViewAdapters.setAdapter(recyclerView, ItemViewArg.of(listViewModel.itemView),
                    listViewModel.getItemViewModel(), null, null);
            listViewModel.viewStyle.addOnPropertyChangedCallback(styleCallback);
            listViewModel.getItemViewModel().addOnListChangedCallback(rowsCallback);
            // Shows the current state right away, before any callback fires.
            updateLoadingView();
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager != null ? layoutManager.create(recyclerView)
                    : new LinearLayoutManager(getContext()));
            onRecyclerViewReady(recyclerView, model);
        }
        // Without a window token the view is not attached yet; onAttachedToWindow attaches the
        // model later.
        if (getWindowToken() != null) {
            model.attach();
        }
    }

    /**
     * The RecyclerView is set up for the model (a subclass adds to it here).
     */
    protected void onRecyclerViewReady(RecyclerView recyclerView, DataListModel model) {
    }

    private void release() {
        if (model == null) {
            return;
        }
        // Detaching clears the rows, which still reaches rowsCallback and updates the overlay,
        // since the callbacks are removed only afterwards.
        model.detach();
        if (loadingView != null) {
            listViewModel.viewStyle.removeOnPropertyChangedCallback(styleCallback);
            listViewModel.getItemViewModel().removeOnListChangedCallback(rowsCallback);
        }
        removeAllViews();
        model = null;
        recyclerView = null;
        loadingView = null;
    }

    private void updateLoadingView() {
        // The overlay is driven by three values: the empty text, the refreshing flag and whether
        // any row exists, passed both plainly and negated.
        boolean hasItems = listViewModel.getItemViewModel().size() > 0;
        PageLoadingViewBindingAdapters.initPageLoadingView(loadingView, listViewModel.viewStyle.getEmptyText(),
                hasItems, listViewModel.viewStyle.isRefreshing(), !hasItems);
    }

    private static RecyclerView findRecyclerView(View view) {
        // The root itself counts; otherwise children are searched in index order and the first
        // match wins.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (model != null) {
            // After an earlier detach emptied the rows, attaching again reloads them through
            // refresh.
            model.attach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (model != null) {
            model.detach();
        }
        super.onDetachedFromWindow();
    }
}
