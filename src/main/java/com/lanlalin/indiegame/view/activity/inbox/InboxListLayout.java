/*
 * Supplies the container view for the inbox lists: bind inflates inbox_list_view through data
 * binding into the given parent and attaches it only when attachToParent is true.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanlalin.common.widget.rv.IListLayout;
import com.lanlalin.indiegame.R;

public class InboxListLayout implements IListLayout {
    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.inbox_list_view, parent, attachToParent);
    }
}
