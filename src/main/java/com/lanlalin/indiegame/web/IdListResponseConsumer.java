package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import rx.functions.Action1;

/**
 * Adds each response's data for the captured key into the captured list through
 * DecorationWebApi.addDressesToResponse.
 */
final class IdListResponseConsumer implements Action1 {
   private final long key;
   private final List items;

   private IdListResponseConsumer(long key, List items) {
      this.key = key;
      this.items = items;
   }

   public static Action1 create(long key, List items) {
      return new IdListResponseConsumer(key, items);
   }

   @Override
   public void call(Object response) {
      // The response must be an HttpResponse.
      DecorationWebApi.addDressesToResponse(this.key, this.items, (HttpResponse)response);
   }
}
