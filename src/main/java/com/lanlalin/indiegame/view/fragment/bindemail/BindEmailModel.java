/*
 * Passes the email screen's two network requests to UserWebApi.
 */
package com.lanlalin.indiegame.view.fragment.bindemail;

import android.content.Context;

import com.lanlalin.common.base.model.IModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.indiegame.entity.EmailBindForm;
import com.lanlalin.indiegame.web.UserWebApi;

public class BindEmailModel implements IModel {
    /**
     * The caller's listener goes through unchanged, so the request result reaches the view model's
     * callbacks directly.
     */
    void requestVerifyCode(Context context, String target, OnResponseListener listener) {
        UserWebApi.sendEmailCode(context, target, listener);
    }

    public void requestBind(Context context, String action, EmailBindForm form, OnResponseListener listener) {
        UserWebApi.bindOrUnbindEmail(context, action, form, listener);
    }
}
