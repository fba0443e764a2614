/*
 * Drives the SDKDYB singleton through a game's jobs under Robolectric: init, login, logout,
 * switch, pay, set data, exit, lifecycle, ads, share, uploads and channel reports. setUp records
 * every game callback, starts the log server, creates an activity, inits the SDK, then starts and
 * resumes the activity and waits for initSuccess. Results are read from the shared calls and args,
 * from LogServer.reports and from the static fields that the channel and Umeng classes fill.
 * Reports and channel events are counted before each test, so only what this test caused is
 * checked. Every test that changes a static setting restores it in a finally block, so later tests
 * see the defaults.
 */
package com.dorrivan.integrate;

import static com.dorrivan.integrate.TestSupport.args;
import static com.dorrivan.integrate.TestSupport.await;
import static com.dorrivan.integrate.TestSupport.awaitCall;
import static com.dorrivan.integrate.TestSupport.awaitReport;
import static com.dorrivan.integrate.TestSupport.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrivan.example.GameProxyApplication;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameLoginBack;
import com.dorrivan.integrate.helper.PyManager;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.dorrivan.integrate.umeng.UmengSdk;
import com.dorrivan.integrate.util.DYBApplication;
import com.dorrivan.server.LogServer;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuPay;
import com.yinhu.sdk.plugin.YinHuUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The jobs as a game runs them, with the channel's user part of the shipped SDK params. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * One process-wide instance, so the login result, params and callbacks carry over between
     * tests; setUp inits it again each time.
     */
    private final SDKDYB sdk = SDKDYB.getInstance();
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * Size of LogServer.reports before this test; awaitReport searches from here, so reports left
     * by earlier tests never match.
     */
    private int reportsBefore;
    /**
     * Index into the channel's event list taken after init but before start and resume, so the
     * lifecycle test slices out only this test's events, beginning with onStart.
     */
    private int eventsBefore;

    @Before
    public void setUp() throws Exception {
        TestSupport.setCallBacks(true);
        reportsBefore = LogServer.reports.size();
        controller = Robolectric.buildActivity(Activity.class).create();
        activity = controller.get();
        // init comes after create but before start and resume, so the SDK is set up when the
        // channel receives onStart and onResume.
        sdk.init(activity);
        eventsBefore = YHSDK.getInstance().events.size();
        controller.start().resume();
        // Pumps the main looper until the recording callback has seen initSuccess, so every test
        // starts with an initialised SDK.
        awaitCall("initSuccess");
    }

    /**
     * Drops any earlier loginSuccess so the wait only ends on this login's answer, then returns
     * the LoginResult passed as that callback's first argument.
     */
    private LoginResult login() throws InterruptedException {
        calls.remove("loginSuccess");
        sdk.login(activity);
        awaitCall("loginSuccess");
        return (LoginResult) args.get("loginSuccess")[0];
    }

    /**
     * Fixed role on server "7" at level "12"; the tests compare these values with what reaches the
     * channel (serverID 7), Umeng (level 12) and the log server (roleId r7).
     */
    private static SubmitExtraDataParams roleData(int submitType) {
        SubmitExtraDataParams data = new SubmitExtraDataParams();
        data.setSubmitType(submitType);
        data.setServerId("7");
        data.setServerName("S7");
        data.setRoleId("r7");
        data.setRoleName("Hero");
        data.setRoleLevel("12");
        return data;
    }

    private static PayParams order(String money) {
        PayParams order = new PayParams();
        // nanoTime gives each order its own id, so an id found in a report or an answer belongs to
        // the order made here.
        order.setOrderId("o-" + System.nanoTime());
        order.setMoney(money);
        order.setProductId("gem60");
        order.setRoleLevel("12");
        order.setServerId("7");
        return order;
    }

    @Test
    public void appStartHandsTheApplicationToTheSdkAndTheProxy() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DYBApplication);
        // The proxy is created at application start, before any test runs, so attach and create
        // are already in its list.
        assertTrue(GameProxyApplication.calls.containsAll(Arrays.asList("attach", "create")));
        app.onConfigurationChanged(new Configuration());
        assertEquals("configuration", GameProxyApplication.calls.get(GameProxyApplication.calls.size() - 1));
        assertEquals("100012", sdk.getSDKParams().getValue("appId"));

        // a crash is logged, then handed to the handler that was there before, which ends the process
        List<Throwable> handed = new ArrayList<>();
        // Set before onCreate, so the handler that onCreate installs finds this one as the
        // previous handler and hands crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        app.onCreate();
        IllegalStateException crash = new IllegalStateException("game crashed");
        // Calls the handler directly instead of throwing, so the test thread survives; the checks
        // then require a DYB_SDK log naming the crash and the same Throwable passed on exactly
        // once.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(ShadowLog.getLogsForTag("DYB_SDK").stream().anyMatch(log -> log.msg.contains("game crashed")));
        assertEquals(Arrays.asList(crash), handed);
    }

    @Test
    public void initReachesTheGameUmengAndTheLogServer() throws Exception {
        assertTrue(sdk.isInited());
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.INIT_SDK));
        assertEquals("5f7aaacf5a7db116349b2e43", UMConfigure.appKey);
        assertEquals(MobclickAgent.EScenarioType.E_UM_GAME, UMGameAgent.scenarioType);
        // The init upload reaches the server in the background; awaitReport pumps the looper until
        // it arrives, and its exInfo holds the package name.
        assertTrue(awaitReport(reportsBefore, "api/submitInit").get("exInfo").contains("com.dorrivan.integrate"));
    }

    @Test
    public void loginSignsInThroughTheChannelAndTheLoginServer() throws Exception {
        LoginResult result = login();
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.LOGIN));
        assertEquals("100012", result.getThirdAppId());
        assertSame(result, sdk.getLoginResult());
        // Umeng is signed in with the channel user id, and the login report carries the same id.
        assertEquals(result.getUserId(), UMGameAgent.player);
        assertEquals(result.getUserId(), awaitReport(reportsBefore, "api/submitLogin").get("userId"));
    }

    @Test
    public void aRefusedLoginAnswerGivesLoginFail() throws Exception {
        // With a log key that the server does not share, the login answer is refused; the finally
        // puts the shared key back so that later tests can sign in.
        LogServer.logKey = "another key";
        try {
            sdk.login(activity);
            awaitCall("loginFail");
        } finally {
            LogServer.logKey = "3f6b1c9d2e8a4f70";
        }
        assertFalse(calls.contains("loginSuccess"));
    }

    @Test
    public void logoutAndSwitchReachTheGame() throws Exception {
        login();
        // Cleared after login, so the list holds only what logout and switch cause.
        calls.clear();
        sdk.logout(activity);
        assertEquals(Arrays.asList("onLogout"), calls);
        assertNull(sdk.getLoginResult());
        // the logout callback is gone, so the channel's next logout is taken as a switch
        sdk.logout(activity);
        // switchAccount also reaches the game as doSwitch, which gives the second doSwitch in the
        // expected list.
        sdk.switchAccount(activity);
        assertEquals(Arrays.asList("onLogout", "doSwitch", "doSwitch"), calls);
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.SWITCH));
    }

    @Test
    public void payIsAnsweredUnpaidUnlessTheTestBillsIt() throws Exception {
        PayParams order = order("6");
        sdk.pay(activity, order);
        // By default the channel answers the order as unpaid, so the game gets payFail; the order
        // still counts as a PAY call.
        awaitCall("payFail");
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.PAY));
        // Money "6" reaches the channel as integer price 6, and the game's order id travels as the
        // extension.
        assertEquals(6, YinHuPay.getInstance().payParams.price);
        assertEquals(order.getOrderId(), YinHuPay.getInstance().payParams.extension);

        // Reset in the finally, so later orders are answered unpaid again.
        YinHuPay.getInstance().setAnswerPaid(true);
        try {
            sdk.pay(activity, order("6"));
            awaitCall("paySuccess");
        } finally {
            YinHuPay.getInstance().setAnswerPaid(false);
        }
    }

    @Test
    public void aMoneyStringThatIsNoIntegerStartsNoPayment() {
        // Clears the last order, so the null check below proves that no new order reached the
        // channel.
        YinHuPay.getInstance().payParams = null;
        sdk.pay(activity, order("6.00"));
        // The money is parsed on the main looper, so "6.00" throws NumberFormatException while the
        // looper idles, not from pay itself, and the channel never gets the order.
        assertThrows(NumberFormatException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertNull(YinHuPay.getInstance().payParams);
    }

    @Test
    public void setDataReachesTheChannelTheGameUmengAndTheLogServer() throws Exception {
        // as a game does, it enters the game from its login callback
        sdk.setLoginCallBack(new GameLoginBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                // This callback replaces the recording one, so loginSuccess is never added to
                // calls; only submitDataSuccess and a possible loginFail are.
                sdk.setData(activity, roleData(1));
            }

            @Override
            public void loginFail() {
                calls.add("loginFail");
            }
        });
        sdk.login(activity);
        // One login drives the whole chain: the channel signs in, this loginSuccess calls setData,
        // and the channel's submitDataSuccess comes back to the game.
        awaitCall("submitDataSuccess");
        assertFalse(calls.contains("loginFail"));
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.SET_DATA_BY_ENTER));
        // Submit type 1 reaches the channel as data type 3 and server "7" as integer 7; Umeng is
        // given level 12 from the role level "12".
        assertEquals(3, YinHuUser.getInstance().extraData.dataType);
        assertEquals(7, YinHuUser.getInstance().extraData.serverID);
        assertEquals(12, UMGameAgent.level);
        assertEquals("r7", awaitReport(reportsBefore, "api/submitEntergame").get("roleId"));

        // an unknown submit type is sent with no data type and recorded as no call
        TestSupport.clearRecords();
        sdk.setData(activity, roleData(5));
        assertEquals(0, YinHuUser.getInstance().extraData.dataType);
        assertFalse(InterfaceRecordManager.hasRecord(InterfaceRecordManager.PAY));

        // a role with no level yet still enters the game
        SubmitExtraDataParams noLevel = roleData(2);
        // An empty level is still accepted: the enter-game report arrives with level "". The
        // search covers all reports because this one has no other mark to tell it apart.
        noLevel.setRoleLevel("");
        sdk.setData(activity, noLevel);
        await(() -> LogServer.reports.stream().anyMatch(r -> "api/submitEntergame".equals(r.get("path")) && "".equals(r.get("level"))));
    }

    @Test
    public void exitShowsTheConfirmDialogWhereTheChannelHasNone() {
        // The channel shows no exit dialog of its own here, so the latest alert is the SDK's
        // confirm dialog, and EXIT is recorded.
        sdk.exit(activity);
        assertTrue(InterfaceRecordManager.hasRecord(InterfaceRecordManager.EXIT));
        assertEquals("您确定要退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void lifecycleReachesTheChannelAndUmeng() {
        // resumed was set by setUp's resume; the pause below clears it through the SDK's lifecycle
        // forwarding.
        assertTrue(UMGameAgent.resumed);
        controller.pause();
        assertFalse(UMGameAgent.resumed);
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onNewIntent(new Intent());
        sdk.onConfigurationChanged(new Configuration());
        sdk.onRestart();
        controller.stop().destroy();
        List<String> events = YHSDK.getInstance().events;
        // The channel receives each step exactly once and in call order, counted from eventsBefore
        // so that events from earlier tests don't count.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onActivityResult", "onNewIntent",
                "onConfigurationChanged", "onRestart", "onStop", "onDestroy"), events.subList(eventsBefore, events.size()));
    }

    @Test
    public void adsWithNoAdAdapterToastAndReportInit() {
        boolean[] inited = {false};
        // With no ad adapter, the component runs the init callback at once on the calling thread,
        // which is why inited can be checked straight away, and it shows the toast.
        DYBAdComponent.getInstance().init(activity, () -> inited[0] = true);
        assertTrue(inited[0]);
        assertEquals("广告插件初始化调用成功，待打渠道包~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareInviteAndLikeReachTheGameThroughTheShareAdapter() {
        calls.clear();
        DYBShareComponent share = DYBShareComponent.getInstance();
        share.share(activity, new ShareParams());
        share.invite(activity, new InviteParams());
        share.parise(activity, new PariseParams());
        assertEquals(Arrays.asList("shareSuccess", "inviteSuccess", "pariseSuccess"), calls);
        share.launchMarket(activity);
        // The share adapter builds the market link from the activity's package name and starts it
        // as an ACTION_VIEW intent.
        assertEquals("market://details?id=com.dorrivan.integrate", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void payWaysComeFromTheServerAfterLogin() throws Exception {
        login();
        List<Message> answers = new ArrayList<>();
        // The handler runs on the main looper, so answers arrive only while await idles it; each
        // message is copied with obtain because Android recycles a Message once it has been
        // handled.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        };
        PayParams order = order("6");
        PyManager.getInstance().getPayWays(handler, order);
        await(() -> !answers.isEmpty());
        // what 0 is the answer that carries payment ways, and it echoes the order id under data.
        assertEquals(0, answers.get(0).what);
        assertEquals(order.getOrderId(), ((JSONObject) answers.get(0).obj).getJSONObject("data").getString("orderId"));

        // an answer that is no JSON comes as a fault, not as payment ways
        Field field = LogServer.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(null);
        server.createContext("/api/payway", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        try {
            answers.clear();
            PyManager.getInstance().getPayWays(handler, order);
            await(() -> !answers.isEmpty());
            // what 2 is the fault answer for a reply that cannot be read as JSON.
            assertEquals(2, answers.get(0).what);
        } finally {
            // Removed in the finally, so later tests get the server's normal payment-way answer.
            server.removeContext("/api/payway");
        }
    }

    @Test
    public void uploadsAreSignedAndTheServerAnswerReachesTheGameAndTheSdk() throws Exception {
        login();
        // While confine is set, the server's answers make the SDK confined, which the test waits
        // for; it is turned off in the finally so other tests are not confined.
        LogServer.confine = true;
        try {
            calls.clear();
            // A role upload goes to submitGameUserInfo and a paid order to client/log/payment,
            // each signed; the awaits check the role id and the game order id that arrive.
            SDKHelper.setDataSuccess(roleData(2));
            assertEquals("r7", awaitReport(reportsBefore, "api/submitGameUserInfo").get("roleId"));
            PayParams order = order("6");
            SDKHelper.paySuccess(order);
            assertEquals(order.getOrderId(), awaitReport(reportsBefore, "client/log/payment").get("gameOrderId"));
            await(sdk::isConfined);
        } finally {
            LogServer.confine = false;
        }
        // only the role upload's answer reaches the game's set-data callback, once
        assertEquals(1, Collections.frequency(calls, "setDataSuccess"));

        // a role upload whose sign the server does not take reaches the game as setDataFail
        LogServer.appId = "another app";
        try {
            SDKHelper.setDataSuccess(roleData(2));
            awaitCall("setDataFail");
        } finally {
            LogServer.appId = "100012";
        }
    }

    @Test
    public void subChannelAndLogOpenRules() throws Exception {
        login();
        // With the default advChannel "1001" the sub-channel is "2001"; after advChannel is set to
        // "900018" it is "3001", and that value also goes out as advSubChannel in the payment
        // report.
        assertEquals("2001", UploadServer.getSubChannel(activity));
        TestSupport.setStatic(UploadServer.class, "advChannel", "900018");
        try {
            assertEquals("3001", UploadServer.getSubChannel(activity));
            int from = LogServer.reports.size();
            SDKHelper.paySuccess(order("6"));
            assertEquals("3001", awaitReport(from, "api/payment").get("advSubChannel"));
        } finally {
            TestSupport.setStatic(UploadServer.class, "advChannel", "1001");
        }

        // With logOpen "0", init sends no report, so there is nothing to wait for: the test sleeps
        // 300 ms and checks that no submitInit arrived in that time.
        TestSupport.setStatic(UploadServer.class, "logOpen", "0");
        try {
            int from = LogServer.reports.size();
            UploadServer.init(activity);
            Thread.sleep(300);
            assertFalse(LogServer.reports.subList(from, LogServer.reports.size()).stream()
                    .anyMatch(report -> "api/submitInit".equals(report.get("path"))));
        } finally {
            TestSupport.setStatic(UploadServer.class, "logOpen", "1");
        }
    }

    @Test
    public void channelReportsReachTheGameAndNothingWhenNoCallbackIsSet() throws Exception {
        // Each SDKHelper failure or cancel report once, in the same order as the expected list
        // below.
        Runnable reports = () -> {
            SDKHelper.initFail();
            SDKHelper.initCancel();
            SDKHelper.loginFail();
            SDKHelper.loginCancel();
            SDKHelper.exitSuccess();
            SDKHelper.exitFail();
            SDKHelper.payFail();
            SDKHelper.payCancel();
            SDKHelper.shareFail();
            SDKHelper.shareCancel();
            SDKHelper.inviteFail();
            SDKHelper.inviteCancel();
            SDKHelper.likeFail();
            SDKHelper.likeCancel();
            SDKHelper.submitDataFail();
            SDKHelper.submitDataCancel();
            SDKHelper.setDatFail(null);
            SDKHelper.doAntiAddiction();
            SDKHelper.onFailAndExit();
            SDKHelper.onVerifiedSucc();
        };
        calls.clear();
        reports.run();
        // Init cancel also reaches the game as initFail and login cancel as loginFail; exitSuccess
        // and exitFail become didExit and cancelExit; likes become parise callbacks, setDatFail
        // becomes setDataFail, and onFailAndExit becomes onFail.
        assertEquals(Arrays.asList("initFail", "initFail", "loginFail", "loginFail", "didExit", "cancelExit",
                "payFail", "payCancel", "shareFail", "shareCancel", "inviteFail", "inviteCancel", "pariseFail",
                "pariseCancel", "submitDataFail", "submitDataCancel", "setDataFail", "doAntiAddiction", "onFail",
                "onVerifiedSucc"), calls);
        // A failed or cancelled init leaves the SDK marked as not inited.
        assertFalse(sdk.isInited());

        // With every callback set to null, the same reports must reach nothing and throw nothing.
        TestSupport.setCallBacks(false);
        reports.run();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void umengIsToldOnlyWhileOpenUmengIsOn() {
        UmengSdk umeng = UmengSdk.getInstance();
        umeng.setPlayerLevel(30);
        assertEquals(30, UMGameAgent.level);
        // Turning openUmeng off in the live params stops both the level and the pause from
        // reaching Umeng: level stays 30 and resumed stays true.
        sdk.getSDKParams().put("openUmeng", "false");
        umeng.setPlayerLevel(31);
        umeng.onPause(activity);
        assertEquals(30, UMGameAgent.level);
        assertTrue(UMGameAgent.resumed);
    }
}
