package com.lanlalin.common.widget.rv.datarv;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

/**
 * The data of a list and the row view models made from it. A subclass loads the items (onLoad),
 * makes a row for each (getItemViewModel) and picks its layout (onBind).
 * <p>
 * The list comes alive when a DataRecyclerView shows it: it then listens on its refresh and insert
 * tokens and loads. When the view goes, it stops listening and its rows are destroyed.
 */
public abstract class DataListModel<T> {

    protected Context context;

    private final ListViewStyle viewStyle;
    private final List<T> data = new ArrayList<>();
    private final ObservableList<ListItemViewModel> itemViewModels = new ObservableArrayList<>();
    /**
     * Forwards to the subclass. getViewTypeCount must cover every layout onBind can choose.
     */
    private final ItemViewSelector<ListItemViewModel> itemView = new ItemViewSelector<ListItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ListItemViewModel item) {
            onBind(itemView, position, item);
        }

        @Override
        public int viewTypeCount() {
            return getViewTypeCount();
        }
    };
    private boolean attached;
    /** Counts loads; a response to an earlier load, or one that comes after detach, is dropped. */
    private int loadCount;

    public DataListModel(Context context, int emptyTextResId) {
        this.context = context;
        // Resource id 0 means no empty text.
        this.viewStyle = new ListViewStyle(emptyTextResId == 0 ? null : context.getString(emptyTextResId));
    }

    public abstract ListItemViewModel getItemViewModel(T item);

    public abstract int getViewTypeCount();

    public abstract void onBind(ItemView itemView, int position, ListItemViewModel item);

    /**
     * Loads the items and hands them to listener.onSuccess as a List; the listener may be called
     * more than once.
     */
    public abstract void onLoad(OnResponseListener listener);

    public String getRefreshToken() {
        return defaultToken("refresh");
    }

    public String getInsertToken() {
        return defaultToken("insert");
    }

    public String getRemoveToken() {
        return defaultToken("remove");
    }

    private String defaultToken(String what) {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "." + what;
    }

    /**
     * The items shown now.
     */
    public List<T> getData() {
        // The live list, not a copy. Changing it directly does not touch the rows.
        return data;
    }

    /**
     * Loads the list again; the rows are replaced when the items arrive.
     */
    public void refresh() {
        // The number is taken before onLoad runs, so an answer delivered inside onLoad already
        // counts as current.
        final int load = startLoad();
        onLoad(new OnResponseListener<List<T>>() {
            @Override
            public void onSuccess(List<T> items) {
                // Answers to an older load are ignored. A current load may answer more than once,
                // and each answer replaces all rows.
                if (isCurrentLoad(load)) {
                    replaceItems(items);
                    viewStyle.setRefreshing(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                endLoad(load);
            }

            @Override
            public void onServerError(int code) {
                endLoad(load);
            }
        });
    }

    /**
     * Marks the list as loading; the number returned names this load.
     */
    protected int startLoad() {
        viewStyle.setRefreshing(true);
        return ++loadCount;
    }

    protected boolean isCurrentLoad(int load) {
        return load == loadCount;
    }

    /**
     * A load that failed: the list stays as it was and stops loading.
     */
    protected void endLoad(int load) {
        if (isCurrentLoad(load)) {
            viewStyle.setRefreshing(false);
        }
    }

    protected void replaceItems(List<T> items) {
        // The old rows are copied before clearing, and destroyed only after they have left the
        // observable list.
        List<ListItemViewModel> oldRows = new ArrayList<>(itemViewModels);
        itemViewModels.clear();
        data.clear();
        destroy(oldRows);
        appendItems(items);
    }

    protected void appendItems(List<T> items) {
        // Null adds nothing, so replaceItems(null) just empties the list.
        if (items == null) {
            return;
        }
        // Rows are built first, then both lists grow together. They stay index-aligned, and if
        // getItemViewModel throws, neither list changes.
        List<ListItemViewModel> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(getItemViewModel(item));
        }
        data.addAll(items);
        itemViewModels.addAll(rows);
    }

    @SuppressWarnings("unchecked")
    private void insert(InsertMsg msg) {
        // Clamped to 0..size. -3 gives 0, and 99 on a five-item list appends at 5.
        int position = Math.max(0, Math.min(msg.getPosition(), data.size()));
        // A wrong item type is not caught here. It fails where the subclass uses the item.
        T item = (T) msg.getItem();
        ListItemViewModel row = getItemViewModel(item);
        data.add(position, item);
        itemViewModels.add(position, row);
    }

    private static void destroy(List<ListItemViewModel> rows) {
        for (ListItemViewModel row : rows) {
            row.onDestroy();
        }
    }

    /**
     * Called when a DataRecyclerView shows this list: listen on the tokens and load.
     */
    void attach() {
        // A second attach without a detach does nothing, so handlers are never registered twice.
        if (attached) {
            return;
        }
        attached = true;
        Messenger.getDefault().register(this, getRefreshToken(), RefreshMsg.class, msg -> refresh());
        Messenger.getDefault().register(this, getInsertToken(), InsertMsg.class, this::insert);
        // Registered before loading, so messages sent while the first load runs are handled.
        refresh();
    }

    /**
     * Called when the view showing this list goes: stop listening, drop the rows.
     */
    void detach() {
        if (!attached) {
            return;
        }
        attached = false;
        // Any load still running now compares unequal and its answer is dropped.
        loadCount++;
        // Removes every registration of this model, for all tokens.
        Messenger.getDefault().unregister(this);
        replaceItems(null);
        // The dropped load will never end itself, so loading is cleared here.
        viewStyle.setRefreshing(false);
    }

    ListViewStyle getViewStyle() {
        return viewStyle;
    }

    ObservableList<ListItemViewModel> getItemViewModels() {
        return itemViewModels;
    }

    ItemViewSelector<ListItemViewModel> getItemView() {
        return itemView;
    }
}
