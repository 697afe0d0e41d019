package com.lanlalin.indiegame.entity;

import java.io.Serializable;

/**
 * One attachment of a mail: its icon, quantity and type (type 1 shows the quantity).
 */
public class Attachment implements Serializable {

    /**
     * Serializable: any field added here must be serializable too, or writing the object fails.
     */
    private String icon;
    private int qty;
    private int type;

    public String getIcon() {
        return icon;
    }

    public int getQty() {
        return qty;
    }

    public int getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setType(int type) {
        this.type = type;
    }
}
