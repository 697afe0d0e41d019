/*
 * Tests the shop cart list on a DataRecyclerView bound through DataRecyclerViewBindingAdapters.
 * The model is built on the test's cart list, so refreshes reread that list. Messages sent with
 * the model's insert and refresh tokens change the rows. When the list is empty or a load fails,
 * the PageLoadingView shows the not_goods text instead of a spinner. The helpers reach into the
 * view tree by child position: inside the DataRecyclerView's first child, index 0 is the loading
 * view and index 1 is the RecyclerView.
 */
package com.lanlalin.common.widget.rv.datarv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.PageLoadingView;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.entity.ShopDecorationInfo;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartLayout;
import com.lanlalin.indiegame.view.dialog.shopcart.ShopCartListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop cart's list as ShopCartDialog joins it: ShopCartListModel shown by a DataRecyclerView
 * through the shop_cart_list_view layout (ShopCartLayout, bound via DataBindingUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class DataListModelTest {

    private AppCompatActivity activity;
    private DataRecyclerView view;
    private final List<ShopDecorationInfo> cart = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Null attributes, as for a view built in code.
        view = new DataRecyclerView(activity, null);
        // kept out of layout: the rows' own binding (item_shop_cart) is not in the build yet
        view.setVisibility(View.GONE);
        activity.setContentView(view);
    }

    private static ShopDecorationInfo item(long id) {
        ShopDecorationInfo info = new ShopDecorationInfo();
        info.setId(id);
        return info;
    }

    private void show(ShopCartListModel model) {
        // Binding starts the first load; idling lets posted work finish before the test looks at
        // the rows.
        DataRecyclerViewBindingAdapters.setDataRecyclerView(view, new ShopCartLayout(), model, null);
        idle();
    }

    private void idle() {
        // Runs the tasks due within the next 50 ms of looper time, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    private RecyclerView recyclerView() {
        return (RecyclerView) ((ViewGroup) view.getChildAt(0)).getChildAt(1);
    }

    private PageLoadingView loadingView() {
        return (PageLoadingView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
    }

    private TextView emptyText() {
        // Inside the loading view, index 1 is the empty text and index 0 is the spinner.
        return (TextView) loadingView().getChildAt(1);
    }

    @Test
    public void loadsIntoRowsThenInsertsAndRefreshesOnMessages() {
        cart.add(item(1));
        cart.add(item(2));
        ShopCartListModel model = new ShopCartListModel(activity, R.string.not_goods, cart);
        show(model);

        assertEquals(2, recyclerView().getAdapter().getItemCount());
        // Rows were loaded, so the loading view is hidden.
        assertEquals(View.GONE, loadingView().getVisibility());

        ShopDecorationInfo added = item(3);
        // createFirst inserts at the top of the list.
        Messenger.getDefault().send(InsertMsg.createFirst(added), model.getInsertToken());
        idle();
        assertEquals(3, recyclerView().getAdapter().getItemCount());
        // assertSame shows the list holds the sent object itself at index 0.
        assertSame(added, model.getData().get(0));

        cart.clear();
        // The refresh rereads the same cart list, which is now empty.
        Messenger.getDefault().send(RefreshMsg.create(), model.getRefreshToken());
        idle();
        assertEquals(0, recyclerView().getAdapter().getItemCount());
        // With no rows the loading view comes back, showing the not_goods text.
        assertEquals(View.VISIBLE, loadingView().getVisibility());
        assertEquals(activity.getString(R.string.not_goods), emptyText().getText().toString());
    }

    @Test
    public void failedRefreshStopsLoading() {
        final boolean[] serverDown = {false};
        // onLoad is overridden so that the first load succeeds on the empty cart, while the
        // refresh after serverDown is set fails through onServerError.
        ShopCartListModel model = new ShopCartListModel(activity, R.string.not_goods, cart) {
            @Override
            public void onLoad(OnResponseListener listener) {
                if (serverDown[0]) {
                    listener.onServerError(10000);
                } else {
                    super.onLoad(listener);
                }
            }
        };
        show(model);
        serverDown[0] = true;
        Messenger.getDefault().send(RefreshMsg.create(), model.getRefreshToken());
        idle();

        // not left spinning: the empty text is back
        assertEquals(View.GONE, loadingView().getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, emptyText().getVisibility());
    }

    @Test
    public void listTakenOffScreenDropsItsRowsAndStopsListening() {
        cart.add(item(1));
        ShopCartListModel model = new ShopCartListModel(activity, R.string.not_goods, cart);
        show(model);
        // The cart item is loaded once the list is shown.
        assertEquals(1, model.getData().size());

        // Replacing the content takes the DataRecyclerView off the window.
        activity.setContentView(new View(activity));
        Messenger.getDefault().send(RefreshMsg.create(), model.getRefreshToken());
        // The cart still holds item 1, so an empty list here shows the rows were dropped on detach
        // and the refresh did not load them back.
        assertTrue(model.getData().isEmpty());
    }
}
