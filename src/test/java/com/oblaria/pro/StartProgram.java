/*
 * Settings and the saved local address must be written before Launch.start, because the activity
 * reads them when it starts. After the start, the run polls, prints the texts and draws the
 * window. Both servers are stopped last.
 */
package com.oblaria.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.CloudRelay;
import server.DesktopReceiver;

/**
 * The start command (README): MainActivity with the desktop receiver and the relay on loopback, paired
 * by the saved address; prints the screen's texts and writes target/screenshot.png. -Dpicture=some.png
 * puts a picture before the stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @Test
    public void run() throws Exception {
        CloudRelay relay = new CloudRelay().start(0);
        DesktopReceiver desktop = new DesktopReceiver("Desktop PC").start(0);
        desktop.register(relay.url(), "GUN-1001");
        Launch.settings(relay.url());
        // commit writes synchronously, so the value is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("network", Context.MODE_PRIVATE).edit()
                .putString("saved_local_ip", desktop.address()).commit();
        // Without -Dpicture no picture is set, and the wait below does not ask for a scan.
        String picture = System.getProperty("picture", "");
        if (!picture.isEmpty()) {
            ProcessCameraProvider.setPicture(BitmapFactory.decodeStream(new FileInputStream(picture)));
        }
        MainActivity activity = Launch.start();
        long end = System.currentTimeMillis() + 4000;
        // && binds tighter than ||, so reaching the 4000 ms deadline ends the wait on its own.
        // Before the deadline, the status must have left "Connecting" and, if a picture was given,
        // one scan must have counted.
        Launch.waitFor(() -> System.currentTimeMillis() > end || !Launch.text(activity.binding.connectionStatus).contains("Connecting")
                && (picture.isEmpty() || activity.scanCount > 0));
        System.out.println("Connection: " + Launch.text(activity.binding.connectionStatus));
        System.out.println("Status:     " + Launch.text(activity.binding.scanStatus));
        System.out.println("Counter:    " + Launch.text(activity.binding.scanCounter));
        System.out.println("Last code:  " + Launch.text(activity.binding.lastCode));
        System.out.println("Format:     " + Launch.text(activity.binding.formatText));

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw render
        // real pixels.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        ProcessCameraProvider.setPicture(null);
        desktop.stop();
        relay.stop();
    }
}
