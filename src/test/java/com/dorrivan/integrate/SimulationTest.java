/*
 * Runs the SDK with the channel's user part removed from its params, so login, switch, set data
 * and exit show the SDK's own dialogs, and the tests answer them by clicking. setUp records the
 * game's callbacks, builds a started activity and inits the SDK after the params change. Each
 * click idles the main looper, so the callback it triggers is already recorded when the checks
 * run. The required-call records of InterfaceRecordManager decide which exit dialog appears.
 */
package com.dorrivan.integrate;

import static com.dorrivan.integrate.TestSupport.args;
import static com.dorrivan.integrate.TestSupport.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.manager.InterfaceRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The jobs with no user part named in the SDK params: the test dialogs stand in for the channel. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest {
    private final SDKDYB sdk = SDKDYB.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setCallBacks(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.getSDKParams().put("0", "");
        sdk.init(activity);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks the button, then idles the main looper so the work the click posts, and the game
     * callback, run before the test checks.
     */
    private static void click(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    @Test
    public void loginAndSwitchDialogsSignInTheTestAccounts() {
        sdk.login(activity);
        assertTrue(message().contains("test2008"));
        // Accepting the login dialog signs in the account it offers, test2008, which arrives as
        // the LoginResult user id.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("test2008", ((LoginResult) args.get("loginSuccess")[0]).getUserId());

        sdk.login(activity);
        // Declining the login dialog gives loginFail; accepting the switch dialog then signs in
        // test2018, which replaces the stored loginSuccess arguments.
        click(AlertDialog.BUTTON_NEGATIVE);
        sdk.switchAccount(activity);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("loginSuccess", "loginFail", "loginSuccess"), calls);
        assertEquals("test2018", ((LoginResult) args.get("loginSuccess")[0]).getUserId());
    }

    @Test
    public void setDataShowsTheDataAndLogoutReachesTheGame() {
        SubmitExtraDataParams data = new SubmitExtraDataParams();
        data.setRoleName("Hero");
        data.setSubmitType(1);
        sdk.setData(activity, data);
        // Submit type 1 shows a dialog titled for entering the game, listing each field as
        // name=value.
        assertEquals("提交信息接口测试(进入游戏)", shadowOf(latestDialog()).getTitle());
        assertTrue(message().contains("roleName=Hero"));
        data.setSubmitType(3);
        sdk.setData(activity, data);
        // Submit type 3 shows a toast instead of a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("角色升级提交数据"));

        sdk.logout(activity);
        assertEquals(Arrays.asList("onLogout"), calls);
        // with the logout callback gone, a later logout still signs the player out
        sdk.login(activity);
        click(AlertDialog.BUTTON_POSITIVE);
        sdk.logout(activity);
        // The second logout still clears the login result, although it calls no game callback.
        assertNull(sdk.getLoginResult());
    }

    @Test
    public void exitListsTheMissingCallsThenAsks() throws Exception {
        // With every record cleared, exit first lists the required calls that were not made, login
        // among them.
        TestSupport.clearRecords();
        sdk.exit(activity);
        assertTrue(message().startsWith("检测到以下必接接口未调用,请检查代码："));
        assertTrue(message().contains("登录接口"));

        // With these records marked as made, the list is empty, so exit asks the plain question;
        // yes gives didExit and no gives cancelExit.
        for (int call : new int[]{0, 1, 2, 3, 5, 6, 8}) {
            InterfaceRecordManager.addRecord(call);
        }
        sdk.exit(activity);
        assertEquals("是否退出游戏？", message());
        click(AlertDialog.BUTTON_POSITIVE);
        sdk.exit(activity);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("didExit", "cancelExit"), calls);
    }
}
