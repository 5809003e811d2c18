/*
 * Robolectric tests for the history and collect screens, fed by opening PlayListActivity directly
 * with hand-built extras, so that each open writes a history row and each collect click writes a
 * collect row. setUp points the app at a closed port and logs out, and the media URLs use that
 * same port, so no server is started. Titles are read back from the laid-out rows of each screen's
 * RecyclerView. The last test reopens the database file to check that the rows were stored there.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.database.greenDao.db.DaoMaster;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.PlayListActivity;
import com.lanrilia.media.ui.mine.activity.CollectMineActivity;
import com.lanrilia.media.ui.mine.activity.HistoryMineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
    }

    /** Opens the player on a video as the content lists do, which writes a history row. */
    private PlayListActivity play(String title) {
        // Type 4 plus URLs built from the title, so each row can be told apart by its title and
        // play_url.
        Intent intent = new Intent(app, PlayListActivity.class).putExtra("type", "4").putExtra("title", title)
                .putExtra("image_url", "http://127.0.0.1:9/media/" + title + ".png")
                .putExtra("play_url", "http://127.0.0.1:9/media/" + title + ".mp4");
        PlayListActivity player = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        Robo.idle();
        return player;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Robo.idle();
        return activity;
    }

    /**
     * Reads only the children the RecyclerView has laid out, in screen order, and skips any
     * without a title view, so rows not laid out are not counted.
     */
    private static List<String> titles(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.tv_item_main_history_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void rowsWrittenByPlayerShowInOrder() {
        play("one");
        play("two");
        // Collect works from both the icon and the text view; each click adds a collect row and
        // leaves the history row in place.
        play("three").findViewById(R.id.iv_play_list_total_collect).performClick();
        play("four").findViewById(R.id.tv_play_list_total_collect).performClick();
        // History holds all four rows in insertion order; collect holds only the two that were
        // collected.
        assertEquals(Arrays.asList("one", "two", "three", "four"), titles(open(HistoryMineActivity.class), R.id.rv_sort_right));
        assertEquals(Arrays.asList("three", "four"), titles(open(CollectMineActivity.class), R.id.rv_sort_collect_right));
    }

    @Test
    public void clearAllEmptiesEachTableAfterConfirm() {
        play("one").findViewById(R.id.iv_play_list_total_collect).performClick();
        Class<?>[] screens = {HistoryMineActivity.class, CollectMineActivity.class};
        int[] lists = {R.id.rv_sort_right, R.id.rv_sort_collect_right};
        // Runs the same cancel-then-confirm steps on both screens: cancel must leave the row, and
        // confirm must empty the list and show the empty text.
        for (int i = 0; i < 2; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class));
            screen.findViewById(R.id.tv_fragment_history_collect_clear).performClick();
            Robo.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_cancel).performClick();
            Robo.idle();
            assertEquals(Arrays.asList("one"), titles(screen, lists[i]));
            screen.findViewById(R.id.tv_fragment_history_collect_clear).performClick();
            Robo.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
            Robo.idle();
            assertEquals(0, titles(screen, lists[i]).size());
            assertTrue(Screens.visibleTexts(screen).contains("暂无数据"));
        }
        // Both tables are also empty in the session, not only on screen.
        MyApplication db = (MyApplication) app;
        assertEquals(0, db.getDaoSession().getBaseTextBeanDao().count());
        assertEquals(0, db.getDaoSession().getBaseTextCollectBeanDao().count());
    }

    @Test
    public void emptyTableShowsEmptyView() {
        assertTrue(Screens.visibleTexts(open(HistoryMineActivity.class)).contains("暂无数据"));
        assertTrue(Screens.visibleTexts(open(CollectMineActivity.class)).contains("暂无数据"));
    }

    @Test
    public void tapOpensPlayerWithRowsPlayUrl() {
        play("one");
        play("two");
        HistoryMineActivity history = open(HistoryMineActivity.class);
        // Clears the intents queued while opening the players, so nextStarted returns the one from
        // the tap.
        shadowOf(app).clearNextStartedActivities();
        ((RecyclerView) history.findViewById(R.id.rv_sort_right)).getChildAt(1).performClick();
        Intent intent = Robo.nextStarted(app);
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/media/two.mp4", intent.getStringExtra("play_url"));
        assertEquals("two", intent.getStringExtra("title"));
    }

    @Test
    public void historyIsKeptInTheDatabaseFile() {
        play("one");
        // A separate DaoMaster on the lanrilia.db file sees the row, so it reached that file and
        // not only the app's session.
        List<BaseTextBean> rows = new DaoMaster(new DaoMaster.DevOpenHelper(app, "lanrilia.db").getWritableDb())
                .newSession().loadAll(BaseTextBean.class);
        assertEquals(1, rows.size());
        assertEquals("one", rows.get(0).getTitle());
    }
}
