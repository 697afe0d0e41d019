/*
 * Holds a context, a numeric key and a listener so that a parameterless Rx Action0 can replay
 * DecorationWebApi.retryDressList with the same arguments each time it runs.
 */
package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import rx.functions.Action0;

final class RetryDressListAction implements Action0 {
   private final Context context;
   private final long key;
   private final OnResponseListener listener;

   private RetryDressListAction(Context context, long key, OnResponseListener listener) {
      this.context = context;
      this.key = key;
      this.listener = listener;
   }

   /**
    * The only way to build one, since the constructor is private; callers get it typed as Action0.
    */
   public static Action0 create(Context context, long key, OnResponseListener listener) {
      return new RetryDressListAction(context, key, listener);
   }

   @Override
   public void call() {
      DecorationWebApi.retryDressList(this.context, this.key, this.listener);
   }
}
