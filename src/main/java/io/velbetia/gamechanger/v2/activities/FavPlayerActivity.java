/*
 * Lets the user pick favourite players from the squad of the first saved team, with the squad
 * grouped into goalkeepers, defenders, midfielders and forwards. onCreate loads any saved
 * favourites and saved teams, hides the content behind a spinner and requests the squad from the
 * server. The response fills four position lists, marks each player whose ID matches a saved
 * favourite, and binds each list to its own grid. The adapters report each toggle back through
 * playerSelected, which keeps a running count and an ID-keyed selection list. Continue saves that
 * list, sends one analytics event per player and closes the screen, while back just leaves.
 */
package io.velbetia.gamechanger.v2.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.adapters.OBFavPlayerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavPlayerActivity extends AppCompatActivity implements OBFavPlayerAdapter.ClickListener, View.OnClickListener {

   private static final String TAG = "FavPlayerActivity";
   public static final String GOALKEEPERS = "goalkeepers";
   public static final String DEFENDERS = "defenders";
   public static final String MIDFIELDERS = "midfielders";
   public static final String FORWARDS = "forwards";
   private Context mContext;
   private List<Player> goalkeepers, defenders, midfielders, forwards, favouritePlayers;
   /**
    * Number of columns in every position grid, so players appear three to a row.
    */
   private int colCount = 3;
   private NestedScrollView container;
   private ProgressBar progressBar;
   private AppCompatImageButton backButton;
   private AppCompatButton continueButton;
   /**
    * Running count that starts at the number of saved favourites and moves by one per toggle in
    * playerSelected; it is tracked apart from selectedPlayers rather than read from its size.
    */
   private int totalSelected = 0;
   /**
    * The list that completeStep saves; when saved favourites exist it is the same list object as
    * favouritePlayers, so toggles change that list too.
    */
   private List<Player> selectedPlayers;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.v2_activity_fav_player);

      // The application context is used for resources, storage, the Volley queue, grid layout
      // managers and toasts alike.
      mContext = getApplicationContext();

      boolean isTablet = this.getResources().getBoolean(R.bool.is_tablet);
      boolean isLandscapeAllowed = this.getResources().getBoolean(R.bool.landscape_allowed);

      // Portrait is forced unless the device is a tablet and landscape is allowed; a phone, or a
      // tablet with landscape_allowed false, stays in portrait.
      if (!isTablet || !isLandscapeAllowed) {
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      container = findViewById(R.id.ob_fav_player_container);
      // Content stays hidden and the spinner shows until the squad response or an error arrives.
      container.setVisibility(View.GONE);

      progressBar = findViewById(R.id.ob_fav_player_progress);
      progressBar.setVisibility(View.VISIBLE);

      backButton = findViewById(R.id.toolbar_back);
      backButton.setOnClickListener(this);

      continueButton = findViewById(R.id.ob_fav_player_continue);
      continueButton.setOnClickListener(this);

      selectedPlayers = new ArrayList<>();

      // check the favourite players
      favouritePlayers = StorageUtil.getInstance(mContext).getFavouritePlayers();
      // With no saved favourites, selectedPlayers stays the new empty list and the count stays 0.
      if (favouritePlayers != null) {
         selectedPlayers = favouritePlayers;
         totalSelected = favouritePlayers.size();
      }

      List<Team> loadedTeams = StorageUtil.getInstance(mContext).getSavedTeamsListData();
      if (loadedTeams != null) {
         // Only the first saved team's squad is requested; with no saved teams no request is sent
         // and the spinner keeps showing.
         getSquadData(loadedTeams.get(0).getTeamID());

      }
   }

   /**
    * Builds the squad URL from the base API string plus the squad path, set as an already-encoded
    * path, then appends teamID as an encoded query parameter; team "42" gives that path followed
    * by ?teamID=42.
    */
   private void getSquadData(String team) {
      // build the start URL
      Uri.Builder builder = new Uri.Builder();
      String baseAPIUrl = mContext.getString(R.string.base_api_url);
      String paramsURL = mContext.getString(R.string.squad_by_pos_url);
      builder.encodedPath(baseAPIUrl + paramsURL);
      builder.appendQueryParameter("teamID", team);

      String sendURL = builder.build().toString();
      Log.d(TAG, sendURL);

      JsonObjectRequest jsObjRequest = new JsonObjectRequest
         (Request.Method.GET, sendURL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
               Log.d(TAG, response.toString());

               Gson gson = new Gson();

               try {
                  // Expects a "body" object holding four player arrays; if a key is missing, the
                  // JSONException skips the remaining positions and the reveal below, so the
                  // spinner stays up.
                  JSONObject body = response.getJSONObject("body");

                  // Goalkeepers
                  JSONArray goalkeepersJArray = body.getJSONArray(GOALKEEPERS);
                  goalkeepers = gson.fromJson(goalkeepersJArray.toString(), new TypeToken<List<Player>>() {
                  }.getType());

                  displayGoalkeepers(goalkeepers);

                  // Defenders
                  JSONArray defendersJArray = body.getJSONArray(DEFENDERS);
                  defenders = gson.fromJson(defendersJArray.toString(), new TypeToken<List<Player>>() {
                  }.getType());

                  displayDefenders(defenders);

                  // Midfielders
                  JSONArray midfieldersJArray = body.getJSONArray(MIDFIELDERS);
                  midfielders = gson.fromJson(midfieldersJArray.toString(), new TypeToken<List<Player>>() {
                  }.getType());

                  displayMidfielders(midfielders);

                  // Forwards
                  JSONArray forwardsJArray = body.getJSONArray(FORWARDS);
                  forwards = gson.fromJson(forwardsJArray.toString(), new TypeToken<List<Player>>() {
                  }.getType());

                  displayForwards(forwards);

                  // The content is revealed only after all four grids are bound.
                  container.setVisibility(View.VISIBLE);
                  progressBar.setVisibility(View.GONE);

               }
               catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // On failure the spinner is dropped and the empty content shown, so the back and
               // continue buttons stay reachable.
               Log.e(TAG, "Squad request failed", error);
               progressBar.setVisibility(View.GONE);
               container.setVisibility(View.VISIBLE);
               Toast.makeText(mContext, "Unable to load players", Toast.LENGTH_LONG).show();
            }
         });

      // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
      // multiplier.
      jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

      // send the request to the queue
      VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
   }

   /**
    * Sets the selected flag on every goalkeeper whose ID equals a saved favourite's ID, comparing
    * each pair, then binds the list to its grid; the adapter is given 1 here where the other
    * positions pass 5.
    */
   private void displayGoalkeepers(List<Player> goalkeepers) {
      if (goalkeepers != null) {
         // check any saved ones
         if (favouritePlayers != null) {
            for (Player fpPlayer : goalkeepers) {
               for (Player favPlayer : favouritePlayers) {
                  if (fpPlayer.getPlayerID().equals(favPlayer.getPlayerID())) {
                     fpPlayer.setSelectedForPredication(true);
                  }
               }
            }
         }

         RecyclerView gkRecyclerView = findViewById(R.id.ob_fav_player_goalkeepers_recycler);
         gkRecyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));

         OBFavPlayerAdapter adapter = new OBFavPlayerAdapter(this, mContext, goalkeepers, GOALKEEPERS, 1, this);
         gkRecyclerView.setAdapter(adapter);
      }
   }

   /**
    * Same marking and binding as for goalkeepers, applied to the defenders grid.
    */
   private void displayDefenders(List<Player> defenders) {
      if (defenders != null) {
         // check any saved ones
         if (favouritePlayers != null) {
            for (Player fpPlayer : defenders) {
               for (Player favPlayer : favouritePlayers) {
                  if (fpPlayer.getPlayerID().equals(favPlayer.getPlayerID())) {
                     fpPlayer.setSelectedForPredication(true);
                  }
               }
            }
         }

         RecyclerView recyclerView = findViewById(R.id.ob_fav_player_defenders_recycler);
         recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));

         OBFavPlayerAdapter adapter = new OBFavPlayerAdapter(this, mContext, defenders, DEFENDERS, 5, this);
         recyclerView.setAdapter(adapter);
      }
   }

   /**
    * Same marking and binding as for goalkeepers, applied to the midfielders grid.
    */
   private void displayMidfielders(List<Player> midfielders) {
      if (midfielders != null) {
         // check any saved ones
         if (favouritePlayers != null) {
            for (Player fpPlayer : midfielders) {
               for (Player favPlayer : favouritePlayers) {
                  if (fpPlayer.getPlayerID().equals(favPlayer.getPlayerID())) {
                     fpPlayer.setSelectedForPredication(true);
                  }
               }
            }
         }

         RecyclerView recyclerView = findViewById(R.id.ob_fav_player_midfielders_recycler);
         recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));

         OBFavPlayerAdapter adapter = new OBFavPlayerAdapter(this, mContext, midfielders, MIDFIELDERS, 5, this);
         recyclerView.setAdapter(adapter);
      }
   }

   /**
    * Same marking and binding as for goalkeepers, applied to the forwards grid.
    */
   private void displayForwards(List<Player> forwards) {
      if (forwards != null) {
         // check any saved ones
         if (favouritePlayers != null) {
            for (Player fpPlayer : forwards) {
               for (Player favPlayer : favouritePlayers) {
                  if (fpPlayer.getPlayerID().equals(favPlayer.getPlayerID())) {
                     fpPlayer.setSelectedForPredication(true);
                  }
               }
            }
         }

         RecyclerView recyclerView = findViewById(R.id.ob_fav_player_forwards_recycler);
         recyclerView.setLayoutManager(new GridLayoutManager(mContext, colCount));

         OBFavPlayerAdapter adapter = new OBFavPlayerAdapter(this, mContext, forwards, FORWARDS, 5, this);
         recyclerView.setAdapter(adapter);
      }
   }

   @Override
   public void onPointerCaptureChanged(boolean hasCapture) {
   }

   /**
    * Exposes the running selection count kept by playerSelected.
    */
   public int getTotalSelected() {
      return this.totalSelected;
   }

   /**
    * Reads the player's flag as already toggled by the caller: a selected player raises the count
    * and is added, otherwise the count drops and the player is removed. With two saved favourites,
    * deselecting one leaves the count at 1 and one player in the list.
    */
   @Override
   public void playerSelected(Player p) {

      // add or remove them off the list
      if (p.isSelectedForPredication()) {
         totalSelected++;
         addPlayerToList(p);
      }
      else {
         totalSelected--;
         removePlayerFromList(p);
      }
   }

   /**
    * Removes the entry with a matching ID; a player not in the list leaves it unchanged.
    */
   private void removePlayerFromList(Player player) {
      int foundIndex = findPlayerInList(player);
      if (foundIndex >= 0) {
         selectedPlayers.remove(foundIndex);
      }
   }

   /**
    * Adds only when no entry shares the ID, so a player never appears twice.
    */
   private void addPlayerToList(Player player) {
      int foundIndex = findPlayerInList(player);
      if (foundIndex == -1) {
         selectedPlayers.add(player);
      }
   }

   /**
    * Linear search by player ID, not object identity, returning the first matching index or -1.
    */
   private int findPlayerInList(Player player) {
      int result = -1;
      for (int i = 0; i < selectedPlayers.size(); i++) {
         Player newPlayer = selectedPlayers.get(i);
         if (newPlayer.getPlayerID().equals(player.getPlayerID())) {
            result = i;
            break;
         }
      }
      return result;
   }

   /**
    * Saves the selection before sending analytics, then closes the screen without returning a
    * result.
    */
   private void completeStep() {

      StorageUtil.getInstance(mContext).saveFavouritePlayers(selectedPlayers);

      // an analytics event for each of those players
      if (selectedPlayers != null) {
         for (Player player : selectedPlayers) {
            String pName;

            // Falls back to first name and surname joined by a space when there is no known name;
            // "Ana" and "Silva" give "Ana Silva".
            if (player.getKnownName() != null)
               pName = player.getKnownName();
            else
               pName = player.getFirstName() + " " + player.getSurname();

            Map<String, String> params = new HashMap<>();
            params.put("Player_Name", pName);
            params.put("Player_ID", player.getPlayerID());

            AnalyticsManager.getInstance(mContext).sendEvent("Favourite_Player", params);
         }
      }

      finish();
   }

   @Override
   public void onClick(View v) {
      // Dispatches on the clicked view's ID, since this activity is the listener for both the back
      // and continue buttons.
      switch (v.getId()) {
         case R.id.toolbar_back:
            onBackPressed();
            break;
         case R.id.ob_fav_player_continue:
            completeStep();
            break;
      }
   }

   @Override
   protected void attachBaseContext(Context newBase) {
      // Wraps the base context with ViewPump so its inflation interceptors apply to this
      // activity's views.
      super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
   }
}
