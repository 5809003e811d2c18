package com.lanrilia.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanrilia.media.global.MyApplication;

import java.time.Duration;

import server.AppServer;

/** Test helper: the main looper, started activities and the server's address. */
public class Robo {
    /** Points the app at a closed port on this machine and logs out. */
    public static void serverDown() {
        System.setProperty("lanrilia.host", "http://127.0.0.1:9/");
        MyApplication.access_token = "";
        MyApplication.isVip = 0;
        MyApplication.openVip = 1;
    }

    /** Starts the stand-in server on a free port of this machine and points the app at it. */
    public static AppServer startServer() throws java.io.IOException {
        AppServer server = new AppServer(0);
        server.start();
        System.setProperty("lanrilia.host", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** Lets answers in flight arrive (for checks that nothing happened). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() >= end, "time to pass");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Application app) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return intent;
    }

    /** Runs the main looper until an activity is started (answers arrive from other threads). */
    public static Intent awaitStarted(Application app) {
        return await(() -> shadowOf(app).getNextStartedActivity(), "an activity start");
    }

    public interface Probe<T> {
        T get();
    }

    public static <T> T await(Probe<T> probe, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
