// Stand-in for bindingcollectionadapter v1's RecyclerView binding adapter (not served by any registry), as the list bindings call it.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Puts a BindingRecyclerViewAdapter over the items on a RecyclerView. A binding calls this on
 * every rebind: the adapter already there is kept while its selector is the same.
 */
public final class BindingRecyclerViewAdapters {

    private BindingRecyclerViewAdapters() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds) {
        if (arg == null) {
            recyclerView.setAdapter(null);
            return;
        }
        RecyclerView.Adapter current = recyclerView.getAdapter();
        BindingRecyclerViewAdapter<T> adapter;
        if (current instanceof BindingRecyclerViewAdapter
                && ((BindingRecyclerViewAdapter<T>) current).getItemViewArg().getSelector() == arg.getSelector()) {
            adapter = (BindingRecyclerViewAdapter<T>) current;
        } else {
            if (current instanceof BindingRecyclerViewAdapter) {
                // lets go of the list the old adapter followed
                ((BindingRecyclerViewAdapter<T>) current).setItems(null);
            }
            adapter = factory != null ? factory.create(recyclerView, arg) : new BindingRecyclerViewAdapter<>(arg);
            if (itemIds != null) {
                adapter.setItemIds(itemIds);
            }
            recyclerView.setAdapter(adapter);
        }
        adapter.setItems(items);
    }
}
