/*
 * Stand-in for the part of the device that starts the app's process: Android creates the content
 * providers that the manifest declares before Application.onCreate (Firebase's init provider, the stories
 * SDK's provider that builds its object graph, androidx.startup's initializers). Robolectric creates
 * the application but not those providers, so the host's application does that first, in manifest order.
 * It also lets Retrofit see the device's VM, so that call callbacks come back on the main thread as on a phone,
 * and gives the phone's active network the internet capability that a connected network has (Robolectric's
 * default network carries only its transport type). The app's process is named after its package, as the
 * device's package manager names a process that the manifest doesn't name (Robolectric leaves the name unset,
 * and WorkManager then takes the app for a secondary process and never runs its work).
 * With Robolectric's native graphics, the host decodes one tiny image on the main thread before the app starts, as a
 * phone's graphics runtime is set up before the app runs: Robolectric's sets up its JNI class references on first use,
 * and when that is an image loader's background decode (Coil decodes off the main thread), the lookup of
 * java/nio/FloatBuffer fails there and the process aborts.
 */
package host;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import io.velbetia.gamechanger.GamechangerApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public class HostApplication extends GamechangerApplication {
    @Override
    public void onCreate() {
        if (getApplicationInfo().processName == null) getApplicationInfo().processName = getPackageName();
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    @SuppressWarnings("unchecked")
                    Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                    Robolectric.buildContentProvider(type).create(provider);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot create the manifest's content providers", e);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) setUpNativeGraphics();
        super.onCreate();
    }

    private static void setUpNativeGraphics() {
        try {
            File image = File.createTempFile("graphics", ".png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(image));
            image.delete();
        } catch (IOException e) {
            throw new IllegalStateException("cannot set up the native graphics", e);
        }
    }
}
