/*
 * Checks the category page of the main screen and the book list of one type against a local
 * server. It covers sections and their types, opening a type, paging on pull-up, reloading on
 * pull-down and re-sorting from the popup. Each wait polls the main looper until an adapter exists
 * or the refresh layout is idle again, because replies arrive from HTTP threads.
 */
package com.dorretra.UI.Cat;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.config;
import static app.AppTestSupport.ids;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.model.Book;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Book.BookActivity;
import com.dorretra.UI.MainActivity;
import com.haitun.fm.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Test
    public void categoriesShowSectionsOfTypesAndATypeOpensItsList() throws Exception {
        config();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.radioGroup.check(R.id.rb_category);
        // The main screen keeps its pages keyed by radio button id, so the category page is looked
        // up by the id just checked.
        CategoryFragment category = (CategoryFragment) main.fragments.get(R.id.rb_category);
        waitFor("the categories", () -> category.adapter != null);
        assertEquals(android.view.View.GONE, category.no_net.getVisibility());
        assertEquals("资源分类", category.title_text.getText().toString());
        assertEquals(3, category.categories.size());
        // The list mixes headers and types: 3 section headers plus 5 types give 8 rows, with
        // headers at rows 0 and 3. The tapped row 5 is a type.
        assertEquals(3 + 5, category.adapter.getItemCount());
        assertTrue(category.adapter.isSectionHeader(0));
        assertTrue(category.adapter.isSectionHeader(3));

        clickRow(category.recyclerView, 5, R.id.cat_name);
        Intent intent = started();
        assertEquals(CatPlateActivity.class.getName(), intent.getComponent().getClassName());
        Bundle cat = intent.getBundleExtra("cat");
        assertEquals("22", cat.getString("cat_id"));
        assertEquals("悬疑推理", cat.getString("name"));
    }

    @Test
    public void aTypeListPagesOnPullUpAndSortsFromThePopup() throws Exception {
        config();
        Bundle cat = new Bundle();
        cat.putString("cat_id", "11");
        cat.putString("name", "历史评书");
        cat.putInt("sortId", 0);
        CatPlateActivity plate = Robolectric.buildActivity(CatPlateActivity.class,
                new Intent().putExtra("cat", cat)).setup().get();
        waitFor("page 1", () -> plate.adapter != null);
        assertEquals("历史评书", plate._title.getText().toString());
        assertEquals(List.of("1001", "1002"), ids(plate.adapter.books));
        // Page 1 holds two books and hasMore is set, so a pull-up asks for the next page.
        assertTrue(plate.hasMore);

        // pull-ups reach the last page and stop there; a pull-down reloads page 1
        StandInServer server = server();
        // Two pull-ups add three books in all. Each wait ends when the layout is idle again.
        for (int pull = 0; pull < 2; pull++) {
            plate.mRefreshLayout.autoLoadMore();
            waitFor("the next page", () -> plate.mRefreshLayout.getState() == RefreshState.None);
        }
        assertEquals(List.of("1001", "1002", "1003", "1010", "1011"), ids(plate.adapter.books));
        // After the last page, hasMore is false and a footer is added to the list.
        assertTrue(!plate.hasMore && plate.adapter.footerView != null);
        // The request count is compared before and after a third pull-up to show that it sends
        // nothing once hasMore is false.
        int requests = server.requests.size();
        plate.mRefreshLayout.autoLoadMore();
        advance(1000);
        assertEquals(requests, server.requests.size());
        clickRow(plate.recyclerView, 4, R.id.item);
        assertEquals(BookActivity.class.getName(), started().getComponent().getClassName());
        // A pull-down reloads page 1 and replaces the list instead of appending to it.
        plate.mRefreshLayout.autoRefresh();
        waitFor("page 1 again", () -> plate.mRefreshLayout.getState() == RefreshState.None && plate.adapter != null);
        assertEquals(List.of("1001", "1002"), ids(plate.adapter.books));

        // The serial option in the popup sets sortId to 2 and reloads the list, which then holds
        // only book 1003.
        plate._sort.performClick();
        plate.popupView.findViewById(R.id._lz).performClick();
        waitFor("the serials", () -> plate.adapter != null && plate.sortId == 2);
        assertEquals(List.of("1003"), ids(plate.adapter.books));
        advance(10);
        plate._sort.performClick();
        plate.popupView.findViewById(R.id._rd).performClick();
        waitFor("the hot list", () -> plate.adapter != null && plate.adapter.books.size() == 2);
        // The hot option requests page 1 of this type's hot list. The order it returns differs
        // from the default order.
        assertTrue(server.requests.contains("GET /cat_list/11/hot/1.json"));
        assertEquals(List.of("1003", "1001"), ids(plate.adapter.books));
    }
}
