// Stand-in for bindingcollectionadapter v1's ItemView (not served by any registry): a row's layout and its binding variable.
package me.tatarka.bindingcollectionadapter;

/**
 * Which layout a row is inflated from and which binding variable receives the row's item.
 */
public final class ItemView {

    private int bindingVariable;
    private int layoutRes;

    public ItemView set(int bindingVariable, int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
