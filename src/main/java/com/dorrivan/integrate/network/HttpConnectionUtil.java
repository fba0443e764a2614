/*
 * Posts a map as a URL-encoded UTF-8 form. asyncConnect starts a new thread, connect does the
 * blocking request and returns the body or null, and a runnable posted to the main looper turns
 * null into onFault and anything else into onComplete with the caller's extra object. Each call
 * uses its own thread and connection, and nothing but the main-thread Handler is shared between
 * calls.
 */
package com.dorrivan.integrate.network;

import android.os.Handler;
import android.os.Looper;

import com.dorrivan.integrate.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a form on a background thread and answers on the main thread: a 200 answer's body goes
 * to onComplete, anything else to onFault.
 */
public class HttpConnectionUtil {

    /**
     * POST is the only method; its name() is what setRequestMethod receives.
     */
    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {
        void onComplete(String response, Object extra);

        void onFault();
    }

    /**
     * Bound to the main looper, so callbacks always run on the UI thread, whichever thread called
     * asyncConnect.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once. callback must not be null, and extra is handed back untouched so the caller
     * can match each response to its request.
     */
    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
            final Object extra, final HttpConnectionCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network work stays on this worker thread; only the result string
                // crosses to the main thread.
                final String response = connect(url, params, method);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            callback.onFault();
                        } else {
                            callback.onComplete(response, extra);
                        }
                    }
                });
            }
        }).start();
    }

    private static String connect(String url, Map<String, Object> params, HttpMethod method) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // Each key and value is encoded on its own, and values go through String.valueOf
            // first, so a null value is sent as the text null. For a=1 and b="x y" the form is
            // a=1&b=x+y, in the map's iteration order. A null params map throws here and ends in
            // onFault.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a timeout throws and ends as
            // onFault.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx code, counts as failure, and the body is
            // not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks into memory; the whole body is held before it is decoded
            // as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.i("connect " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
