/*
 * Application entry point that hands its lifecycle to a proxy listener class named in manifest
 * meta-data and installs a handler that logs uncaught exceptions. attachBaseContext creates the
 * proxy before onCreate runs, so the proxy receives attach, create and configuration events in
 * that order. If the named class cannot be loaded or built, the listener stays null and those
 * events are skipped. onCreate registers the application with SDKDYB, sets up LifecycleCallbacks,
 * and chains the crash handler in front of the existing default handler.
 */
package com.dorrivan.integrate.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dorrivan.integrate.api.IApplicationListener;
import com.dorrivan.integrate.api.SDKDYB;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 通用连接SDK
 */
public class DYBApplication extends Application {
    /**
     * Meta-data key whose value is the fully qualified name of the proxy class; that class needs a
     * public no-argument constructor.
     */
    private static final String PROXY_NAME = "DYB_APPLICATION_PROXY_NAME";

    private IApplicationListener listener;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private IApplicationListener initProxyApplication() {
        String proxy_name = DeviceUtil.getMetaData(this, PROXY_NAME);
        try {
            // Any failure here, such as a missing key, an unknown class or a class that does not
            // implement IApplicationListener, is printed between the marker lines and leaves
            // listener unchanged.
            listener = (IApplicationListener) Class.forName(proxy_name).newInstance();
        } catch (Exception e) {
            System.out.println("↓↓↓↓↓↓接入SDK期间出现此异常为正常现象↓↓↓↓↓↓");
            e.printStackTrace();
            System.out.println("↑↑↑↑↑↑接入SDK期间出现此异常为正常现象↑↑↑↑↑↑");
        }
        return listener;
    }

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        listener = initProxyApplication();
        //通用连代理打开后调用
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        //通用连代理打开后调用
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKDYB.getInstance().setApplication(this);

        LifecycleCallbacks.init(this);

        // 设置该CrashHandler为程序的默认处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);

        //通用连代理打开后调用
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * An uncaught exception is logged under DYB_SDK with its stack trace, then handed to the
     * default handler that was set before, which ends the process.
     */
    Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            writeErrorLog(throwable);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    };

    /**
     * The stack trace is printed into an in-memory buffer and turned into a string with the
     * platform's default charset; if that throws, expLog stays null and only the header line
     * carries information.
     */
    protected void writeErrorLog(Throwable exception) {
        String expLog = null;
        PrintStream pout = null;
        ByteArrayOutputStream bout = null;
        try {
            bout = new ByteArrayOutputStream();
            pout = new PrintStream(bout);
            exception.printStackTrace(pout);
            expLog = new String(bout.toByteArray());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (pout != null) {
                    pout.close();
                }

                if (bout != null) {
                    bout.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        Log.e("DYB_SDK", "App Crash Info ： ");
        Log.e("DYB_SDK", expLog);
    }
}
