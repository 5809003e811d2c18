/*
 * Follows the start-up path: InitActivity shows an agreement dialog on first launch and stores
 * AGREED when it is accepted, SplashActivity forwards to GuideActivity or MainActivity, and
 * MainActivity keeps one visible fragment per tab. The agreement state is read and written through
 * PreferenceUtils under AGREED, so tests that never set it run as a first launch. Results are read
 * from ShadowDialog's latest dialog and the next started Intent.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.GuideActivity;
import com.lanrilia.media.ui.main.activity.InitActivity;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.main.activity.SplashActivity;
import com.lanrilia.media.ui.main.fragment.CenterFragment;
import com.lanrilia.media.ui.main.fragment.ClipFragment;
import com.lanrilia.media.ui.main.fragment.HomeFragment;
import com.lanrilia.media.ui.main.fragment.MineFragment;
import com.lanrilia.media.ui.main.fragment.PkFragment;
import com.lanrilia.media.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * Preference key under which accepting the agreement stores true.
     */
    private static final String AGREED = "frist_enter_main_private_agree";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
    }

    /**
     * Builds InitActivity without the flag and returns the agreement dialog after checking that it
     * is showing.
     */
    private Dialog launchFirstTime() {
        Robolectric.buildActivity(InitActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchShowsAgreementDialogOverAppName() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The dialog text must name both the user agreement and the privacy policy.
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_main_first_tip_desc);
        assertTrue(desc.getText().toString().contains("《用户协议》"));
        assertTrue(desc.getText().toString().contains("《隐私政策》"));
        assertEquals("Copyright © 2021 " + app.getString(R.string.app_name),
                ((TextView) init.findViewById(R.id.tv_activity_splash_app_name)).getText().toString());
    }

    @Test
    public void declineStoresNothingAndFinishes() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_main_first_like_tip_cancel).performClick();
        assertTrue(init.isFinishing());
        // Declining leaves the flag false and starts no screen.
        assertFalse(PreferenceUtils.getBoolean(app, AGREED, false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreeStoresFlagAndOpensSplashWithPermissionsGranted() {
        // Both permissions are held before launch, so accepting goes straight to SplashActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Dialog dialog = launchFirstTime();
        dialog.findViewById(R.id.tv_dialog_main_first_like_tip_confirm).performClick();
        assertTrue(PreferenceUtils.getBoolean(app, AGREED, false));
        assertEquals(SplashActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void agreeOpensSplashEvenWhenPermissionsAreDenied() {
        Dialog dialog = launchFirstTime();
        dialog.findViewById(R.id.tv_dialog_main_first_like_tip_confirm).performClick();
        // Without the permissions, the next start is the permission request; its Intent carries
        // the requested names in "permission".
        Intent ask = Robo.nextStarted(app);
        com.github.dfqin.grantor.PermissionActivity asker = Robolectric
                .buildActivity(com.github.dfqin.grantor.PermissionActivity.class, ask).setup().get();
        // Answers request code 1 with both entries denied; SplashActivity must still open.
        asker.onRequestPermissionsResult(1, ask.getStringArrayExtra("permission"),
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(SplashActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        PreferenceUtils.putBoolean(app, AGREED, true);
        Robolectric.buildActivity(InitActivity.class).setup();
        // A stored flag skips the dialog entirely.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void splashGoesToGuideOnFirstStartAndToMainAfterEvenWithoutServer() {
        // Built twice with Robo.serverDown from setUp in effect, the screen sends the first start
        // to GuideActivity and the second to MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), Robo.awaitStarted(app).getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Robo.awaitStarted(app).getComponent().getClassName());
    }

    @Test
    public void guideButtonOpensMainAndFinishes() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Lets pending work run before the button is pressed.
        Robo.idle();
        guide.findViewById(R.id.button).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), Robo.nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void mainOpensOnClipTabAndEachTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, ClipFragment.class);
        // tabs[i] must show shown[i]. Both rl_main_menu_data and rl_main_menu_market show
        // PkFragment, and rl_main_menu_two returns to ClipFragment.
        int[] tabs = {R.id.rl_main_menu_one, R.id.rl_main_menu_pk, R.id.rl_main_menu_data, R.id.rl_main_menu_market,
                R.id.rl_main_menu_three, R.id.rl_main_menu_two};
        Class<?>[] shown = {HomeFragment.class, CenterFragment.class, PkFragment.class, PkFragment.class,
                MineFragment.class, ClipFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Robo.idle();
            assertShown(main, shown[i]);
        }
        // Back is consumed (onKeyDown returns true), yet MainActivity stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainShowsOnlyTheClipTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rl_main_menu_three).performClick();
        Robo.idle();
        // Recreated while MineFragment is shown, MainActivity must end with only ClipFragment
        // visible, not restored fragments beside new ones.
        main.recreate();
        Robo.idle();
        assertShown(main.get(), ClipFragment.class);
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        // Counts added, unhidden fragments; exactly one must be visible, and it must be of the
        // given class.
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                visible++;
                assertEquals(type, f.getClass());
            }
        }
        assertEquals(1, visible);
    }
}
