/*
 * Shows a squad player's bio: once the activity exists it reads a serialized player and a team ID
 * from the arguments, binds the views, and fetches the full player record with a Volley GET. The
 * response's "body" string is parsed by Gson into a Player, and addDataToScreen shows or hides
 * each detail row depending on which fields are present. A biography containing a tag-like
 * sequence is wrapped in a generated HTML page with asset fonts, remote scripts and a theme class
 * and shown in a WebView; plain text goes to a text view. Sponsor taps and most links tapped in
 * the page open through ChromeTabLauncher.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.PlayerProfileData;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerBioFragment extends Fragment {
    private static final String TAG = "PlayerBioFragment";

    /**
     * Root of the inflated layout, kept by onCreateView so onActivityCreated can look up the child
     * views later.
     */
    private View view;
    /**
     * Read from the "PLAYER" argument and used only for its ID; the fetched record is a separate
     * Player handed to addDataToScreen and never stored here.
     */
    private Player player;
    private String teamID;

    private RelativeLayout progressContainer;
    private LinearLayout nationalityContainer;
    private LinearLayout positionContainer;
    private LinearLayout joinedClubContainer;
    private LinearLayout birthDateContainer;
    private LinearLayout biographyContainer;
    private LinearLayout sponsorsContainer;
    private AppCompatTextView nationality;
    private AppCompatTextView position;
    private AppCompatTextView joinedClub;
    private AppCompatTextView birthDate;
    private AppCompatTextView biography;
    private AppCompatImageView sponsor1;
    private AppCompatImageView sponsor2;
    /**
     * Shown only after its page has finished loading; stays hidden for plain-text biographies.
     */
    private WebView webView;

    /**
     * Set in onActivityCreated and used for resource strings, Glide and the request queue, so
     * loadPlayerDetails must run after it is assigned.
     */
    private Context mContext;

    public PlayerBioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; view lookups wait for onActivityCreated, which reads this field.
        view = inflater.inflate(R.layout.fragment_player_bio, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        Bundle arguments = getArguments();

        if (arguments != null) {
            player = (Player) arguments.getSerializable("PLAYER");
            teamID = arguments.getString("TEAM_ID");

            // Either argument missing ends setup here, leaving the views unbound and no request
            // sent.
            if (player == null || teamID == null) return;
        }

        progressContainer = view.findViewById(R.id.progress_container);
        nationalityContainer = view.findViewById(R.id.player_bio_nationality_container);
        positionContainer = view.findViewById(R.id.player_bio_position_container);
        joinedClubContainer = view.findViewById(R.id.player_bio_joined_container);
        birthDateContainer = view.findViewById(R.id.player_bio_dob_container);
        biographyContainer = view.findViewById(R.id.player_bio_biography_container);
        nationality = view.findViewById(R.id.player_bio_nationality);
        position = view.findViewById(R.id.player_bio_position);
        joinedClub = view.findViewById(R.id.player_bio_joined);
        birthDate = view.findViewById(R.id.player_bio_dob);
        biography = view.findViewById(R.id.player_bio_biography);
        webView = view.findViewById(R.id.player_bio_web_view);
        sponsorsContainer = view.findViewById(R.id.player_bio_sponsors_container);
        sponsor1 = view.findViewById(R.id.player_bio_sponsor_1);
        sponsor2 = view.findViewById(R.id.player_bio_sponsor_2);

        // Runs after every lookup above because it shows progressContainer at once and its
        // response path writes to all the bound views.
        loadPlayerDetails(player.getPlayerID(), teamID);

    }

    /**
     * Hides the spinner, then for each detail either shows its row with the value or hides the
     * row; hidden rows still get "Unknown" as text. A null player leaves the spinner showing.
     */
    private void addDataToScreen(final Player player) {
        if (player != null) {
            progressContainer.setVisibility(View.GONE);

            if (player.getCountry() != null) {
                nationalityContainer.setVisibility(View.VISIBLE);

                nationality.setText(player.getCountry());
            } else {
                nationalityContainer.setVisibility(View.GONE);

                nationality.setText("Unknown");
            }

            // The real position wins over the plain one: realPosition "Left Back" with position
            // "Defender" shows "Left Back"; the row is hidden only when both are null.
            if (player.getRealPosition() != null) {
                positionContainer.setVisibility(View.VISIBLE);

                position.setText(player.getRealPosition());
            } else if (player.getPosition() != null) {
                positionContainer.setVisibility(View.VISIBLE);

                position.setText(player.getPosition());
            } else {
                positionContainer.setVisibility(View.GONE);

                position.setText("Unknown");
            }

            if (player.getJoinDate() != null) {
                joinedClubContainer.setVisibility(View.VISIBLE);

                // Dates are formatted by DateUtil with the context, so the output can follow the
                // device's locale settings.
                joinedClub.setText(DateUtil.formatPlayerBioDate(mContext, player.getJoinDate()));
            } else {
                joinedClubContainer.setVisibility(View.GONE);

                joinedClub.setText("Unknown");
            }

            if (player.getDob() != null) {
                birthDateContainer.setVisibility(View.VISIBLE);

                birthDate.setText(DateUtil.formatPlayerBioDate(mContext, player.getDob()));
            } else {
                birthDateContainer.setVisibility(View.GONE);

                birthDate.setText("Unknown");
            }

            // Without profile data, the biography and sponsor views keep whatever visibility the
            // layout gives them.
            if (player.getPlayerProfileData() != null) {
                if (player.getPlayerProfileData().getBiography() != null) {
                    // A tag match sends the text to the WebView: "Born in <b>Lyon</b>" goes there,
                    // while "Born in Lyon" fills the plain text view.
                    if (validateHtml(player.getPlayerProfileData().getBiography())) {
                        createBioWebView(player.getPlayerProfileData());
                    } else {
                        biographyContainer.setVisibility(View.VISIBLE);

                        biography.setText(player.getPlayerProfileData().getBiography());
                    }
                } else {
                    biographyContainer.setVisibility(View.GONE);
                }

                // Needs both the sponsor data and its image data; each sponsor block sets the
                // shared container visible, so one sponsor is enough to show it.
                if (player.getPlayerProfileData().getPlayerSponsorData() != null && player.getPlayerProfileData().getPlayerSponsorData().getImageData() != null) {
                    sponsorsContainer.setVisibility(View.VISIBLE);
                    sponsor1.setVisibility(View.VISIBLE);

                    sponsor1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is read when tapped, not when bound; a null link makes the
                            // tap do nothing.
                            if (player.getPlayerProfileData().getPlayerSponsorData().getSponsorLink() != null) {
                                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(player.getPlayerProfileData().getPlayerSponsorData().getSponsorLink()));
                            }
                        }
                    });

                    if (player.getPlayerProfileData().getPlayerSponsorData().getImageData().getKey() != null) {
                        // The image URL is the image handler base string with the key appended, so
                        // a base ending in "/img/" and key "a.png" load ".../img/a.png"; a null
                        // key leaves the view empty but still clickable.
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getPlayerSponsorData().getImageData().getKey())
                                .fitCenter()
                                .into(sponsor1);
                    }
                }

                // Same steps for the secondary sponsor, writing into sponsor2.
                if (player.getPlayerProfileData().getPlayerSponsorSecondaryData() != null && player.getPlayerProfileData().getPlayerSponsorSecondaryData().getImageData() != null) {
                    sponsorsContainer.setVisibility(View.VISIBLE);
                    sponsor2.setVisibility(View.VISIBLE);

                    sponsor2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (player.getPlayerProfileData().getPlayerSponsorSecondaryData().getSponsorLink() != null) {
                                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(Uri.parse(player.getPlayerProfileData().getPlayerSponsorSecondaryData().getSponsorLink()));
                            }
                        }
                    });

                    if (player.getPlayerProfileData().getPlayerSponsorSecondaryData().getImageData().getKey() != null) {
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getPlayerSponsorSecondaryData().getImageData().getKey())
                                .fitCenter()
                                .into(sponsor2);
                    }
                }
            }
        }
    }

    /**
     * Reports whether the text holds anything shaped like a tag: a '<', then any run of
     * double-quoted text, single-quoted text or characters other than quotes and '>', then '>'.
     * find() searches anywhere, so "a < b" is false while "<br>" and "<a href='x>y'>" are true.
     */
    public static boolean validateHtml(String html) {
        Pattern pattern = null;
        if (!TextUtils.isEmpty("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")) {
            pattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");
        }
        if (pattern != null) {
            return pattern.matcher(html).find();
        } else {
            return false;
        }
    }

    /**
     * Builds a full HTML document around the biography, loads it, and keeps the WebView hidden
     * until the page reports it has finished.
     */
    private void createBioWebView(PlayerProfileData playerProfileData) {

        webView.setWebChromeClient(new WebChromeClient());
        // Replaced by the client set further down; only that later client receives page events.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of the page is turned on only when the app's debuggable flag is set.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // CookieManager is a process-wide singleton, so this affects every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);

        String head = "<head>";
        String scriptData = "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n";
        head += scriptData;
        String cssStyles = "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />";
        head += cssStyles;
        String jquery = "<script\n" +
                "  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                "  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                "  crossorigin=\"anonymous\"></script>";
        head += jquery;

        String primaryFont = mContext.getString(R.string.primary_font);
        String secondaryFont = mContext.getString(R.string.secondary_font);
        String thirdFont = mContext.getString(R.string.third_font);

        // Each style block pairs an @font-face read from an asset file, named by a string
        // resource, with the selectors it covers: the third font for body text, the primary for
        // h2, and the secondary for p.author and p.date.
        String fontCSSTag = "<style>@font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/" + thirdFont + "');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}</style>";
        head += fontCSSTag;
        String proportionedFontTag = "<style>@font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/" + primaryFont + "');} h2 {font-family: 'FatFrank-Regular' !important;}</style>";
        head += proportionedFontTag;
        String dateFontTag = "<style>@font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/" + secondaryFont + "');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}</style>";
        head += dateFontTag;
        head += "</head>";
        String body = "<body>";

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mContext.getTheme();
        // The theme's themeName attribute picks the wrapper class; only the exact string
        // "DarkTheme" adds "dark", which the stylesheet can match.
        theme.resolveAttribute(R.attr.themeName, typedValue, true);
        if ("DarkTheme".equals(typedValue.string)) {
            body += "<div class='content dark' id='content'>";
        } else {
            body += "<div class='content' id='content'>";
        }
        // The biography is inserted as-is, so its markup becomes part of the page.
        body += playerProfileData.getBiography();
        body += "</div>";
        body += "</body>";

        String html = head + body;

        Log.d(TAG, html);

        webView.loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null);

        // Alpha 1 out of 255 makes the background almost fully transparent, so what lies behind
        // the WebView shows through.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        WebViewClient client = new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Log.d(TAG, "onPageFinished");
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Older String overload. Any URL containing ".pdf" or ".docx" returns false, so
                // the WebView loads it itself; every other URL goes to handleUri, which claims it.
                if (url.contains(".pdf") || url.contains(".docx")) return false;
                else {
                    Uri uri = Uri.parse(url);
                    return handleUri(uri);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());

                Uri uri = request.getUrl();
                String uriString = uri.toString();
                if (uriString.contains(".pdf") || uriString.contains(".docx")) return false;
                else return handleUri(uri);
            }
        };
        webView.setWebViewClient(client);

        // Hidden after the load has started; onPageFinished runs later on the main thread and
        // makes it visible, so the page never shows half-loaded.
        webView.setVisibility(View.GONE);
    }

    /**
     * Opens links whose scheme is not an intent scheme in a Chrome tab.
     *
     * @param uri - Uri to open
     * @return always True, so the web view never loads the link itself
     */
    private boolean handleUri(Uri uri) {
        Log.d(TAG, "Uri =" + uri);

        String host = uri.getHost();
        String scheme = uri.getScheme();

        // A scheme containing "intent" is neither launched nor, because true is returned, loaded
        // by the WebView, so the tap does nothing.
        if (!uri.getScheme().contains("intent")) {
            // Launches in Chrome Tab
            ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(uri);
        }

        return true;
    }


    /**
     * Shows the spinner and queues a GET for one player. encodedPath takes the two joined resource
     * strings as they are, while appendQueryParameter encodes the values, so player 12 on team 7
     * ends in "?playerID=12&teamID=7".
     */
    private void loadPlayerDetails(String playerID, String teamID) {
        progressContainer.setVisibility(View.VISIBLE);
        final Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.player_get_single_url));
        builder.appendQueryParameter("playerID", playerID);
        builder.appendQueryParameter("teamID", teamID);

        String url = builder.build().toString();
        Log.d(TAG, url);

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                // A response that arrives once the fragment is no longer added is dropped: its
                // views are gone and image loads into a destroyed activity throw.
                if (!isAdded()) return;
                try {
                    // The player JSON arrives as a string under "body", so it is read out and
                    // parsed a second time by Gson. A missing "body" throws JSONException, and the
                    // catch only hides the spinner.
                    Player player = new Gson().fromJson(response.getString("body"), Player.class);

                    addDataToScreen(player);

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressContainer.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                // On a network or HTTP failure only the spinner is hidden, so all rows keep the
                // layout's defaults.
                progressContainer.setVisibility(View.GONE);
            }
        });

        // Sets a 5000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );

        // Make the request
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonObjectRequest);
    }

}
