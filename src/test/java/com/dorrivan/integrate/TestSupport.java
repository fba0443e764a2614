/*
 * Shared helpers for the tests: a recording proxy for every SDKDYB callback setter, waits that
 * pump the Robolectric main looper, lookup of log-server reports, and reflection to reset
 * InterfaceRecordManager records and static fields. calls and args are concurrent collections, so
 * the test thread can read them while entries are added. Tests call setCallBacks first, in their
 * setUp, because it starts the server and clears calls.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.dorrivan.server.LogServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: the game's callbacks that record each call, and waiting on the main looper. */
final class TestSupport {
    /** The names of the game callbacks called, in order, and the arguments of each. */
    static final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the latest arguments per callback name: a later call overwrites them, and a call
     * with no arguments leaves the older entry in place.
     */
    static final Map<String, Object[]> args = new ConcurrentHashMap<>();

    /** Starts the log server, and sets a recording callback for each of the game's callbacks, or null for all. */
    static void setCallBacks(boolean record) throws Exception {
        LogServer.start(18080);
        calls.clear();
        // Every public set…CallBack method gets a proxy of its first parameter's type, so a
        // callback setter added later is covered without being listed here.
        for (Method setter : SDKDYB.class.getMethods()) {
            if (setter.getName().startsWith("set") && setter.getName().endsWith("CallBack")) {
                Class<?> type = setter.getParameterTypes()[0];
                // With record false, null is passed to every setter, which is the case the
                // no-callback test checks.
                setter.invoke(SDKDYB.getInstance(), record ? Proxy.newProxyInstance(type.getClassLoader(),
                        new Class<?>[]{type}, (proxy, method, a) -> {
                            calls.add(method.getName());
                            if (a != null) {
                                args.put(method.getName(), a);
                            }
                            return null;
                        }) : null);
            }
        }
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds; the sleep gives
        // background work such as HTTP uploads time to post its results before the next idle.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static void awaitCall(String name) throws InterruptedException {
        await(() -> calls.contains(name));
    }

    /** The first report the log server took at this path since it held from reports. */
    static Map<String, String> awaitReport(int from, String path) throws InterruptedException {
        await(() -> LogServer.reports.subList(from, LogServer.reports.size()).stream().anyMatch(r -> path.equals(r.get("path"))));
        // Filters again after the wait and returns the first matching report; get cannot fail,
        // because the wait has already seen a match.
        return LogServer.reports.subList(from, LogServer.reports.size()).stream().filter(r -> path.equals(r.get("path"))).findFirst().get();
    }

    /** Marks every required call as not made. */
    @SuppressWarnings("unchecked")
    static void clearRecords() throws Exception {
        // mRecord is a private static map of call ids; replaceAll keeps every key but sets each to
        // false, so every required call counts as not made.
        Field record = InterfaceRecordManager.class.getDeclaredField("mRecord");
        record.setAccessible(true);
        ((Map<Integer, Boolean>) record.get(null)).replaceAll((key, made) -> false);
    }

    /**
     * Overwrites a private static field by name; callers put the old value back in a finally
     * block.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
