package com.lanlalin.indiegame.web;

import com.lanlalin.common.base.web.HttpResponse;

import rx.functions.Func1;

/**
 * Maps a response to the result of DecorationWebApi.getVipDress, using the type, user id and
 * account fixed when it was created.
 */
final class VipDressMapper implements Func1 {
   private final long type;
   private final long userId;
   private final String account;

   private VipDressMapper(long type, long userId, String account) {
      this.type = type;
      this.userId = userId;
      this.account = account;
   }

   /**
    * This is a raw Func1, so the result is typed Object. The type, user id and account are bound
    * once and used for every response mapped.
    */
   public static Func1 create(long type, long userId, String account) {
      return new VipDressMapper(type, userId, account);
   }

   @Override
   public Object call(Object response) {
      // The cast fails with ClassCastException for anything that is not an HttpResponse.
      return DecorationWebApi.getVipDress(this.type, this.userId, this.account, (HttpResponse)response);
   }
}
