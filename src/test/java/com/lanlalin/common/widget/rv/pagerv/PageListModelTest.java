/*
 * Tests paging on a PageRecyclerView backed by a fake server. Catalogue records each requested
 * page number and serves a catalogue of 45 items: page p of size n holds items (p-1)*n up to but
 * not including min(45, p*n), wrapped as JSON with totalPage 3 and parsed by Gson into PageData.
 * When serverDown is set, it fails through onServerError instead. The test checks that binding
 * loads page 1, that a failed loadMore leaves the data unchanged and asks for the same page again,
 * that loading stops after the last page, and that refresh goes back to a first page.
 */
package com.lanlalin.common.widget.rv.pagerv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters;
import com.lanlalin.indiegame.BR;
import com.lanlalin.indiegame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * A paged list as FragmentShopBinding joins the shop's: a PageRecyclerView set up by
 * PageRecyclerViewBindingAdapters. The server is a catalogue of 45 items served 20 a page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageListModelTest {

    private static class Catalogue extends PageListModel<String> {
        final List<Integer> requested = new ArrayList<>();
        boolean serverDown;

        Catalogue(Context context) {
            super(context, R.string.not_goods);
        }

        @Override
        public ListItemViewModel getItemViewModel(String item) {
            // context is the one the model was built with.
            return new ListItemViewModel<>(context, item);
        }

        @Override
        public int getViewTypeCount() {
            // One view type, matching the single item_shop layout that onBind gives every row.
            return 1;
        }

        @Override
        public void onBind(ItemView itemView, int position, ListItemViewModel item) {
            itemView.set(BR.shopItemViewModel, R.layout.item_shop);
        }

        @Override
        public void onLoad(int page, int pageSize, OnResponseListener listener) {
            requested.add(page);
            if (serverDown) {
                listener.onServerError(10000);
                return;
            }
            List<String> items = new ArrayList<>();
            // With a page size of 20, page 3 runs i from 40 to 44, the last five items.
            for (int i = (page - 1) * pageSize; i < Math.min(45, page * pageSize); i++) {
                // Each item is a quoted JSON string, and List.toString joins them as ["item0",
                // "item1", ...], which is a valid JSON array.
                items.add("\"item" + i + "\"");
            }
            listener.onSuccess(new Gson().fromJson("{\"totalPage\":3,\"data\":" + items + "}", PageData.class));
        }
    }

    @Test
    public void loadsPageByPageAndStopsAtTheLast() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRecyclerView view = new PageRecyclerView(activity, null);
        // kept out of layout: the rows' own binding (item_shop) is not in the build yet
        view.setVisibility(View.GONE);
        activity.setContentView(view);
        Catalogue model = new Catalogue(activity);
        // Binding sets a three-column grid and loads page 1 right away.
        PageRecyclerViewBindingAdapters.setPageRecyclerView(view, null, model, LayoutManagers.grid(3));
        assertEquals(20, model.getData().size());

        model.serverDown = true;
        model.loadMore();
        // The failed request for page 2 adds nothing.
        assertEquals(20, model.getData().size());
        model.serverDown = false;
        model.loadMore();
        model.loadMore();
        // Pages 2 and 3 bring 20 and 5 more items, 45 in all.
        assertEquals(45, model.getData().size());
        assertEquals("item44", model.getData().get(44));

        model.loadMore();
        // Page 2 appears twice because the failed request was retried, and no page 4 was asked for
        // after the last page.
        assertEquals(Arrays.asList(1, 2, 2, 3), model.requested);

        model.refresh();
        // After refresh only a first page of 20 items is left.
        assertEquals(20, model.getData().size());
    }
}
