package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * Appends the captured list to each response's data, for the captured key, through
 * DecorationWebApi.addDressesToResponse.
 */
final class AddDressesConsumer implements Action1 {
   private final long key;
   /**
    * Stored as given, not copied, so changes to the caller's list after create show up in later
    * calls.
    */
   private final List items;

   private AddDressesConsumer(long key, List items) {
      this.key = key;
      this.items = items;
   }

   /**
    * Raw Action1 and List, so element and response types go unchecked at compile time. A
    * non-HttpResponse fails the cast at run time.
    */
   public static Action1 create(long key, List items) {
      return new AddDressesConsumer(key, items);
   }

   @Override
   public void call(Object response) {
      // The response must be an HttpResponse.
      DecorationWebApi.addDressesToResponse(this.key, this.items, (HttpResponse)response);
   }
}
