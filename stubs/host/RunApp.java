/*
 * The start command's entry (see README): plays the phone that opens the app. Starts the club-API
 * stand-in on this machine with its data, points the app at it, launches the app's launcher activity
 * under Robolectric, follows it to the screen it reaches, prints that activity and its visible texts
 * and saves a screenshot (target/screen.png). Run it with:
 *   mvn -B -q -pl app -am test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Before
    public void startStandIns() throws Exception {
        AppHost.clubApi();
        AppHost.contentApi();
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        long seconds = Long.getLong("run.seconds", 20);
        Activity screen = host.runUntil(Duration.ofSeconds(seconds), a -> false);
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) System.out.println("  " + text);
        AppHost.screenshot(screen, "target/screen.png");
        System.out.println("Screenshot: app/target/screen.png");
    }
}
