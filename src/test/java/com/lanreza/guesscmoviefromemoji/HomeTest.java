/*
 * Checks under Robolectric that the app's launcher intent names Home and that Home comes up
 * without finishing itself.
 */
package com.lanreza.guesscmoviefromemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void launcherOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so that
        // case fails on the next line with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so a Home that closes itself during startup shows
        // up here.
        assertFalse(Robolectric.buildActivity(Home.class, launch).setup().get().isFinishing());
    }
}
