/*
 * Checks MainActivity's first state after a normal start, and that destroy still shuts the
 * analysis executor down when adManager is null.
 */
package com.oblaria.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startsWithLabelsStatusBannerAndBoundCamera() throws Exception {
        Launch.settings("http://127.0.0.1:9");
        MainActivity activity = Launch.start();
        // The provider arrives through a future, so the looper is pumped until it is set.
        Launch.waitFor(() -> activity.cameraProvider != null);

        assertEquals("☀️ Light", Launch.text(activity.binding.themeButton));
        assertEquals("⭐ Free", Launch.text(activity.binding.proButton));
        // With nothing saved and no receiver answering discovery, start leaves the status not
        // paired, in amber.
        assertEquals(activity.getString(R.string.status_not_paired), Launch.text(activity.binding.connectionStatus));
        assertEquals(activity.getColor(R.color.warning_amber), activity.binding.connectionStatus.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.binding.adBannerContainer.getVisibility());
        // A free user sees the banner container with an e1.f as its first child.
        assertTrue(activity.binding.adBannerContainer.getChildAt(0) instanceof e1.f);
        assertNotNull(activity.cameraProvider.bound);
        assertNotNull(activity.barcodeAnalyzer);
    }

    @Test
    public void destroyWithoutAdManagerStillShutsDownTheAnalysisExecutor() {
        Launch.settings("http://127.0.0.1:9");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // What a failed BillingManager leaves behind in onCreate.
        controller.get().adManager = null;
        // destroy runs onDestroy, which has to reach the executor shutdown past the null
        // adManager.
        controller.destroy();
        assertTrue(controller.get().analysisExecutor.isShutdown());
    }
}
