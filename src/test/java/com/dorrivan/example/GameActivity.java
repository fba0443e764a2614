/*
 * Test activity that chains the SDK calls a game makes. onCreate registers callbacks and calls
 * init, initSuccess calls login, loginSuccess submits role data, submitDataSuccess pays, and any
 * pay outcome sets done. Each step starts only from the previous callback, so a failure at any
 * stage just prints and stops the chain without setting done, leaving ExampleGame to run out its
 * polling loop.
 */
package com.dorrivan.example;

import android.app.Activity;
import android.os.Bundle;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameInitBack;
import com.dorrivan.integrate.callback.GameLoginBack;
import com.dorrivan.integrate.callback.GamePayBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameSubmitDataBack;

/**
 * A game's part: sets its callbacks, inits the SDK, and on each callback goes on to login, enter
 * the game and pay, printing every callback it gets.
 */
public class GameActivity extends Activity {
    /**
     * Set by any of the three pay outcomes; ExampleGame polls it to know when to stop driving the
     * looper.
     */
    public boolean done;

    private void print(String msg) {
        System.out.println("[game] " + msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton is captured once in a final local so the anonymous callbacks can use it.
        final SDKDYB sdk = SDKDYB.getInstance();
        // All callbacks are set before init at the end of onCreate, so no outcome of init can
        // arrive before its callback is in place.
        sdk.setInitCallBack(new GameInitBack() {
            public void initSuccess() {
                print("init success");
                sdk.login(GameActivity.this);
            }

            public void initFail() {
                print("init fail");
            }
        });
        sdk.setLoginCallBack(new GameLoginBack() {
            public void loginSuccess(LoginResult result) {
                print("login success: userId=" + result.getUserId() + " channel account=" + result.getThirdAccoutId());
                SubmitExtraDataParams data = new SubmitExtraDataParams();
                // Submit type 1 goes through SDKDYB.setData, which records it only if 1 falls in
                // the SET_DATA range there.
                data.setSubmitType(1);
                data.setServerId("1");
                data.setServerName("S1");
                data.setRoleId("r1");
                data.setRoleName("Hero");
                data.setRoleLevel("10");
                sdk.setData(GameActivity.this, data);
            }

            public void loginFail() {
                print("login fail");
            }
        });
        sdk.setSubmitDataCallBack(new GameSubmitDataBack() {
            public void submitDataSuccess() {
                print("submit data success");
                PayParams order = new PayParams();
                // The millisecond timestamp suffix gives each run a different order id.
                order.setOrderId("order-" + System.currentTimeMillis());
                order.setMoney("6");
                order.setProductId("gem60");
                order.setProductName("60 gems");
                order.setRoleId("r1");
                order.setRoleLevel("10");
                order.setServerId("1");
                sdk.pay(GameActivity.this, order);
            }

            public void submitDataFail() {
                print("submit data fail");
            }

            public void submitDataCancel() {
                print("submit data cancel");
            }
        });
        sdk.setPayCallBack(new GamePayBack() {
            public void paySuccess() {
                print("pay success");
                done = true;
            }

            public void payFail() {
                print("pay fail");
                done = true;
            }

            public void payCancel() {
                print("pay cancel");
                done = true;
            }
        });
        // Only prints; nothing in the chain waits on this callback.
        sdk.setSetDataCallBack(new GameSetDataBack() {
            public void setDataSuccess() {
                print("log server took the role data");
            }

            public void setDataFail() {
                print("log server refused the role data");
            }
        });
        sdk.init(this);
    }
}
