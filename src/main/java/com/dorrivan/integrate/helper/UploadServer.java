/*
 * Builds and posts analytics reports to the configured log server for SDK init, login, entering
 * the game, payment and role info. The class reads its settings once from the SDK parameters when
 * it loads. Each public report method checks the logOpen switch and fills a map with event fields.
 * It then hands the map to mergeMap, which adds device fields and an MD5 sign and sends an async
 * POST. Call login first: enterGame, py and uploadUser read the user id from the LoginResult it
 * stores.
 */
package com.dorrivan.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.ChannelUtil;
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

public class UploadServer {

	/**
	 * Static initialisers run on first use of the class, so SDKDYB's parameters must already be
	 * loaded by then; later changes to them are not seen here.
	 */
	private static SDKConfigData params = SDKDYB.getInstance().getSDKParams();
	private static String appId = params.getValue("appId").toString();
	private static String logOpen = params.getValue("logOpen");
	private static String logUrl = params.getValue("logUrl");
	private static String logKey = params.getValue("logKey");
	private static String sdkVersion = params.getValue("sdkVersion");
	private static String advChannel = params.getValue("advChannel");
	/**
	 * Written only by login and read by enterGame, py and uploadUser for the userId field.
	 */
	private static LoginResult result;
	private static String TAG = UploadServer.class.getName();

	/**
	 * 进入游戏
	 * 
	 * @param context
	 * @param params
	 */
	public static void enterGame(Context context, SubmitExtraDataParams params) {
		LogUtil.i("----------upload enterGame start----------");
		// A logOpen of exactly "0" turns every upload off; any other value keeps reporting on.
		if (logOpen.equals("0")) {
			return;
		}
		if (params == null) {
			LogUtil.i("----------upload enterGame return: data is null----------");
			return;
		}
		String server = params.getServerId();
		String role = params.getRoleId();
		String level = params.getRoleLevel();
		// Relies on login having stored result earlier.
		String user = result.getUserId();
		String nick = params.getRoleName();
		String vip = params.getRoleVIPLevel();
		String party = params.getSociety();
		String serverName = params.getServerName();
		// The path is appended to logUrl with no separator, so logUrl must end with its own
		// separator.
		StringBuffer u = new StringBuffer(logUrl).append("api/submitEntergame");
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("appKey", logKey);
		m.put("source", 1);
		m.put("advChannel", advChannel);
		m.put("advSubChannel",getSubChannel(context));
		m.put("userId", user);
		m.put("gameZoneId", server);
		m.put("roleId", role);
		m.put("roleName", nick);
		m.put("vipLevel", vip);
		m.put("guildName", party);
		m.put("thirdGameZoneName", serverName);
		m.put("level", level);
		// Sent as a String here, while uploadUser puts the raw value.
		m.put("submitType", String.valueOf(params.getSubmitType()));
		mergeMap(context, u.toString(), m);
	}

