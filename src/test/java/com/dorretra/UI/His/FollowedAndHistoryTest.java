/*
 * Robolectric tests drive the main activity's followed-books tab and its play-history tab over
 * rows written straight into LitePal, checking newest-first order, what a row tap opens, and
 * deletion in edit mode. The follow and played helpers create records through AppUtils and then
 * overwrite addTime, so the time argument, not the clock, sets each row's place in the list. The
 * history test reads the resume state a tap leaves on the app object, DorreTraApp.instance, and
 * relies on the server from server() to return each book's episodes.
 */
package com.dorretra.UI.His;

import static app.AppTestSupport.advance;
import static app.AppTestSupport.clickRow;
import static app.AppTestSupport.config;
import static app.AppTestSupport.server;
import static app.AppTestSupport.started;
import static app.AppTestSupport.waitFor;
import static app.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.splash.AppUtils;

import com.dorretra.Bean.Sql.CollectBean;
import com.dorretra.Bean.Sql.HisBean;
import com.dorretra.DorreTraApp;
import com.dorretra.UI.Collect.CollectSqlFragment;
import com.dorretra.UI.MainActivity;
import com.dorretra.UI.Player.MusicActivity;
import com.haitun.fm.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowedAndHistoryTest {
    /**
     * config() must run before the activity is built; setup() takes the activity through create,
     * start and resume.
     */
    static MainActivity main() throws Exception {
        config();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void follow(String bookId, String name, long time) {
        // Fields the tests never inspect are left empty. addTime is overwritten after creation so
        // a call with time 2000 sorts ahead of one with time 1000.
        CollectBean bean = AppUtils.createCollectBean(bookId, name, "", "cover.png", "", "", "", "", "", "");
        bean.addTime = new Date(time);
        bean.save();
    }

    static void played(String bookId, String name, int index, long position, long time) {
        // The episode label is built from index + 1, so index 3 gives a label numbered 4.
        AppUtils.saveHistory(bookId, name, "", "cover.png", "", "", "", "", "", "", index, position, "第" + (index + 1) + "集");
        // The row is re-read by book_id and saved again with the given time; findFirst takes the
        // first match, so the tests play each book id only once.
        HisBean his = LitePal.where("book_id=?", bookId).findFirst(HisBean.class);
        his.addTime = new Date(time);
        his.save();
    }

    @Test
    public void followedBooksShowNewestFirstAndEditModeDeletesTheSelected() throws Exception {
        MainActivity main = main();
        main.radioGroup.check(R.id.rb_radio);
        advance(100);
        // Fragments are looked up by the id of the radio button that shows them.
        CollectSqlFragment followed = (CollectSqlFragment) main.fragments.get(R.id.rb_radio);
        assertEquals("我的关注", followed.title_text.getText().toString());
        assertNotNull(followed.adapter.header);

        follow("1001", "三国演义", 1000);
        follow("1007", "午夜列车", 2000);
        // The rows were saved after the tab first loaded, so reload() is needed before the list
        // reflects them.
        followed.reload();
        // addTime 2000 beats 1000, so 1007 is first.
        assertEquals("1007", followed.beans.get(0).book_id);
        clickRow(followed.recyclerView, 0, R.id.item);
        assertEquals("1007", started().getBundleExtra("Books").getString("book_id"));

        // The edit toggle shows the _op panel; while it is shown, a row tap selects rather than
        // opens.
        followed.image_about.performClick();
        assertEquals(View.VISIBLE, followed._op.getVisibility());
        // Row 1 in newest-first order is 1001, which becomes the only selected id.
        clickRow(followed.recyclerView, 1, R.id.item);
        assertEquals(List.of("1001"), followed.selectedIds);
        advance(10);
        followed.getView().findViewById(R.id._check_sc).performClick();
        assertEquals(View.GONE, followed._op.getVisibility());
        // Only the unselected 1007 is left in the table.
        List<CollectBean> left = LitePal.order("addTime desc").find(CollectBean.class);
        assertEquals(1, left.size());
        assertEquals("1007", left.get(0).book_id);
    }

    @Test
    public void historyShowsNewestFirstAndATapResumesTheBookWhereItWasLeft() throws Exception {
        MainActivity main = main();
        played("1002", "隋唐演义", 3, 42000, 1000);
        played("1008", "雾中侦探", 1, 9000, 2000);
        // Time 500 is the oldest, so this book is expected last.
        played("1404", "已下架的书", 0, 0, 500);
        main.radioGroup.check(R.id.rb_history);
        advance(100);
        HisFragment history = (HisFragment) main.fragments.get(R.id.rb_history);
        assertEquals("播放历史", history.title_text.getText().toString());
        List<String> ids = new ArrayList<>();
        for (HisBean b : history.historyBeans) ids.add(b.book_id);
        // Times 2000, 1000 and 500 give the order 1008, 1002, 1404.
        assertEquals(List.of("1008", "1002", "1404"), ids);

        // Row 1 is 1002, saved at episode index 3 and position 42000; the checks below confirm the
        // tap loads those values and the server's 10 episodes into the app before the player
        // starts.
        clickRow(history.recyclerView, 1, R.id.item);
        assertEquals(MusicActivity.class.getName(), waitForStart().getComponent().getClassName());
        DorreTraApp app = DorreTraApp.instance;
        assertEquals("1002", app.lastBookId);
        assertEquals("1002", app.holder.book_id);
        assertEquals(3, app.index);
        assertEquals(42000, app.startTime);
        assertEquals(10, app.items.size());
        advance(10);
        clickRow(history.recyclerView, 0, R.id.item);
        waitForStart();
        // A play_id joins the book id and the episode's number from 1, so the first episode of
        // 1008 is 1008-1.
        assertEquals("1008-1", app.items.get(0).play_id);
        advance(10);
        clickRow(history.recyclerView, 2, R.id.item);  // a book that the server no longer has
        // The test waits for items to become null and then expects that no activity was started
        // and an error toast was shown.
        waitFor("the failed list", () -> app.items == null);
        assertNull(started());
        assertEquals("加载播放数据错误！请重试", ShadowToast.getTextOfLatestToast());

        // Edit mode is entered, _check_qx and then _check_sc are clicked, and the history table
        // must then be empty.
        history.getView().findViewById(R.id.image_about).performClick();
        advance(10);
        history.getView().findViewById(R.id._check_qx).performClick();
        advance(10);
        history.getView().findViewById(R.id._check_sc).performClick();
        assertTrue(LitePal.order("addTime desc").find(HisBean.class).isEmpty());
    }
}
