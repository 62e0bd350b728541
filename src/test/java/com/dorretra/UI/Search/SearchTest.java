/*
 * Robolectric tests of the search screens: the keyword screen with its hot words and saved
 * history, and the result screen opened with the keyword in the "key" extra. They check that a
 * blank keyword is refused, that a valid one starts the result screen and closes the keyword
 * screen, which books come back and what a tap opens, how the history is stored and cleared, and
 * that recommendations appear when nothing is found.
 */
package com.dorretra.UI.Search;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.config;
import static app.AppTestSupport.ids;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.model.Book;

import com.dorretra.DorreTraApp;
import com.dorretra.UI.Book.BookActivity;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The keyword goes in the "key" extra, as the keyword screen sends it.
     */
    static SearchResult search(String keyword) throws Exception {
        return Robolectric.buildActivity(SearchResult.class, new Intent().putExtra("key", keyword)).setup().get();
    }

    @Test
    public void hotWordsAndTheKeyboardStartASearchAndAnEmptyKeywordStays() throws Exception {
        config();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("the hot words", () -> search.hotAdapter != null);
        // Four hot words are expected, and the history block stays hidden when no history is
        // stored.
        assertEquals(4, search.hotAdapter.getItemCount());
        assertEquals(View.GONE, search._his.getVisibility());

        // A keyword of only spaces counts as empty: a toast is shown, nothing is started and the
        // screen stays open.
        search.t_search.setText("  ");
        search.t_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertTrue(!search.isFinishing());

        search.t_search.setText("侦探");
        search.t_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = started();
        assertEquals(SearchResult.class.getName(), result.getComponent().getClassName());
        assertEquals("侦探", result.getStringExtra("key"));
        // A valid search starts the result screen and finishes the keyword screen.
        assertTrue(search.isFinishing());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor("the hot words", () -> again.hotAdapter != null);
        // Tapping a hot word starts a search with that word as the key.
        clickRow(again.hotSearch, 1, R.id.tv_hot_name);
        assertEquals("单田芳", started().getStringExtra("key"));
    }

    @Test
    public void aSearchListsTheBooksFoundAndKeepsItsKeywordNewestFirst() throws Exception {
        config();
        SearchResult found = search("单田芳");
        waitFor("the books", () -> found.adapter != null);
        assertEquals(List.of("1001", "1005"), ids(found.adapter.books));
        assertEquals(View.GONE, found.no_data.getVisibility());
        // This list has no header, so row 1 is the second book, 1005.
        clickRow(found.search_result, 1, R.id.item);
        assertEquals("1005", started().getBundleExtra("Books").getString("book_id"));

        // After three searches with one keyword repeated, the history holds two entries, so the
        // repeat is not stored twice.
        search("侦探");
        search("单田芳");
        SearchActivity history = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(List.of("侦探", "单田芳"), history.history);
        assertEquals(View.VISIBLE, history._his.getVisibility());
        clickRow(history.historySearch, 0, R.id.card_container);
        assertEquals("侦探", started().getStringExtra("key"));
        advance(10);
        // del clears the stored history, so a newly built screen also shows no entries.
        history.del.performClick();
        assertEquals(View.GONE, history._his.getVisibility());
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().historyAdapter.getItemCount());
    }

    @Test
    public void aSearchWithNothingFoundShowsTheRecommendations() throws Exception {
        config();
        // long enough that its request takes two blocks of the server's key
        SearchResult none = search("不存在的书".repeat(15));
        // With no books found, both the no-data and recommendation views are shown, and the
        // adapter holds 3 recommended books.
        waitFor("the recommendations", () -> none.adapter != null);
        assertEquals(View.VISIBLE, none.no_data.getVisibility());
        assertEquals(View.VISIBLE, none.tj_data.getVisibility());
        assertEquals(3, none.adapter.books.size());
    }
}
