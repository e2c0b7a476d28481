/*
 * Stand-in for Google Play services' Cast module, which a phone provides to the Cast framework
 * (CastContext loads it at run time) and Robolectric's phone lacks: the shared CastContext of a
 * place with no Cast devices, whose session manager never has a session. Registered as shadows
 * in src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class PlayServicesCast {
    private PlayServicesCast() {}

    /** CastContext.getSharedInstance: one context for the app, built without the Play services module. */
    @Implements(value = CastContext.class, isInAndroidSdk = false)
    public static class SharedCastContext {
        private static CastContext instance;
        private static SessionManager sessionManager;

        @Implementation
        protected static synchronized CastContext getSharedInstance(Context context) {
            if (instance == null) instance = allocate(CastContext.class);
            return instance;
        }

        /** The routes a Cast button offers: none without the module. */
        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return MediaRouteSelector.EMPTY;
        }

        @Implementation
        protected SessionManager getSessionManager() {
            synchronized (SharedCastContext.class) {
                if (sessionManager == null) sessionManager = allocate(SessionManager.class);
                return sessionManager;
            }
        }
    }

    /** The session manager: listeners are kept by the framework only while a device could connect; none can here. */
    @Implements(value = SessionManager.class, isInAndroidSdk = false)
    public static class NoSessions {
        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

        @Implementation
        protected CastSession getCurrentCastSession() {
            return null;
        }
    }

    /** An object of a framework class whose constructors need the Play services module. */
    private static <T> T allocate(Class<T> type) {
        try {
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            Field f = unsafeType.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            T object = type.cast(unsafeType.getMethod("allocateInstance", Class.class).invoke(f.get(null), type));
            // what the skipped constructor does first under Robolectric: attach the object's shadow
            java.lang.reflect.Method init = type.getDeclaredMethod("$$robo$init");
            init.setAccessible(true);
            init.invoke(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
