/*
 * Robolectric tests that call the app's presenters and MainActivity against the local server
 * started in setUp, with no real screen for the presenters. Each presenter gets a dynamic proxy as
 * its view, which stores callback arguments in the calls map. answer then runs the main looper
 * until the named callback has been recorded, and takes its value out. Requests are built by map,
 * which always adds the app code.
 */
package com.lanrilia.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lanrilia.media.bean.BaseDataListBean;
import com.lanrilia.media.bean.BaseWordListBean;
import com.lanrilia.media.global.AppConstant;
import com.lanrilia.media.global.MyApplication;
import com.lanrilia.media.ui.main.activity.MainActivity;
import com.lanrilia.media.ui.main.contract.OfficeContract;
import com.lanrilia.media.ui.main.model.OfficeModel;
import com.lanrilia.media.ui.main.presenter.OfficePresenter;
import com.lanrilia.media.ui.mine.contract.UserContract;
import com.lanrilia.media.ui.mine.model.UserModel;
import com.lanrilia.media.ui.mine.presenter.UserPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private AppServer server;
    /**
     * Maps each callback name to its latest argument; a later call of the same callback overwrites
     * a value not yet taken.
     */
    private final Map<String, Object> calls = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Robo.serverDown();
        server = Robo.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A view that records each callback's argument under the callback's name. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // && binds before ||, so the args check covers only return callbacks; every proxied
            // method returns null.
            if (args != null && m.getName().startsWith("return") || m.getName().equals("showErrorTip")) {
                calls.put(m.getName(), args[0]);
            }
            return null;
        }));
    }

    private <T> T answer(String callback) {
        // remove consumes the answer, so a repeated request waits for a new callback; a null
        // argument counts as no answer until await times out.
        @SuppressWarnings("unchecked")
        T value = (T) Robo.await(() -> calls.remove(callback), callback);
        return value;
    }

    private UserPresenter user() {
        UserPresenter presenter = new UserPresenter();
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(view(UserContract.View.class), new UserModel());
        return presenter;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        // Arguments alternate key and value, e.g. map("code", "1") adds code=1 beside appCode.
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void listRequestReachesItsViewCallback() {
        OfficePresenter presenter = new OfficePresenter();
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(view(OfficeContract.View.class), new OfficeModel());
        presenter.getOfficeList(map("materialType", "02", "scenesAbbreviation", "pc"));
        BaseWordListBean list = answer("returnOfficeList");
        assertEquals("200", list.getCode());
        assertEquals(4, list.getData().size());
        assertNotNull(list.getData().get(0).getMaterialName());
    }

    @Test
    public void registeredPhoneLogsInAndWrongPasswordOrTokenFail() {
        UserPresenter presenter = user();
        // The verification code is requested first, so that server.codeFor has a code for this
        // phone.
        presenter.getRegisterVerifyInfo(map("phonenumber", "13800000001"));
        answer("returnRegisterVerifyInfo");
        // The password goes through MyApplication.getToken with isEncrypt 1, and the same token is
        // reused for the login.
        String password = MyApplication.getToken("secret1");
        presenter.getRegisterInfo(map("phonenumber", "13800000001", "code", server.codeFor("13800000001"),
                "isEncrypt", "1", "password", password));
        assertEquals("200", ((BaseDataListBean) answer("returnRegisterInfo")).getCode());

        presenter.getLoginInfo(map("phonenumber", "13800000001", "isEncrypt", "1", "password", MyApplication.getToken("bad")));
        BaseDataListBean wrong = answer("returnLoginInfo");
        assertNotEquals("200", wrong.getCode());
        assertTrue(wrong.getMsg().length() > 0);

        presenter.getLoginInfo(map("phonenumber", "13800000001", "isEncrypt", "1", "password", password));
        BaseDataListBean login = answer("returnLoginInfo");
        assertEquals("200", login.getCode());
        // The sso token from the login identifies the user; the fresh registration reports
        // memberFlag 0.
        presenter.getUserInformationInfo(map("app_sso_token", login.getData().getApp_sso_token()));
        BaseDataListBean info = answer("returnUserInformationInfo");
        assertEquals("200", info.getCode());
        assertEquals("13800000001", info.getData().getPhonenumber());
        assertEquals(0, info.getData().getMemberFlag());

        presenter.getUserInformationInfo(map("app_sso_token", "no-such-token"));
        assertEquals("500", ((BaseDataListBean) answer("returnUserInformationInfo")).getCode());
    }

    @Test
    public void serverDownGivesShowErrorTip() {
        // With the server stopped the request fails, and the presenter reports that through
        // showErrorTip.
        server.stop();
        user().getContactInfo(map());
        assertNotNull(answer("showErrorTip"));
    }

    @Test
    public void mainShowsUpdateDialogOnlyForAHigherVersion() {
        // A version code of 1 gives no dialog even after settle lets the check's answer arrive; 99
        // brings up the dialog with the version name set here.
        server.setSetting("appVersionCode", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        Robo.settle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        server.setSetting("appVersionCode", "99");
        server.setSetting("appVersionName", "9.9.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = Robo.await(ShadowDialog::getLatestDialog, "the update dialog");
        assertTrue(dialog.isShowing());
        assertEquals("版本号：9.9.0", ((TextView) dialog.findViewById(R.id.tv_dialog_activity_mine_version_name)).getText().toString());
    }
}
