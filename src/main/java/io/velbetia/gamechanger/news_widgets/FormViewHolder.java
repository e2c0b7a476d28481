/*
 * Shows a form teaser inside a news list. `bind` clears the previous content and reads the form id
 * from content.form.id. `getFormData` then fetches the form from the forms API by that id through
 * the shared Volley queue. The response's "body" string is parsed into a `Form` and passed to
 * `displayForm`, which fills the title and description and wires the open button to the callback.
 * `mFormId` holds the id of the latest bind, so replies that arrive after the holder has been
 * rebound are dropped.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FormViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "FormViewHolder";
    View view;
    Context mContext;
    NewsContentAdapter.ClickListener mCallback;
    AppCompatTextView titleText;
    AppCompatTextView descriptionText;
    AppCompatButton openButton;
    String mFormId;

    public FormViewHolder(Context context, View view, NewsContentAdapter.ClickListener callback) {
        super(view);
        this.view = view;
        this.mContext = context;
        this.mCallback = callback;

        titleText = view.findViewById(R.id.form_title);
        descriptionText = view.findViewById(R.id.form_description);
        openButton = view.findViewById(R.id.form_open);
    }

    public void bind(NewsContent newsContent) {

        // Resetting first stops a recycled holder from showing, or opening, the previous form
        // while the new request is still pending.
        mFormId = null;
        titleText.setText("");
        descriptionText.setText("");
        openButton.setOnClickListener(null);

        if (newsContent.getRowData().getWidgetDataObject() != null) {
            String formId = null;
            try {
                // A missing "content", "form" or "id" key throws, which leaves `formId` null, so
                // no request is sent.
                JSONObject formObject = newsContent.getRowData().getWidgetDataObject().getJSONObject("content").getJSONObject("form");
                formId = formObject.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (formId != null) {
                Log.d(TAG, "FORM ID = " + formId);
                mFormId = formId;
                getFormData(formId);
            }
        }
    }

    /**
     * Any title or description that is null keeps the empty text set in bind.
     */
    private void displayForm(Form form) {

        if (form != null) {
            if (form.getFormMeta() != null) {
                if (form.getFormMeta().getTitle() != null) {
                    titleText.setText(form.getFormMeta().getTitle());
                }
                if (form.getFormMeta().getDescription() != null) {
                    descriptionText.setText(form.getFormMeta().getDescription());
                }
            }

            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener keeps the `Form` it was created with, so the button opens
                    // exactly the form that was displayed.
                    mCallback.onFormOpen(form);
                }
            });

        }
    }

    private void getFormData(String formId) {

        Uri.Builder uri = new Uri.Builder();
        // The base and forms paths are joined as an already-encoded path, and
        // `appendQueryParameter` encodes the id when it adds `formID`.
        uri.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.forms_url));
        uri.appendQueryParameter("formID", formId);

        final String url = uri.build().toString();

        Log.d(TAG, url);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        // Drops replies meant for an earlier bind. For example, if the holder is
                        // bound to "a" and then rebound to "b", the reply for "a" fails this check
                        // and is ignored. A later bind that finds no id also sets `mFormId` to
                        // null, which discards any reply still pending.
                        if (!formId.equals(mFormId)) {
                            return;
                        }

                        try {
                            Gson gson = new Gson();

                            // The "body" field is itself a JSON string, so it is parsed a second
                            // time with Gson.
                            Form form = gson.fromJson(response.getString("body"), Form.class);

                            displayForm(form);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, and the view keeps the cleared text and has no
                        // click handler.
                        Log.d(TAG, error.toString());
                    }
                });

        // Uses a 5000 ms initial timeout with Volley's default retry count and backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }
}
