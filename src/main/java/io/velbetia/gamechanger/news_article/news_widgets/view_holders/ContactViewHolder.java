/*
 * Shows a contact card in a news article: title, job title with name, photo, contact name, a phone
 * button, an email button and a disclaimer, all read from the widget JSON. bind sets each view
 * only when its key is present and wires the buttons: the phone button to startCall, which opens
 * the dialer, and the email button to composeEmail, which offers a chooser of mail apps. Failures
 * in bind are logged and stop at the failing field.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ContactViewHolder";
    Activity activity;
    TextView widgetTitle;
    TextView widgetSubtitle;
    ImageView imageView;
    TextView contactName;
    Button number;
    Button email;
    TextView disclaimer;

    public ContactViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        widgetTitle = itemView.findViewById(R.id.contact_widget_title);
        widgetSubtitle = itemView.findViewById(R.id.widget_subtitle);
        imageView = itemView.findViewById(R.id.contact_widget_image);
        contactName = itemView.findViewById(R.id.contact_name);
        number = itemView.findViewById(R.id.number);
        email = itemView.findViewById(R.id.button_link);
        disclaimer = itemView.findViewById(R.id.disclaimer);

    }

    public void bind(NewsContent content) {
        try {
            Log.d(TAG, "bind: " + content.getRowData().getWidgetDataObject());
            JSONObject jsonObject = content.getRowData().getWidgetDataObject();
            // With no widget object nothing is bound, so a reused holder keeps the previous
            // contact's views.
            if (content.getRowData().getWidgetDataObject() != null) {


                // Keys checked with has() are optional; when one is absent its view keeps its
                // current text instead of being cleared.
                if (jsonObject.has("title")) {
                    String title = content.getRowData().getWidgetDataObject().getString("title");
                    widgetTitle.setText(title);
                }

                if (jsonObject.has("jobTitle") && jsonObject.has("fullName")) {
                    // The job title and full name are joined directly, with nothing placed between
                    // them.
                    String subtitles = content.getRowData().getWidgetDataObject().getString("jobTitle") + content.getRowData().getWidgetDataObject().getString("fullName");
                    widgetSubtitle.setText(subtitles);
                    widgetSubtitle.setVisibility(View.VISIBLE);
                } else {
                    widgetSubtitle.setVisibility(View.GONE);
                }


                if (jsonObject.has("imageID") && jsonObject.getString("imageID") != null) {
                    String imageLink = content.getRowData().getWidgetDataObject().getString("imageID");
                    // The photo URL is the image handler base followed by the image id.
                    Glide.with(activity).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + imageLink).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }


                if (jsonObject.has("text")) {
                    String contactTitle = content.getRowData().getWidgetDataObject().getString("text");
                    // Jsoup parses the value as HTML and keeps only its text, so markup in the
                    // JSON is not shown.
                    contactName.setText(Jsoup.parse(contactTitle).text());
                }


                if (jsonObject.has("number")) {
                    String phoneNumber = content.getRowData().getWidgetDataObject().getString("number");
                    number.setText(phoneNumber);
                }


                if (jsonObject.has("buttonLink")) {
                    String phoneNumber = content.getRowData().getWidgetDataObject().getString("buttonLink");
                    email.setText(phoneNumber);
                    // The "buttonLink" value is used as the email address, both as the button
                    // label and as the recipient.
                    email.setOnClickListener(v -> composeEmail(phoneNumber));
                }

                if (jsonObject.has("disclaimerText")) {
                    String phoneNumber = content.getRowData().getWidgetDataObject().getString("disclaimerText");
                    disclaimer.setText(Jsoup.parse(phoneNumber).text());
                }


                if (jsonObject.has("text")) {
                    String title = content.getRowData().getWidgetDataObject().getString("text");
                    contactName.setText(Jsoup.parse(title).text());
                }

                // The number is read from the button's label at tap time, so it dials whatever
                // "number" last set there.
                number.setOnClickListener(v -> startCall(((Button) v).getText().toString()));
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in. Without CALL_PHONE this tap also
     * requests the permission (request code 10), and the dialer is opened either way.
     */
    public void startCall(String tel) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The "tel:" scheme makes the dialer treat the rest of the URI as the number to fill
            // in.
            intent.setData(Uri.parse("tel:" + tel));
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The permission result comes back to the activity's own callback under request
                // code 10; this method does not wait for it.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 10);
            }
            try {
                // Starting the dialer can fail when no app handles ACTION_DIAL; that case is
                // logged and the tap does nothing more.
                activity.startActivity(intent);
            } catch (Exception e) {

                Log.d(TAG, "startCall: " + e);
            }
        } catch (Exception e) {

            Log.d(TAG, "startCall: " + e);

        }

    }


    /**
     * Compose an email
     */
    public void composeEmail(String address) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The "message/rfc822" type narrows the chooser to apps that take email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        try {
            // The chooser lets the user pick a mail app each time; with no matching app the toast
            // below is shown.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
