/*
 * Reports user activity to a CRM middleware and subscribes to push topics based on the segments it
 * returns. recordCRMAction appends an action to a JSON list kept in shared preferences. On login,
 * postCRMUpdate builds fieldName/fieldValue entries: device flags, a device summary, per-field
 * counts of actions from the last 30 days (pruning older ones from storage) and the first
 * favourite player. postCRMFields POSTs these to the middleware's user/<sub> path. Only a
 * successful POST triggers getDetails, which GETs the same path and subscribes or unsubscribes
 * each segment topic.
 */
package io.velbetia.gamechanger.crm.salesforce;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.constants.TopicEnum;
import io.velbetia.gamechanger.crm.CrmAction;
import io.velbetia.gamechanger.crm.CrmMethod;
import io.velbetia.gamechanger.helpers.NotificationManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesForceCrm extends CrmMethod {

    private static final String TAG = "SalesForceCrm";

    private static final String CRM_ACTIONS_PREFS = "SALES_FORCE_CRM_PREFS";

    /**
     * These CRM field names are the keys under which stored actions are counted and posted.
     */
    public static final String ACTION_LISTEN_LIVE = "Number_of_Commentary_Listens__c";
    public static final String ACTION_NEWS_READ = "Number_of_Articles_Read__c";
    public static final String ACTION_VIDEO_WATCHED = "Number_of_Videos_Watched__c";
    public static final String ACTION_WOMENS_CONTENT = "Number_of_Womens_Content_Accessed__c";

    private static JWT jwt;
    /**
     * Static and shared by all instances; each constructor call replaces it.
     */
    private static Context mContext;


    public SalesForceCrm(Context context) {
        super(context);

        mContext = context;
    }


    @Override
    public void initialise() {
        super.initialise();

        Log.d(TAG, "initialise");
    }


    @Override
    public void login() {
        super.login();

        jwt = LoginManager.getInstance(context).getAuthMethod().getValidatedToken();
        // Without a validated token no update is posted and stored actions are not pruned.
        if (jwt != null) postCRMUpdate(jwt);
    }


    @Override
    public void recordCRMAction(int action, String details) {
        Log.d(TAG, "recordCRMAction");

        String key = null;

        // Action codes 0 to 3 map to the four counter fields. Any other value leaves key null, and
        // the action is still stored under a null field name.
        switch (action) {
            case 0:
                key = ACTION_LISTEN_LIVE;
                break;
            case 1:
                key = ACTION_NEWS_READ;
                break;
            case 2:
                key = ACTION_VIDEO_WATCHED;
                break;
            case 3:
                key = ACTION_WOMENS_CONTENT;
                break;
        }

        Log.d(TAG, "recordCRMAction - " + key);

        CrmAction crmAction = new CrmAction(key, details);

        // The whole list is read, appended to and rewritten on every call. Entries are pruned only
        // when getCountersMap runs during a login update.
        List<CrmAction> list = getCRMActions();
        list.add(crmAction);
        saveCRMActions(list);
    }


    private void postCRMUpdate(JWT jwt) {
        String sub = jwt.getClaim("sub").asString();

        // The letters T and Z are quoted literals, and the zone is forced to UTC, producing text
        // of the form yyyy-MM-ddTHH:mm:ssZ. The same timestamp is used for the last-accessed field
        // and the summary.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdfDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = sdfDateTime.format(new Date());

        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
        // The is_tablet resource selects the label, so DeviceType becomes "Android Tablet" or
        // "Android Phone".
        String deviceType = isTablet ? "Tablet" : "Phone";

        //Device usage summary
        JSONObject deviceUsageSummaryJSONObject = new JSONObject();
        try {
            deviceUsageSummaryJSONObject.put("SSO_Id", sub);
            deviceUsageSummaryJSONObject.put("DeviceId", Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            deviceUsageSummaryJSONObject.put("DeviceType", "Android " + deviceType);
            deviceUsageSummaryJSONObject.put("DeviceManufacturer", Build.MANUFACTURER);
            deviceUsageSummaryJSONObject.put("Timestamp", timestamp);
        } catch (JSONException e) {
            // The stack trace is printed and the partly filled summary is still sent.
            e.printStackTrace();
        }

        // Each element is a two-key map that becomes one object in the JSON array of the POST
        // body.
        List<Map<String, String>> list = new ArrayList<>();

        list.add(createMapField("Android_Phone__c", "true"));
        list.add(createMapField("Android_Phone_Last_Accessed__c", timestamp));
        list.add(createMapField("Device_Usage_Summary__c", deviceUsageSummaryJSONObject.toString()));

        //Add extra action counters (videos, news, live)
        Map<String, Integer> counterMap = getCountersMap();
        for (Map.Entry<String, Integer> entry : counterMap.entrySet()) {
            String key = entry.getKey();
            int counter = entry.getValue();

            list.add(createMapField(key, String.valueOf(counter)));

            Log.d(TAG, key + ": " + counter);
        }

        //Add favourite player
        List<Player> players = StorageUtil.getInstance(mContext).getFavouritePlayers();
        if (players != null && players.size() > 0) {
            Player player = players.get(0);
            // Only the first favourite is sent, and its known name wins when present. For example,
            // a null known name with first name "A" and surname "B" gives "A B".
            list.add(createMapField("Favourite_Player__c", player.getKnownName() != null ? player.getKnownName() : player.getFirstName() + " " + player.getSurname()));
        }

        postCRMFields(sub, list);
    }


    /**
     * Counts stored actions per field name and drops those older than 30 days. For example, three
     * recent actions (news, news, video) give {news: 2, video: 1}, while an older fourth one is
     * removed and not counted.
     */
    private Map<String, Integer> getCountersMap() {
        Map<String, Integer> map = new HashMap<>();
        List<CrmAction> list = getCRMActions();

        if (list != null) {
            Iterator<CrmAction> iter = list.iterator();

            while (iter.hasNext()) {
                CrmAction crmAction = iter.next();

                String key = crmAction.getFieldName();
                Integer numActions = map.get(key);

                Log.d(TAG, "Days Since = " + DateUtil.numDaysSince(mContext, crmAction.getDate()));

                //Remove any actions older than 30 days
                if (DateUtil.numDaysSince(mContext, crmAction.getDate()) > 30) {
                    iter.remove();
                } else {
                    if (numActions != null) {
                        numActions++;
                        map.put(key, numActions);
                    } else {
                        numActions = 1;
                        map.put(key, numActions);
                    }
                }
            }

            //Save our actions without the old ones
            saveCRMActions(list);
        }

        return map;
    }


    /**
     * Builds one {fieldName, fieldValue} entry for the POST body.
     */
    private Map<String, String> createMapField(String key, String value) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("fieldName", key);
            map.put("fieldValue", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * The base URL is applied with encodedPath and left as written, while appendPath
     * percent-encodes "user" and the sub segment. The result is the same endpoint that
     * postCRMFields posts to.
     */
    private void getDetails(final String sub) {
        Log.d(TAG, "getDetails - " + sub);

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(context.getString(R.string.crm_middleware_url));
        builder.appendPath("user");
        builder.appendPath(sub);

        String url = builder.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // The "data" member holds a JSON string that Gson parses into
                            // SalesForceResponse. If it is missing, the JSONException is printed
                            // and no topics change.
                            String salesForceDataString = response.getString("data");

                            Gson gson = new Gson();
                            SalesForceResponse salesForceResponse = gson.fromJson(salesForceDataString, SalesForceResponse.class);

                            handleSalesForceResponse(salesForceResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString());
            }
        });

        // Uses a 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }


    private void handleSalesForceResponse(SalesForceResponse response) {
        if (response != null) {
            NotificationManager notificationManager = new NotificationManager(mContext);

            // Reads the offers-club subscription, defaulting to false. When the user is not
            // subscribed to it, every segment topic below is unsubscribed.
            boolean subOffersClub = notificationManager.getSubscribed(TopicEnum.OFFERS_CLUB.getName(), false);

            // The three segment groups are handled identically, and any null group is skipped.
            if (response.getBaseSegments() != null)
                subscribeToSegmentTopics(notificationManager, response.getBaseSegments(), subOffersClub);
            if (response.getRegionalSegments() != null)
                subscribeToSegmentTopics(notificationManager, response.getRegionalSegments(), subOffersClub);
            if (response.getAttitudinalSegments() != null)
                subscribeToSegmentTopics(notificationManager, response.getAttitudinalSegments(), subOffersClub);
        }
    }


    /**
     * Each key of the segment is a topic name. A topic is subscribed only if its value is true and
     * subOffersClub is true, otherwise it is unsubscribed. For example, {A: true, B: false} with
     * subOffersClub true subscribes A and unsubscribes B; with subOffersClub false both are
     * unsubscribed.
     */
    private void subscribeToSegmentTopics(NotificationManager notificationManager, JSONObject segment, boolean subOffersClub) {
        Iterator<String> keys = segment.keys();

        while (keys.hasNext()) {
            String topicName = keys.next();

            try {
                Boolean boolSubscribe = Boolean.valueOf(segment.getBoolean(topicName));
                if (boolSubscribe && subOffersClub) {
                    Log.d(TAG, "Subscribe to topic - " + topicName);
                    notificationManager.subscribeToTopic(topicName);
                } else {
                    Log.d(TAG, "Unsub from topic - " + topicName);
                    notificationManager.unsubscribeFromTopic(topicName);
                }
            } catch (JSONException ignored) {
            }
        }
    }


    private void postCRMFields(final String sub, final List<Map<String, String>> fieldsMap) {

        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(context.getString(R.string.crm_middleware_url));
        builder.appendPath("user");
        builder.appendPath(sub);

        String url = builder.build().toString();
        Log.d(TAG, url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        // Segments are fetched only after the fields are posted successfully.
                        // Errors are ignored, so a failed POST also means no topic refresh.
                        getDetails(sub);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) { //Just silently fail
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // JSONArray wraps each map as a JSON object, giving a body such as
                // [{"fieldName":"Android_Phone__c","fieldValue":"true"}, ...].
                final JSONArray jsonArray = new JSONArray(fieldsMap);
                final String bodyString = String.valueOf(jsonArray);

                Log.d(TAG, bodyString);

                // getBytes() uses the platform default charset, which on Android is UTF-8,
                // matching the declared content type.
                return bodyString.getBytes();
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(context).addToRequestQueue(stringRequest);
    }


    /**
     * Serialises the whole list with Gson under "CRM_ACTIONS" and replaces any previous value.
     */
    public void saveCRMActions(List<CrmAction> crmActions) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(CRM_ACTIONS_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(crmActions);
        editor.putString("CRM_ACTIONS", json);
        editor.apply();
    }


    public List<CrmAction> getCRMActions() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(CRM_ACTIONS_PREFS, Context.MODE_PRIVATE);
        String json = sharedPref.getString("CRM_ACTIONS", null);

        if (json != null) {
            Type type = new TypeToken<List<CrmAction>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        }

        // Returns an empty mutable list when nothing is stored, so recordCRMAction can add to it
        // directly.
        return new ArrayList<>();
    }
}
