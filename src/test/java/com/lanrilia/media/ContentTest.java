/*
 * Exercises the content tabs of MainActivity, the players they open, history and collect rows in
 * the greenDAO session, and a PDF reader, all against a local AppServer. setUp starts the server
 * and keeps its base URL in host, which media uses to build the expected image and play URLs;
 * tearDown stops it and resets MyApplication.openAd. Tests reach screens by clicking tabs through
 * tab, wait for rows with list, then read the next started Intent and, where needed, build that
 * activity from it. assertItem checks the extras that a course item passes to its player.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.media.bean.BaseTextBean;
import com.lanrilia.media.bean.BaseTextCollectBean;
import com.lanrilia.media.database.greenDao.db.DaoSession;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.main.activity.NewsPdfActivity;
import com.lanrilia.media.ui.main.activity.PlayListActivity;
import com.lanrilia.media.ui.main.activity.PlayVerticalListActivity;
import com.lanrilia.media.ui.main.activity.VideoStudyActivity;
import com.lanrilia.media.ui.main.fragment.CenterFragment;
import com.lanrilia.media.ui.main.fragment.HomeFragment;
import com.lanrilia.media.ui.main.fragment.PkFragment;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.PdfRendererStandIn;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private Application app;
    private AppServer server;
    /**
     * Base URL of the running server; media appends /media/<name>.<ext> to it.
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
        server = Robo.startServer();
        // Loopback address with the port the server reports.
        host = "http://127.0.0.1:" + server.getPort();
    }

    @After
    public void tearDown() {
        server.stop();
        Robo.serverDown();
        // openAd is a static field set by collectWritesCollectRow, so it is reset here to keep it
        // out of later tests.
        MyApplication.openAd = 0;
    }

    /** Shows the tab's fragment in MainActivity and returns its view. */
    private View tab(int tabId, Class<? extends Fragment> type) {
        // Builds a fresh MainActivity on each call, so nothing from an earlier tab call is reused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        Robo.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a shown fragment of the type counts, since other tabs' fragments stay in the
            // manager hidden.
            if (type.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static RecyclerView list(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Waits for exactly count rows and a view holder for the last one, so later taps and text
        // reads on any row find a bound view.
        Robo.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count
                && rv.findViewHolderForAdapterPosition(count - 1) != null, count + " rows in list");
        return rv;
    }

    private static void tap(RecyclerView rv, int position) {
        // Robo.await returns the view holder it waited for, which is then clicked.
        Robo.await(() -> rv.findViewHolderForAdapterPosition(position), "row " + position).itemView.performClick();
        Robo.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * total_user and collect_count must carry the same number. The URLs derive from name, e.g.
     * "phone-1" gives host + /media/phone-1.png and /media/phone-1.mp4.
     */
    private void assertItem(Intent intent, Class<?> screen, String type, String title, String volume, String name) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(volume, intent.getStringExtra("total_user"));
        assertEquals(volume, intent.getStringExtra("collect_count"));
        assertEquals(media(name, "png"), intent.getStringExtra("image_url"));
        assertEquals(media(name, "mp4"), intent.getStringExtra("play_url"));
    }

    private String media(String name, String ext) {
        return host + "/media/" + name + "." + ext;
    }

    /** The player as the center tab's free first course opens it. */
    private PlayListActivity openPlayer() {
        // Row 0 of the center tab's three rows opens without a login, and the player is built from
        // the Intent that row started.
        tap(list(tab(R.id.rl_main_menu_pk, CenterFragment.class), R.id.rv_fragment_home_one, 3), 0);
        Intent intent = Robo.nextStarted(app);
        return Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
    }

    private DaoSession db() {
        return ((MyApplication) app).getDaoSession();
    }

    @Test
    public void homeShowsPcHeaderAndGridThenSwitchesToPhone() {
        View home = tab(R.id.rl_main_menu_one, HomeFragment.class);
        // The home grid holds four rows, and row 1 is read for its title.
        RecyclerView grid = list(home, R.id.rv_fragment_home_one, 4);
        assertEquals("电脑剪辑入门：认识剪辑软件", text(home, R.id.tv_activity_video_study_name));
        assertEquals("12680人观看", text(home, R.id.tv_activity_video_study_user));
        assertEquals("电脑剪辑：导入素材与时间线", text(grid.findViewHolderForAdapterPosition(1).itemView,
                R.id.tv_item_video_college_title));

        // Switching to the phone section is asynchronous, so the header text is awaited rather
        // than read at once.
        home.findViewById(R.id.ll_fragment_home_seven).performClick();
        Robo.await(() -> text(home, R.id.tv_activity_video_study_name).equals("手机剪辑入门：拍摄与导入"), "phone header");
        // The section indicators swap: six is hidden and seven is shown.
        assertEquals(View.GONE, home.findViewById(R.id.view_fragment_home_six).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_fragment_home_seven).getVisibility());
        ((View) home.findViewById(R.id.iv_activity_video_study_tip).getParent()).performClick();
        // The header's tip icon sits inside a clickable parent, which is clicked above; the item
        // opened is the phone header's first episode.
        assertItem(Robo.nextStarted(app), PlayListActivity.class, "phone", "手机剪辑入门：拍摄与导入", "15233", "phone-1");
    }

    @Test
    public void introVideoToastsBeforeItsListArrivedThenOpensItsFirstItem() {
        Robo.serverDown();
        tab(R.id.rl_main_menu_one, HomeFragment.class).findViewById(R.id.ll_fragment_home_one).performClick();
        Robo.idle();
        // With Robo.serverDown in effect the list has not arrived, so the click only toasts and
        // starts nothing.
        assertTrue(ShadowToast.showedToast("未获取到视频"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Points the app at the local server through the lanrilia.host system property, with a
        // trailing slash. The next tab call builds a new MainActivity that reads it.
        System.setProperty("lanrilia.host", host + "/");
        View home = tab(R.id.rl_main_menu_one, HomeFragment.class);
        list(home, R.id.rv_fragment_home_one, 4);
        // Settles pending work so the intro list has also loaded before the click.
        Robo.settle();
        home.findViewById(R.id.ll_fragment_home_one).performClick();
        assertItem(Robo.nextStarted(app), PlayListActivity.class, "what", "什么是视频剪辑", "23570", "what-1");
    }

    @Test
    public void centerFirstItemOpensPlayerWithItsSixExtras() {
        tap(list(tab(R.id.rl_main_menu_pk, CenterFragment.class), R.id.rv_fragment_home_one, 3), 0);
        assertItem(Robo.nextStarted(app), PlayListActivity.class, "prjc", "PR教程：新建项目与序列", "9310", "prjc-1");
    }

    @Test
    public void gatedItemSendsLoggedOutUserToLoginAndNonVipToRecharge() {
        RecyclerView grid = list(tab(R.id.rl_main_menu_pk, CenterFragment.class), R.id.rv_fragment_home_one, 3);
        // Row 1 is gated: with no access_token it opens login, and with a token but isVip not set
        // it opens recharge.
        tap(grid, 1);
        assertEquals(OtherLoginActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
        MyApplication.access_token = "token";
        tap(grid, 1);
        assertEquals(RechargeVipActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void pkCaseOpensVerticalPlayer() {
        // Row 2 of the PK tab's six rows opens the vertical player, not PlayListActivity.
        tap(list(tab(R.id.rl_main_menu_data, PkFragment.class), R.id.rv_fragment_pk, 6), 2);
        Intent intent = Robo.nextStarted(app);
        assertItem(intent, PlayVerticalListActivity.class, "case", "卡点音乐剪辑案例", "8644", "case-3");
        Activity player = Robolectric.buildActivity(PlayVerticalListActivity.class, intent).setup().get();
        assertEquals("卡点音乐剪辑案例", text(player.getWindow().getDecorView(), R.id.tv_play_title));
    }

    @Test
    public void playerSwitchesToTappedEpisodeAndWritesHistory() {
        PlayListActivity player = openPlayer();
        RecyclerView strip = list(player.getWindow().getDecorView(), R.id.rv_activity_player_rectangle, 3);
        // Opening the player already stores one history row for the first episode.
        assertEquals(1, db().loadAll(BaseTextBean.class).size());
        tap(strip, 2);
        // Logged out, tapping episode 2 only opens login and writes no history.
        assertEquals(OtherLoginActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());

        // Logged in as VIP, the same tap switches the player in place and no new screen is
        // started.
        MyApplication.access_token = "token";
        MyApplication.isVip = 1;
        tap(strip, 2);
        assertEquals("PR教程：关键帧动画", text(player.getWindow().getDecorView(), R.id.tv_play_title));
        assertEquals("5104", text(player.getWindow().getDecorView(), R.id.tv_play_list_total_user));
        List<BaseTextBean> history = db().loadAll(BaseTextBean.class);
        // The new episode is appended as the second row; typeOne holds its play URL.
        assertEquals(2, history.size());
        assertEquals("PR教程：关键帧动画", history.get(1).getTitle());
        assertEquals(media("prjc-3", "mp4"), history.get(1).getTypeOne());
    }

    @Test
    public void collectWritesCollectRow() {
        // Set before the player is opened; tearDown resets it.
        MyApplication.openAd = 1;
        PlayListActivity player = openPlayer();
        player.findViewById(R.id.iv_play_list_total_collect).performClick();
        Robo.idle();
        List<BaseTextCollectBean> rows = db().loadAll(BaseTextCollectBean.class);
        assertEquals(1, rows.size());
        assertEquals("PR教程：新建项目与序列", rows.get(0).getTitle());
        assertEquals(media("prjc-1", "mp4"), rows.get(0).getTypeOne());
        // The collect tap stores the current episode's title and play URL and shows the success
        // toast.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoStudyListsCategoryAndOpensPlayer() {
        tab(R.id.rl_main_menu_one, HomeFragment.class).findViewById(R.id.ll_fragment_home_four).performClick();
        // The study screen is built from the Intent that the fourth home entry started.
        Activity study = Robolectric.buildActivity(VideoStudyActivity.class, Robo.nextStarted(app)).setup().get();
        View root = study.getWindow().getDecorView();
        RecyclerView grid = list(root, R.id.rv_activity_video_study, 3);
        assertEquals("剪映教程", text(root, R.id.tv_activity_video_study_title));
        assertEquals("剪映教程：一键成片", text(root, R.id.tv_activity_video_study_name));
        tap(grid, 1);
        // Grid row 1 is gated like the center tab's, while the header opens the category's first
        // episode.
        assertEquals(OtherLoginActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
        ((View) root.findViewById(R.id.iv_activity_video_study_tip).getParent()).performClick();
        assertItem(Robo.nextStarted(app), PlayListActivity.class, "jyjc", "剪映教程：一键成片", "18342", "jyjc-1");
    }

    @Test
    @Config(shadows = {PdfRendererStandIn.NativePdfShadow.class, PdfRendererStandIn.PdfiumShadow.class})
    public void newsPdfShowsTheAssetPageByPage() {
        // The second home entry opens the PDF screen, rendered through the two shadow classes
        // configured on this test.
        tab(R.id.rl_main_menu_one, HomeFragment.class).findViewById(R.id.ll_fragment_home_two).performClick();
        Activity pdf = Robolectric.buildActivity(NewsPdfActivity.class, Robo.nextStarted(app)).setup().get();
        assertEquals("什么是自媒体", text(pdf.getWindow().getDecorView(), R.id.tv_activity_news_pdf_title));
        LinearLayout pages = pdf.findViewById(R.id.ll_activity_news_pdf_pages);
        // The asset yields one page, added as one ImageView.
        assertEquals(1, pages.getChildCount());
        android.graphics.Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The page is scaled to the screen width at the 612:792 page ratio, e.g. 320 px wide gives
        // 320 * 792 / 612 = 414 px with integer division.
        assertEquals(width * 792 / 612, page.getHeight());
        assertNull(ShadowToast.getTextOfLatestToast());
        pdf.findViewById(R.id.iv_activity_news_pdf_back).performClick();
        // The back icon finishes the reader.
        assertTrue(pdf.isFinishing());
    }
}
