/*
 * Builds a form screen at run time from a Form object and posts the user's answers as JSON.
 * onCreate reads a serialized Form from the launching intent. For each field it adds a label, an
 * input view tagged with the field's model key, and help text, all into one container. Uploads go
 * through a document chooser: openFolder records the target field, and onActivityResult reads the
 * picked file and stores it as a Base64 data URL in uploadMap. On submit, checkForm finds each
 * view again by its tag and checks required and email fields. It then either shows the errors or
 * hands a model map and an HTML summary to buildFormSubmission, which calls submitForm to POST
 * them.
 */
package io.velbetia.gamechanger.news_article.news_widgets;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.FormField;
import io.velbetia.gamechanger.models.news.FormValue;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.StringRequest;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state that the field builders, the file-picker callback and the submit path all read and
 * write: the parsed form, the container every field view is added to, and the upload and submit
 * state.
 */
public class FormActivity extends BaseActivity {

    /**
     * MIME types offered to the document chooser by openFolder; IMAGE is a wildcard that matches
     * any image subtype.
     */
    public static final String PDF = "application/pdf";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String IMAGE = "image/*";

    private static final String TAG = "FormActivity";
    /**
     * Request code that links the chooser result in onActivityResult back to openFolder; a result
     * with any other request code is ignored.
     */
    private static final int PICK_FROM_GALLERY = 20002;
    /**
     * Upper limit on the raw file size in bytes, before Base64 encoding. A file must be strictly
     * smaller, so a file of exactly 4,000,000 bytes is rejected. Base64 then makes the stored text
     * about a third larger, so a 3,000,000-byte file becomes about 4,000,000 characters plus line
     * breaks.
     */
    private static final int BYTE_MAX = 4000000;

    /**
     * Application context, used for resources, fonts, the content resolver and toasts; most views
     * are built with the activity itself.
     */
    private Context mContext;
    private Form form;
    private LinearLayout formFieldsContainer;
    private AppCompatButton submitButton;
    private LinearLayout errorContainer;
    private AppCompatTextView formSuccess;
    /**
     * True while a POST is in flight. submitForm sets it, and the response and error callbacks
     * clear it, so a second request is not queued during that time.
     */
    private boolean formSubmitting;
    private RelativeLayout progressContainer;
    private ImageButton closeButton;

    private AppCompatTextView titleText;
    private AppCompatTextView descriptionText;
    private AppCompatTextView missingFields;
    /**
     * Maps a field's model key to the data URL of the file chosen for it. ConvertToString fills it
     * and checkForm reads it; picking again for the same field replaces the earlier entry.
     */
    private Map<String, String> uploadMap = new HashMap<>();
    /**
     * Model key of the upload field whose chooser is open. openFolder sets it before starting the
     * chooser and ConvertToString clears it once the file is stored, because the activity result
     * itself does not say which field it belongs to.
     */
    private String uploadTarget;

