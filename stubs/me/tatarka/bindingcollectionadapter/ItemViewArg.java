// Stand-in for bindingcollectionadapter v1's ItemViewArg (not served by any registry): the selector handed to the adapter.
package me.tatarka.bindingcollectionadapter;

/**
 * Wraps the ItemViewSelector a list binding passes to BindingRecyclerViewAdapters.setAdapter.
 */
public final class ItemViewArg<T> {

    private final ItemViewSelector<T> selector;

    private ItemViewArg(ItemViewSelector<T> selector) {
        this.selector = selector;
    }

    /**
     * A null selector (the list's view model is not set yet) gives a null argument.
     */
    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return selector == null ? null : new ItemViewArg<>(selector);
    }

    public ItemViewSelector<T> getSelector() {
        return selector;
    }

    public void select(ItemView itemView, int position, T item) {
        selector.select(itemView, position, item);
    }
}
