/*
 * Robolectric tests of the VIP purchase path against an AppServer that setUp starts and tearDown
 * stops. signIn registers and logs in a phone number through ApiService, reading the verification
 * code back with server.codeFor, and puts the SSO token in MyApplication.access_token. The tests
 * then change MyApplication's static access_token and isVip and check where the screens lead. They
 * cover the plan list on RechargeVipActivity, an order that ends unpaid, paying with no plans
 * loaded, where the clip tool button sends each kind of user, and the paySwitch setting.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrilia.media.api.Api;
import com.lanrilia.media.api.ApiService;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.main.activity.clip.SwitchFileActivity;
import com.lanrilia.media.ui.mine.activity.OtherLoginActivity;
import com.lanrilia.media.ui.mine.activity.RechargeVipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private Application app;
    /**
     * One server per test: created in setUp after Robo.serverDown and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robo.serverDown();
        server = Robo.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers a fresh phone on the server and logs it in (the account screens are AccountTest's). */
    private void signIn() {
        ApiService api = Api.getDefault(1);
        Map<String, Object> form = new HashMap<>();
        form.put("appCode", AppConstant.APP_CODE);
        form.put("phonenumber", "13900000009");
        // The same form map grows across the calls. The verify request sends appCode and phone,
        // register adds code, isEncrypt and password, and login sends them all. Each call blocks
        // on toBlocking().first(), so every step finishes before the next.
        api.getRegisterVerifyInfo(Api.getCacheControl(), form).toBlocking().first();
        form.put("code", server.codeFor("13900000009"));
        form.put("isEncrypt", "1");
        form.put("password", MyApplication.getToken("pw"));
        api.getRegisterInfo(Api.getCacheControl(), form).toBlocking().first();
        // Stored in a static, so activities built later in the same test see a logged-in user.
        MyApplication.access_token = api.getLoginInfo(Api.getCacheControl(), form).toBlocking().first().getData().getApp_sso_token();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Robo.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RechargeVipActivity rechargeWithPlans() {
        RechargeVipActivity recharge = Robolectric.buildActivity(RechargeVipActivity.class).setup().get();
        // The third title is taken as the sign that all three plans have been filled in.
        Robo.await(() -> text(recharge, R.id.tv_activity_recharge_money_three_title).length() > 0, "the plans");
        return recharge;
    }

    private Intent tapClipTool() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.settle();
        // Drops whatever MainActivity started while settling, so nextStarted returns the activity
        // launched by the tool button.
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.rl_activity_main_start);
        return Robo.nextStarted(app);
    }

    @Test
    public void planListShowsThreePlansAndSelectsOne() {
        signIn();
        RechargeVipActivity recharge = rechargeWithPlans();
        assertEquals("月度会员", text(recharge, R.id.tv_activity_recharge_money_one_title));
        assertEquals("季度会员", text(recharge, R.id.tv_activity_recharge_money_two_title));
        assertEquals("年度会员", text(recharge, R.id.tv_activity_recharge_money_three_title));
        // Before any click the price shows 19.9. Tapping the third plan changes it to 128, so the
        // price label follows the selected plan.
        assertEquals("19.9", text(recharge, R.id.tv_activity_recharge_money));
        click(recharge, R.id.ll_activity_recharge_money_three);
        assertEquals("128", text(recharge, R.id.tv_activity_recharge_money));
    }

    @Test
    public void orderForChosenPlanEndsUnpaidAndVipStaysOff() throws Exception {
        signIn();
        RechargeVipActivity recharge = rechargeWithPlans();
        click(recharge, R.id.ll_activity_recharge_money_two);
        click(recharge, R.id.ll_mine_pay_recharge);
        // getTextOfLatestToast is null before any toast, and String.valueOf turns that into "null"
        // instead of throwing. The wait ends on the payment-failure toast.
        Robo.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"), "the failure toast");
        assertEquals(0, MyApplication.isVip);
        assertFalse(recharge.isFinishing());
        // Reads AppServer's private orders list by reflection. This depends on the field name and
        // on each order being a Map. Choosing the second plan gives planId "2", channel "ali" and
        // paid false.
        Field field = AppServer.class.getDeclaredField("orders");
        field.setAccessible(true);
        List<?> orders = (List<?>) field.get(server);
        assertEquals(1, orders.size());
        Map<?, ?> order = (Map<?, ?>) orders.get(0);
        assertEquals("2", order.get("planId"));
        assertEquals("ali", order.get("channel"));
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void rechargeWithoutPlansAsksForOne() {
        // Stopping the server before the activity is built leaves no plans, so the pay button only
        // shows the choose-a-plan toast.
        server.stop();
        RechargeVipActivity recharge = Robolectric.buildActivity(RechargeVipActivity.class).setup().get();
        Robo.settle();
        click(recharge, R.id.ll_mine_pay_recharge);
        assertEquals("需要选择一个套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolSendsLoggedOutUserToLoginAndNonVipToRecharge() {
        // Without signIn there is no token, so the tool leads to login. After signIn, a non-VIP
        // user is sent to recharge and isVip stays 0.
        assertEquals(OtherLoginActivity.class.getName(), tapClipTool().getComponent().getClassName());
        signIn();
        assertEquals(RechargeVipActivity.class.getName(), tapClipTool().getComponent().getClassName());
        assertEquals(0, MyApplication.isVip);
    }

    @Test
    public void vipUserGoesStraightToTool() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn();
        // Set after signIn, so 1 is the value in place when tapClipTool builds MainActivity.
        MyApplication.isVip = 1;
        Intent tool = tapClipTool();
        assertEquals(SwitchFileActivity.class.getName(), tool.getComponent().getClassName());
        // The tool screen is told which action to run through the extra "act".
        assertEquals("clip", tool.getStringExtra("act"));
    }

    @Test
    public void paySwitchZeroHidesVipRow() {
        // Changed before signIn and before MainActivity is built, so the app reads paySwitch as
        // "0" from the start.
        server.setSetting("paySwitch", "0");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rl_main_menu_three);
        View vipRow = main.findViewById(R.id.ll_mine_private_vip);
        Robo.await(() -> vipRow.getVisibility() == View.GONE, "the VIP row hidden");
        assertFalse(MyApplication.getOpenVip());
        // The token is still set, so the row is hidden by the setting and not because the user is
        // logged out.
        assertTrue(MyApplication.access_token.length() > 0);
    }
}
