/*
 * View model for the third-party binding screen. It keeps only the context it was built with.
 */
package com.lanlalin.indiegame.view.fragment.bindthirdpart;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ViewModel;

public class BindThirdPartViewModel extends ViewModel {
    private Context context;

    public BindThirdPartViewModel(Context context) {
        this.context = context;
    }

}
