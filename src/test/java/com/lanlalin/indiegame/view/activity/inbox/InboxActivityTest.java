/*
 * Walks through one inbox session against the local game server: a new account is created, the
 * inbox is opened, and the attachment and delete buttons are tapped, with each result awaited on
 * the main looper. A second receive is forced by taking the gift's attachment through MailWebApi
 * directly while that mail is open, so the screen's own request meets one that was already
 * received. The mail rows are read from the list found once after setup.
 */
package com.lanlalin.indiegame.view.activity.inbox;

import static com.lanlalin.indiegame.ScreenTests.await;
import static com.lanlalin.indiegame.ScreenTests.toastText;
import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.databinding.FragmentInboxBinding;
import com.lanlalin.indiegame.entity.MailInfo;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.MailWebApi;

import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The inbox against the game-server stand-in: the list opens its first mail, an attachment is
 * received once (a second try is told it was already received), read mails are deleted, and an
 * unread one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
    }

    @Test
    public void receivesOnceDeletesReadMailsAndRefusesUnreadOnes() {
        ScreenTests.newAccount();
        ActivityController<InboxActivity> controller = Robolectric.buildActivity(InboxActivity.class).setup();
        InboxActivity activity = controller.get();
        FragmentInboxBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // The row container is looked up once; the later checks read its child count as the list
        // changes.
        ViewGroup mails = ScreenTests.rows(binding.itemListBottom);

        // the three mails of a new account; the first one opens by itself
        await(() -> mails.getChildCount() == 3 && "Welcome".equals(binding.titleText.getText().toString()));
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());

        binding.actionButton.performClick();
        // Receiving the welcome attachment shows as the account's diamonds reaching 150, after
        // which the button hides.
        await(() -> AccountViewModel.getInstance().diamonds.get() == 150);
        assertEquals(activity.getString(R.string.email_attachment_received_success), toastText());
        assertEquals(View.GONE, binding.actionButton.getVisibility());

        // the gift is received elsewhere while it is open here
        mails.getChildAt(1).performClick();
        await(() -> "A gift".equals(binding.titleText.getText().toString()));
        // Runs before the tap below, so the screen still offers an attachment that the server has
        // already given out.
        receiveElsewhere(activity, "A gift");
        binding.actionButton.performClick();
        await(() -> toastText().equals(activity.getString(R.string.email_attachment_has_received)));

        // both received mails go; the unread one opens and has nothing to receive
        binding.deleteReadButton.performClick();
        // Deleting the two received mails leaves only the unread one, which the screen then opens.
        await(() -> mails.getChildCount() == 1 && "News".equals(binding.titleText.getText().toString()));
        assertEquals(View.GONE, binding.actionButton.getVisibility());

        binding.deleteReadButton.performClick();
        // With only an unread mail left, deleting read mails is refused with this toast.
        await(() -> toastText().equals(activity.getString(R.string.attachment_not_received)));
        controller.destroy();
    }

    /**
     * Finds every mail with the given title in a fresh list and asks for its attachment, returning
     * once an attachment answer has come. If no title matches or a request errors, done stays
     * false and await fails after its 20 second limit.
     */
    private static void receiveElsewhere(InboxActivity activity, String title) {
        final boolean[] done = new boolean[1];
        MailWebApi.getMailList(activity, new Listener<List<MailInfo>>() {
            @Override
            public void onSuccess(List<MailInfo> list) {
                for (MailInfo mail : list) {
                    if (title.equals(mail.getTitle())) {
                        MailWebApi.getAttachment(activity, mail.getId(), new Listener<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                done[0] = true;
                            }
                        });
                    }
                }
            }
        });
        await(() -> done[0]);
    }

    /**
     * Ignores both error callbacks so callers override only onSuccess; an error leaves the
     * caller's wait to time out.
     */
    private abstract static class Listener<T> extends OnResponseListener<T> {
        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onServerError(int code) {
        }
    }
}
