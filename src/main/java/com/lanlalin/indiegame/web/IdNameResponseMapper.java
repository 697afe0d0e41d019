package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Func1;

/**
 * Maps a response to the result of DecorationWebApi.getVipDress, using the two ids and the name
 * fixed when it was created.
 */
final class IdNameResponseMapper implements Func1 {
   private final long firstId;
   private final long secondId;
   private final String name;

   private IdNameResponseMapper(long firstId, long secondId, String name) {
      this.firstId = firstId;
      this.secondId = secondId;
      this.name = name;
   }

   public static Func1 create(long firstId, long secondId, String name) {
      return new IdNameResponseMapper(firstId, secondId, name);
   }

   @Override
   public Object call(Object response) {
      // The cast fails with ClassCastException for anything that is not an HttpResponse.
      return DecorationWebApi.getVipDress(this.firstId, this.secondId, this.name, (HttpResponse)response);
   }
}
