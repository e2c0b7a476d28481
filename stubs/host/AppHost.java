/*
 * Stand-in for the device that hosts the app: Robolectric plays the phone. AppHost launches an activity
 * the way the launcher does, lets its main looper and the background threads (network calls to the
 * local stand-in servers) run, follows each activity that the app starts to the screen it reaches, and
 * reads that screen (its visible texts, a PNG of it). Used by RunApp (the start command) and the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public final class AppHost {
    /** The club-API stand-in, one for the whole run: the app reads its origin once (GcApiUrls). */
    private static clubapi.ClubApiServer clubApi;

    /**
     * Starts the club-API stand-in on this machine with the data folder (once per run) and points the
     * app at it through the setting that GcApiUrls reads ("gc.api.standin") and, for the URLs that
     * resources name, the JVM's HTTP proxy.
     */
    public static synchronized clubapi.ClubApiServer clubApi() throws IOException {
        if (clubApi == null) {
            clubApi = clubapi.ClubApiServer.start(java.nio.file.Paths.get(System.getProperty("clubapi.data", "../stubs/data/clubapi")));
            String origin = clubApi.baseUrl();
            System.setProperty("gc.api.standin", origin.substring(0, origin.length() - 1));
            // Hosts that the app reads from resources (http://<prefix>.clubservices.example/...) reach it as
            // the JVM's HTTP proxy; 127.0.0.1 and localhost stay direct (the default http.nonProxyHosts).
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(clubApi.port()));
        }
        return clubApi;
    }

    /** The stories SDK's content-API stand-in, one for the whole run: the SDK builds its Retrofit base URL once. */
    private static clubapi.ClubApiServer contentApi;

    /**
     * Starts the content-API stand-in with its data folder (once per run), refusing requests without the
     * app's API key, and points the SDK's API host (StorytellerApiHost) at it.
     */
    public static synchronized clubapi.ClubApiServer contentApi() throws IOException {
        if (contentApi == null) {
            contentApi = clubapi.ClubApiServer.start(java.nio.file.Paths.get(System.getProperty("contentapi.data", "../stubs/data/contentapi")))
                    .requireHeader("x-storyteller-api-key", System.getProperty("contentapi.key", "YOUR_STORYTELLER_API_KEY"));
            com.torsano.ui.di.modules.StorytellerApiHost.INSTANCE.setScheme("http://");
            com.torsano.ui.di.modules.StorytellerApiHost.INSTANCE.setHost("127.0.0.1:" + contentApi.port());
        }
        return contentApi;
    }

    /** The sign-in stand-in, one for the whole run. */
    private static signin.SignInServer signIn;

    /**
     * Starts the sign-in stand-in (once per run) where the app's sports_alliance_authentication_url
     * points (this machine), for the app's client key and secret, knowing the user that the run gives
     * it (-Dsignin.email, -Dsignin.password, -Dsignin.forename, -Dsignin.surname).
     */
    public static synchronized signin.SignInServer signIn() throws IOException {
        if (signIn == null) {
            android.content.Context app = RuntimeEnvironment.getApplication();
            java.net.URI url = java.net.URI.create(app.getString(io.velbetia.gamechanger.R.string.sports_alliance_authentication_url));
            signIn = signin.SignInServer.start(url.getPort(), url.getPath(),
                    app.getString(io.velbetia.gamechanger.R.string.sports_alliance_key),
                    app.getString(io.velbetia.gamechanger.R.string.sports_alliance_secret_key))
                    .addUser(new signin.SignInServer.User("u1001", signInEmail(), signInPassword(),
                            System.getProperty("signin.forename", "Sam"), System.getProperty("signin.surname", "Fielding")));
        }
        return signIn;
    }

    public static String signInEmail() { return System.getProperty("signin.email", "sam.fielding@millbrook.example"); }

    public static String signInPassword() { return System.getProperty("signin.password", "Millbrook-1885"); }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Starts the launcher activity of the app, as a tap on its icon does. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class for " + intent, e);
        }
    }

    /** The activity in front: the last one started that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * Runs the app for up to timeout (real time for the background threads; the looper's clock moves
     * on with it), starting each activity the app asks for, until the front activity satisfies done.
     */
    public Activity runUntil(Duration timeout, Predicate<Activity> done) {
        long end = System.nanoTime() + timeout.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            Activity front = current();
            comeBack(front);
            if (front != null && done.test(front)) return front;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return current();
    }

    private Activity lastFront;

    /**
     * When the front activity finished and one started before it is in front again, pauses and
     * resumes that one, as the device does when it comes back (its onResume runs).
     */
    private void comeBack(Activity front) {
        Activity before = lastFront;
        lastFront = front;
        if (before == null || front == null || front == before || !before.isFinishing()) return;
        int b = -1, f = -1;
        for (int i = 0; i < controllers.size(); i++) {
            if (controllers.get(i).get() == before) b = i;
            if (controllers.get(i).get() == front) f = i;
        }
        if (f >= 0 && f < b) controllers.get(f).pause().resume();
    }

    /** The texts of the front activity's shown TextViews, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