    /**
     * The primary font is used for labels, body text and the upload controls; the secondary font
     * is used for typed text, radio options and help text.
     */
    Typeface primaryFont;
    Typeface secondaryFont;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_form);
        mContext = getApplicationContext();
        // Both typefaces must be loaded before any add* builder runs, because the builders apply
        // them to the new views.
        primaryFont = Typeface.createFromAsset(mContext.getAssets(),
               mContext.getString(R.string.primary_font));
        
        secondaryFont = Typeface.createFromAsset(mContext.getAssets(),
               mContext.getString(R.string.secondary_font));
        
        titleText = findViewById(R.id.form_title);
        descriptionText = findViewById(R.id.form_description);
        formFieldsContainer = findViewById(R.id.form_fields_container);
        submitButton = findViewById(R.id.form_submit);
        missingFields = findViewById(R.id.form_missing_fields);
        errorContainer = findViewById(R.id.form_errors_container);
        formSuccess = findViewById(R.id.form_success);
        progressContainer = findViewById(R.id.progress_container);
        closeButton = findViewById(R.id.toolbar_close);
        // The toolbar close button acts like the system back action.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The form arrives as a Serializable extra under the key "FORM", formed by upper-casing
        // the literal. Without the form or its meta data, no fields are built and only the static
        // layout is shown, though the submit button is still wired below.
        form = (Form) getIntent().getSerializableExtra("form".toUpperCase());
        // If the form and its meta data are present, continue with adding form elements.
        if(form != null) {
            if(form.getFormMeta() != null) {
                if(form.getFormMeta().getTitle() != null) {
                    titleText.setText(form.getFormMeta().getTitle());
                }
                if(form.getFormMeta().getDescription() != null) {
                    descriptionText.setText(form.getFormMeta().getDescription());
                }
                if(form.getFormMeta().getSubmitButtonText() != null) {
                    submitButton.setText(form.getFormMeta().getSubmitButtonText());
                }
                if(form.getFormFields() != null) {
                    // Fields are built in list order, so the screen follows the order the form
                    // gives them. Each builder appends a label, the input view and then the help
                    // text. A type not named below gets no view, and checkForm skips it as well.
                    for(FormField field : form.getFormFields()) {
                        switch(field.getType()) {
                            case "upload" :
                                addUpload(field);
                                break;
                            case "checkbox":
                                addCheckBox(field);
                                break;
                            case "select" :
                                addSelect(field);
                                break;
                            case "radios" :
                                addRadios(field);
                                break;
                            case "bodyText" :
                                addBodyText(field);
                                break;
                            case "textArea":
                                addTextArea(field);
                                break;
                            case "input" :
                                addInput(field);
                                break;
                            case "emailAddress" :
                                addEmailAddress(field);
                                break;
                        }
                    }
                }
            }
        }
        // Checking and sending both happen on tap; nothing is checked while the user types.
        submitButton.setOnClickListener(view -> {
            checkForm();
        });
    }

    /**
     * Parses a fixed JSON array into FormField objects with Gson. It holds one field for each of
     * the eight types the switch in onCreate handles, with required flags, a row count, a length
     * cap and option lists filled in.
     */
    private List<FormField> getTestFormFields() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray("[\n" +
                "    {\n" +
                "        \"model\": \"input_Name_552f1bc0-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Name - Input\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"input\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": true\n" +
                "        }\n" +
                "    },\n" +
                "    {\n" +
                "        \"type\": \"bodyText\",\n" +
                "        \"content\": \"General Text on the form\",\n" +
                "        \"model\": \"bodyText_Details---TextArea_6ad78ac0-fdb5-11ea-827f-cbf65d7519f3\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"description\": \"\",\n" +
                "        \"model\": \"checkbox_Checkbox_7947adb0-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Click This - Checkbox\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"checkbox\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": false\n" +
                "        }\n" +
                "    },\n" +
                "    {\n" +
                "        \"model\": \"upload_Upload-a-file---fileUpload_a8194e00-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Upload a file - fileUpload\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"upload\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": false\n" +
                "        }\n" +
                "    },\n" +
                "    {\n" +
                "        \"model\": \"textArea_Details---Text-Area_d70bbcc0-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Details - Text Area\",\n" +
                "        \"placeholder\": \"\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"textArea\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"rows\": \"5\",\n" +
                "            \"max\": \"300\",\n" +
                "            \"required\": true\n" +
                "        }\n" +
                "    },\n" +
                "    {\n" +
                "        \"model\": \"radios_Yes-or-No---Radio_e825a2f0-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Yes or No - Radio\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"radios\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": true\n" +
                "        },\n" +
                "        \"values\": [\n" +
                "            {\n" +
                "                \"name\": \"No\",\n" +
                "                \"value\": \"no\",\n" +
                "                \"id\": \"e71607b0-fdb5-11ea-827f-cbf65d7519f3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"Yes\",\n" +
                "                \"value\": \"yes\",\n" +
                "                \"id\": \"ee1d0a90-fdb5-11ea-827f-cbf65d7519f3\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"model\": \"select_Yes-/-No---Select_ffd134f0-fdb5-11ea-827f-cbf65d7519f3\",\n" +
                "        \"label\": \"Yes / No - Select\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"select\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": \"\"\n" +
                "        },\n" +
                "        \"values\": [\n" +
                "            {\n" +
                "                \"name\": \"Yes\",\n" +
                "                \"value\": \"yes\",\n" +
                "                \"id\": \"fb16ba20-fdb5-11ea-827f-cbf65d7519f3\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\": \"No\",\n" +
                "                \"value\": \"no\",\n" +
                "                \"id\": \"feeca150-fdb5-11ea-827f-cbf65d7519f3\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"model\": \"emailAddress_Email-Address_85cb3f10-362d-11eb-b117-2b5515cadc07\",\n" +
                "        \"label\": \"Email Address\",\n" +
                "        \"helpText\": \"\",\n" +
                "        \"type\": \"emailAddress\",\n" +
                "        \"fieldOptions\": {\n" +
                "            \"required\": true\n" +
                "        }\n" +
                "    }\n" +
                "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The TypeToken keeps the generic element type, so Gson produces FormField objects rather
        // than plain maps.
        Gson gson = new Gson();
        return gson.fromJson(jsonArray.toString(), new TypeToken<List<FormField>>(){}.getType());
    }

    /**
     * Walks the form's fields in order and reads each input view again by the tag its builder set.
     * Valid answers go into hashMap as model key to value, and into userSelections as one HTML
     * paragraph each. Each failure adds the label and a reason to errorArray. Nothing is sent
     * unless every field passes.
     */
    private void checkForm() {
        Map<String, String> hashMap = new HashMap<>();
        ArrayList<String> userSelections = new ArrayList<>();
        boolean errors = false;
        ArrayList<String> errorArray = new ArrayList<>();
        if(form != null && form.getFormFields() != null) {
            for (FormField field : form.getFormFields()) {
                switch (field.getType()) {
                    case "textArea":
                    case "input":
                        // Text inputs and text areas share one path that reads the view tagged
                        // with the model key as a string. An optional empty field still passes and
                        // is sent as an empty string. The user's text is HTML-encoded for the
                        // summary, but the label is not.
                        String input = ((AppCompatEditText) formFieldsContainer.findViewWithTag(field.getModel())).getText().toString();
                        if(requiredFieldIncomplete(field, input)) {
                            errors = true;
                            errorArray.add(field.getLabel() + " (required)");
                        } else {
                            hashMap.put(field.getModel(), input);
                            userSelections.add("<p><b>" + field.getLabel() + "</b> - " + TextUtils.htmlEncode(input) + "</p>");
                        }
                        break;
                    // An upload that was never picked has no map entry, so it is passed as an
                    // empty string and a required upload counts as missing. An optional upload
                    // with no file is left out of both the model and the summary.
                    case "upload" :
                        if(uploadMap != null) {
                            String uploadedFile = uploadMap.get(field.getModel());
                            if(requiredFieldIncomplete(field, uploadedFile == null ? "" : uploadedFile)) {
                                errors = true;
                                errorArray.add(field.getLabel() + " (required)");
                            } else {
                                if(uploadedFile != null) {
                                    hashMap.put(field.getModel(), uploadedFile);
                                    userSelections.add("<p><b>" + field.getLabel() + "</b> - File uploaded</p>");
                                }
                            }
                        }
                        break;
                    // An unchecked box is passed as empty text, so a required checkbox must be
                    // ticked. An optional one is sent as "true" or "false".
                    case "checkbox" :
                        AppCompatCheckBox cb = formFieldsContainer.findViewWithTag(field.getModel());
                        boolean checked = cb.isChecked();
                        if(requiredFieldIncomplete(field, checked ? String.valueOf(checked) : "")) {
                            errors = true;
                            errorArray.add(field.getLabel() + " (required)");
                        } else {
                            hashMap.put(field.getModel(), String.valueOf(checked));
                            userSelections.add("<p><b>" + field.getLabel() + "</b> - " + String.valueOf(checked) + "</p>");
                        }
                        break;
                    // Radio buttons are found by each option's id, not by the group's tag. Option
                    // ids must therefore be unique across the whole form, because findViewWithTag
                    // returns the first match. The buttons share one RadioGroup, so at most one is
                    // checked and at most one entry per field is recorded.
                    case "radios" :
                        if (field.getValues() != null) {
                            boolean radioChecked = false;
                            for(FormValue value : field.getValues()) {
                                RadioButton radioButton = formFieldsContainer.findViewWithTag(value.getId());
                                if(radioButton != null && radioButton.isChecked()) {
                                    radioChecked = true;
                                    hashMap.put(field.getModel(), value.getValue());
                                    userSelections.add("<p><b>" + field.getLabel() + "</b> - " + value.getName() + "</p>");
                                }
                            }
                            // A required group with no choice fails; an optional group with no
                            // choice adds nothing to the model.
                            if(!radioChecked && isRequired(field)) {
                                errors = true;
                                errorArray.add(field.getLabel() + " (required)");
                            }
                        }
                        break;
                    // The spinner position indexes straight into the field's values, because
                    // addSelect filled the adapter from the same list in the same order. With
                    // values Yes, No and No showing, the position is 1 and the value sent is "no".
                    // A spinner always shows an item, so a required select fails only when the
                    // chosen option's value is an empty string.
                    case "select" :
                        Spinner spinner = formFieldsContainer.findViewWithTag(field.getModel());
                        int userSelectedItemPosition = spinner.getSelectedItemPosition();
                        if (field.getValues() != null) {
                            FormValue selectedValue = field.getValues().get(userSelectedItemPosition);
                            if(requiredFieldIncomplete(field, selectedValue.getValue())) {
                                errors = true;
                                errorArray.add(field.getLabel() + " (required)");
                            } else {
                                hashMap.put(field.getModel(), selectedValue.getValue());
                                userSelections.add("<p><b>" + field.getLabel() + "</b> - " + selectedValue.getName() + "</p>");
                            }
                        }
                        break;
                    // The required check runs first, so an empty required email reports
                    // "(required)" rather than "(email invalid)". An empty optional email skips
                    // the format check and is sent as an empty string.
                    case "emailAddress":
                        String emailInput = ((AppCompatEditText) formFieldsContainer.findViewWithTag(field.getModel())).getText().toString();
                        if(requiredFieldIncomplete(field, emailInput)) {
                            errors = true;
                            errorArray.add(field.getLabel() + " (required)");
                        } else if(!emailInput.isEmpty() && !isValidEmail(emailInput)) {
                            errors = true;
                            errorArray.add(field.getLabel() + " (email invalid)");
                        } else {
                            hashMap.put(field.getModel(), emailInput);
                            userSelections.add("<p><b>" + field.getLabel() + "</b> - " + TextUtils.htmlEncode(emailInput) + "</p>");
                        }
                        break;
                }
            }
        }
        // Errors appear as one comma-separated line, for example "Name (required), Email Address
        // (email invalid)". The parent is then asked to bring the error container into view.
        if(errors) {
            errorContainer.setVisibility(View.VISIBLE);
            String errorsList = TextUtils.join(", ", errorArray);
            missingFields.setText(errorsList);
            errorContainer.getParent().requestChildFocus(errorContainer, errorContainer);
        } else {
            // Hiding the container clears errors left from an earlier failed attempt before the
            // request goes out.
            errorContainer.setVisibility(View.GONE);
            buildFormSubmission(form, hashMap, userSelections);
        }
    }

    /**
     * True only when the field has options, is marked required, and the value is non-null and
     * empty. A field without options never counts as required, and a null value never counts as
     * incomplete, which is why callers turn missing values into empty strings.
     */
    private boolean requiredFieldIncomplete(FormField field, String value) {
        return field.getFieldOptions() != null &&
                field.getFieldOptions().getRequired() &&
                    value != null && (value.isEmpty() || value.length() == 0);
    }

    /**
     * Used where there is no text value to test, as with a radio group, and by addLabel to decide
     * on the asterisk.
     */
    private boolean isRequired(FormField field) {
        return field.getFieldOptions() != null && field.getFieldOptions().getRequired();
    }

    /**
     * Serializes the whole form with Gson, then reshapes the result into the request body. The
     * "fields" key is removed if present, "model" holds the answers keyed by model, and "message"
     * is the HTML summary joined with no separator. A JSONException here is only printed, so
     * nothing is sent and the submit button stays enabled.
     */
    private void buildFormSubmission(Form form, Map<String, String> hashMap, ArrayList<String> userSelections) {
        JSONObject jsonObject = new JSONObject(hashMap);
        String strFormObject = new Gson().toJson(form);
        String htmlUserSelectionString = TextUtils.join("", userSelections);
        try {
            JSONObject jsonFormObject = new JSONObject(strFormObject);
            jsonFormObject.remove("fields");
            jsonFormObject.put("model", jsonObject);
            jsonFormObject.put("message", htmlUserSelectionString);

            submitForm(jsonFormObject);
            Log.d(TAG, jsonFormObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the button and shows the progress overlay, then queues one POST through
     * OkHttpAdapter. Because of formSubmitting, a repeat call while a request is in flight only
     * repeats these UI changes. The callbacks that clear the flag also restore the button and the
     * overlay.
     */
    private void submitForm(JSONObject jsonFormObject) {
        Log.d(TAG, "submitForm");
        submitButton.setEnabled(false);
        progressContainer.setVisibility(View.VISIBLE);
        if(!formSubmitting) {
            formSubmitting = true;
            // The request path comes from FORMS_URL, with "location=Android" added as a query
            // parameter.
            Uri.Builder builder = new Uri.Builder();
            builder.encodedPath(GcApiUrlsJvm.FORMS_URL);
            builder.appendQueryParameter("location", "Android");
            String uriString = builder.build().toString();
            Log.d(TAG, uriString);
            StringRequest request = new StringRequest(Request.Method.POST, uriString,
                    response -> {
                        Log.d(TAG, response);
                        formSubmitting = false;
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            // Only a response whose "success" field is true hides the button for
                            // good and shows the success message. A false value restores the
                            // button so the user can try again. A body that is not JSON, or has no
                            // such field, makes getBoolean or the parser throw, and the catch
                            // below restores the button the same way.
                            if(responseObj.getBoolean("success")) {
                                formSuccess.setVisibility(View.VISIBLE);
                                submitButton.setVisibility(View.GONE);
                                progressContainer.setVisibility(View.GONE);
                            } else {
                                progressContainer.setVisibility(View.GONE);
                                submitButton.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressContainer.setVisibility(View.GONE);
                            submitButton.setEnabled(true);
                        }
                    },
                    error -> {
                        formSubmitting = false;
                        progressContainer.setVisibility(View.GONE);
                        submitButton.setEnabled(true);
                    })
            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public byte[] getBody() {
                    String body = String.valueOf(jsonFormObject);
                    Log.d(TAG, body);
                    return body.getBytes();
                }
            };
            // 5000 is passed as the first argument; the retry count and backoff multiplier stay at
            // the policy class's defaults.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            OkHttpAdapter.INSTANCE.enqueueRequest(request);
        }
    }

    /**
     * Adds a single-line text box for an "input" field, with sentence capitalisation, between its
     * label and its help text. The model-key tag is the only way checkForm finds the box again.
     */
    private void addInput(FormField field) {
        if(field != null) {
            addLabel(field);
            AppCompatEditText input = new AppCompatEditText(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            input.setLayoutParams(params);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.form_input));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            input.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
            input.setTypeface(secondaryFont, Typeface.NORMAL);
            input.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            input.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            if(field.getModel() != null) {
                input.setTag(field.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(input);
            }
            addHelpText(field);
        }
    }

    /**
     * Same layout as addInput, but the email input type asks the keyboard for an address layout.
     * The format itself is checked only at submit, by isValidEmail.
     */
    private void addEmailAddress(FormField field) {
        if(field != null) {
            addLabel(field);
            AppCompatEditText input = new AppCompatEditText(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            input.setLayoutParams(params);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.form_input));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            input.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
            input.setTypeface(secondaryFont, Typeface.NORMAL);
            input.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            input.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            if(field.getModel() != null) {
                input.setTag(field.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(input);
            }
            addHelpText(field);
        }
    }

    private void addTextArea(FormField field) {
        if(field != null) {
            addLabel(field);
            AppCompatEditText input = new AppCompatEditText(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            input.setLayoutParams(params);
            // Multi-line input with top gravity, so text starts at the top of the box rather than
            // at its vertical centre.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            input.setGravity(Gravity.TOP);
            input.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.form_input));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            input.setPadding(standardPadding, standardPadding, standardPadding, standardPadding);
            input.setTypeface(secondaryFont, Typeface.NORMAL);
            input.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            input.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            input.setSingleLine(false);

            if(field.getFieldOptions() != null) {
                if(field.getFieldOptions().getRows() != null) {
                    // rows and max arrive as strings and must be numeric, because Integer.valueOf
                    // throws NumberFormatException otherwise. rows sets both the minimum and
                    // maximum line count, so the box keeps a fixed height: "5" gives exactly five
                    // visible lines, and longer text scrolls inside.
                    int rows = Integer.valueOf(field.getFieldOptions().getRows());
                    input.setMinLines(rows);
                    input.setMaxLines(rows);
                }
                if(field.getFieldOptions().getMax() != null) {
                    int max = Integer.valueOf(field.getFieldOptions().getMax());
                    // The length filter stops input at max characters, so with "300" a 301st
                    // character is refused. Setting it replaces any filters the view already had.
                    input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
                }
            }

            if(field.getModel() != null) {
                input.setTag(field.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(input);
            }
            addHelpText(field);
        }
    }

    /**
     * Adds static text from the field's content with no label, input or help text. It gets no tag
     * and checkForm has no case for it, so it never reaches the submission.
     */
    private void addBodyText(FormField field) {
        if(field != null) {
            AppCompatTextView textField = new AppCompatTextView(this);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            textField.setLayoutParams(labelLayoutParams);
            textField.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_label));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            // Four times the standard padding above and one below, which sets body text further
            // apart than a label, which uses three.
            textField.setPadding(0, standardPadding * 4, 0, standardPadding);
            textField.setTypeface(primaryFont, Typeface.BOLD);
            textField.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            if(field.getContent() != null) {
                textField.setText(field.getContent());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(textField);
            }
        }
    }

    private void addCheckBox(FormField field) {
        if(field != null) {
            addLabel(field);
            AppCompatCheckBox checkBox = new AppCompatCheckBox(this);
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            checkBox.setLayoutParams(checkBoxParams);
            // Raw pixel padding rather than a dimension resource, so the gap changes with screen
            // density.
            checkBox.setPadding(20, 20, 20, 20);
            if(field.getLabel() != null) {
                // The model tag is set after the label tag and replaces it, so checkForm finds the
                // box by model. The label stays as the tag only when the model is null.
                checkBox.setTag(field.getLabel());
            }
            if(field.getModel() != null) {
                checkBox.setTag(field.getModel());
            }

            if(formFieldsContainer != null) {
                formFieldsContainer.addView(checkBox);
            }
            addHelpText(field);
        }
    }

    /**
     * Builds a vertical RadioGroup with one button per option, showing the option's name and
     * tagged with its id. A field whose values are null gets nothing, not even a label.
     */
    private void addRadios(FormField field) {
        if(field != null && (field.getValues() != null)) {
            addLabel(field);
            RadioButton[] rb = new RadioButton[field.getValues().size()];
            RadioGroup rg = new RadioGroup(this);
            rg.setOrientation(RadioGroup.VERTICAL);
            if(field.getModel() != null) {
                rg.setTag(field.getModel());
            }
            for(int i = 0; i < field.getValues().size(); i++){
                FormValue value = field.getValues().get(i);
                rb[i]  = new RadioButton(this);
                rb[i].setText(value.getName());
                rb[i].setTag(value.getId());
                rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_text));
                rb[i].setTypeface(secondaryFont, Typeface.NORMAL);
                rg.addView(rb[i]);
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(rg);
            }
            addHelpText(field);
        }
    }

    /**
     * Fills a Spinner with the option names in list order. The first option is selected by
     * default, so a select always has a value at submit. A field whose values are null adds
     * nothing.
     */
    private void addSelect(FormField field) {
        if(field != null && (field.getValues() != null)) {
            addLabel(field);
            List<String> categories = new ArrayList<String>();
            for(int i = 0; i < field.getValues().size(); i++) {
                categories.add(field.getValues().get(i).getName());
            }
            Spinner spinnerView = new Spinner(this);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                    this, R.layout.form_spinner_item, categories
            );

            spinnerView.setAdapter(dataAdapter);

            if(field.getModel() != null) {
                spinnerView.setTag(field.getModel());
            }

            if(formFieldsContainer != null) {
                formFieldsContainer.addView(spinnerView);
            }
            addHelpText(field);

        }
    }

    /**
     * Builds a row with an upload button and a text that first shows the no-file string. The
     * text's tag is the model key plus "-label", which is how ConvertToString finds it to show the
     * file name after a pick.
     */
    private void addUpload(FormField field) {
        if(field != null) {
            addLabel(field);

            LinearLayout uploadContainer = new LinearLayout(mContext);

            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            uploadContainer.setLayoutParams(containerParams);
            uploadContainer.setOrientation(LinearLayout.HORIZONTAL);

            AppCompatTextView uploadLabel = new AppCompatTextView(this);

            LinearLayout.LayoutParams uploadLabelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            uploadLabel.setLayoutParams(uploadLabelParams);
            int uploadLabelPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            uploadLabel.setPadding(uploadLabelPadding, 0, 0, 0);
            uploadLabel.setTypeface(primaryFont, Typeface.NORMAL);
            uploadLabel.setText(getString(R.string.no_file_chosen));

            AppCompatButton upload = new AppCompatButton(this);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            upload.setLayoutParams(buttonLayoutParams);
            int buttonPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            upload.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            upload.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.form_button));
            upload.setTypeface(primaryFont, Typeface.NORMAL);
            upload.setText(getString(R.string.upload_file));

            if(field.getModel() != null) {
                upload.setTag(field.getModel());
                uploadLabel.setTag(field.getModel() + "-label");
            }

            // The click passes the field to openFolder, which records which field the next picked
            // file belongs to.
            upload.setOnClickListener(view -> {
                openFolder(field);
            });

            if(formFieldsContainer != null) {
                uploadContainer.addView(upload);
                // The button goes in before the label, so in this horizontal row the file name
                // appears to the right of the button.
                uploadContainer.addView(uploadLabel);
                formFieldsContainer.addView(uploadContainer);
            }
            addHelpText(field);
        }
    }


    /**
     * Adds a bold label above a field, with "* " in front when the field is required: a required
     * field labelled "Name" shows "* Name". A null label adds nothing.
     */
    private void addLabel(FormField field) {
        if(field.getLabel() != null) {
            String labelString = (isRequired(field) ? "* " : "") + field.getLabel();
            AppCompatTextView labelText = new AppCompatTextView(this);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            labelText.setLayoutParams(labelLayoutParams);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_label));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            labelText.setPadding(0, standardPadding * 3, 0, standardPadding);
            labelText.setText(labelString);
            labelText.setTypeface(primaryFont, Typeface.BOLD);
            labelText.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(labelText);
            }
        }
    }

    /**
     * Adds help text under a field's widget whenever helpText is non-null; an empty string still
     * adds an empty text view with its padding.
     */
    private void addHelpText(FormField field) {
        if(field.getHelpText() != null) {
            AppCompatTextView helpText = new AppCompatTextView(this);
            LinearLayout.LayoutParams helpTextLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            helpText.setLayoutParams(helpTextLayoutParams);
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.form_help));
            int standardPadding = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            helpText.setPadding(0, standardPadding, 0, standardPadding);
            helpText.setText(field.getHelpText());
            helpText.setTypeface(secondaryFont, Typeface.NORMAL);
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(helpText);
            }
        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated for this activity pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Stores the field's model key in uploadTarget, then starts the system chooser. Tapping a
     * second upload button before a result arrives moves the target, so the file goes to the last
     * field tapped.
     */
    public void openFolder(FormField field) {
        this.uploadTarget = field.getModel();
        startActivityForResult(Intent.createChooser(getCustomFileChooserIntent(PDF, DOC,
        DOCX, IMAGE), "Complete action using"), PICK_FROM_GALLERY);
    }

    /**
     * Opens the document picker for openable items with a catch-all type, which EXTRA_MIME_TYPES
     * narrows to the given list, so only PDF, Word and image files can be picked.
     */
    public static Intent getCustomFileChooserIntent(String... mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for PICK_FROM_GALLERY is handled. A cancel leaves uploadTarget
        // set and the field unchanged.
        if (requestCode == PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK) {
            ConvertToString(data.getData());
        }
    }

    /**
     * Reads the picked file, encodes it as Base64, and stores it as a data URL for the field
     * recorded in uploadTarget. Any exception is logged and a short message is shown.
     */
    public void ConvertToString(Uri uri) {
        Log.d(TAG, "onActivityResult: uri" + uri.toString());
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            byte[] bytes;

            // The finally closes the stream even when reading fails; the exception still reaches
            // the outer catch and its toast.
            try {
                bytes = getBytes(inputStream);
            } finally {
                inputStream.close();
            }
            Log.d(TAG, "onActivityResult: bytes size=" + bytes.length);
            // Only files below BYTE_MAX are kept. The whole file is read into memory before this
            // check. A larger file shows a toast and leaves any earlier upload for the field in
            // place.
            if(bytes.length < BYTE_MAX) {
                Log.d(TAG, "onActivityResult: Base64string=" + Base64.encodeToString(bytes, Base64.DEFAULT));
                AppCompatTextView uploadLabel;
                String fileName;
                String base64EncodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
                fileName = getFileNameFromUri(mContext, uri);
                String fileType = getMimeType(uri);
                Log.d(TAG, "FILE TYPE: " +  fileType);
                // If no target is recorded, the file is read and encoded but not stored.
                if(uploadMap != null && this.uploadTarget != null) {
                    uploadLabel = (AppCompatTextView) formFieldsContainer.findViewWithTag(this.uploadTarget + "-label");
                    uploadLabel.setText(getString(R.string.file_name_label, fileName));
                    // The stored value is a data URL such as "data:application/pdf;base64,..."
                    // built from the resolved MIME type and the Base64 text. That text contains
                    // line breaks, because Base64.DEFAULT wraps its output. Clearing uploadTarget
                    // ties each stored file to exactly one openFolder call.
                    uploadMap.put(this.uploadTarget, "data:" + fileType + ";base64," + base64EncodedString);
                    this.uploadTarget = null;
                }
            } else {
                Toast.makeText(mContext, "Exceeds maximum file size", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error", "onActivityResult: " + e.toString());
            Toast.makeText(mContext, "Could not read the selected file", Toast.LENGTH_SHORT).show();
        }
    }

    // Reads the whole stream into a byte array
    public byte[] getBytes(InputStream inputStream) throws IOException {
        // Copies the stream in 1,024-byte chunks until read returns -1. Each write uses the count
        // actually read, so the last partial chunk adds only its real bytes. A 2,500-byte file
        // takes reads of 1,024, 1,024 and 452 bytes.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    // Called in above method ConvertToString() to get the file mime type to insert in base64 string
    public String getMimeType(Uri uri) {
        String mimeType = null;
        // For content URIs the type comes from the providing app through the resolver. For other
        // URIs it is guessed from the file extension, lower-cased for the lookup: "scan.PDF" gives
        // "pdf" and then "application/pdf". Either branch can return null when the type is
        // unknown.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = mContext.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    // Called in above method ConvertToString() to get the file name to display as the uploaded file name
    public static String getFileNameFromUri(Context context, Uri uri) {
        // Returns the last path segment for file URIs and the first row's DISPLAY_NAME for content
        // URIs. A null URI, any other scheme or an empty cursor gives null. The finally closes the
        // cursor even on the early return.
        if (uri != null) {
            String scheme = uri.getScheme();
            if ("file".equals(scheme)) {
                // Return a file name.
                return new File(uri.getPath()).getName();
            }
            if ("content".equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            cursor.getColumnIndex(OpenableColumns.SIZE);
                            return cursor.getString(nameIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Plain holder pairing a file name with a size.
     */
    public static class FileDetail{
         public String fileName ;
         public long fileSize ;
    }

    public static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

}
