/*
 * Lazily created singleton that holds one shared videos provider. getInstance is synchronized and
 * keeps only the context passed on its first call. getVideosProvider builds a
 * StreamlineVideosProvider from that stored context on first use and returns the same one
 * afterwards.
 */
package io.velbetia.gamechanger.videos2;

import android.content.Context;

import io.velbetia.gamechanger.videos2.streamline.StreamlineVideosProvider;

// Singleton giving access to the Streamline videos provider
public class Videos2Manager {

    public static final String ENTITLEMENT_SUBSCRIBER = "subscriber";
    private static final String TAG = "VideosManager";
    private static Context mContext;

    private static VideosProvider mProvider;

    private static Videos2Manager mInstance;

    public static synchronized Videos2Manager getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new Videos2Manager();
            // Later calls with a different context do not replace this one.
            mContext = context;
        }
        return mInstance;
    }


    public VideosProvider getVideosProvider() {
        if (mProvider == null) {
            mProvider = new StreamlineVideosProvider(mContext);
        }
        return mProvider;
    }

}
