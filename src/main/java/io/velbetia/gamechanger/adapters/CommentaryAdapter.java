/*
 * Renders a match-centre commentary feed as one scrolling list that mixes six kinds of row: plain
 * commentary, goals, substitutions, empty spacers, custom text and embedded HTML. Each add method
 * appends an entry to mData and records its index in one of six TreeSets, so set membership alone
 * decides a position's view type. getItemViewType looks the position up in those sets,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder and binds the Commentary stored at that position. Entries are only appended, so a
 * recorded index keeps pointing at the same entry. Holders share mContext for drawables, string
 * resources and Glide, and embed rows build an HTML page in a WebView whose link taps pass through
 * handleUri.
 */
package io.velbetia.gamechanger.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Commentary;
import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CommentaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by every holder for resources, strings and Glide; handleUri also casts it to Activity,
     * so link taps in embed rows need an Activity here.
     */
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct for the switches to pick the right layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_GOAL_EVENT = 2;
    private static final int TYPE_SUB_EVENT = 3;
    private static final int TYPE_CUSTOM_EMBED = 4;
    private static final int TYPE_CUSTOM_TEXT = 5;
    /**
     * Row data by adapter position: a Commentary for every kind except empty rows, which hold
     * Boolean false.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds the mData indices of one row kind; each add method puts the new index into
     * exactly one set.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_GOAL_EVENT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SUB_EVENT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CUSTOM_EMBED_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CUSTOM_TEXT_SET = new TreeSet<>();


    private Fixture fixture;

    private static final String TAG = "CommentaryAdapter";

    public CommentaryAdapter(Context context, Fixture fixture) {
        this.mContext = context;
        this.fixture = fixture;
    }

    /**
     * The new entry's index is size minus one, so with three entries already present it records
     * index 3. notifyDataSetChanged makes the list rebind every visible row on each add.
     */
    public void addItem(Commentary item) {
        mData.add(item);
        TYPE_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addGoalEvent(Commentary item){
        mData.add(item);
        TYPE_GOAL_EVENT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addSubEvent(Commentary item){
        mData.add(item);
        TYPE_SUB_EVENT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The false placeholder is never read, because the empty case in onBindViewHolder does not
     * touch mData.
     */
    public void addEmptySection(){
        mData.add(false);
        TYPE_EMPTY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addCustomEmbed(Commentary commentary) {
        mData.add(commentary);
        TYPE_CUSTOM_EMBED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addCustomText(Commentary commentary) {
        mData.add(commentary);
        TYPE_CUSTOM_TEXT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * viewType comes from getItemViewType; each code maps to one layout and its matching holder
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;

        switch (viewType){
            case TYPE_ITEM:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_item, parent, false);
                return new ItemViewHolder(view);
            case TYPE_EMPTY:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_empty, parent, false);
                return new EmptyViewHolder(view);
            case TYPE_GOAL_EVENT:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_goal_event, parent, false);
                return new GoalEventViewHolder(view);
            case TYPE_SUB_EVENT:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_sub_event, parent, false);
                return new SubEventViewHolder(view);
            case TYPE_CUSTOM_EMBED:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_custom_embed, parent, false);
                return new CustomEmbedViewHolder(view);
            case TYPE_CUSTOM_TEXT:
                view = layoutInflater.inflate(R.layout.match_centre_commentary_custom_text, parent, false);
                return new CustomTextViewHolder(view);
            default:
                return null;
        }

    }

    /**
     * Casting mData entries to Commentary holds because only empty rows store a Boolean, and their
     * case reads nothing from mData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bind((Commentary) mData.get(position));
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case TYPE_GOAL_EVENT:
                GoalEventViewHolder goalEventViewHolder = (GoalEventViewHolder) holder;
                goalEventViewHolder.bind((Commentary) mData.get(position));
                break;
            case TYPE_SUB_EVENT:
                SubEventViewHolder subEventViewHolder = (SubEventViewHolder) holder;
                subEventViewHolder.bind((Commentary) mData.get(position));
                break;
            case TYPE_CUSTOM_EMBED:
                CustomEmbedViewHolder customEmbedViewHolder = (CustomEmbedViewHolder) holder;
                customEmbedViewHolder.bind((Commentary) mData.get(position));
                break;
            case TYPE_CUSTOM_TEXT:
                CustomTextViewHolder customTextViewHolder = (CustomTextViewHolder) holder;
                customTextViewHolder.bind((Commentary) mData.get(position));
                break;
        }

    }

    /**
     * Each index sits in one set, so the check order does not change the result. Example: after
     * addItem, addEmptySection, addGoalEvent, positions 0, 1 and 2 map to TYPE_ITEM, TYPE_EMPTY
     * and TYPE_GOAL_EVENT.
     */
    @Override
    public int getItemViewType(int position) {
        if (TYPE_ITEM_SET.contains(position)){
            return TYPE_ITEM;
        }
        if (TYPE_EMPTY_SET.contains(position)){
            return TYPE_EMPTY;
        }
        if (TYPE_GOAL_EVENT_SET.contains(position)){
            return TYPE_GOAL_EVENT;
        }
        if (TYPE_SUB_EVENT_SET.contains(position)){
            return TYPE_SUB_EVENT;
        }
        if (TYPE_CUSTOM_EMBED_SET.contains(position)){
            return TYPE_CUSTOM_EMBED;
        }
        if (TYPE_CUSTOM_TEXT_SET.contains(position)){
            return TYPE_CUSTOM_TEXT;
        }
        // Reached only for a position recorded in no set.
        return -1;
    }

    @Override
    public int getItemCount() {
        // mData is set when the field is declared, so this returns the list size.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Plain commentary row showing a minute label, a type icon, a type label and the comment text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView min;
        AppCompatImageView icon;
        AppCompatTextView comment;
        AppCompatTextView typeText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            min = (AppCompatTextView) itemView.findViewById(R.id.commentary_min);
            icon = (AppCompatImageView) itemView.findViewById(R.id.commentary_icon);
            comment = (AppCompatTextView) itemView.findViewById(R.id.commentary_comment);
            typeText = (AppCompatTextView) itemView.findViewById(R.id.commentary_type);
        }

        /**
         * The minute label and type label depend on period and type together. Period "14" with END
         * gives "FT" and "Full Time"; period "1" with START gives "KO" and "First Half Begins";
         * period "2" with START gives "HT" and "Second Half Begins". Period "1" or "2" with END
         * keeps the time as the minute and gives "First Half Ends" or "Second Half Ends". Any
         * other mix shows the raw type, title-cased, with the time.
         */
        public void bind(Commentary commentary){

            // Null means the minute view falls back to the commentary time.
            String textString = null;

            if (commentary.getCommentaryID() != null){
                Log.d(TAG, commentary.getCommentaryID());
            }

            // The resolved type both picks the period labels below and selects the icon; a null
            // result clears the icon.
            CommentaryType type = CommentaryType.fromString(commentary.getType());

            if (commentary.getType() != null){
                String typeString = commentary.getType();

                if (commentary.getPeriod() != null){
                    // Periods are compared as strings, so only the exact text "14", "1" or "2"
                    // matches.
                    if (commentary.getPeriod().equals("14") && type == CommentaryType.END ){
                        textString = "FT";
                        typeString = "Full Time";
                    } else if (commentary.getPeriod().equals("1") && type == CommentaryType.END ){
                        textString = null;
                        typeString = "First Half Ends";
                    } else if (commentary.getPeriod().equals("2") && type == CommentaryType.END ){
                        textString = null;
                        typeString = "Second Half Ends";
                    } else if (commentary.getPeriod().equals("2") && type == CommentaryType.START ){
                        textString = "HT";
                        typeString = "Second Half Begins";
                    } else if (commentary.getPeriod().equals("1") && type == CommentaryType.START ){
                        textString = "KO";
                        typeString = "First Half Begins";
                    }
                }
                if (typeString != null){
                    typeText.setText(toTitleCase(typeString));
                }
            }

            // Holders are recycled, so every branch writes the minute view, even with an empty
            // string, to avoid showing a previous row's value.
            if (textString != null){
                min.setText(textString);
            } else {
                if (commentary.getTime() != null){
                    min.setText(commentary.getTime());
                } else {
                    min.setText("");
                }

            }

            if (commentary.getComment() != null){
                comment.setText(commentary.getComment());
            }

            // The icon resource comes from the resolved type; setting null clears an icon left by
            // an earlier bind.
            if (type != null){
                Drawable icn = mContext.getResources().getDrawable(type.getIcon());
                icon.setImageDrawable(icn);
            } else {
                icon.setImageDrawable(null);
            }
        }
    }

    /**
     * Upper-cases the first character of each word and leaves the rest as given, so "second half
     * ends" becomes "Second Half Ends" and "FULL time" becomes "FULL Time". Empty input gives an
     * empty string; null input throws at input.length().
     */
    public String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder(input.length());
        boolean nextTitleCase = true;

        for (char c : input.toCharArray()) {
            // isSpaceChar matches Unicode space separators, so a tab or newline does not start a
            // new word.
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            }

            titleCase.append(c);
        }

        return titleCase.toString();
    }

    /**
     * Goal row that adds the scorer's name and photo to the minute, icon and comment.
     */
    public class GoalEventViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView min;
        AppCompatImageView icon;
        AppCompatTextView comment;
        AppCompatTextView typeText;
        AppCompatTextView playerName;
        AppCompatImageView playerImage;


        public GoalEventViewHolder(View itemView) {
            super(itemView);
            min = (AppCompatTextView) itemView.findViewById(R.id.commentary_min);
            icon = (AppCompatImageView) itemView.findViewById(R.id.commentary_icon);
            comment = (AppCompatTextView) itemView.findViewById(R.id.commentary_comment);
            typeText = (AppCompatTextView) itemView.findViewById(R.id.commentary_type);
            playerName = (AppCompatTextView) itemView.findViewById(R.id.commentary_player_name);
            playerImage = (AppCompatImageView) itemView.findViewById(R.id.commentary_player_image);
        }

        public void bind(Commentary commentary){


            CommentaryType type = CommentaryType.fromString(commentary.getType());
            // Time and comment are written directly; a null CharSequence shows as empty text in a
            // TextView.
            min.setText(commentary.getTime());
            comment.setText(commentary.getComment());

            if (type != null){
                Drawable icn = mContext.getResources().getDrawable(type.getIcon());
                icon.setImageDrawable(icn);
            } else {
                icon.setImageDrawable(null);
            }

            Player player1 = commentary.getPlayer1();

            // Name and image are reset before the player check, so a recycled row with no player
            // shows a blank name and the placeholder, not the previous scorer.
            playerName.setText("");
            Glide.with(mContext).load(R.drawable.squad_placeholder).into(playerImage);

            if (player1 != null){

                if (player1.getKnownName() != null){
                    // The label is shirt number, a dot, then the known name, so shirt 9 with known
                    // name "X" shows "9.X". Without a known name it uses first name and surname
                    // joined by a space.
                    playerName.setText(player1.getShirtNumber() + "." + player1.getKnownName());
                } else {
                    playerName.setText(player1.getShirtNumber() + "." + player1.getFirstName() + " " + player1.getSurname());
                }

                // The photo URL is the image_handler_url string plus an image key, with the squad
                // key tried before the profile key. If neither key exists, the placeholder loaded
                // above stays.
                if (player1.getPlayerProfileData() != null){

                    if (player1.getPlayerProfileData().getSquadImageKey() != null){
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + player1.getPlayerProfileData().getSquadImageKey())
                                .placeholder(R.drawable.squad_placeholder)
                                .into(playerImage);
                    } else if (player1.getPlayerProfileData().getProfileImageKey() != null){
                        Glide.with(mContext)
                                .load(mContext.getString(R.string.image_handler_url) + player1.getPlayerProfileData().getProfileImageKey())
                                .placeholder(R.drawable.squad_placeholder)
                                .into(playerImage);
                    }


                }

            }

        }
    }

    /**
     * Substitution row showing two players by name and shirt number, with the type icon drawn at
     * two sizes.
     */
    public class SubEventViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView min;
        AppCompatImageView icon;
        AppCompatImageView iconLarge;
        AppCompatTextView comment;
        AppCompatTextView playerName1;
        AppCompatTextView playerName2;
        AppCompatTextView playerNumber1;
        AppCompatTextView playerNumber2;


        public SubEventViewHolder(View itemView) {
            super(itemView);
            min = (AppCompatTextView) itemView.findViewById(R.id.commentary_min);
            icon = (AppCompatImageView) itemView.findViewById(R.id.commentary_icon);
            iconLarge = (AppCompatImageView) itemView.findViewById(R.id.commentary_icon_large);
            comment = (AppCompatTextView) itemView.findViewById(R.id.commentary_comment);
            playerName1 = (AppCompatTextView) itemView.findViewById(R.id.commentary_player_1_name);
            playerName2 = (AppCompatTextView) itemView.findViewById(R.id.commentary_player_2_name);
            playerNumber1 = (AppCompatTextView) itemView.findViewById(R.id.commentary_player_1_number);
            playerNumber2 = (AppCompatTextView) itemView.findViewById(R.id.commentary_player_2_number);
        }

        public void bind(Commentary commentary){

            CommentaryType type = CommentaryType.fromString(commentary.getType());
            min.setText(commentary.getTime());
            comment.setText(commentary.getComment());

            if (type != null){
                Drawable icn = mContext.getResources().getDrawable(type.getIcon());
                icon.setImageDrawable(icn);
                // The same drawable goes into both the small and the large icon view.
                iconLarge.setImageDrawable(icn);

            } else {
                icon.setImageDrawable(null);
                iconLarge.setImageDrawable(null);
            }

            // Each player prefers the known name and falls back to the surname; the shirt number
            // goes to its own view.
            Player player1 = commentary.getPlayer1();

            if (player1 != null){

                if (player1.getKnownName() != null){
                    playerName1.setText(player1.getKnownName());
                } else {
                    playerName1.setText(player1.getSurname());
                }

                playerNumber1.setText(player1.getShirtNumber());
            }

            Player player2 = commentary.getPlayer2();

            if (player2 != null){

                if (player2.getKnownName() != null){
                    playerName2.setText(player2.getKnownName());
                } else {
                    playerName2.setText(player2.getSurname());
                }

                playerNumber2.setText(player2.getShirtNumber());
            }

        }
    }

    /**
     * Spacer row; its layout is the whole content, so nothing is bound.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Custom text row: an optional image, an icon chosen from the content's event type, the minute
     * and HTML comment text shown as plain text.
     */
    public class CustomTextViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView min;
        AppCompatImageView icon;
        AppCompatTextView comment;
        AppCompatTextView typeText;
        AppCompatImageView image;

        public CustomTextViewHolder(View itemView) {
            super(itemView);
            min = (AppCompatTextView) itemView.findViewById(R.id.commentary_min);
            icon = (AppCompatImageView) itemView.findViewById(R.id.commentary_icon);
            comment = (AppCompatTextView) itemView.findViewById(R.id.commentary_comment);
            typeText = (AppCompatTextView) itemView.findViewById(R.id.commentary_type);
            image = (AppCompatImageView) itemView.findViewById(R.id.commentary_image);
        }

        public void bind(Commentary commentary) {

            // The content's event type selects the icon; a missing or unrecognised type clears it.
            if (commentary.getContent().getEventType() != null) {

                CommentaryType type = CommentaryType.fromString(commentary.getContent().getEventType());
                if (type != null) {
                    Drawable icn = mContext.getResources().getDrawable(type.getIcon());
                    icon.setImageDrawable(icn);
                } else {
                    icon.setImageDrawable(null);
                }
            } else {
                icon.setImageDrawable(null);
            }

            // The image starts hidden on every bind so a recycled row does not keep an earlier
            // picture; it is shown only when an image key exists.
            image.setVisibility(View.GONE);

            if (commentary.getContent().getImage() != null && commentary.getContent().getImage().getImageKey() != null) {
                image.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + commentary.getContent().getImage().getImageKey())
                        .into(image);
            }

            // An empty string replaces a missing time so a recycled row's minute is cleared.
            if (commentary.getTime() != null) {
                min.setText(commentary.getTime());
            } else {
                min.setText("");
            }

            if (commentary.getContent() != null && commentary.getContent().getComment() != null ) {
                // Compact mode parses the HTML, then String.valueOf keeps only the plain
                // characters and trim drops leading and trailing whitespace such as the newline
                // after a closing paragraph.
                String commentText = String.valueOf(HtmlCompat.fromHtml(
                        commentary.getContent().getComment(), HtmlCompat.FROM_HTML_MODE_COMPACT)).trim();
                comment.setText(commentText);
            }
        }
    }

    /**
     * Shows embedded HTML content in a WebView.
     */
    public class CustomEmbedViewHolder extends RecyclerView.ViewHolder {

        /**
         * The WebView stays invisible while progressContainer shows until the delayed reveal in
         * onPageFinished.
         */
        WebView webView;
        RelativeLayout progressContainer;

        public CustomEmbedViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.custom_embed_webview);
            progressContainer = (RelativeLayout) itemView.findViewById(R.id.progress_container);
        }

        /**
         * Builds a full HTML page around the commentary's embed markup and loads it. The spinner
         * is shown and the WebView hidden first, a plain client is set, the page is loaded, and
         * then a client that reveals the page and routes link taps replaces the first.
         */
        public void bind(Commentary commentary) {

            progressContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);

            webView.setWebChromeClient(new WebChromeClient());

            webView.setWebViewClient(new WebViewClient());

            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled so the scripts in the head and in the embed can run; DOM
            // storage and database storage are enabled for the same page.
            webSettings.setJavaScriptEnabled(true);

            // Remote debugging of web contents follows the app's debuggable flag, and this static
            // setting applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // CookieManager is a process-wide singleton, so this accepts cookies for all WebViews,
            // not only this row.
            CookieManager.getInstance().setAcceptCookie(true);


            String mimeType = "text/html";
            String encoding = "utf-8";

            // The embed string is placed between the content div tags as markup.
            String content = commentary.getContent().getEmbed();

            Log.d(TAG, "CONTENT: " + content);

            String head = "<head>";

            head += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n";

            head += "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />";
            head += "<script\n" +
                    "  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                    "  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                    "  crossorigin=\"anonymous\"></script>";
            String font = mContext.getString(R.string.primary_font);
            String font2 = mContext.getString(R.string.secondary_font);
            // Body text elements use the third_font file, h2 uses primary_font and p.author or
            // p.date use secondary_font; each rule carries !important so it wins over styles
            // inside the embed.
            head += "<style>@font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/" + mContext.getString(R.string.third_font) + "');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}</style>";
            head += "<style>@font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/" + font + "');} h2 {font-family: 'FatFrank-Regular' !important;}</style>";
            head += "<style>@font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/" + font2 + "');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}</style>";
            head += "</head>";

            String html = head;
            html += "<body>";

            html += "<div class='content' id='content'>";
            html += content;
            html += "</div>";

            html += "</body>";

            // A base URL lets relative links in the content resolve
            Log.d(TAG, html);
            webView.loadDataWithBaseURL("http://localhost/", html, mimeType, encoding, null);

            // The replacement client reveals the page after loading and decides which link taps
            // leave the WebView.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d(TAG, "onPageFinished");

                    // Handler() binds to the calling thread's looper, and onPageFinished runs on
                    // the UI thread, so the reveal also runs there. The WebView stays hidden for
                    // 800 ms after the page finishes while the spinner shows.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressContainer.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, 800);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A URL containing ".pdf" or ".docx" anywhere, even in the query, returns
                    // false so the WebView loads it itself. Every other URL goes to handleUri,
                    // whose true result stops the WebView navigating. Example: ".../report.pdf"
                    // loads in place, ".../page" opens outside.
                    if (!(url.contains(".pdf") || url.contains(".docx"))) {
                        Uri uri = Uri.parse(url);
                        return handleUri(uri);
                    }
                    return false;
                }

                // Overload the platform calls on API 24 and above; it applies the same extension
                // rule to the request URL.
                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
                    final Uri uri = request.getUrl();
                    if (!(uri.toString().contains(".pdf") || uri.toString().contains(".docx"))) {
                        return handleUri(uri);
                    }
                    return false;
                }

            });

        }


        /**
         * Returns true for every URI, so the WebView never follows links passed here. Only a URI
         * whose scheme does not contain "intent" is opened through ChromeTabLauncher; an intent
         * URI is dropped without opening anything.
         */
        private boolean handleUri(final Uri uri) {
            Log.d(TAG, "Uri =" + uri);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            // Links other than intent: URIs open in a Chrome custom tab; the WebView never loads them itself.
            if (!uri.getScheme().contains("intent")) {
                ChromeTabLauncher.getInstance((Activity) mContext).launchChromeTab(uri);
            }

            return true;
        }
    }


}
