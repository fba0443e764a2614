/*
 * Holds the signed-in user's session and runs the login exchange with the log server. login builds
 * a device-and-channel parameter map plus a sign value and posts it asynchronously. On a code-200
 * reply it copies the returned token, ids, registration flag and extension into the singleton,
 * then hands a LoginResult to SDKHelper.loginSuccess; failures go to SDKHelper.loginFail. The
 * static configuration strings are read once from SDKDYB's parameters when the class first loads,
 * so those parameters must exist before any use of UserManager.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DateUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

  /**
   * Created on the first getInstance call and reused afterwards; the login callback writes the
   * session fields through it.
   */
  private static UserManager instance = null;
  
  /**
   * Evaluated during class initialization: a null from getSDKParams makes the getValue calls below
   * throw, and the strings captured here do not follow later changes to the parameters.
   */
  private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
  private static String appKey = params.getValue("logKey");
  private static String logUrl = params.getValue("logUrl");
  private static String appId = params.getValue("appId");
  private static String advChannel = params.getValue("advChannel");
  private static String sdkVersion = params.getValue("sdkVersion");
  private static String subChannel = params.getValue("subChannel");

  /**
   * Session fields are filled only from a successful login reply; accountId is never set by login
   * and stays null unless setAccountId is called.
   */
  private String token;
  private String userId;
  private String thirdUserId;
  private String accountId;
  private boolean isRegister;
  private boolean isLogined;
  private String extension;

  /**
   * Combines the reply's values with the configured subChannel and appId; thirdAccountId carries
   * the reply's thirdId field.
   */
  private LoginResult encodeLoginResult(String token, String userId,
      String thirdAccountId) {
    LoginResult result = new LoginResult();
    result.setToken(token);
    result.setUserId(userId);
    result.setSubChannel(subChannel);
    result.setThirdAppId(appId);
    result.setThirdAccoutId(thirdAccountId);
    return result;
  }

  public static UserManager getInstance() {
    if (instance == null) {
      instance = new UserManager();
    }
    return instance;
  }

  /**
   * Posts through runOnUiThread so callers on any thread can show the message; a null activity
   * skips it without error.
   */
  private void showToast(final Activity context, final String msg) {
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        public void run() {
          Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  public String getAccountId() {
    return accountId;
  }

  public String getExtension() {
    return extension;
  }

  public String getThirdUserId() {
    return thirdUserId;
  }
  
  public String getToken() {
    return token;
  }
  
  public String getUserId() {
    return userId;
  }

  public boolean isLogined() {
    return isLogined;
  }

  public boolean isRegister() {
    return isRegister;
  }

  /**
   * The token argument is the platform token sent to the server; the token stored on success is
   * the one the server returns. logUrl is used as a prefix with no separator added, so it needs
   * its trailing slash, and a null logUrl makes the StringBuffer constructor throw.
   */
  public void login(String token, final Activity context) {
    StringBuffer url = new StringBuffer(logUrl);
    url.append("api/login");

    Map<String, Object> params = new HashMap<String, Object>();
    // 0 when isWifiConnect reports true, 1 in every other case.
    params.put("network", (NetWorkUtil.isWifiConnect(context) ? 0 : 1));
    params.put("model", Build.MODEL);
    params.put("operatorOs", "android" + Build.VERSION.RELEASE);
    params.put("deviceNo", DeviceUtil.getDeviceId(context));
    params.put("version", DeviceUtil.getVersion(context));
    params.put("sdkVersion", sdkVersion);
    // Joins the MAC address and the Android id with '#'; a null from either getter appears as the
    // text "null".
    StringBuffer device = new StringBuffer();
    device.append(DeviceUtil.getLocalMacAddress(context));
    device.append("#");
    device.append(DeviceUtil.getAndroidId(context));
    params.put("device", device.toString());
    // Sends the device's own clock, so the server sees whatever time the device is set to.
    params.put("clientTime",
        DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
    params.put("appKey", appKey);
    params.put("token", token);
    params.put("advChannel", advChannel);
    params.put("advSubChannel", subChannel);

    // Sign input is token + advChannel + appKey with no separators; for example token "t1",
    // channel "5" and key "k" give "t15k". Any change to the order changes the sign value.
    StringBuffer mac = new StringBuffer();
    mac.append(token).append(advChannel).append(appKey);
    params.put("sign", CryptogramUtil.encryptMD5(mac.toString()));

    LogUtil.i("login url: " + url);
    LogUtil.i("login params: " + params.toString());
    // The request runs asynchronously: login returns before any reply, and the outcome is reported
    // only through SDKHelper.
    HttpConnectionUtil.asyncConnect(url.toString(), params, HttpConnectionUtil.HttpMethod.POST,
        null, new HttpConnectionUtil.HttpConnectionCallback() {

          @Override
          public void onComplete(String response, Object extra) {
            LogUtil.i("login response：" + response);
            try {
              JSONObject json = new JSONObject(response);
              // Only code 200 counts as success; every data field below is read with a throwing
              // getter, so one missing or mistyped key turns the whole reply into a JSONException
              // failure.
              if (json.getInt("code") == 200) {
                String userId = json.getJSONObject("data").getString("userId");
                String token = json.getJSONObject("data").getString("token");
                String thirdUserId = json.getJSONObject("data")
                    .getString("thirdId");
                boolean isRegister = json.getJSONObject("data").getBoolean(
                    "isRegister");
                String extension = json.getJSONObject("data").getString(
                    "extension");

                // Written through getInstance rather than the enclosing instance; the two are the
                // same object when login was called on the singleton.
                UserManager.getInstance().setToken(token);
                UserManager.getInstance().setUserId(userId);
                UserManager.getInstance().setThirdUserId(thirdUserId);
                UserManager.getInstance().setRegister(isRegister);

                // No path in this class resets isLogined to false; only setLogined can.
                UserManager.getInstance().setLogined(true);
                UserManager.getInstance().setExtension(extension);
                // encodeLoginResult reads only its arguments and static config, so its result does
                // not depend on which instance runs it.
                SDKHelper.loginSuccess(encodeLoginResult(token, userId,
                    thirdUserId));
              } else {
                // Non-200 replies show the raw response text in the toast before failure is
                // reported.
                showToast(context, "登录失败：" + response);
                SDKHelper.loginFail();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              showToast(context, "登录失败：" + e.getMessage());
              SDKHelper.loginFail();
            } catch (NullPointerException e) {
              e.printStackTrace();
              SDKHelper.loginFail();
            } catch (Exception e) {
            }

          }

          @Override
          public void onFault() {
            LogUtil.i("login fault");
            SDKHelper.loginFail();
          }
        });
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setLogined(boolean isLogined) {
    this.isLogined = isLogined;
  }

  public void setRegister(boolean isRegister) {
    this.isRegister = isRegister;
  }

  public void setThirdUserId(String thirdUserId) {
    this.thirdUserId = thirdUserId;
  }
  
  public void setToken(String token) {
    this.token = token;
  }
  
  public void setUserId(String userId) {
    this.userId = userId;
  }
}
