package com.lanlalin.common.widget.rv.msg;

/**
 * Sent on a list model's insert token: the item is put into the list at the position.
 */
public class InsertMsg {

    private final int position;
    private final Object item;

    private InsertMsg(int position, Object item) {
        this.position = position;
        this.item = item;
    }

    /**
     * Always targets position 0, so the item becomes the first row and every existing row moves
     * down one.
     */
    public static InsertMsg createFirst(Object item) {
        return new InsertMsg(0, item);
    }

    public int getPosition() {
        return position;
    }

    public Object getItem() {
        return item;
    }
}
