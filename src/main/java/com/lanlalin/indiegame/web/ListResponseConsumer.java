/*
 * Rx Action1 that hands each response, cast to HttpResponse, together with the captured list to
 * DecorationWebApi.addResponseData.
 */
package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;

import java.util.List;

import rx.functions.Action1;

final class ListResponseConsumer implements Action1 {
   private final List items;

   private ListResponseConsumer(List items) {
      this.items = items;
   }

   public static Action1 create(List items) {
      return new ListResponseConsumer(items);
   }

   @Override
   public void call(Object response) {
      DecorationWebApi.addResponseData(this.items, (HttpResponse)response);
   }
}
