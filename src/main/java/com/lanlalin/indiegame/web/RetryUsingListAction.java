/*
 * Action0 that captures only a context and a listener, with no key, and forwards both to
 * DecorationWebApi.retryUsingList on each call.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryUsingListAction implements Action0 {
   private final Context context;
   private final OnResponseListener listener;

   private RetryUsingListAction(Context context, OnResponseListener listener) {
      this.context = context;
      this.listener = listener;
   }

   /**
    * Sole way to build one, because the constructor is private.
    */
   public static Action0 create(Context context, OnResponseListener listener) {
      return new RetryUsingListAction(context, listener);
   }

   @Override
   public void call() {
      DecorationWebApi.retryUsingList(this.context, this.listener);
   }
}
