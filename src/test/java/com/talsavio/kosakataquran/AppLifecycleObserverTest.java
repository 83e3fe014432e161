/*
 * Runs MainCategory through foreground and background under Robolectric twice. The first run has
 * no uid property and checks that the Users node is left as it was. The second runs as uid_dimas
 * and checks for the online marker and a dd/MM/yy HH:mm:ss day stamp, then for a numeric last-seen
 * value after the stop. The firebase.auth.uid system property is the only sign-in switch the test
 * touches.
 */
package com.talsavio.kosakataquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleObserverTest {

    @After
    public void signOut() {
        // System properties are JVM-wide, and @After runs even when an assertion fails, so a
        // signed-in id never carries over into later tests.
        System.clearProperty("firebase.auth.uid");
    }

    @Test
    public void signedInUserGoesOnlineInForegroundAndLastSeenInBackground() {
        // Android installs the manifest's ProcessLifecycleOwnerInitializer at process start; Robolectric does not
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppLifecycleObserver.fresh = true;
        // Users is compared as text before and after, so any write below it, even one onto an
        // absent node, changes the string.
        String users = String.valueOf(TestDatabase.read("Users"));
        ActivityController<MainCategory> c = Robolectric.buildActivity(MainCategory.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop();
        // ProcessLifecycleOwner reports the app as stopped only after a short delay following the
        // last activity stop, so the clock is moved a full second instead of just idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("nothing is written without a signed-in user", users, String.valueOf(TestDatabase.read("Users")));

        // The property is set before the second setup, so this activity starts with a signed-in
        // user.
        System.setProperty("firebase.auth.uid", "uid_dimas");
        c = Robolectric.buildActivity(MainCategory.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("online", TestDatabase.read("Users/uid_dimas/online_status"));
        String day = (String) TestDatabase.read("Users/uid_dimas/online_status_day");
        assertTrue(day, day.matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String status = (String) TestDatabase.read("Users/uid_dimas/online_status");
        // After the stop the status holds only digits, a last-seen time in place of online; the
        // unchanged name shows the record was updated, not replaced.
        assertTrue(status, status.matches("\\d+"));
        assertEquals("Dimas Pratama", TestDatabase.read("Users/uid_dimas/name"));
    }
}
