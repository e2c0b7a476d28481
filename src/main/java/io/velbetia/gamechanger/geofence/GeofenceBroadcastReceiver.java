/*
 * Receives geofence transition broadcasts from Google Play services. It matches the triggering
 * geofences by request ID against the locations saved through StorageUtil. It then reports the
 * transition with a toast and with a high-priority notification aimed at MainActivity. onReceive
 * drives the whole flow: it parses the event, builds the list of matches, formats a details string
 * and then branches on the transition type.
 */
package io.velbetia.gamechanger.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import io.velbetia.gamechanger.activities.MainActivity;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "GeofenceBroadcastReceiv";

    /**
     * Handles a geofence event: logs the triggering geofences and shows a toast and notification
     * for the transition.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An event with an error stops here, before the triggering list or the transition type is
        // read.
        if (geofencingEvent.hasError()) {
            Log.d(TAG, "onReceive: Error receiving geofence event...");
            return;
        }

        List<Geofence> geofenceList = geofencingEvent.getTriggeringGeofences();
        for (Geofence geofence: geofenceList) {
            Log.d(TAG, "onReceive: " + geofence.getRequestId());
        }
        int transitionType = geofencingEvent.getGeofenceTransition();

        List<GeofenceLocation> triggeredGeofenceLocations = getTriggeredGeofenceLocations(context, geofenceList);
        String geofenceTransitionDetails = getGeofenceTransitionDetails(transitionType, triggeredGeofenceLocations);

        // Each of the three handled transitions shows the same text as both a toast and a
        // notification; any other value shows nothing. For dwell, the details still begin with
        // "..." because getTransitionString names only enter and exit.
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                Toast.makeText(context, "GEOFENCE_TRANSITION_ENTER: " + geofenceTransitionDetails, Toast.LENGTH_SHORT).show();
                notificationHelper.sendHighPriorityNotification("GEOFENCE_TRANSITION_ENTER: " + geofenceTransitionDetails, "", MainActivity.class);
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                Toast.makeText(context, "GEOFENCE_TRANSITION_EXIT: " + geofenceTransitionDetails, Toast.LENGTH_SHORT).show();
                notificationHelper.sendHighPriorityNotification("GEOFENCE_TRANSITION_EXIT: " + geofenceTransitionDetails, "", MainActivity.class);
                break;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                Toast.makeText(context, "GEOFENCE_TRANSITION_DWELL: " + geofenceTransitionDetails, Toast.LENGTH_SHORT).show();
                notificationHelper.sendHighPriorityNotification("GEOFENCE_TRANSITION_DWELL: " + geofenceTransitionDetails, "", MainActivity.class);
                break;
        }
    }

    /**
     * Finds any triggered geofence locations from the full list of geofence locations.
     */
    private List<GeofenceLocation> getTriggeredGeofenceLocations(Context context, List<Geofence> triggeringGeofences) {
        // The nested loops keep the stored list's order and add a location once per matching
        // geofence, so a request ID that appears twice in the triggering list adds its location
        // twice. A null stored list yields an empty result.
        List<GeofenceLocation> triggeredGeofenceLocations = new ArrayList<>();
        List<GeofenceLocation> geofenceLocations = StorageUtil.getInstance(context).getGeofenceLocations();
        if (geofenceLocations != null) {
            for (GeofenceLocation geofenceLocation : geofenceLocations) {
                for (Geofence geofence : triggeringGeofences) {
                    if (geofence.getRequestId().equals(geofenceLocation.getKey())) {
                        triggeredGeofenceLocations.add(geofenceLocation);
                    }
                }
            }
        }
        return triggeredGeofenceLocations;
    }

    /**
     * Formats and returns details about each triggered geofence
     */
    private String getGeofenceTransitionDetails(int transitionType, List<GeofenceLocation> geofenceLocations) {
        String transitionString = getTransitionString(transitionType);

        // Joins the getLocation value of each match. With no matches an exit reads "Exit...: "
        // with nothing after it, and two matches read "Entered...: A, B".
        ArrayList triggeringGeofencesList = new ArrayList();
        for (GeofenceLocation location : geofenceLocations) {
            triggeringGeofencesList.add(location.getLocation());
        }

        return  transitionString + ": " + TextUtils.join(", ", triggeringGeofencesList);
    }

    /**
     * Returns the transition string based on the transition type
     */
    private String getTransitionString(int transitionType) {
        // Dwell and any unknown type fall through to the "..." default.
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER: return "Entered...";
            case Geofence.GEOFENCE_TRANSITION_EXIT: return "Exit...";
            default: return "...";
        }
    }

}
