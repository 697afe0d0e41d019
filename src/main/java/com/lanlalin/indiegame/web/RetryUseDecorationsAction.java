package com.lanlalin.indiegame.web;

import android.content.Context;

import com.lanlalin.common.base.web.OnResponseListener;

import java.util.List;

import rx.functions.Action0;

/**
 * Rx retry callback that holds the context, a list and the listener; the same list reference goes
 * to DecorationWebApi.retryUseDecorations on every call.
 */
final class RetryUseDecorationsAction implements Action0 {
   private final Context context;
   private final List items;
   private final OnResponseListener listener;

   private RetryUseDecorationsAction(Context context, List items, OnResponseListener listener) {
      this.context = context;
      this.items = items;
      this.listener = listener;
   }

   /**
    * Only the reference is stored. Changes made to the list after creation show up in later
    * retries.
    */
   public static Action0 create(Context context, List items, OnResponseListener listener) {
      return new RetryUseDecorationsAction(context, items, listener);
   }

   @Override
   public void call() {
      // The same list object goes out on every call.
      DecorationWebApi.retryUseDecorations(this.context, this.items, this.listener);
   }
}
