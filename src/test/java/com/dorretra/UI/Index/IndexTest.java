/*
 * Robolectric tests of the home screen's tabbed lists, each loaded from a JSON path on the server
 * returned by server(). The first test walks all four tabs and checks their requests, row counts,
 * header banner and load-more pulls, then checks what taps on list rows, the top row, the banner
 * and the toolbar icons start. The other tests cover a tab rebuilt after the activity is
 * recreated, and a failed load whose empty view offers a retry; that test redirects json_url and
 * toggles app.offline between steps, so the order of its steps matters.
 */
package com.dorretra.UI.Index;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.config;
import static app.AppTestSupport.messages;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.Book;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.About.AboutActivity;
import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.MainActivity;
import com.dorretra.UI.Search.SearchActivity;
import com.haitun.fm.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    static MainActivity main() throws Exception {
        config();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeListsItsFourTabsWithTheRecommendationsAndOpensABook() throws Exception {
        MainActivity main = main();
        IndexFragment index = main.indexFragment;
        // The path segment for tab i sits at index i, so tab 0 requests /home/update.json.
        String[] lists = {"update", "serial", "ping", "story"};
        StandInServer server = server();
        for (int i = 0; i < 4; i++) {
            index.mViewPager.setCurrentItem(i);
            IndexDataFragment tab = (IndexDataFragment) index.fragmentList.get(i);
            // Each tab is selected first, and the wait needs both its top adapter and a non-empty
            // list before any check runs.
            waitFor("tab " + i, () -> tab.topAdapter != null && tab.adapter.books.size() > 0);
            assertEquals(index.tabTitles[i], index.mTabLayout.getTabAt(i).getText().toString());
            assertTrue(server.requests.contains("GET /home/" + lists[i] + ".json"));
            assertEquals(tab.homeData.books.size(), tab.adapter.books.size());
            // The top row is expected to hold exactly four books on every tab.
            assertEquals(4, tab.topAdapter.getItemCount());
            assertEquals(View.VISIBLE, tab.headerView.findViewById(R.id.img_gg).getVisibility());
        }
        IndexDataFragment story = (IndexDataFragment) index.fragmentList.get(3);
        for (int pull = 0; pull < 2; pull++) {  // each pull-up reloads the list
            // The request count is recorded before each pull, so a wait can pass only once a new
            // request has been made and the layout is back at rest.
            int requests = server.requests.size();
            story.mRefreshLayout.autoLoadMore();
            waitFor("the reload", () -> story.mRefreshLayout.getState() == RefreshState.None && server.requests.size() > requests);
        }
        IndexDataFragment serial = (IndexDataFragment) index.fragmentList.get(1);
        // Every book in the serial tab carries the status the serial list returns.
        for (Book b : serial.adapter.books) assertEquals("连载", b.status);

        // Row 1 maps to books.get(0) because position 0 of this list holds a header; the top row
        // has no header, so its row 2 is topBooks.get(2).
        clickRow(serial.recyclerView, 1, R.id.item);
        Intent book = started();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        Bundle extras = book.getBundleExtra("Books");
        assertEquals(serial.adapter.books.get(0).book_id, extras.getString("book_id"));
        assertEquals(serial.adapter.books.get(0).name, extras.getString("name"));

        clickRow(serial.topRecyclerView, 2, R.id.item);
        assertEquals(serial.topBooks.get(2).book_id, started().getBundleExtra("Books").getString("book_id"));

        serial.headerView.findViewById(R.id.img_gg).performClick();
        Intent banner = started();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        // The banner opens the ad URL from the app config as a plain ACTION_VIEW intent.
        assertEquals(DorreTraApp.instance.config.recom.url_ad, banner.getDataString());

        index.getView().findViewById(R.id.image_search).performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        advance(10);
        index.getView().findViewById(R.id.image_about).performClick();
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aTabThatTheSystemRecreatesLoadsItsOwnList() throws Exception {
        config();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() destroys and rebuilds the activity, so the fragments come back through the
        // fragment managers; the test reads them from those managers rather than from the
        // activity's fields.
        main.recreate();
        IndexFragment restored = (IndexFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        IndexDataFragment tab = (IndexDataFragment) restored.getChildFragmentManager().getFragments().get(0);
        waitFor("the restored tab's list", () -> tab.adapter != null && tab.adapter.books.size() > 0);
        // The restored first tab must carry the first tab title as its category.
        assertEquals(restored.tabTitles[0], tab.category);
    }

    @Test
    public void aFailedListShowsTheEmptyViewWhoseRetryReloadsOrAsksForTheNetwork() throws Exception {
        DorreTraApp app = config();
        // An unreachable json_url together with the offline flag makes the first load fail, which
        // leaves an empty header view with a retry button and no books.
        app.config.json_url = "http://127.0.0.1:9/";
        app.offline = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexDataFragment tab = (IndexDataFragment) main.indexFragment.fragmentList.get(0);
        waitFor("the empty view", () -> tab.adapter != null && tab.adapter.headerView != null);
        TextView retry = tab.adapter.headerView.findViewById(R.id.no_net);
        assertEquals(0, tab.adapter.books.size());

        retry.performClick();
        // While offline, a retry only shows a message asking for the network.
        assertTrue(messages().contains("请确保网络已开启并连接！"));

        // With the flag cleared and json_url pointing at the server again, the same retry button
        // loads the list.
        app.offline = false;
        app.config.json_url = server().base() + "/";
        retry.performClick();
        waitFor("the list", () -> tab.adapter != null && tab.adapter.books.size() > 0);

        // a pull whose reply, though a success, holds no books still ends
        StandInServer server = server();
        // Pulls now go under /notice/home/; the load-more is issued only after the layout is back
        // at rest.
        app.config.json_url = server.base() + "/notice/";
        waitFor("the layout at rest", () -> tab.mRefreshLayout.getState() == RefreshState.None);
        tab.mRefreshLayout.autoLoadMore();
        waitFor("the reply", () -> server.requests.stream().anyMatch(r -> r.startsWith("GET /notice/home/")));
        // The test passes only if the layout returns to rest after that reply.
        waitFor("the pull's end", () -> tab.mRefreshLayout.getState() == RefreshState.None);
    }
}
