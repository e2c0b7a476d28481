/*
 * Renders the match commentary feed. Lists passed to submitList are diffed with DIFF_CALLBACK.
 * getItemViewType maps each model subclass to a view-type constant, and onCreateViewHolder
 * inflates the layout for that constant. onBindViewHolder unwraps the Commentary with commentaryOf
 * and passes it to that holder's bind. Every holder uses the adapter's context for drawables,
 * string resources and Glide loads. Custom embeds are built into an HTML page shown in a WebView,
 * and link taps in it are sent to handleUri.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.constants.CommentaryType;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.commentary.Commentary;

/**
 * Match commentary rows, one view type per CommentaryUIModel variant: plain events, goals (with
 * the scorer), substitutions (both players), custom text, custom embeds (a WebView) and the empty
 * footer. Items come through submitList.
 */
public class CommentaryAdapter extends ListAdapter<CommentaryUIModel, RecyclerView.ViewHolder> {

    /**
     * Log tag shared by the row binders and the WebView callbacks.
     */
    private static final String TAG = "CommentaryPostsAdapter";
    /**
     * View-type ids. getItemViewType, onCreateViewHolder and onBindViewHolder must agree on them.
     * TYPE_EMPTY is reached only through the default branches, so any unexpected value also gets
     * the empty layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_GOAL_EVENT = 2;
    private static final int TYPE_SUB_EVENT = 3;
    private static final int TYPE_CUSTOM_EMBED = 4;
    private static final int TYPE_CUSTOM_TEXT = 5;
    private final Context mContext;

    /**
     * Identity is the model class plus the commentary id. The same commentary shown as a different
     * variant therefore counts as a new item and gets a holder of the new type.
     */
    private static final DiffUtil.ItemCallback<CommentaryUIModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<CommentaryUIModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull CommentaryUIModel oldItem, @NonNull CommentaryUIModel newItem) {
            Commentary oldCommentary = commentaryOf(oldItem);
            Commentary newCommentary = commentaryOf(newItem);
            // Only the footer, or another unwrapped model, has no commentary, and it falls back to
            // equals. A model whose id is null is never the same item as anything, so each new
            // list treats it as removed and reinserted.
            if (oldCommentary == null || newCommentary == null) {
                return oldItem.equals(newItem);
            }
            return oldItem.getClass() == newItem.getClass()
                    && oldCommentary.getCommentaryID() != null
                    && oldCommentary.getCommentaryID().equals(newCommentary.getCommentaryID());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CommentaryUIModel oldItem, @NonNull CommentaryUIModel newItem) {
            // Content comparison is left entirely to the model's equals, so a field that equals
            // ignores will not trigger a rebind when it changes.
            return oldItem.equals(newItem);
        }
    };

    /**
     * mContext serves drawables, string resources and Glide in every holder, while layouts are
     * inflated from the parent's context.
     */
    public CommentaryAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
    }

    /** The commentary an item wraps; null for the empty footer. */
    private static Commentary commentaryOf(CommentaryUIModel item) {
        if (item instanceof CommentaryUIModel.Item) return ((CommentaryUIModel.Item) item).getCommentary();
        if (item instanceof CommentaryUIModel.GoalEvent) return ((CommentaryUIModel.GoalEvent) item).getCommentary();
        if (item instanceof CommentaryUIModel.SubEvent) return ((CommentaryUIModel.SubEvent) item).getCommentary();
        if (item instanceof CommentaryUIModel.CustomEmbed) return ((CommentaryUIModel.CustomEmbed) item).getCommentary();
        if (item instanceof CommentaryUIModel.CustomText) return ((CommentaryUIModel.CustomText) item).getCommentary();
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case must produce the holder that onBindViewHolder casts to for the same type;
        // TYPE_EMPTY and any other value share the default layout.
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.match_centre_commentary_item, parent, false);
                return new ItemViewHolder(view);
            case TYPE_GOAL_EVENT:
                view = inflater.inflate(R.layout.match_centre_commentary_goal_event, parent, false);
                return new GoalEventViewHolder(view);
            case TYPE_SUB_EVENT:
                view = inflater.inflate(R.layout.match_centre_commentary_sub_event, parent, false);
                return new SubEventViewHolder(view);
            case TYPE_CUSTOM_EMBED:
                view = inflater.inflate(R.layout.match_centre_commentary_custom_embed, parent, false);
                return new CustomEmbedViewHolder(view);
            case TYPE_CUSTOM_TEXT:
                view = inflater.inflate(R.layout.match_centre_commentary_custom_text, parent, false);
                return new CustomTextViewHolder(view);
            default:
                view = inflater.inflate(R.layout.match_centre_commentary_empty, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // commentary is null only for unwrapped models, and those take the default branch, so no
        // bind receives null from here.
        Commentary commentary = commentaryOf(getItem(position));
        switch (viewHolder.getItemViewType()) {
            case TYPE_ITEM:
                ((ItemViewHolder) viewHolder).bind(commentary);
                break;
            case TYPE_GOAL_EVENT:
                ((GoalEventViewHolder) viewHolder).bind(commentary);
                break;
            case TYPE_SUB_EVENT:
                ((SubEventViewHolder) viewHolder).bind(commentary);
                break;
            case TYPE_CUSTOM_EMBED:
                ((CustomEmbedViewHolder) viewHolder).bind(commentary);
                break;
            case TYPE_CUSTOM_TEXT:
                ((CustomTextViewHolder) viewHolder).bind(commentary);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks mirror commentaryOf, so a type that yields a commentary there gets a matching
        // holder here.
        CommentaryUIModel item = getItem(position);
        if (item instanceof CommentaryUIModel.Item) return TYPE_ITEM;
        if (item instanceof CommentaryUIModel.GoalEvent) return TYPE_GOAL_EVENT;
        if (item instanceof CommentaryUIModel.SubEvent) return TYPE_SUB_EVENT;
        if (item instanceof CommentaryUIModel.CustomEmbed) return TYPE_CUSTOM_EMBED;
        if (item instanceof CommentaryUIModel.CustomText) return TYPE_CUSTOM_TEXT;
        return TYPE_EMPTY;
    }

    /**
     * Capitalises the first character after each space character and leaves every other character
     * as given, so "goal" becomes "Goal" and "FIRST half" becomes "FIRST Half". Input must be
     * non-null; an empty string returns empty.
     */
    public String toTitleCase(String input) {
        StringBuilder titleCase = new StringBuilder(input.length());
        boolean nextTitleCase = true;

        for (char c : input.toCharArray()) {
            // isSpaceChar matches Unicode space, line and paragraph separators but not tab or
            // newline, so a word after a tab keeps its first letter unchanged.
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
     * Substitution row: minute, comment, the type icon in a small and a large view, and each
     * player's name and shirt number.
     */
    public class SubEventViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView min;
        AppCompatImageView icon;
        AppCompatTextView comment;
        AppCompatTextView playerName1;
        AppCompatTextView playerName2;
        AppCompatTextView playerNumber1;
        AppCompatTextView playerNumber2;
        AppCompatImageView iconLarge;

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

        public void bind(final Commentary event) {
            // Set text items
            CommentaryType type = CommentaryType.Companion.fromString(event.getType());
            min.setText(event.getTime());
            comment.setText(event.getComment());

            // Set icon
            if (type != null) {
                // One drawable fills both icon views.
                Drawable d = AppCompatResources.getDrawable(mContext, type.getIcon());
                icon.setImageDrawable(d);
                iconLarge.setImageDrawable(d);
            } else {
                // An unknown type clears both icons so a recycled row does not keep the previous
                // event's icon.
                icon.setImageDrawable(null);
                iconLarge.setImageDrawable(null);
            }

            Player player1 = event.getPlayer1();

            // The known name is preferred over the surname. Name and number are written only when
            // that player is present.
            if (player1 != null) {
                if (player1.getKnownName() != null) {
                    playerName1.setText(player1.getKnownName());
                } else {
                    playerName1.setText(player1.getSurname());
                }

                playerNumber1.setText(player1.getShirtNumber());
            }

            Player player2 = event.getPlayer2();

            if (player2 != null) {
                if (player2.getKnownName() != null) {
                    playerName2.setText(player2.getKnownName());
                } else {
                    playerName2.setText(player2.getSurname());
                }

                playerNumber2.setText(player2.getShirtNumber());
            }
        }
    }

    /**
     * Generic event row: minute, type label, comment and type icon.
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

        public void bind(final Commentary event) {
            if (event.getCommentaryID() != null) {
                Log.d(TAG, event.getCommentaryID());
            }
            // Set text items
            String minText = null;
            CommentaryType type = CommentaryType.Companion.fromString(event.getType());

            // Reset before the type check; the label stays empty when the event has no type.
            typeText.setText("");
            if (event.getType() != null) {
                String typeToShow = event.getType();

                // Period and type together rename the start and end markers. For example, period
                // "2" with START shows "HT" in the minute slot and "Second Half Begins". Period
                // "1" with END keeps the event's time and shows "First Half Ends". Period "14"
                // with END shows "FT" and "Full Time". Any other pairing shows the raw type
                // string, title-cased.
                if (event.getPeriod() != null) {
                    if (event.getPeriod().equals("14") && type == CommentaryType.END) {
                        minText = "FT";
                        typeToShow = "Full Time";
                    } else if (event.getPeriod().equals("1") && type == CommentaryType.END) {
                        typeToShow = "First Half Ends";
                    } else if (event.getPeriod().equals("2") && type == CommentaryType.END) {
                        typeToShow = "Second Half Ends";
                    } else if (event.getPeriod().equals("2") && type == CommentaryType.START) {
                        minText = "HT";
                        typeToShow = "Second Half Begins";
                    } else if (event.getPeriod().equals("1") && type == CommentaryType.START) {
                        minText = "KO";
                        typeToShow = "First Half Begins";
                    }
                }

                if (typeToShow != null) {
                    typeText.setText(toTitleCase(typeToShow));
                }
            }

            // Only the FT, HT and KO cases above set minText; otherwise the event time is used, or
            // empty text when there is none.
            if (minText == null) {
                if (event.getTime() != null) {
                    minText = event.getTime();
                } else {
                    minText = "";
                }
            }

            min.setText(minText);

            if (event.getComment() != null) {
                comment.setText(event.getComment());
            } else {
                comment.setText("");
            }

            // Set icon
            if (type != null) {
                Drawable d = AppCompatResources.getDrawable(mContext, type.getIcon());

                icon.setImageDrawable(d);
            } else {
                icon.setImageDrawable(null);
            }
        }
    }

    /**
     * Goal row: minute, comment, type icon, the scorer's name with shirt number, and a photo.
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

        public void bind(final Commentary event) {
            // Set text items
            CommentaryType type = CommentaryType.Companion.fromString(event.getType());
            min.setText(event.getTime());
            comment.setText(event.getComment());

            // Set icon
            if (type != null) {
                Drawable d = AppCompatResources.getDrawable(mContext, type.getIcon());

                icon.setImageDrawable(d);
            } else {
                icon.setImageDrawable(null);
            }

            Player player = event.getPlayer1();

            // Name and photo are reset before the player checks, so a goal with no player shows no
            // name and the placeholder image.
            playerName.setText("");
            Glide.with(mContext).load(R.drawable.squad_placeholder).into(playerImage);

            if (player != null) {
                if (player.getKnownName() != null) {
                    // With a known name, the string resource gets the shirt number and known name;
                    // otherwise it gets the shirt number, first name and surname.
                    playerName.setText(mContext.getString(R.string.player_shirt, player.getShirtNumber(), player.getKnownName()));
                } else {
                    playerName.setText(mContext.getString(R.string.player_shirt_fullname, player.getShirtNumber(), player.getFirstName(), player.getSurname()));
                }

                // The squad image key wins over the profile image key, and the chosen key is
                // appended to the image-handler base URL. With neither key, the placeholder loaded
                // above stays.
                if (player.playerProfileData != null) {
                    if (player.playerProfileData.getSquadImageKey() != null ) {
                        Glide
                            .with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getSquadImageKey())
                            .placeholder(R.drawable.squad_placeholder)
                            .into(playerImage);
                    } else if (player.playerProfileData.getProfileImageKey() != null) {
                        Glide
                            .with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player.playerProfileData.getProfileImageKey())
                            .placeholder(R.drawable.squad_placeholder)
                            .into(playerImage);
                    }
                }
            }
        }
    }

    /**
     * Holds the footer layout; it has no bind, and onBindViewHolder does nothing for its type.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Editor-written row: icon, optional image, minute, and an HTML comment rendered as plain
     * text.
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

        public void bind(final Commentary event) {
            // Set icon
            if (event.getContent() != null && event.getContent().getEventType() != null) {
                CommentaryType type = CommentaryType.Companion.fromString(event.getContent().getEventType());

                if (type != null) {
                    Drawable d = AppCompatResources.getDrawable(mContext, type.getIcon());

                    icon.setImageDrawable(d);
                } else {
                    icon.setImageDrawable(null);
                }
            } else {
                icon.setImageDrawable(null);
            }

            // Set image
            image.setVisibility(View.GONE);

            if (event.getContent() != null && event.getContent().getImage() != null && event.getContent().getImage().getImageKey() != null) {
                image.setVisibility(View.VISIBLE);

                Glide
                    .with(mContext)
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + event.getContent().getImage().getImageKey())
                    .into(image);
            }

            // Set text items
            if (event.getTime() != null) {
                min.setText(event.getTime());
            } else {
                min.setText("");
            }

            if (event.getContent() != null && event.getContent().getComment() != null) {
                // fromHtml parses the markup, and String.valueOf flattens the spanned result to a
                // plain string, dropping styling. trim then removes leading and trailing
                // whitespace, such as line breaks left by block tags.
                String htmlContent = String.valueOf(Html.fromHtml(event.getContent().getComment(), 63)).trim();

                comment.setText(htmlContent);
            }
        }
    }

    /**
     * Shows an embed snippet in a WebView, with a progress overlay until the page has loaded.
     */
    public class CustomEmbedViewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        RelativeLayout progressContainer;

        public CustomEmbedViewHolder(View itemView) {
            super(itemView);

            webView = (WebView) itemView.findViewById(R.id.custom_embed_webview);
            progressContainer = (RelativeLayout) itemView.findViewById(R.id.progress_container);
        }

        public void bind(final Commentary event) {
            // INVISIBLE keeps the WebView in layout while the overlay shows; onPageFinished later
            // swaps the two.
            progressContainer.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // Remote debugging of WebView contents is a static, process-wide switch, turned on
            // here only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // The cookie setting belongs to the app-wide CookieManager instance, so it applies to
            // every WebView in the app.
            CookieManager.getInstance().setAcceptCookie(true);

            // The embed markup is placed as-is inside the content div below.
            String pageContent = event.getContent().getEmbed();

            Log.d(TAG, "CONTENT: " + pageContent);

            // The head loads a remote widgets script, a remote jQuery script and a stylesheet from
            // the app's assets. It also declares three font-face rules whose asset files are named
            // by string resources. Body text, h2 headings, and author and date paragraphs each get
            // one of those fonts.
            String pageData = "<head>";

            pageData = pageData + "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n";
            pageData = pageData + "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />";
            pageData = pageData + "<script\n" +
                    "  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                    "  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                    "  crossorigin=\"anonymous\"></script>";

            String primaryFont = mContext.getString(R.string.primary_font);
            String secondaryFont = mContext.getString(R.string.secondary_font);
            String thirdFont = mContext.getString(R.string.third_font);

            pageData = pageData + "<style>@font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/"+ thirdFont +"');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}</style>";
            pageData = pageData + "<style>@font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/"+ primaryFont +"');} h2 {font-family: 'FatFrank-Regular' !important;}</style>";
            pageData = pageData + "<style>@font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/"+ secondaryFont +"');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}</style>";
            pageData = pageData + "</head>";
            pageData = pageData + "<body>";
            pageData = pageData + "<div class='content' id='content'>";
            pageData = pageData + pageContent;
            pageData = pageData + "</div>";
            pageData = pageData + "</body>";

            Log.d(TAG, pageData);

            // Relative URLs in the embed resolve against the given local http base; no history URL
            // is passed.
            webView.loadDataWithBaseURL("http://localhost/", pageData, "text/html", "utf-8", null);

            // This client replaces the plain one set above. It reveals the content when the page
            // finishes and sends link taps to handleUri.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    Log.d(TAG, "onPageFinished");

                    // The Handler posts to the looper of the thread running this callback, and the
                    // overlay-to-content swap runs 800 ms after onPageFinished.
                    final Handler handler = new Handler();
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
                    // A URL containing ".pdf" or ".docx" anywhere returns false, so the WebView
                    // loads it itself. Every other link goes to handleUri, which returns true and
                    // so stops in-view navigation.
                    if (!(url.contains(".pdf") || url.contains(".docx"))) {
                        Uri uri = Uri.parse(url);

                        return handleUri(uri);
                    } else  {
                        return false;
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());

                    // Same rule as the string overload, applied to the request's URL.
                    Uri uri = request.getUrl();

                    if (!(uri.toString().contains(".pdf") || uri.toString().contains(".docx"))) {
                        return handleUri(uri);
                    } else  {
                        return false;
                    }
                }
            });
        }

        /**
         * Routes a tapped link away from the WebView and always reports it as handled.
         */
        private boolean handleUri(final Uri uri) {
            Log.d(TAG,"Uri =" + uri);

            String host = uri.getHost();
            String scheme = uri.getScheme();

            // Non-intent links open in a Chrome tab; the WebView never loads them itself
            if (!uri.getScheme().contains("intent")) {
                ChromeTabLauncher.INSTANCE.launchChromeTab(mContext, uri);
            }

            // true is returned whether or not a tab was launched, so for any URI passed here the
            // WebView itself never navigates.
            return true;
        }
    }
}
