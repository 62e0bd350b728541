/*
 * Opens the book screen with a book id and name in a Books bundle and checks its chapter list page
 * and its detail page. It also checks the sort and follow state saved per book in LitePal, and how
 * a chapter tap sets up playback before starting the player. The open helper waits for the first
 * page's adapter to fill, because chapters arrive from the server on the main looper. After each
 * tap, the tests read lastBookId, items, index and startTime from the shared app instance.
 */
package com.dorretra.UI.Book;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.config;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static app.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.MainActivity;
import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
    /**
     * Returns the controller rather than the activity, so the reopen and recreate tests can drive
     * the lifecycle. fragments.get(0) is the chapter list page.
     */
    static ActivityController<BookActivity> open(String bookId, String name) throws Exception {
        Bundle books = new Bundle();
        books.putString("book_id", bookId);
        books.putString("name", name);
        ActivityController<BookActivity> book = Robolectric.buildActivity(BookActivity.class,
                new Intent().putExtra("Books", books)).setup();
        BookFragment list = (BookFragment) book.get().fragments.get(0);
        waitFor("the chapters", () -> list.adapter != null && list.adapter.getItemCount() > 0);
        return book;
    }

    @Test
    public void theBookShowsItsHeaderChaptersAndDetailAndCountsTheVisit() throws Exception {
        config();
        StandInServer server = server();
        // The visit count is read before opening, so the wait below checks that opening adds
        // exactly one visit.
        int clicks = server.clicks("1004");
        BookActivity book = open("1004", "七侠五义").get();
        BookFragment list = (BookFragment) book.fragments.get(0);
        assertEquals("七侠五义", book._title.getText().toString());
        assertEquals("播放列表", book.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("资源简介", book.mTabLayout.getTabAt(1).getText().toString());
        assertEquals("刘兰芳", list.info_by.getText().toString());
        // The status text combines the finished state with the chapter count, which matches the 9
        // rows of the list.
        assertEquals("完结 9集", list.status.getText().toString());
        assertEquals("武侠评书", list.info_type.getText().toString());
        assertEquals(9, list.adapter.getItemCount());
        waitFor("the visit", () -> server.clicks("1004") == clicks + 1);

        // The test switches to the second tab and then waits for the detail content to load.
        book.mViewPager.setCurrentItem(1);
        BookDetailFragment detail = (BookDetailFragment) book.fragments.get(1);
        waitFor("the detail", () -> detail.adapter != null && detail.adapter.books.size() > 0);
        assertEquals("包公断案，七侠五义除暴安良。", detail.synopsis);
        assertEquals("1005", detail.adapter.books.get(0).book_id);
        // Row 1 of the recommendation list holds the first recommended book, 1005, so tapping it
        // opens that book's screen.
        clickRow(detail.recyclerView_Tj, 1, R.id.item);
        assertEquals("1005", started().getBundleExtra("Books").getString("book_id"));

        // Going home starts the main screen and also finishes this one.
        book.findViewById(R.id._goHome).performClick();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(book.isFinishing());
    }

    @Test
    public void sortAndFollowAreSavedPerBookAndSurviveAReopen() throws Exception {
        config();
        ActivityController<BookActivity> first = open("1001", "三国演义");
        BookFragment list = (BookFragment) first.get().fragments.get(0);
        // With 12 chapters, toggling the sort moves the first row from chapter 1 to chapter 12.
        assertEquals("第1集", list.adapter.items.get(0).name);
        assertEquals("反序", list.info_sort.getText().toString());
        list.info_sort.performClick();
        assertEquals("第12集", list.adapter.items.get(0).name);
        advance(10);
        list._collect.performClick();
        assertEquals("已关注", list._collect.getText().toString());
        assertEquals("三国演义", LitePal.where("book_id=?", "1001").findFirst(CollectBean.class).name);
        // The first screen is destroyed before reopening, so the sort and follow state seen next
        // must come from storage.
        first.pause().stop().destroy();

        BookFragment again = (BookFragment) open("1001", "三国演义").get().fragments.get(0);
        // sortOrder 1 is the reversed order chosen above, and 0 is the original order.
        assertEquals(1, again.sortOrder);
        assertEquals("第12集", again.adapter.items.get(0).name);
        assertEquals("已关注", again._collect.getText().toString());
        again._collect.performClick();
        assertEquals("关注", again._collect.getText().toString());
        // Unfollowing deletes the CollectBean row instead of flagging it.
        assertEquals(0, LitePal.where("book_id=?", "1001").find(CollectBean.class).size());
    }

    @Test
    public void aChapterTapPlaysItAndTheContinueLineResumesWhereTheBookWasLeft() throws Exception {
        config();
        DorreTraApp app = DorreTraApp.instance;
        HisBean his = new HisBean();
        his.book_id = "1002";
        his.name = "隋唐演义";
        // currentPlayPos counts from zero, so position 2 is shown as the third chapter. The saved
        // 65000 becomes the start time.
        his.currentPlayPos = 2;
        his.currentPlayName = "第3集";
        his.currentPlayDuration = 65000;
        his.addTime = new Date();
        his.save();
        BookFragment list = (BookFragment) open("1002", "隋唐演义").get().fragments.get(0);
        assertEquals(View.VISIBLE, list.play_his.getVisibility());
        assertEquals("点击继续播放:第3集", list.play_his_name.getText().toString());

        list.play_his.performClick();
        assertEquals(MusicActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("1002", app.lastBookId);
        assertEquals(2, app.index);
        assertEquals(65000, app.startTime);

        // A direct chapter tap plays from the chapter's start, so startTime goes back to 0 and
        // index becomes the tapped adapter position, 5.
        clickRow(list.recyclerView, 5, R.id.item);
        assertEquals(MusicActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(5, app.index);
        assertEquals(0, app.startTime);
    }

    @Test
    public void aChapterOfAnotherBookWhoseListFailsOpensNoPlayerAndATapAgainLoadsIt() throws Exception {
        DorreTraApp app = config();
        BookFragment first = (BookFragment) open("1002", "隋唐演义").get().fragments.get(0);
        // Playing a chapter of book 1002 makes its chapters the app's play list. A tap in book
        // 1001 must then fetch 1001's list, which the changed json url makes fail.
        clickRow(first.recyclerView, 1, R.id.item);
        waitForStart();
        open("1001", "三国演义");
        BookFragment other = (BookFragment) open("1001", "三国演义").get().fragments.get(0);
        String jsonUrl = app.config.json_url;
        app.config.json_url = jsonUrl + "gone/";
        clickRow(other.recyclerView, 3, R.id.item);
        // A failed fetch leaves app.items null and starts no player, and the toast asks the user
        // to retry.
        waitFor("the failed list", () -> app.items == null);
        assertNull(started());
        assertEquals("加载播放数据错误！请重试", ShadowToast.getTextOfLatestToast());

        // With the url restored, the same tap fetches the list and starts the player at adapter
        // position 3, the fourth chapter.
        app.config.json_url = jsonUrl;
        clickRow(other.recyclerView, 3, R.id.item);
        assertEquals(MusicActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals("第4集", app.items.get(app.index).name);
    }

    @Test
    public void aRecreatedBookScreenLoadsTheSameBook() throws Exception {
        config();
        ActivityController<BookActivity> book = open("1004", "七侠五义");
        // After a recreate the fragments come back through the fragment manager, so the pages are
        // read from there.
        book.recreate();
        List<Fragment> pages = book.get().getSupportFragmentManager().getFragments();
        BookFragment list = (BookFragment) pages.get(0);
        waitFor("the chapters", () -> list.adapter != null && list.adapter.getItemCount() == 9);
        book.get().mViewPager.setCurrentItem(1);
        BookDetailFragment detail = (BookDetailFragment) pages.get(1);
        // The wait ends on the synopsis of book 1004, which shows that the recreated detail page
        // still knows its book.
        waitFor("the detail", () -> "包公断案，七侠五义除暴安良。".equals(detail.synopsis));
    }

    @Test
    public void theJumpPopupGroupsChaptersByTwentyAndScrollsInOriginalOrder() throws Exception {
        config();
        BookFragment list = (BookFragment) open("1001", "三国演义").get().fragments.get(0);
        // Ranges hold twenty chapters each: 45 chapters give three ranges, the last being 41~45,
        // and 40 chapters give exactly two.
        assertEquals(3, list.buildRanges(45).length);
        assertEquals("41~45", list.buildRanges(45)[2]);
        assertEquals(2, list.buildRanges(40).length);
        // The sort is reversed first, so the test can check that a jump brings back the original
        // order.
        list.info_sort.performClick();
        advance(10);
        list.getView().findViewById(R.id._xj).performClick();
        androidx.recyclerview.widget.RecyclerView groups = list.popupView.findViewById(R.id._xj_RV);
        // Book 1001 has 12 chapters, so a single range covers them all.
        assertEquals(1, groups.getAdapter().getItemCount());
        clickRow(groups, 0, R.id.fj_name);
        // Jumping through a range resets sortOrder to 0, puts chapter 1 in the first row and
        // closes the popup.
        assertEquals(0, list.sortOrder);
        assertEquals("第1集", list.playList.get(0).name);
        assertTrue(list.popup == null || !list.popup.isShowing());
    }
}
