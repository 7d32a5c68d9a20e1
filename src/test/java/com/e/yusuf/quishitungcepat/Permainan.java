/*
 * Drives the challenge screens the way the tests need. A screen is opened only through its
 * launcher entry, and taps and waits both run the main looper, so posted and delayed work happens
 * in step with the test. scores reads the same preference file the screens write, and
 * assertGameOverOnce inspects what a screen started, so it is called after the game has ended.
 */
package com.e.yusuf.quishitungcepat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

/** Starts a challenge as the launcher does and plays it on Robolectric's clock, which only moves when told or when a frame is drawn. */
class Permainan {
    static <T extends Activity> T launch(Class<T> screen) {
        return start(screen).get();
    }

    /**
     * Returns the controller rather than the screen so callers can later pause, stop and destroy
     * it; throws AssertionError when the class is not among the package's launcher activities.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // The random tasks run on the calling thread; their numbers arrive when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        for (ResolveInfo entry : entries) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                Intent start = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                return Robolectric.buildActivity(screen, start).setup();
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // A zero-length idle runs only messages already due, such as a result posted by a finished
        // task, without moving the clock.
        idleFor(0);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int number(Activity screen, int id) {
        // Throws NumberFormatException when the view's text is not a plain integer.
        return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
    }

    static SharedPreferences scores() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", Activity.MODE_PRIVATE);
    }

    /** Asserts that exactly one GameOver was opened, with this game code. */
    static void assertGameOverOnce(Activity screen, int kodeGame) {
        // Each call removes one started intent from the queue, so the later null proves there was
        // no second start; if nothing was started, next is null and the test errors.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), next.getComponent().getClassName());
        assertEquals(kodeGame, next.getIntExtra("KodeGame", 0));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
