/*
 * Wraps media3's offline Widevine license handling: downloading, renewing and releasing licenses
 * and reading how long they have left, each call building a new OfflineLicenseHelper.
 * createLicenseCallback is the shared piece. It wires the user agent, an optional request listener
 * and the network config into a DrmHttpRequest, copies the configured HTTP headers onto a
 * KeyRequest and, for Widevine configs, can install hooks that rewrite the outgoing message and
 * the incoming license. createOfflineLicenseHelper feeds that callback into a
 * DefaultDrmSessionManager keyed by the config's UUID. Nothing is kept between calls apart from
 * the logger and a message string.
 */
package com.bitmovin.player.core.drm;

import android.util.Pair;

import com.bitmovin.media3.common.C;
import com.bitmovin.media3.common.DrmInitData;
import com.bitmovin.media3.common.Format;
import com.bitmovin.media3.datasource.DefaultHttpDataSource;
import com.bitmovin.media3.exoplayer.drm.DefaultDrmSessionManager;
import com.bitmovin.media3.exoplayer.drm.DrmSession;
import com.bitmovin.media3.exoplayer.drm.DrmSessionEventListener;
import com.bitmovin.media3.exoplayer.drm.FrameworkMediaDrm;
import com.bitmovin.media3.exoplayer.drm.HttpMediaDrmCallback;
import com.bitmovin.media3.exoplayer.drm.OfflineLicenseHelper;
import com.bitmovin.media3.exoplayer.drm.UnsupportedDrmException;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.PrepareLicenseCallback;
import com.bitmovin.player.api.drm.PrepareMessageCallback;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.network.NetworkConfig;
import com.bitmovin.player.core.license.KeyRequest;
import com.bitmovin.player.core.network.DrmDataSource;
import com.bitmovin.player.core.network.DrmDataSourceFactory;
import com.bitmovin.player.core.network.DrmHttpRequest;
import com.bitmovin.player.core.warning.SourceWarningListener;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DrmLicenseHelper {
    public static String releaseErrorMessage = "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses";
    private static final Logger logger = LoggerFactory.getLogger(DrmLicenseHelper.class);

    private DrmLicenseHelper() {
    }

    /**
     * Builds a helper from drmConfig and asks the license server to release the offline license
     * stored under keySetId; failures surface as the declared exceptions.
     */
    public static void releaseLicense(byte[] keySetId, DrmConfig drmConfig, String userAgent, SourceWarningListener sourceWarningListener) throws UnsupportedDrmException, DrmSession.DrmSessionException {
        createOfflineLicenseHelper(drmConfig, userAgent, sourceWarningListener).releaseLicense(keySetId);
    }

    /**
     * Same path as releaseLicense, but asks the server for a renewed license for keySetId.
     */
    public static void renewLicense(byte[] keySetId, DrmConfig drmConfig, String userAgent, SourceWarningListener sourceWarningListener) throws DrmSession.DrmSessionException, UnsupportedDrmException {
        createOfflineLicenseHelper(drmConfig, userAgent, sourceWarningListener).renewLicense(keySetId);
    }

    /**
     * Builds a Widevine helper straight from licenseUrl with a plain user-agent data source, so no
     * DrmConfig headers or prepare hooks take part; the pair is what OfflineLicenseHelper reports
     * for keySetId.
     */
    public static Pair<Long, Long> getLicenseDurationRemainingSec(byte[] keySetId, String licenseUrl, String userAgent) throws DrmSession.DrmSessionException, UnsupportedDrmException {
        return OfflineLicenseHelper.newWidevineInstance(licenseUrl, new DefaultHttpDataSource.Factory().setUserAgent(userAgent), new DrmSessionEventListener.EventDispatcher()).getLicenseDurationRemainingSec(keySetId);
    }

    /**
     * Returns the key set id from OfflineLicenseHelper.downloadLicense, or null with no request
     * when format is null, has no DrmInitData or has no Widevine scheme data; the check looks only
     * for Widevine, whatever UUID drmConfig names.
     */
    public static byte[] downloadLicense(Format format, DrmConfig drmConfig, String userAgent, SourceWarningListener sourceWarningListener) throws UnsupportedDrmException, IOException {
        if (format != null && format.drmInitData != null && getWidevineSchemeData(format.drmInitData) != null) {
            return createOfflineLicenseHelper(drmConfig, userAgent, sourceWarningListener).downloadLicense(format);
        }
        return null;
    }

    private static OfflineLicenseHelper createOfflineLicenseHelper(DrmConfig drmConfig, String userAgent, SourceWarningListener sourceWarningListener) {
        // Passes null for both the request listener and the network config; the session manager
        // uses the framework MediaDrm for the config's UUID.
        return new OfflineLicenseHelper(new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmConfig.getUuid(), FrameworkMediaDrm.DEFAULT_PROVIDER).build(createLicenseCallback(drmConfig, userAgent, null, null, sourceWarningListener)), new DrmSessionEventListener.EventDispatcher());
    }

    /**
     * Returns a KeyRequest, which serves as the HttpMediaDrmCallback; both the data source factory
     * and the request are tagged DrmLicenseWidevine.
     */
    public static HttpMediaDrmCallback createLicenseCallback(DrmConfig drmConfig, String userAgent, DrmDataSource.DrmRequestListener drmRequestListener, NetworkConfig networkConfig, SourceWarningListener sourceWarningListener) {
        DrmDataSourceFactory drmDataSourceFactory = new DrmDataSourceFactory(HttpRequestType.DrmLicenseWidevine, new DefaultHttpDataSource.Factory().setUserAgent(userAgent), drmRequestListener);
        DrmHttpRequest drmHttpRequest = new DrmHttpRequest(HttpRequestType.DrmLicenseWidevine, drmDataSourceFactory, networkConfig, sourceWarningListener);
        KeyRequest keyRequest = new KeyRequest(drmConfig.getLicenseUrl(), drmHttpRequest);
        if (drmConfig.getHttpHeaders() != null) {
            for (Map.Entry<String, String> entry : drmConfig.getHttpHeaders().entrySet()) {
                // A header with a null key or value is skipped with a warning rather than passed
                // to setKeyRequestProperty, and the other headers still apply.
                if (entry.getKey() == null || entry.getValue() == null) {
                    sourceWarningListener.onWarning(SourceWarningCode.General, "One DRM http header is null and will be skipped.");
                    logger.debug("One DRM http header is null and will be skipped.");
                } else {
                    keyRequest.setKeyRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        if (drmConfig instanceof WidevineConfig) {
            WidevineConfig widevineConfig = (WidevineConfig) drmConfig;
            final PrepareLicenseCallback prepareLicenseCallback = widevineConfig.getPrepareLicenseCallback();
            final PrepareMessageCallback prepareMessageCallback = widevineConfig.getPrepareMessageCallback();
            // The hook is set only when at least one callback exists; the unset side returns its
            // input unchanged, so a config with only a license callback sends the original message
            // bytes.
            if (prepareLicenseCallback != null || prepareMessageCallback != null) {
                keyRequest.setPrepareCallback(new KeyRequest.PrepareCallback() {
                    @Override
                    public byte[] prepareMessage(byte[] message) {
                        PrepareMessageCallback callback = prepareMessageCallback;
                        return callback != null ? callback.prepareMessage(message) : message;
                    }

                    @Override
                    public byte[] prepareLicense(byte[] license) {
                        PrepareLicenseCallback callback = prepareLicenseCallback;
                        return callback != null ? callback.prepareLicense(license) : license;
                    }
                });
            }
        }
        return keyRequest;
    }

    /**
     * Returns the first entry matching the Widevine UUID in index order, or null when none
     * matches, including when schemeDataCount is 0.
     */
    private static DrmInitData.SchemeData getWidevineSchemeData(DrmInitData drmInitData) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            DrmInitData.SchemeData schemeData = drmInitData.get(i);
            if (schemeData.matches(C.WIDEVINE_UUID)) {
                return schemeData;
            }
        }
        return null;
    }
}
