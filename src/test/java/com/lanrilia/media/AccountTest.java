/*
 * Drives the account screens end to end under Robolectric, against an AppServer started for each
 * test and stopped afterwards. Helpers type into fields and tap views, then let Robo idle. The
 * tests use Robo.await for results that arrive later, such as a finishing activity, a toast or a
 * verification code read from the server. Login state is checked in two places,
 * MyApplication.access_token and the "token" preference, so login, logout, a rejected token and
 * account cancel are each shown to update both. The remaining tests cover local validation toasts,
 * WeChat login without the client, the agreement links and the question page.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.InitActivity;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.mine.activity.ForgetPasswordActivity;
import com.lanrilia.media.ui.mine.activity.LoginActivity;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.PrivateFileWebActivity;
import com.lanrilia.media.ui.mine.activity.QuestionActivity;
import com.lanrilia.media.ui.mine.activity.RegisterActivity;
import com.lanrilia.media.ui.mine.activity.SystemSettingActivity;
import com.lanrilia.media.ui.mine.activity.UserFileWebActivity;
import com.lanrilia.media.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One phone number is shared by all tests; each test registers it again against its own
     * server.
     */
    private static final String PHONE = "13800000001";
    private Application app;
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
        // Each test gets its own server, which tearDown stops.
        server = Robo.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Casting to TextView also covers the EditText fields the screens use.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Robo.idle after the click lets the work the click posted run before the caller checks
        // for toasts or dialogs.
        a.findViewById(id).performClick();
        Robo.idle();
    }

    private static void awaitToast(String text) {
        // Compares only with the latest toast, so an earlier toast with the same text no longer
        // counts once another toast has followed it.
        Robo.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), "the toast " + text);
    }

    private void register(String password) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_activity_register_phone, PHONE);
        click(reg, R.id.btn_activity_register_get_verify_code);
        // The code is the one the server holds for PHONE after the get-code tap; Robo.await hands
        // back the value it obtains.
        type(reg, R.id.et_activity_register_verify_code, Robo.await(() -> server.codeFor(PHONE), "a code"));
        type(reg, R.id.et_activity_register_password, password);
        click(reg, R.id.btn_activity_register_confirm);
        // Registration counts as done when RegisterActivity finishes itself.
        Robo.await(reg::isFinishing, "registration");
    }

    private LoginActivity login(String password) {
        // The agreement box is ticked before typing; without it, the confirm tap only shows the
        // agreement toast, as emptyFieldsAndMissingLoginToast checks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_activity_login)).setChecked(true);
        type(login, R.id.et_activity_login_phone, PHONE);
        type(login, R.id.et_activity_login_password, password);
        click(login, R.id.btn_activity_login_confirm);
        // Returns without waiting, so each caller chooses whether to await isFinishing for success
        // or a toast for a refusal.
        return login;
    }

    private TextView mineTabName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rl_main_menu_three opens the tab that holds tv_fragment_mine_username.
        click(main, R.id.rl_main_menu_three);
        return main.findViewById(R.id.tv_fragment_mine_username);
    }

    private void confirmDialog() {
        // Taps the confirm view of whichever dialog was shown last; the logout and account-cancel
        // tests both use this.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_mine_change_out_login_confirm).performClick();
        Robo.idle();
    }

    @Test
    public void registeredUserLogsInAndSeesPhoneOnMineTab() {
        register("secret1");
        Robo.await(login("secret1")::isFinishing, "login");
        assertNotEquals("", MyApplication.access_token);
        assertEquals(MyApplication.access_token, PreferenceUtils.getString(app, "token", ""));
        assertEquals(PHONE, PreferenceUtils.getString(app, "username", ""));
        // With the in-memory token cleared, the mine tab can show the phone only from what was
        // stored in preferences.
        MyApplication.access_token = "";
        TextView name = mineTabName();
        Robo.await(() -> name.getText().toString().equals(PHONE), "the phone on the mine tab");
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNoToken() {
        register("secret1");
        LoginActivity login = login("wrong");
        awaitToast("手机号或密码错误");
        // A refused login leaves LoginActivity open and sets neither copy of the token.
        assertFalse(login.isFinishing());
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(app, "token", ""));
    }

    @Test
    public void logoutFromMineTabClearsToken() {
        register("secret1");
        Robo.await(login("secret1")::isFinishing, "login");
        TextView name = mineTabName();
        Robo.await(() -> name.getText().toString().equals(PHONE), "the phone on the mine tab");
        // Tapping the name while logged in brings up the confirmation dialog that confirmDialog
        // answers.
        name.performClick();
        confirmDialog();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("立即登录", name.getText().toString());
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(app, "token", ""));
    }

    @Test
    public void tokenTheServerRejectsLogsOutOnTheMineTab() {
        // A token the server never issued, stored as if it came from an earlier session.
        PreferenceUtils.putString(app, "token", "no-such-token");
        TextView name = mineTabName();
        // Nothing here clears the token, so the tab must drop it after the server refuses it; the
        // await waits for the preference to become empty.
        Robo.await(() -> PreferenceUtils.getString(app, "token", "").isEmpty(), "the stored token cleared");
        assertEquals("立即登录", name.getText().toString());
        assertEquals("", MyApplication.access_token);
    }

    @Test
    public void accountCancelRemovesAccount() {
        register("secret1");
        Robo.await(login("secret1")::isFinishing, "login");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.btn_activity_set_delete_user);
        confirmDialog();
        Robo.await(settings::isFinishing, "account cancel");
        assertEquals("", MyApplication.access_token);
        assertEquals("", PreferenceUtils.getString(app, "token", ""));
        // After cancelling, the same credentials get the wrong-credentials toast, as if the
        // account had never been registered.
        login("secret1");
        awaitToast("手机号或密码错误");
    }

    @Test
    public void forgetPasswordChangesIt() {
        register("secret1");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_activity_forget_phone, PHONE);
        click(forget, R.id.btn_activity_forget_get_verify_code);
        type(forget, R.id.et_activity_forget_verify_code, Robo.await(() -> server.codeFor(PHONE), "a code"));
        type(forget, R.id.et_activity_forget_password, "secret2");
        click(forget, R.id.btn_activity_forget_confirm);
        Robo.await(forget::isFinishing, "the password change");
        assertEquals("修改密码成功 请重新登陆", ShadowToast.getTextOfLatestToast());
        // The old password must now be refused and the new one accepted.
        login("secret1");
        awaitToast("手机号或密码错误");
        Robo.await(login("secret2")::isFinishing, "login with the new password");
    }

    @Test
    public void emptyFieldsAndMissingLoginToast() {
        // Each confirm here runs on an untouched screen, so each toast comes from a check on the
        // empty input or a missing login.
        click(Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get(), R.id.btn_activity_forget_confirm);
        assertEquals("必须输入选项不可以为空", ShadowToast.getTextOfLatestToast());
        click(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.btn_activity_register_confirm);
        assertEquals("必须输入选项不可以为空", ShadowToast.getTextOfLatestToast());
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.btn_activity_login_confirm);
        assertEquals("请勾选同意相关隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        click(Robolectric.buildActivity(SystemSettingActivity.class).setup().get(), R.id.btn_activity_set_delete_user);
        assertEquals("获取不到用户信息，请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginWithoutWeChatShowsNotInstalled() {
        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        ((CheckBox) other.findViewById(R.id.cb_activity_login)).setChecked(true);
        click(other, R.id.ll_activity_login_wx);
        // Robolectric has no WeChat client installed, so this toast is shown and the screen stays
        // open.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }

    @Test
    public void agreementPagesOpenFromInitDialog() {
        Robolectric.buildActivity(InitActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog.findViewById(R.id.tv_dialog_main_first_tip_desc);
        Spanned text = (Spanned) desc.getText();
        // The first span is expected to open the user agreement and the second the privacy policy,
        // in the order of pages and titles below.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        Class<?>[] pages = {UserFileWebActivity.class, PrivateFileWebActivity.class};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(desc);
            // The intent the span started is used to build the page, so its extras reach the page.
            Intent intent = Robo.nextStarted(app);
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity page = Robolectric.buildActivity((Class<Activity>) pages[i], intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_activity_file_web_title)).getText().toString());
            WebView web = page.findViewById(R.id.webview_activity_mine_user_web);
            // The page must have loaded non-empty data through loadDataWithBaseURL.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.length() > 0);
        }
    }

    @Test
    public void questionPageShowsTheServersQuestions() {
        QuestionActivity page = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        TextView content = page.findViewById(R.id.tv_activity_question_content);
        // Passes once the content text taken from the server contains the asserted phrase.
        Robo.await(() -> content.getText().toString().contains("忘记密码"), "the questions");
    }
}
