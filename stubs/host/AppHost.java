/*
 * Stand-in for the device that hosts the app: Robolectric plays the phone. AppHost launches an activity
 * the way the launcher does, lets its main looper and the background threads (network calls to the
 * local stand-in servers) run, follows each activity that the app starts to the screen it reaches, and
 * reads that screen (its visible texts, a PNG of it). Used by RunApp (the start command) and the tests.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

public final class AppHost {
    /** The club-API stand-in, one for the whole run: the app reads its origin once (GcApiUrls). */
    private static clubapi.ClubApiServer clubApi;

    /**
     * Starts the club-API stand-in on this machine with the data folder (once per run) and points the
     * app at it through the setting that GcApiUrls reads ("gc.api.standin") and, for the URLs that
     * resources name, the JVM's HTTP proxy; the playback SDK's API host ("brivolix.api.host") too.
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
            // The playback SDK's API host (com.brivolix, PlaybackSDKManager): its family on this server.
            System.setProperty("brivolix.api.host", origin + "playback.brivolix/v1");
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
     * Starts the sign-in stand-in (once per run) where the app's sports_alliance_authentication_url and
     * sports_alliance_registration_url point (this machine), for the app's client key and secret,
     * knowing the user that the run gives it (-Dsignin.email, -Dsignin.password, -Dsignin.forename,
     * -Dsignin.surname).
     */
    public static synchronized signin.SignInServer signIn() throws IOException {
        if (signIn == null) {
            android.content.Context app = RuntimeEnvironment.getApplication();
            java.net.URI url = java.net.URI.create(app.getString(io.velbetia.gamechanger.R.string.sports_alliance_authentication_url));
            java.net.URI registration = java.net.URI.create(app.getString(io.velbetia.gamechanger.R.string.sports_alliance_registration_url));
            signIn = signin.SignInServer.start(url.getPort(), url.getPath(), registration.getPath(),
                    app.getString(io.velbetia.gamechanger.R.string.sports_alliance_key),
                    app.getString(io.velbetia.gamechanger.R.string.sports_alliance_secret_key))
                    .addUser(new signin.SignInServer.User("u1001", signInEmail(), signInPassword(),
                            System.getProperty("signin.forename", "Sam"), System.getProperty("signin.surname", "Fielding")));
        }
        return signIn;
    }

    /**
     * Makes this phone one where the user went through the app's first-run onboarding before (the
     * app's own record of it says done), so that a start goes from the splash to the main screen.
     */
    public static void onboarded() {
        io.velbetia.gamechanger.onboarding.OnboardingManager.getInstance(RuntimeEnvironment.getApplication())
                .setOnboardingFlowCompleted(true);
    }

    /** The stream-play stand-in, one for the whole run. */
    private static clubapi.ClubApiServer streamPlay;

    /**
     * Starts the stream-play stand-in (once per run) with its data folder where the app's
     * stream_amg_stream_play_url points (this machine).
     */
    public static synchronized clubapi.ClubApiServer streamPlay() throws IOException {
        if (streamPlay == null) {
            java.net.URI url = java.net.URI.create(RuntimeEnvironment.getApplication().getString(io.velbetia.gamechanger.R.string.stream_amg_stream_play_url));
            streamPlay = clubapi.ClubApiServer.start(java.nio.file.Paths.get(System.getProperty("streamplay.data", "../stubs/data/streamplay")), url.getPort());
        }
        return streamPlay;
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

    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents already handed to a service: Robolectric records a bindService intent among the started ones too. */
    private final Set<Intent> delivered = Collections.newSetFromMap(new IdentityHashMap<>());
    private int startId;

    /**
     * Runs this service of the app as the device does: one instance is created now, bindService hands
     * each connection its binder, and runUntil delivers each startService of it to its onStartCommand.
     */
    public <T extends Service> T runService(Class<T> type) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, type);
        ServiceController<T> controller = Robolectric.buildService(type).create();
        services.put(name, controller);
        shadowOf(app).setComponentNameAndServiceForBindService(name, controller.get().onBind(new Intent().setComponent(name)));
        return controller.get();
    }

    private void deliverStartedServices() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = next.getComponent() == null ? null : services.get(next.getComponent());
            if (service != null && delivered.add(next)) service.withIntent(next).startCommand(0, ++startId);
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
     * Hands the configuration now set (RuntimeEnvironment.setQualifiers, e.g. "+land" for a turn of
     * the phone) to the front activity as the device does: to its onConfigurationChanged where its
     * manifest entry handles the change, else by recreating it. Returns the front activity then.
     */
    public Activity configurationChange() {
        return frontController().configurationChange().get();
    }

    /**
     * The user leaves the app and comes back to it: the front activity is paused and stopped, then
     * restarted and resumed, as the device does. Returns it.
     */
    public Activity leaveAndComeBack() {
        return frontController().pause().stop().restart().resume().get();
    }

    /** The controller of the activity in front (current()). */
    private ActivityController<? extends Activity> frontController() {
        Activity front = current();
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == front) return controller;
        }
        throw new IllegalStateException("no activity in front");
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
            if (next != null && next.getComponent() != null) {
                Activity caller = current();
                ActivityController<? extends Activity> taker = takesNewIntent(next);
                if (taker != null) taker.newIntent(next); else forResult(caller, next, start(next));
            }
            deliverStartedServices();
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

    /**
     * The running activity that gets the intent through onNewIntent, as on the device: one of the
     * named class whose launch mode is singleTop (or the intent's flag says so), when it is in front
     * or the intent clears the activities above it (they finish). Null when a new one starts.
     */
    private ActivityController<? extends Activity> takesNewIntent(Intent intent) {
        String name = intent.getComponent().getClassName();
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        try {
            singleTop |= RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (!singleTop) return null;
        Activity front = current();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (a.isFinishing() || a.isDestroyed() || !a.getClass().getName().equals(name)) continue;
            if (a != front && !clearTop) return null;
            for (int j = i + 1; j < controllers.size(); j++) {
                if (!controllers.get(j).get().isFinishing()) controllers.get(j).get().finish();
            }
            return controllers.get(i);
        }
        return null;
    }

    /** The activities started for a result: who asked (the front one then) and with which intent. */
    private final Map<Activity, Object[]> resultsDue = new IdentityHashMap<>();

    private void forResult(Activity caller, Intent intent, Activity started) {
        if (caller == null) return;
        ShadowActivity.IntentForResult asked;
        while ((asked = shadowOf(caller).getNextStartedActivityForResult()) != null && !asked.intent.filterEquals(intent)) { }
        if (asked != null && asked.requestCode >= 0) resultsDue.put(started, new Object[] {caller, intent});
    }

    private Activity lastFront;

    /**
     * When the front activity finished and one started before it is in front again, pauses and
     * resumes that one, as the device does when it comes back (its onResume runs), handing it first
     * the result of the finished one where it had asked for one.
     */
    private void comeBack(Activity front) {
        Activity before = lastFront;
        lastFront = front;
        if (before == null || front == null || front == before || !before.isFinishing()) return;
        int beforeIndex = -1, frontIndex = -1;
        for (int i = 0; i < controllers.size(); i++) {
            if (controllers.get(i).get() == before) beforeIndex = i;
            if (controllers.get(i).get() == front) frontIndex = i;
        }
        if (frontIndex < 0 || frontIndex >= beforeIndex) return;
        controllers.get(frontIndex).pause();
        // An activity started for a result hands it to the one that asked, before that one resumes
        Object[] due = resultsDue.remove(before);
        if (due != null && due[0] == front) {
            shadowOf(front).receiveResult((Intent) due[1], shadowOf(before).getResultCode(), shadowOf(before).getResultIntent());
        }
        controllers.get(frontIndex).resume();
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
