/*
 * Shared setup for the Robolectric tests: it prepares the permission and network prefs, starts the
 * activity, and pumps the main looper until posted work has produced the state a test waits for.
 */
package com.oblaria.pro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity with CAMERA granted and the app's network settings pointed at this machine. */
final class Launch {
    static void settings(String relayUrl) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // commit writes synchronously, so the activity created next reads these values.
        app.getSharedPreferences("network", Context.MODE_PRIVATE).edit()
                .putString("relay_url", relayUrl).putString("discovery_address", "127.0.0.1").commit();
    }

    static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs anything setup left queued on the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time is used because OkHttp and the test servers answer on other threads. Their
        // posts reach the main looper only while it is idled here, every 10 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
