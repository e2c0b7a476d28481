/*
 * Binds a form widget: bind takes a form id from the widget's content, clears the holder and
 * requests the form's details from the forms endpoint. The response's "body" string is parsed by
 * Gson into a Form. displayForm then fills the title and description and wires the open button to
 * the listener's onFormOpen. currentFormId links the two steps: it records the id the holder shows
 * now, so a response for an earlier bind is dropped.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FormViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "FormViewHolder";

    View view;
    Context mContext;
    NewsContentAdapter.ClickListener mCallback;

    AppCompatTextView titleText, descriptionText;
    AppCompatButton openButton;

    /**
     * Id of the form this holder currently shows, or null while nothing is bound. Responses are
     * accepted only when their id equals this.
     */
    private String currentFormId;

    public FormViewHolder(Context context, View view, NewsContentAdapter.ClickListener callback) {
        super(view);

        this.view = view;
        this.mContext = context;
        this.mCallback = callback;

        titleText = view.findViewById(R.id.form_title);
        descriptionText = view.findViewById(R.id.form_description);
        openButton = view.findViewById(R.id.form_open);
    }

    public void bind(final NewsContent newsContent) {

        // Resets first so that a recycled holder shows no title, description or click target from
        // a previous form while the new fetch runs. It also makes any pending response for the old
        // id be ignored.
        currentFormId = null;
        titleText.setText("");
        descriptionText.setText("");
        openButton.setOnClickListener(null);

        if (newsContent.getRowData().getWidgetDataObject() == null)
            return;

        String formId = null;
        try {
            JSONObject content = newsContent.getRowData().getWidgetDataObject().getJSONObject("content");

            JSONObject form = content.getJSONObject("form");

            // A missing level anywhere in content.form.id throws, leaving formId null so that no
            // request is made.
            formId = form.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (formId != null) {
            Log.d(TAG, "FORM ID = " + formId);
            currentFormId = formId;
            getFormData(formId);
        }
    }

    private void displayForm(final Form form) {

        if (form == null)
            return;

        if (form.getFormMeta() !=  null) {
            if (form.getFormMeta().getTitle() != null)
                titleText.setText(form.getFormMeta().getTitle());

            if (form.getFormMeta().getDescription() != null)
                descriptionText.setText(form.getFormMeta().getDescription());
        }

        // The listener is set only after a fetch succeeds. Until then, bind leaves the button
        // without a listener.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The parsed Form is handed to the adapter's listener. This holder does not open
                // the form itself.
                mCallback.onFormOpen(form);
            }
        });
    }


    private void getFormData(final String formId) {

        Uri.Builder uriBuilder = new Uri.Builder();
        // The forms URL is set as an already encoded path, with formID added as a query parameter,
        // e.g. "?formID=42".
        uriBuilder.encodedPath(GcApiUrlsJvm.FORMS_URL);
        uriBuilder.appendQueryParameter("formID", formId);

        String url = uriBuilder.build().toString();
        Log.d(TAG, url);

        JsonObjectRequest getFormData = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(TAG, response.toString());

                        // Drops the response when the holder was rebound to another form, or
                        // cleared, after this request was sent.
                        if (!formId.equals(currentFormId))
                            return;

                        try {
                            String body = response.getString("body");

                            Gson gson = new Gson();
                            Form form = gson.fromJson(body, Form.class);

                            displayForm(form);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, error -> Log.d(TAG, error.toString()));

        // Uses 5000 with the default retry count and backoff multiplier. Request errors are only
        // logged, so the holder keeps its cleared text and no click listener.
        getFormData.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Queued on the shared OkHttpAdapter instance, so the response callback above may run
        // after bind has returned.
        OkHttpAdapter.INSTANCE.enqueueRequest(getFormData);
    }
}
