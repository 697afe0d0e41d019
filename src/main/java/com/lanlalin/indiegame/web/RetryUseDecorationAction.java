/*
 * Binds a context, a numeric key and a listener to DecorationWebApi.retryUseDecoration, so a
 * no-argument Action0 can repeat that call with identical arguments.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryUseDecorationAction implements Action0 {
   private final Context context;
   private final long key;
   private final OnResponseListener listener;

   private RetryUseDecorationAction(Context context, long key, OnResponseListener listener) {
      this.context = context;
      this.key = key;
      this.listener = listener;
   }

   /**
    * The factory exists because the constructor is private; the result is exposed only as Action0.
    */
   public static Action0 create(Context context, long key, OnResponseListener listener) {
      return new RetryUseDecorationAction(context, key, listener);
   }

   @Override
   public void call() {
      DecorationWebApi.retryUseDecoration(this.context, this.key, this.listener);
   }
}
