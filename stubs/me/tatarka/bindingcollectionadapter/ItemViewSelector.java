// Stand-in for bindingcollectionadapter v1's ItemViewSelector (not served by any registry).
package me.tatarka.bindingcollectionadapter;

/**
 * Chooses the ItemView of each row.
 */
public interface ItemViewSelector<T> {

    void select(ItemView itemView, int position, T item);

    int viewTypeCount();
}
