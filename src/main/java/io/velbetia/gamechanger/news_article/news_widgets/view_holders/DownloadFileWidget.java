/*
 * Shows a downloadable file card in a news article (title, description and a tap target on the
 * icon) and provides a static helper that hands a URL to the system DownloadManager. bind passes
 * the file's URL to the adapter's ClickListener when the icon is tapped; that listener can then
 * call downloadFile, which saves the file under public Downloads with a time-based name and shows
 * a toast.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;

import java.util.Calendar;

public class DownloadFileWidget extends RecyclerView.ViewHolder {
    private final String TAG = getClass().getName();

    TextView title;
    TextView description;
    ImageView icon;
    Context context;

    private NewsContentAdapter.ClickListener mCallback;

    public DownloadFileWidget(Context context, View itemView, NewsContentAdapter.ClickListener callback) {
        super(itemView);

        mCallback = callback;
        this.context = context;

        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        icon = itemView.findViewById(R.id.icon);
    }

    public void bind(NewsContent content) {
        try {
            // "adminFilePreview" is the file URL; any missing key throws and the bind stops after
            // logging.
            String fileUrl = content.getRowData().getWidgetDataObject().getString("adminFilePreview");
            String textString = content.getRowData().getWidgetDataObject().getString("title");
            String titleString = content.getRowData().getWidgetDataObject().getString("description");
            // Reset to VISIBLE first because holders are reused and a previous bind may have
            // hidden the view.
            title.setVisibility(View.VISIBLE);
            // textString holds the "title" value; the JSON-null text "null" hides it.
            if (!textString.equals("null"))
                title.setText(textString);
            else
                title.setVisibility(View.GONE);


            description.setVisibility(View.VISIBLE);
            // titleString holds the "description" value, hidden the same way when it reads "null".
            if (!titleString.equals("null"))
                description.setText(titleString);
            else
                description.setVisibility(View.GONE);


            icon.setOnClickListener(v -> {
                // The card does not download by itself; the adapter's callback gets the URL and
                // decides.
                mCallback.onDownloadLink(fileUrl);
            });
            // Both views receive their text again whatever the checks above decided; a "null"
            // value's view is already hidden.
            title.setText(textString);
            description.setText(titleString);

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    public static void downloadFile(Context context, String uRl) {
        // The name is the current time in milliseconds plus the URL's extension, so a URL ending
        // "guide.pdf" saved at 123456789 ms becomes "123456789.pdf".
        String fileName = Long.toString(Calendar.getInstance().getTimeInMillis()) + "." + MimeTypeMap.getFileExtensionFromUrl(uRl);

        Uri downloadUri = Uri.parse(uRl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri)
                .setTitle(context.getString(R.string.app_name))
                .setDescription("Downloading " + fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns immediately and the system service performs the download in the
        // background; the returned id is not kept.
        mgr.enqueue(request);
        Toast.makeText(context, "Downloading " + fileName, Toast.LENGTH_LONG).show();
    }

}