	/**
	 * 获取 子渠道
	 * @param context
	 * @return
	 */
	public static String getSubChannel(Context context)
	{
		// Defaults to advChannel. For "900018" it is replaced by the manifest meta-data value;
		// otherwise ChannelUtil's channel wins when it is not null. For example, advChannel "5"
		// with no packaged channel returns "5".
		String subChannel = advChannel;
		if (advChannel.equals("900018")) {
			subChannel = DeviceUtil.getMetaData(context, "com.snowfish.channelid");
		}
		else
		{
			String channel = ChannelUtil.getChannel(context);
			if(channel!=null)
			{
				subChannel = channel;
			}
		}
		return subChannel;
	}
	
	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		LogUtil.i("----------upload init start----------");
		if (logOpen.equals("0")) {
			return;
		}
		// JSONObject.put can throw JSONException; any failure is logged and the init report is
		// dropped.
		try {
			StringBuffer u = new StringBuffer(logUrl).append("api/submitInit");
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("appKey", logKey);
			m.put("source", 1);
			m.put("advChannel", advChannel);
			m.put("advSubChannel", getSubChannel(context));
			JSONObject j = new JSONObject();
			j.put("packageName", context.getPackageName());
			m.put("exInfo", j.toString());
			mergeMap(context, u.toString(), m);
		} catch (Exception e) {
			LogUtil.i("-----submitInit error----------"+e.getLocalizedMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param r
	 */
	public static void login(Context context, LoginResult r) {
		LogUtil.i("----------upload login start----------");
		if (logOpen.equals("0")) {
			return;
		}
		// Saved before the request is built so later reports can reuse this user id.
		result = r;
		String user = r.getUserId();
		StringBuffer u = new StringBuffer(logUrl).append("api/submitLogin");
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("appKey", logKey);
		m.put("source", 1);
		m.put("userId", user);
		m.put("advChannel", advChannel);
		m.put("advSubChannel",getSubChannel(context));
		mergeMap(context, u.toString(), m);
	}

	/**
	 * 数据统一处理
	 * 
	 * @param context
	 * @param url
	 * @param m
	 */
	private static void mergeMap(Context context, String url,
			Map<String, Object> m) {
		// Shared device fields are added to every report. network is 0 on Wi-Fi and 1 otherwise.
		m.put("network", NetWorkUtil.isWifiConnect(context) ? 0 : 1);
		m.put("model", Build.MODEL);
		m.put("operatorOs", "android" + Build.VERSION.RELEASE);
	
		m.put("deviceNo", DeviceUtil.getDeviceId(context));
		m.put("version", DeviceUtil.getVersion(context));
		m.put("sdkVersion", sdkVersion);
		m.put("device", DeviceUtil.getLocalMacAddress(context) + "#"
				+ DeviceUtil.getAndroidId(context));
		// Client clock in local time, formatted like 2000-01-31 13:05:00.
		m.put("clientTime",
				DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// 签名
		StringBuffer sb = new StringBuffer();
		// The sign covers appId, source, advChannel, exInfo if present, then logKey, concatenated
		// with no separators. With appId "A", source 1, advChannel "C", no exInfo and key "K", the
		// MD5 input is "A1CK".
		sb.append(appId);
		sb.append(m.get("source"));
		sb.append(m.get("advChannel"));
		if(m.containsKey("exInfo"))
		{
			sb.append(m.get("exInfo"));
		}
		sb.append(logKey);
		LogUtil.i("before sign="+sb.toString());
		m.put("sign", CryptogramUtil.encryptMD5(sb.toString()));
        LogUtil.i("upload url: " + url);
        LogUtil.i("upload params: " + m.toString());
		// The POST runs asynchronously, so this method returns before any response arrives.
		HttpConnectionUtil.asyncConnect(url, m, HttpConnectionUtil.HttpMethod.POST,null,
				new HttpConnectionUtil.HttpConnectionCallback() {

					@Override
					public void onComplete(String response, Object managedObject) {
						LogUtil.i("upload complete: " + response);
						// Only the role upload's answer goes to the game's set-data callback.
						GameSetDataBack gameCallBack = url.endsWith("api/submitGameUserInfo")
								? SDKDYB.getInstance().getSetDataCallBack() : null;
						// If the response is not JSON or has no code field, the JSONException
						// skips both the set-data callback and the flag updates below.
						try {
							JSONObject returnResult = new JSONObject(response);
							int retCode = returnResult.getInt("code");
							if (gameCallBack != null) {
								// Only code 200 counts as success; every other code reports
								// failure to the game.
								if (retCode == 200) {
									SDKDYB.getInstance().getSetDataCallBack()
											.setDataSuccess();
								} else {
									SDKDYB.getInstance().getSetDataCallBack()
											.setDataFail();
								}
							}
							// Only keys that are present are applied, so missing confine or
							// isReport leaves SDKDYB's earlier state unchanged.
							if (returnResult.has("data")) {
								JSONObject data = returnResult
										.getJSONObject("data");
								if (data.has("confine")) {
									boolean confine = data
											.getBoolean("confine");
									LogUtil.i("get confine="
											+ String.valueOf(confine));
									SDKDYB.getInstance().setConfined(confine);
								}
								if (data.has("isReport")) {
									boolean isReport = data
											.getBoolean("isReport");
									LogUtil.i("get isReport="
											+ String.valueOf(isReport));
									SDKDYB.getInstance().setReportLog(isReport);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFault() {
						// A failed connection is only logged, and the game's set-data callback is
						// not told.
						LogUtil.i("upload fault");
					}
				});
	}

	/**
	 * 支付
	 * 
	 * @param context
	 * @param params
	 */
	public static void py(Context context, PayParams params) {
		LogUtil.i("----------upload  pay start----------");
		if (logOpen.equals("0")) {
			return;
		}
		if (params == null) {
			LogUtil.i("----------upload enterGame return: data is null----------");
			return;
		}
		String server = params.getServerId();
		String role = params.getRoleId();
		// Concatenating "" turns the level into a String, for example 12 becomes "12".
		String level = params.getRoleLevel() + "";
		String productId = params.getProductId();
		String orderId = params.getOrderId();
		String user = result.getUserId();
		StringBuffer u = new StringBuffer(logUrl);
		// Channel "900018" posts to the api path; every other channel uses the client log path.
		if (advChannel.equals("900018")) {
			u.append("api/payment");
		} else {
			u.append("client/log/payment");
		}
		Map<String, Object> m = new HashMap<String, Object>();
		// This report carries appId where the other reports carry appKey.
		m.put("appId", appId);
		m.put("source", 1);
		m.put("advChannel", advChannel);
		m.put("advSubChannel", getSubChannel(context));
		m.put("userId", user);
		m.put("gameOrderId", orderId);
		m.put("gameZoneId", server);
		m.put("roleId", role);
		m.put("level", level);
		m.put("productId", productId);
		mergeMap(context, u.toString(), m);
	}

	/**
	 * 角色信息上传
	 * 
	 * @param context
	 * @param params
	 */
	public static void uploadUser(Context context, SubmitExtraDataParams params) {
		LogUtil.i("----------upload  user start----------");
		if (logOpen.equals("0")) {
			return;
		}
		if (params == null) {
			LogUtil.i("----------upload enterGame return: data is null----------");
			return;
		}
		String server = params.getServerId();
		String role = params.getRoleId();
		String level = params.getRoleLevel();
		String user = result.getUserId();
		String nick = params.getRoleName();
		String coin = params.getRoleBalance();
		String vip = params.getRoleVIPLevel();
		String party = params.getSociety();
		String serverName = params.getServerName();
		StringBuffer u = new StringBuffer(logUrl)
				.append("api/submitGameUserInfo");
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("appKey", logKey);
		m.put("source", 1);
		m.put("advChannel", advChannel);
		m.put("advSubChannel", getSubChannel(context));
		m.put("userId", user);
		m.put("roleId", role);
		m.put("roleName", nick);
		m.put("roleBalance", coin);
		m.put("level", level);
		m.put("vipLevel", vip);
		m.put("guildName", party);
		// The server id goes under thirdGameZoneId here, not gameZoneId as in enterGame.
		m.put("thirdGameZoneId", server);
		m.put("thirdGameZoneName", serverName);
		m.put("submitType", params.getSubmitType());
		mergeMap(context, u.toString(), m);
	}

}
