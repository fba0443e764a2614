/*
 * Fetches the payment methods for an order and hands the outcome to a Handler the caller supplies.
 * getPayWays puts the order id in the query string and posts the user id, app key, channel numbers
 * and a sign value. The reply becomes a Message whose what field tells success, server rejection
 * and transport or parse failure apart. Configuration is read from SDKDYB's parameters when the
 * class loads, and user details come from SDKDYB's current login result, so a successful login
 * must come before any call.
 */
package com.dorrivan.integrate.helper;

import android.os.Handler;
import android.os.Message;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PyManager {

  private static PyManager payManager;
  /**
   * Read when the class loads; a missing logSecret or other key leaves its constant null, which
   * then appears as the text "null" in the sign input.
   */
  private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
  private static final String advChannel = params.getValue("advChannel");
  private static final String logUrl = params.getValue("logUrl");
  private static final String appKey = params.getValue("logKey");
  private static final String appSecret = params.getValue("logSecret");

  public String paymentUrl;

  private PyManager() {

  }

  public static PyManager getInstance() {
    if (payManager == null) {
      payManager = new PyManager();
    }
    return payManager;
  }
  
  /**
   * 获取支付方式
   * 
   * @param handler
   *            接收结果的Handler
   * @param params
   *            支付参数
   */
  public void getPayWays(final Handler handler, PayParams params) {
	StringBuffer url = new StringBuffer(logUrl);
    url.append("api/payway");
    
    // The order id travels in the query string, not in the posted map; exInfo is always the
    // literal URL.
    url.append("?transactionId=" + params.getOrderId() + "&exInfo=URL");

    Map<String, Object> param = new HashMap<String, Object>();
    // getLoginResult must be non-null here: before login, or after SDKHelper.onLogout clears it,
    // this line throws a NullPointerException.
    String userId = SDKDYB.getInstance().getLoginResult().getUserId();
    param.put("userId", userId);
	param.put("appKey", appKey);
	// advChannel must be a decimal integer string; a value like "abc" or a missing key makes
	// parseInt throw NumberFormatException before any request is sent.
	param.put("advChannel", Integer.parseInt(advChannel));
    param.put("advSubChannel", SDKDYB.getInstance().getLoginResult().getSubChannel());
	
	StringBuffer sign = new StringBuffer();
	// Sign input is userId + appKey + appSecret with no separators, e.g. "u1", "k", "s" give
	// "u1ks"; the secret is sent only inside this hashed value.
	sign.append(userId).append(appKey).append(appSecret);
	param.put("sign", CryptogramUtil.encryptMD5(sign.toString()));
    
    LogUtil.i("pay getPayWays url:" + url.toString());
    LogUtil.i("pay getPayWays params:" + param.toString());
    
    HttpConnectionUtil.asyncConnect(url.toString(), param, HttpConnectionUtil.HttpMethod.POST, null,
        new HttpConnectionUtil.HttpConnectionCallback() {
      @Override
      public void onComplete(String response, Object extra) {
        LogUtil.i("pay getPayWays complete:" + response);
        // Message codes: what 0 with arg1 1 and the JSONObject in obj on code 200; what 1 with the
        // server code in arg1 and arg2 1 otherwise; what 2 for unparsable replies.
        Message msg = handler.obtainMessage();
        try {
			JSONObject json = new JSONObject(response);
			int code = json.getInt("code");
			if (code == 200) {
				msg.what = 0;
				msg.arg1 = 1;
				msg.obj = json;
			} else {
				msg.what = 1;
				msg.arg1 = code;
				msg.arg2 = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			msg.what = 2;
		}
        handler.sendMessage(msg);
      }

      @Override
      public void onFault() {
    	  // Transport failure sends what 2 with no object, the same as the parse-failure case.
    	  handler.sendEmptyMessage(2);
      }
    });
  }

 
  
  

}
