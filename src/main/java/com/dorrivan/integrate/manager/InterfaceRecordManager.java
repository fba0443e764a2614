/*
 * Tracks whether each required SDK interface has been called, so the placeholder exit can warn
 * about gaps. The static block registers eight keys as uncalled and gives each a message label.
 * addRecord marks a key as called. check builds a warning that lists every key still false, or
 * returns "" when none are left.
 */
package com.dorrivan.integrate.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterfaceRecordManager {

    public static final int LOGIN = 0;
    public static final int PAY = 5;

    public static final int SET_DATA_BY_ENTER = 1;
    public static final int SET_DATA_BY_CREATE = 2;
    public static final int SET_DATA_BY_LEVELUP = 3;

    public static final int EXIT = 7;

    public static final int INIT_SDK = 6;
    public static final int SWITCH = 8;


    /**
     * Keys set by the static block start false; addRecord with a key not listed adds it already
     * true, so check never reports it.
     */
    private static HashMap<Integer, Boolean> mRecord = new HashMap<>();
    private static HashMap<Integer, String> mMessage = new HashMap<>();

    static {
        mRecord.put(LOGIN, false);
        mRecord.put(PAY, false);
        mRecord.put(SET_DATA_BY_ENTER, false);
        mRecord.put(SET_DATA_BY_CREATE, false);
        mRecord.put(SET_DATA_BY_LEVELUP, false);
        mRecord.put(EXIT, false);
        mRecord.put(SWITCH, false);
        mRecord.put(INIT_SDK, false);

        mMessage.put(LOGIN, "登录接口");
        mMessage.put(PAY, "支付接口");
        mMessage.put(SET_DATA_BY_ENTER, "上传数据接口（进入游戏）");
        mMessage.put(SET_DATA_BY_CREATE, "上传数据接口（创建角色）");
        mMessage.put(SET_DATA_BY_LEVELUP, "上传数据接口（角色升级）");
        mMessage.put(INIT_SDK, "初始化SDK接口");
        mMessage.put(SWITCH, "设置切换账号监听");
        mMessage.put(EXIT, "退出游戏");
    }

    public static void addRecord(Integer key) {
        mRecord.put(key, true);
    }

    public static String check() {
        List<Integer> unInvokeList = new ArrayList<>();
        // The list follows HashMap iteration order, not the order the constants are declared in.
        if (null != mRecord && mRecord.size() > 0) {
            for (Integer key : mRecord.keySet()) {
                if (!mRecord.get(key)) {
                    unInvokeList.add(key);
                }
            }
            if (unInvokeList.size() > 0) {
                return getMessage(unInvokeList);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private static String getMessage(List<Integer> list) {
        // Each label ends with a newline after the header line. If only PAY was never recorded,
        // the result is the header, PAY's label, then a newline.
        StringBuilder builder = new StringBuilder();
        builder.append("检测到以下必接接口未调用,请检查代码：\n");
        for (Integer key : list) {
            builder.append(mMessage.get(key));
            builder.append("\n");
        }
        return builder.toString();
    }

    public static boolean hasRecord(Integer key) {
        if(mRecord.size()>0)
        {
            // For a registered key, returns whether addRecord has been called with it.
            return mRecord.get(key);
        }
        else
        {
            return false;
        }

    }

}
