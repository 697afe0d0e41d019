/*
 * Calls the UserWebApi, PayWebApi, ShopWebApi, MailWebApi and GameWebApi entry points, plus
 * MiniGameDispatcher, directly on a bare RxAppCompatActivity, and checks each listener's callbacks
 * in order through Recorder. Each test that needs an account first gets a fresh one from
 * renewToken and writes its user id and access token into a new AccountViewModel, where the token
 * the later calls use is kept. Balances are read back through updateMoney to check what a purchase
 * or a mail attachment did. Waiting is done by polling the recorder's event count, so each test
 * asks for as many events as its call should produce.
 */
package com.lanlalin.indiegame.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lanlalin.common.base.web.OnResponseDataListener;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.gameblocky.web.MiniGameDispatcher;
import com.lanlalin.greendao.entity.Dispatch;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.entity.BuyDressResponse;
import com.lanlalin.indiegame.entity.LoginRegisterAccountForm;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.entity.SetPasswordForm;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The web calls the jobs rest on, made through the WebApi classes against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {

    private RxAppCompatActivity activity;

    /** Records each callback as text, and the data of the last success or data-carrying error. */
    static class Recorder<T> extends OnResponseDataListener<T> {
        /**
         * Each callback appends one entry, so the list shows both which callbacks ran and in what
         * order, such as "[error 2, success]".
         */
        final List<String> events = new ArrayList<>();
        /**
         * Only onSuccess and onErrorWithData set this. onError and onServerError leave the last
         * value in place.
         */
        T data;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            events.add("success");
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onErrorWithData(int code, String message, T data) {
            this.data = data;
            events.add("error " + code + " with data");
        }

        @Override
        public void onServerError(int code) {
            events.add("server " + code);
        }

        @Override
        public void retry() {
            // A retry is recorded as a plain event, which is how a token refresh followed by a
            // repeated call shows up.
            events.add("retry");
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // A new AccountViewModel for each test, so one test's token or login state does not reach
        // the next.
        AccountViewModel.setInstance(new AccountViewModel());
    }

    /**
     * Waits until at least the given number of callbacks have arrived, then returns the recorder
     * so its data can be read in the same expression. More events than asked for still pass.
     */
    private static <T> Recorder<T> await(Recorder<T> recorder, int events) {
        ScreenTests.await(() -> recorder.events.size() >= events);
        return recorder;
    }

    /** A fresh account on the server, held in the account model as the start-up request stores it. */
    private AuthTokenResponse newAccount() {
        Recorder<AuthTokenResponse> token = new Recorder<>();
        UserWebApi.renewToken(activity, token);
        await(token, 1);
        assertEquals("[success]", token.events.toString());
        // The new account's id and token go into the model before any other call is made.
        AccountViewModel.getInstance().userId.set(token.data.getUserId());
        AccountViewModel.getInstance().account.set(token.data.getAccessToken());
        AccountViewModel.getInstance().loggedIn.set(true);
        return token.data;
    }

    private LoginRegisterAccountForm loginForm(long userId, String password) {
        LoginRegisterAccountForm form = new LoginRegisterAccountForm(activity);
        form.setUid(String.valueOf(userId));
        form.setPassword(password);
        return form;
    }

    private long diamonds() {
        Recorder<RechargeEntity> money = new Recorder<>();
        PayWebApi.updateMoney(activity, money);
        // Each call is a fresh request, and its reply carries the current diamond balance.
        return await(money, 1).data.getDiamonds();
    }

    @Test
    public void loginTakesTheSetPasswordOnly() {
        AuthTokenResponse account = newAccount();
        SetPasswordForm form = new SetPasswordForm();
        form.setUserId(account.getUserId());
        form.setPassword("secret1");
        form.setConfirmPassword("secret1");
        Recorder<Object> set = new Recorder<>();
        UserWebApi.setPassword(activity, false, form, set);
        assertEquals("[success]", await(set, 1).events.toString());

        Recorder<User> right = new Recorder<>();
        // The right password logs in as the same user with the same access token.
        UserWebApi.login(activity, loginForm(account.getUserId(), "secret1"), right);
        await(right, 1);
        assertEquals("[success]", right.events.toString());
        assertEquals(account.getUserId(), right.data.getUserId());
        assertEquals(account.getAccessToken(), right.data.getAccessToken());

        Recorder<User> wrong = new Recorder<>();
        UserWebApi.login(activity, loginForm(account.getUserId(), "secret2"), wrong);
        // A wrong password gives only onError with code 108 and no success.
        assertEquals("[error 108]", await(wrong, 1).events.toString());
    }

    @Test
    public void shopListComesInPages() {
        newAccount();
        Recorder<PageData<ShopDecorationInfo>> first = new Recorder<>();
        // The two calls differ only in the page argument, 1 and 2. Each reply lands in its own
        // recorder, so the order of arrival does not matter.
        ShopWebApi.getShopList(activity, 1, 0, 1, 20, first);
        Recorder<PageData<ShopDecorationInfo>> second = new Recorder<>();
        ShopWebApi.getShopList(activity, 1, 0, 2, 20, second);
        await(first, 1);
        await(second, 1);

        // 29 items in all: 20 on the first page and 9 on the second, over 2 pages.
        assertEquals(2, first.data.getTotalPage());
        assertEquals(20, first.data.getData().size());
        assertEquals(9, second.data.getData().size());
        assertNotEquals(first.data.getData().get(0).getId(), second.data.getData().get(0).getId());
    }

    @Test
    public void buyingDeductsDiamondsAndRefusesWhenShort() {
        newAccount();
        long before = diamonds();

        Recorder<BuyDressResponse> bought = new Recorder<>();
        ShopWebApi.buyDecorations(activity, Arrays.asList(100L), bought);
        assertEquals("[success]", await(bought, 1).events.toString());
        // Item 100 takes 20 diamonds off the balance.
        assertEquals(before - 20, diamonds());

        // 50 + 60 + 50 diamonds, more than are left: the reply's data reaches the cart's listener
        Recorder<BuyDressResponse> refused = new Recorder<>();
        ShopWebApi.buyDecorations(activity, Arrays.asList(103L, 109L, 118L), refused);
        assertEquals("[error 5006 with data]", await(refused, 1).events.toString());
        // diamondsNeed is the cart total, 50 + 60 + 50 = 160, and the refused purchase leaves the
        // balance unchanged.
        assertEquals(160, refused.data.getDiamondsNeed());
        assertEquals(before - 20, diamonds());
    }

    @Test
    public void mailAttachmentIsReceivedOnce() {
        newAccount();
        Recorder<List<MailInfo>> mails = new Recorder<>();
        MailWebApi.getMailList(activity, mails);
        MailInfo welcome = null;
        // The last mail in the list for which isReadHasAttachmentEmail holds and that has exactly
        // one attachment is used. If none matches, welcome stays null and the getId call below
        // fails.
        for (MailInfo mail : await(mails, 1).data) {
            if (mail.isReadHasAttachmentEmail() && mail.getAttachment().size() == 1) {
                welcome = mail;
            }
        }
        long before = diamonds();

        Recorder<Object> received = new Recorder<>();
        MailWebApi.getAttachment(activity, welcome.getId(), received);
        assertEquals("[success]", await(received, 1).events.toString());
        // The balance rises by exactly the attachment's qty.
        assertEquals(before + welcome.getAttachment().get(0).getQty(), diamonds());

        Recorder<Object> again = new Recorder<>();
        MailWebApi.getAttachment(activity, welcome.getId(), again);
        // A second claim gives error 10 and leaves the balance as it was.
        assertEquals("[error 10]", await(again, 1).events.toString());
        assertEquals(before + welcome.getAttachment().get(0).getQty(), diamonds());
    }

    /**
     * The hub's dispatch polls until the dispatcher is ready; the engine's re-dispatch then finds
     * its host where the hub's call left it.
     */
    @Test
    public void dispatchIsPolledUntilReady() {
        AuthTokenResponse account = newAccount();
        Recorder<Dispatch> dispatch = new Recorder<>();
        GameWebApi.requestDispatch(activity, "g1002", dispatch);
        ScreenTests.await(() -> dispatch.events.contains("success"));
        // The first poll ends in error 2 and a later one succeeds, and both land in the recorder
        // in that order.
        assertEquals("[error 2, success]", dispatch.events.toString());
        assertTrue(dispatch.data.gAddr != null && dispatch.data.signature != null);

        User user = new User();
        user.setUserId(account.getUserId());
        user.setAccessToken(account.getAccessToken());
        // The account is put into GameAccountCenter as a User before the engine-side dispatch
        // starts.
        GameAccountCenter.updateAccount(user);
        Recorder<Dispatch> reset = new Recorder<>();
        MiniGameDispatcher.startDispatch(activity, account.getUserId(), "g1020", reset);
        ScreenTests.await(() -> reset.events.contains("success"));
        assertEquals("[error 2, success]", reset.events.toString());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() {
        AuthTokenResponse account = newAccount();
        // The server rejects this token, and the call below must refresh it, retry and then
        // succeed, which makes two events.
        AccountViewModel.getInstance().account.set("expired");
        List<String> refreshed = new ArrayList<>();
        // The refresh posts once under the refresh-user-info token.
        Messenger.getDefault().register(this, "token.refresh.user.info", () -> refreshed.add("refreshed"));

        Recorder<Boolean> newMail = new Recorder<>();
        MailWebApi.hasNewEmail(activity, newMail);
        await(newMail, 2);

        assertEquals("[retry, success]", newMail.events.toString());
        assertEquals(Boolean.TRUE, newMail.data);
        // After the refresh, the model holds the account's real access token again.
        assertEquals(account.getAccessToken(), AccountViewModel.getInstance().account.get());
        assertEquals("[refreshed]", refreshed.toString());
        Messenger.getDefault().unregister(this);
    }
}
