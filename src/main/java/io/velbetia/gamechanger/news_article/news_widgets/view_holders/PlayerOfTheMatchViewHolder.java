/*
 * Renders a player-of-the-match voting widget inside a news article row. bind parses the row's
 * "content" JSON into POTMData, then starts a GET for the current vote state, fills the sponsor
 * block and shows or hides the login prompt. The GET result is stored in potmVote and routed
 * through handlePOTMVote, which either lists the players in a grid with a submit button or
 * replaces them with a status message; a locally stored "already voted" flag outranks the server
 * status. Pressing submit posts the adapter's selected player; on success the flag is stored and
 * handlePOTMVote runs again, so the thank-you message replaces the list.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.potm.POTMData;
import io.velbetia.gamechanger.models.potm.POTMPlayer;
import io.velbetia.gamechanger.models.potm.POTMVote;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;
import io.velbetia.gamechanger.news_article.news_widgets.POTMVoteAdapter;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.Response;
import io.velbetia.gamechanger.retrofit.StringRequest;
import io.velbetia.gamechanger.retrofit.VolleyError;
import io.velbetia.gamechanger.utils.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerOfTheMatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "PlayerOfTheMatch";
    NewsContentAdapter.ClickListener mCallback;
    Activity mActivity;
    /**
     * Set by bind from the widget content and read by the login check, both requests and the
     * stored-vote check, so bind must run before any of them.
     */
    POTMData potmData;
    /**
     * Null until the first GET response is parsed; while null, the status switch and the player
     * list are skipped.
     */
    POTMVote potmVote;
    RecyclerView mRecyclerView;
    AppCompatButton submitButton;
    AppCompatTextView messageBox;

    /**
     * Created only when the vote is OPEN and players exist; onClick reads its selectedPlayer, and
     * a null adapter or selection gives the select-a-player toast instead of a request.
     */
    POTMVoteAdapter mAdapter;

    GridLayoutManager mGridLayoutManager;

    /**
     * Grid span count chosen in displayPOTMPlayers from device class and orientation.
     */
    int columns;

    LinearLayout sponsorContainer;

    AppCompatTextView sponsorSupportingText;

    AppCompatImageView sponsorLogo;

    LinearLayout loginContainer;

    AppCompatButton loginButton;
 
    RelativeLayout loadingContainer;

    View view;

    public PlayerOfTheMatchViewHolder(Activity mActivity, View view, NewsContentAdapter.ClickListener mCallback) {
        super(view);
        this.view = view;
        this.mActivity = mActivity;
        this.mCallback = mCallback;

        mRecyclerView = view.findViewById(R.id.potm_vote_recycler);
        submitButton = view.findViewById(R.id.potm_submit);
        messageBox = view.findViewById(R.id.potm_message);
        sponsorContainer = view.findViewById(R.id.sponsor_container);
        sponsorSupportingText = view.findViewById(R.id.sponsor_supporting_text);
        sponsorLogo = view.findViewById(R.id.sponsor_logo);
        loginContainer = view.findViewById(R.id.potm_login_container);
        loginButton = view.findViewById(R.id.potm_login_button);
        loadingContainer = view.findViewById(R.id.potm_loading_container);
    }

    /**
     * A missing "content" key makes getString throw JSONException, which is caught and logged, so
     * none of the three setup steps runs and the views keep their previous state.
     */
    public void bind(NewsContent newsContent) {
        String content = null;
        try {
            content = newsContent.getRowData().getWidgetDataObject().getString("content");
            Log.d(TAG, content);
            if (content != null) {
                Gson gson = new Gson();
                potmData = gson.fromJson(content, POTMData.class);
                // The vote request is only enqueued here; its result arrives later through the
                // callbacks in getPOTMVote.
                getPOTMVote();
                displaySponsor();
                checkLoginStatus();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The prompt shows only when the widget requires login and the current auth method reports no
     * signed-in user; the holder itself handles the button through onClick.
     */
    private void checkLoginStatus() {
        if (potmData != null) {
            boolean requireLogin = potmData.getRequireLogin();
            if (requireLogin && !LoginManager.INSTANCE.getAuthMethod(mActivity).isUserLoggedIn()) {
                loginContainer.setVisibility(View.VISIBLE);
                loginButton.setOnClickListener(this);
            } else {
                loginContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks the sponsor up under a fixed key; with no sponsor the container's visibility is not
     * touched. Supporting text, logo and logo link are each applied only when present.
     */
    private void displaySponsor () {
        Sponsor sponsor = SponsorManager.getInstance(mActivity).getSponsor("playerOfTheMatch_App");
        if (sponsor != null) {
            sponsorContainer.setVisibility(View.VISIBLE);
            if (sponsor.getSupportingText() != null) {
                sponsorSupportingText.setText(sponsor.getSupportingText());
            }
            if (sponsor.getImageKey() != null) {
                // The logo URL is the image handler base with the sponsor's image key appended.
                Glide
                        .with(mActivity)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + sponsor.getImageKey())
                        .fitCenter()
                        .into(sponsorLogo)
                ;
            }

            if (sponsor.getLink() != null) {
                sponsorLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChromeTabLauncher.INSTANCE.launchChromeTab(mActivity, Uri.parse(sponsor.getLink()));
                    }
                });
            }
        }
    }

    /**
     * The loading overlay is shown before the null and empty-URL checks. A successful or
     * failed response hides it again.
     */
    private void getPOTMVote() {
        loadingContainer.setVisibility(View.VISIBLE);
        if (potmData != null) {
            String potmApi = mActivity.getString(R.string.potm_api);
            // An empty configured endpoint skips the request, so no callback runs.
            if (!potmApi.isEmpty()) {
                Uri.Builder builder = new Uri.Builder();
                // encodedPath takes the configured string as-is, so the whole base address sits in
                // the path and the three parameters follow, e.g.
                // base?matchID=m1&seasonID=3&teamID=7 for match m1, season 3, squad 7.
                builder.encodedPath(potmApi);
                builder.appendQueryParameter("matchID", potmData.getMatchID());
                builder.appendQueryParameter("seasonID", String.valueOf(potmData.getSeasonID()));
                // The squad ID is sent under the name teamID.
                builder.appendQueryParameter("teamID", potmData.getSquadID());
                String url = builder.build().toString();
                Log.d(TAG, url);

                JsonObjectRequest potmVoteRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                        new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        // potmVote is replaced with the parsed body before handlePOTMVote reads
                        // it.
                        potmVote = gson.fromJson(response.toString(), POTMVote.class);
                        handlePOTMVote();
                        loadingContainer.setVisibility(View.GONE);
                    }
                },
                        new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                        // On failure only the overlay is hidden; no message is shown and the
                        // widget keeps its current state.
                        loadingContainer.setVisibility(View.GONE);
                    }
                });

                // 5000 ms initial timeout, with the library's default retry count and backoff
                // multiplier.
                potmVoteRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                potmVoteRequest.setTag(TAG);

                OkHttpAdapter.INSTANCE.enqueueRequest(potmVoteRequest);
            }
        }
    }

    /**
     * POTMVoteSubmitted is called here with false and its result used as the already-voted check,
     * while the submit success path calls it with true; a recorded vote shows the thank-you text
     * even if the server still says OPEN.
     */
    private void handlePOTMVote() {
        if (StorageUtil.getInstance(mActivity).POTMVoteSubmitted(potmData, false)) {
            displayMessage("Your vote has been counted - We will announce the winner soon");
        } else {
            if (potmVote != null) {
                Log.d(TAG, "Status:" + potmVote.getVoteStatus());
                // COMPLETE and CLOSED show the same text; a status matching no case leaves the
                // views as they are.
                switch (potmVote.getVoteStatus()){
                    case "OPEN":
                        displayPOTMPlayers();
                        break;
                    case "COMPLETE":
                        displayMessage("Vote completed");
                        break;
                    case "PRE":
                        displayMessage("Vote not ready yet");
                        break;
                    case "CLOSED":
                        displayMessage("Vote completed");
                        break;
                }
            }
        }
    }

    private void displayPOTMPlayers() {
        if (potmVote != null) {
            if (potmVote.getMatchPlayers() != null) {
                Boolean isTablet = mActivity.getResources().getBoolean(R.bool.is_tablet);
                int orientation = mActivity.getResources().getConfiguration().orientation;

                // Tablet landscape gives 3 columns, tablet portrait 2, and any phone 1 regardless
                // of orientation.
                if (isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    columns = 3;
                } else if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    columns = 2;
                } else {
                    columns = 1;
                }

                // A new manager and adapter on each call, so any earlier selection is discarded.
                mGridLayoutManager = new GridLayoutManager(mActivity, columns);
                mRecyclerView.setLayoutManager(mGridLayoutManager);

                mAdapter = new POTMVoteAdapter(mActivity, potmVote.getMatchPlayers());
                mRecyclerView.setAdapter(mAdapter);

                // Submit is made visible and the message hidden only here; displayMessage reverses
                // both.
                submitButton.setOnClickListener(this);
                submitButton.setVisibility(View.VISIBLE);
                messageBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Disables submit and shows the overlay at once so repeated taps cannot send a second vote
     * while one is pending; failure re-enables the button, while success hides it through
     * displayMessage.
     */
    private void submitPOTM(POTMPlayer potmPlayer) {
        submitButton.setEnabled(false);
        loadingContainer.setVisibility(View.VISIBLE);
        if (potmPlayer != null) {
            Uri.Builder builder = new Uri.Builder();
            // The vote endpoint is used as the whole URL with no query parameters; the IDs travel
            // in the JSON body instead.
            builder.encodedPath(mActivity.getString(R.string.potm_api_vote));
            String url = builder.build().toString();
            Log.d(TAG, url);

            final JSONObject jsonObject = new JSONObject();
            // If put throws, the error is logged and the request still goes out with the fields
            // added so far.
            try {
                jsonObject.put("matchID", potmData.getMatchID());
                jsonObject.put("playerID", potmPlayer.getPlayerID());
                jsonObject.put("seasonID", potmData.getSeasonID());
                jsonObject.put("teamID", potmData.getSquadID());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StringRequest voteRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    loadingContainer.setVisibility(View.GONE);
                    // Recording the vote before handlePOTMVote is what sends it down the thank-you
                    // branch.
                    StorageUtil.getInstance(mActivity).POTMVoteSubmitted(potmData, true);
                    handlePOTMVote();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingContainer.setVisibility(View.GONE);
                    // Only the failure path re-enables submit, letting the user try again.
                    submitButton.setEnabled(true);
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // Declares the body as UTF-8 JSON to match getBody.
                    return "application/json; charset=UTF-8";
                }

                @Override
                public byte[] getBody() {
                    String json = String.valueOf(jsonObject);
                    Log.d(TAG, json);
                    // getBytes() uses the platform default charset, which is UTF-8 on Android,
                    // matching the declared content type.
                    byte[] jsonByte = json.getBytes();
                    return jsonByte;
                }
            };

            voteRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            OkHttpAdapter.INSTANCE.enqueueRequest(voteRequest);
        }
    }

    /**
     * Swaps the player list and submit button for one line of text; used for every outcome except
     * an OPEN vote.
     */
    private void displayMessage(String message) {
        messageBox.setText(message);
        messageBox.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
    }

    /**
     * Shared by the submit and login buttons and dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.potm_submit) {
            if (mAdapter != null && mAdapter.selectedPlayer != null) {
                submitPOTM(mAdapter.selectedPlayer);
            } else {
                Toast.makeText(mActivity, "Please select a player", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.potm_login_button) {
            // Login is not rechecked here; checkLoginStatus runs again only on the next bind.
            LoginManager.INSTANCE.getAuthMethod(mActivity).showLoginUI(mActivity, 1099);
        }
    }
}
