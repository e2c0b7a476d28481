/*
 * Shows a form passed in by the launching intent, checks it, and posts the answers as JSON.
 * onCreate reads the serialized Form and, for each field, the add helpers append a label, an input
 * view and help text to one container, tagging each input with the field's model string (radio
 * buttons with their value id). checkForm later finds those views again by tag, collects values
 * into a model map plus an HTML message, and either lists the problems or passes them to
 * buildFormSubmission and submitForm, which send a Volley POST. Upload fields use the system
 * document picker: openFolder records the target field in uploadTarget, and onActivityResult turns
 * the chosen file into a base64 data URI stored in uploadMap for checkForm to pick up.
 */
package io.velbetia.gamechanger.activities;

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
import android.view.ViewParent;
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.FormField;
import io.velbetia.gamechanger.models.news.FormValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form's input views exist only as children of formFieldsContainer, so the tags set while
 * building are the only link between a FormField and the view that holds its answer.
 */
public class FormActivity extends BaseActivity {

    private static final String TAG = "FormActivity";
    /**
     * Files must be strictly smaller than this many bytes to be accepted by ConvertToString, so a
     * file of exactly 4,000,000 bytes is refused with a toast.
     */
    private static final int BYTE_MAX = 4000000;
    /**
     * Request code for the document chooser; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_FROM_GALLERY = 20002;
    /**
     * These MIME types are offered to the chooser through EXTRA_MIME_TYPES in openFolder.
     */
    public static final String IMAGE = "image/*";
    public static final String PDF = "application/pdf";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    /**
     * Loaded once in onCreate from asset paths held in string resources. Labels, body text and
     * upload controls use the primary face, while inputs, radios and help text use the secondary
     * one.
     */
    Typeface primaryFont;
    Typeface secondaryFont;

    private Context mContext;

    private AppCompatTextView titleText;
    private AppCompatTextView descriptionText;
    private LinearLayout formFieldsContainer;
    private ImageButton closeButton;
    private AppCompatButton submitButton;
    private AppCompatTextView missingFields;
    private AppCompatTextView formSuccess;
    private LinearLayout errorContainer;

    /**
     * Model string of the upload field whose picker is open. openFolder sets it, and
     * ConvertToString reads it and then clears it; it is null when no pick is pending.
     */
    private String uploadTarget;
    /**
     * Upload answers keyed by field model, each value a data URI of the form
     * data:<mime>;base64,<content>. A second pick for the same field replaces the earlier entry.
     */
    private Map<String, String> uploadMap = new HashMap<>();

    private RelativeLayout progressContainer;
    /**
     * True while a POST is in flight, so a repeated tap on submit cannot queue a second request;
     * both response callbacks clear it.
     */
    private boolean formSubmitting;

    /**
     * Form from the intent extra. When it is null, no fields are built.
     */
    private Form form;

    /**
     * Finds the fixed views, then builds the form body in field order, so the on-screen order
     * matches getFormFields. The submit listener is attached last and runs checkForm on each tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        // The application context is used for resources, fonts and the request queue; most views
        // are created with the activity itself.
        mContext = getApplicationContext();
        primaryFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));
        secondaryFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));

        titleText = findViewById(R.id.form_title);
        descriptionText = findViewById(R.id.form_description);
        formFieldsContainer = findViewById(R.id.form_fields_container);
        submitButton = findViewById(R.id.form_submit);
        missingFields = findViewById(R.id.form_missing_fields);
        errorContainer = findViewById(R.id.form_errors_container);
        formSuccess = findViewById(R.id.form_success);
        progressContainer = findViewById(R.id.progress_container);

        closeButton = findViewById(R.id.toolbar_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The extra must hold a Serializable Form under the key FORM. A missing extra gives null
        // and leaves the form empty.
        form = (Form) getIntent().getSerializableExtra("FORM");

        // Title, description and button text keep their layout defaults when the matching meta
        // value is null.
        if(form != null && form.getFormMeta() != null) {
            if (form.getFormMeta().getTitle() != null) {
                titleText.setText(form.getFormMeta().getTitle());
            }

            if (form.getFormMeta().getDescription() != null) {
                descriptionText.setText(form.getFormMeta().getDescription());
            }

            if (form.getFormMeta().getSubmitButtonText() != null) {
                submitButton.setText(form.getFormMeta().getSubmitButtonText());
            }

            if (form.getFormFields() != null) {
                for (FormField formField : form.getFormFields()) {
                    // Type strings are compared exactly. A type outside the eight cases, or one
                    // that differs only in case such as Input, adds no view.
                    switch (formField.getType()) {
                        case "input":
                            addInput(formField);
                            break;
                        case "textArea":
                            addTextArea(formField);
                            break;
                        case "emailAddress":
                            addEmailAddress(formField);
                            break;
                        case "checkbox":
                            addCheckBox(formField);
                            break;
                        case "bodyText":
                            addBodyText(formField);
                            break;
                        case "radios":
                            addRadios(formField);
                            break;
                        case "select":
                            addSelect(formField);
                            break;
                        case "upload":
                            addUpload(formField);
                            break;
                    }
                }
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkForm();
            }
        });
    }

    /**
     * Builds a fixed list of FormField objects, one of each of the eight types handled in
     * onCreate. It parses the embedded JSON into a JSONArray and passes that text to Gson.
     */
    private List<FormField> getTestFormFields() {
        String formString = "[\n    {\n        \"model\": \"input_Name_552f1bc0-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Name - Input\",\n        \"helpText\": \"\",\n        \"type\": \"input\",\n        \"fieldOptions\": {\n            \"required\": true\n        }\n    },\n    {\n        \"type\": \"bodyText\",\n        \"content\": \"General Text on the form\",\n        \"model\": \"bodyText_Details---TextArea_6ad78ac0-fdb5-11ea-827f-cbf65d7519f3\"\n    },\n    {\n        \"description\": \"\",\n        \"model\": \"checkbox_Checkbox_7947adb0-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Click This - Checkbox\",\n        \"helpText\": \"\",\n        \"type\": \"checkbox\",\n        \"fieldOptions\": {\n            \"required\": false\n        }\n    },\n    {\n        \"model\": \"upload_Upload-a-file---fileUpload_a8194e00-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Upload a file - fileUpload\",\n        \"helpText\": \"\",\n        \"type\": \"upload\",\n        \"fieldOptions\": {\n            \"required\": false\n        }\n    },\n    {\n        \"model\": \"textArea_Details---Text-Area_d70bbcc0-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Details - Text Area\",\n        \"placeholder\": \"\",\n        \"helpText\": \"\",\n        \"type\": \"textArea\",\n        \"fieldOptions\": {\n            \"rows\": \"5\",\n            \"max\": \"300\",\n            \"required\": true\n        }\n    },\n    {\n        \"model\": \"radios_Yes-or-No---Radio_e825a2f0-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Yes or No - Radio\",\n        \"helpText\": \"\",\n        \"type\": \"radios\",\n        \"fieldOptions\": {\n            \"required\": true\n        },\n        \"values\": [\n            {\n                \"name\": \"No\",\n                \"value\": \"no\",\n                \"id\": \"e71607b0-fdb5-11ea-827f-cbf65d7519f3\"\n            },\n            {\n                \"name\": \"Yes\",\n                \"value\": \"yes\",\n                \"id\": \"ee1d0a90-fdb5-11ea-827f-cbf65d7519f3\"\n            }\n        ]\n    },\n    {\n        \"model\": \"select_Yes-/-No---Select_ffd134f0-fdb5-11ea-827f-cbf65d7519f3\",\n        \"label\": \"Yes / No - Select\",\n        \"helpText\": \"\",\n        \"type\": \"select\",\n        \"fieldOptions\": {\n            \"required\": \"\"\n        },\n        \"values\": [\n            {\n                \"name\": \"Yes\",\n                \"value\": \"yes\",\n                \"id\": \"fb16ba20-fdb5-11ea-827f-cbf65d7519f3\"\n            },\n            {\n                \"name\": \"No\",\n                \"value\": \"no\",\n                \"id\": \"feeca150-fdb5-11ea-827f-cbf65d7519f3\"\n            }\n        ]\n    },\n    {\n        \"model\": \"emailAddress_Email-Address_85cb3f10-362d-11eb-b117-2b5515cadc07\",\n        \"label\": \"Email Address\",\n        \"helpText\": \"\",\n        \"type\": \"emailAddress\",\n        \"fieldOptions\": {\n            \"required\": true\n        }\n    }\n]";
        JSONArray formJSONArray = null;
        try {
            formJSONArray = new JSONArray(formString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // TypeToken captures the generic List<FormField> type, which a plain class literal cannot
        // express, so Gson builds FormField elements rather than maps.
        Type ListOfFormFieldType = new TypeToken<List<FormField>>() {}.getType();
        List<FormField> formFields = new Gson().fromJson(formJSONArray.toString(), ListOfFormFieldType);

        return formFields;
    }

    /**
     * Iterate through the form to make sure all required fields are complete
     */
    private void checkForm() {
        // model maps each answered field's model string to the value sent to the server.
        // messageFrags holds one HTML paragraph per answered field, later joined into the message.
        Map<String, String> model = new HashMap<>();
        ArrayList<String> messageFrags = new ArrayList<>();
        ArrayList<String> errorFrags = new ArrayList<>(); // for showing in form missing field errors
        // Any failing field sets this flag, but every field is still checked so all problems are
        // listed at once.
        boolean formErrors = false;

        // Fields are walked in form order, so errors and message paragraphs follow the on-screen
        // order. bodyText has no case here and contributes nothing.
        if(form != null && form.getFormFields() != null) {
            for (FormField formField : form.getFormFields()) {
                switch (formField.getType()) {
                    case "input":
                    case "textArea":
                        // The view is found by the model tag set in addInput or addTextArea, and
                        // both types store their text the same way.
                        AppCompatEditText editText = formFieldsContainer.findViewWithTag(formField.getModel());
                        String editTextString = editText.getText().toString();
                        // A required field with empty text fails: a required field labelled Name
                        // that is left blank adds Name (required) and nothing to the model.
                        // Optional empty text is still stored, as an empty string.
                        if(requiredFieldIncomplete(formField, editTextString)) {
                            formErrors = true;
                            errorFrags.add(formField.getLabel() + " (required)");
                        } else {
                            model.put(formField.getModel(), editTextString);
                            // User text is HTML-escaped before it goes into the message, so typed
                            // markup such as <b> appears literally.
                            messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + TextUtils.htmlEncode(editTextString) + "</p>");
                        }

                        break;
                    case "emailAddress":
                        AppCompatEditText email = formFieldsContainer.findViewWithTag(formField.getModel());
                        String emailString = email.getText().toString();
                        if(requiredFieldIncomplete(formField, emailString)) {
                            formErrors = true;
                            errorFrags.add(formField.getLabel() + " (required)");
                        } else {
                            // The format is checked only after the required check passes and only
                            // for non-empty text. An optional blank email is stored as an empty
                            // string, while a non-empty malformed address adds (email invalid).
                            if(!emailString.isEmpty() && !isValidEmail(emailString)) {
                                formErrors = true;
                                errorFrags.add(formField.getLabel() + " (email invalid)");
                            } else {
                                model.put(formField.getModel(), emailString);
                                messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + TextUtils.htmlEncode(emailString) + "</p>");
                            }
                        }
                        break;
                    case "upload":
                        // Upload answers come from uploadMap rather than from a view, and a field
                        // with no picked file has no entry.
                        if(uploadMap != null) {
                            String uploadVal = uploadMap.get(formField.getModel());

                            // Null becomes an empty string so that a required upload with no file
                            // counts as incomplete; requiredFieldIncomplete treats null itself as
                            // complete.
                            if(requiredFieldIncomplete(formField, uploadVal == null ? "" : uploadVal)) {
                                formErrors = true;
                                errorFrags.add(formField.getLabel() + " (required)");
                            } else {
                                // An optional upload with no file adds nothing. The message only
                                // says that a file was uploaded and never includes its contents,
                                // which travel in the model.
                                if(uploadVal != null) {
                                    model.put(formField.getModel(), uploadVal);
                                    messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + "File uploaded" + "</p>");
                                }
                            }
                        }
                        break;
                    case "checkbox":
                        AppCompatCheckBox checkBox = formFieldsContainer.findViewWithTag(formField.getModel());
                        boolean checkBoxBool = checkBox.isChecked();
                        // An unchecked box is passed as an empty string, so a required checkbox
                        // must be ticked; a ticked box passes true.
                        if(requiredFieldIncomplete(formField, checkBoxBool ? String.valueOf(checkBoxBool) : "")) {
                            formErrors = true;
                            errorFrags.add(formField.getLabel() + " (required)");
                        } else {
                            // Optional boxes store "true" or "false" as text.
                            model.put(formField.getModel(), String.valueOf(checkBoxBool));
                            messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + String.valueOf(checkBoxBool) + "</p>");
                        }
                        break;
                    case "radios":
                        // A radios field with null values was never built, because addRadios skips
                        // it, so it is skipped here too and is never reported as missing.
                        if(formField.getValues() != null) {
                            boolean radioChecked = false;
                            // Each button is found by its value id tag. The value goes into the
                            // model, while the display name goes into the message.
                            for (FormValue formValue : formField.getValues()) {
                                RadioButton radioButton = formFieldsContainer.findViewWithTag(formValue.getId());
                                if (radioButton.isChecked()) {
                                    radioChecked = true;
                                    model.put(formField.getModel(), formValue.getValue());
                                    messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + formValue.getName() + "</p>");
                                }
                            }
                            // isRequired is used here because no single string value exists when
                            // no button is checked.
                            if(!radioChecked && isRequired(formField)) {
                                formErrors = true;
                                errorFrags.add(formField.getLabel() + " (required)");
                            }
                        }
                        break;
                    case "select":
                        Spinner spinner = formFieldsContainer.findViewWithTag(formField.getModel());
                        // Spinner items were built from getValues in the same order, so pos
                        // indexes the matching FormValue; with a non-empty list the first item is
                        // selected by default. A required select therefore fails only when the
                        // chosen option's value is an empty string.
                        int pos = spinner.getSelectedItemPosition();
                        if(formField.getValues() != null) {
                            FormValue formValue = formField.getValues().get(pos);
                            // A null option value counts as complete in requiredFieldIncomplete.
                            if(requiredFieldIncomplete(formField, formValue.getValue())) {
                                formErrors = true;
                                errorFrags.add(formField.getLabel() + " (required)");
                            } else {
                                model.put(formField.getModel(), formValue.getValue());
                                messageFrags.add("<p><b>" + formField.getLabel() + "</b> - " + formValue.getName() + "</p>");
                            }
                        }
                        break;
                }
            }
        }

        // On failure nothing is sent, and the error box lists every problem, for example Name
        // (required), Email Address (email invalid).
        if(formErrors) {
            errorContainer.setVisibility(View.VISIBLE);
            String missingFieldsString = TextUtils.join(", ", errorFrags);
            missingFields.setText(missingFieldsString);
            // bring the view into focus
            ViewParent parent = errorContainer.getParent();
            parent.requestChildFocus(errorContainer, errorContainer);
        } else {
            errorContainer.setVisibility(View.GONE);
            // Only a fully valid form reaches submission. The error box is hidden here in case an
            // earlier attempt showed it.
            buildFormSubmission(form, model, messageFrags);
        }
    }

    /**
     * Returns true only when the field has options, is marked required, and the given value is
     * non-null and empty. A null value, or a field without fieldOptions, counts as complete, so
     * callers that need a missing answer to fail pass an empty string instead of null, as the
     * upload and checkbox branches do.
     */
    private boolean requiredFieldIncomplete(FormField formField, String inputVal) {
        if(formField.getFieldOptions() != null) {
            if(formField.getFieldOptions().getRequired()) {
                if(inputVal != null) {
                    if (inputVal.isEmpty() || inputVal.length() == 0) {
                        return true;
                    }
                    else return false;
                }
                return false;
            }
        }

        return false;
    }

    /**
     * True only when fieldOptions exists and its required flag is set. It drives radios validation
     * and the asterisk in addLabel.
     */
    private boolean isRequired(FormField formField) {
        if(formField.getFieldOptions() != null) {
            if(formField.getFieldOptions().getRequired()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Serializes the whole Form with Gson and reparses it into a JSONObject. It then removes the
     * fields key and adds the collected model object and the joined HTML message before posting. A
     * JSONException at any step is only logged, so nothing is sent and the UI stays as it was; a
     * null form serializes to null, which fails to parse here.
     */
    private void buildFormSubmission(Form form, Map<String, String> model, ArrayList<String> messageFrags) {
        JSONObject submitObject;
        JSONObject modelObject = new JSONObject(model);
        String formJsonString = new Gson().toJson(form);
        // Paragraphs are joined with no separator, for example <p><b>Name</b> -
        // Ann</p><p><b>Agree</b> - true</p>.
        String message = TextUtils.join("", messageFrags);

        try {
            submitObject = new JSONObject(formJsonString);
            submitObject.remove("fields");
            submitObject.put("model", modelObject);
            submitObject.put("message", message);
            submitForm(submitObject);
            Log.d(TAG, submitObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts the JSON body to the forms endpoint through the shared Volley queue and updates the
     * button and progress overlay from the callbacks.
     */
    private void submitForm(final JSONObject formObject) {
        Log.d(TAG, "submitForm");
        // The button and progress are updated before the formSubmitting guard. A tap during an
        // in-flight request therefore still leaves the button disabled and the progress showing
        // until that request's callback runs.
        submitButton.setEnabled(false);
        progressContainer.setVisibility(View.VISIBLE);
        if(!formSubmitting) {
            formSubmitting = true;
            Uri.Builder formURL = new Uri.Builder();
            // No scheme or authority is set on the builder, so the built string is the base URL
            // string, then the forms path, then ?location=Android.
            formURL.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.forms_url));
            formURL.appendQueryParameter("location", "Android");
            String requestURL = formURL.build().toString();
            Log.d(TAG, requestURL);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, response);
                    formSubmitting = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // The body must be JSON with a boolean success field. On true, the submit
                        // button is hidden for good, so the form cannot be sent twice from this
                        // screen.
                        if(jsonObject.getBoolean("success")) {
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


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    formSubmitting = false;

                    progressContainer.setVisibility(View.GONE);
                    submitButton.setEnabled(true);
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    String jsonStr = String.valueOf(formObject);
                    Log.d(TAG, jsonStr);
                    return jsonStr.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }
            };
            // The first attempt has a 5000 ms timeout and one retry is allowed. With multiplier
            // 1.0, Volley adds the current timeout to itself, so the retry waits up to 10000 ms
            // before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            VolleyRequest.getInstance(mContext).addToRequestQueue(stringRequest);
        }
    }

    /**
     * Add a standard input
     * @param formField the FormField object
     */
    private void addInput(FormField formField) {
        // Builds a single-line text field between its label and help text. The model tag is what
        // checkForm uses to find it, so a field without a model gets no tag.
        if(formField != null) {
            addLabel(formField);

            AppCompatEditText inputEditText = new AppCompatEditText(this);
            inputEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Sentence capitalisation only affects the keyboard; the stored value is exactly what
            // was typed.
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_input));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            inputEditText.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            inputEditText.setTypeface(secondaryFont, Typeface.NORMAL);
            inputEditText.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            inputEditText.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            if(formField.getModel() != null) {
                inputEditText.setTag(formField.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(inputEditText);
            }
            addHelpText(formField);
        }
    }

    /**
     * Add an emailAddress input
     * @param formField the FormField object
     */
    private void addEmailAddress(FormField formField) {
        // Uses the same layout as addInput but with the email keyboard variation. The address
        // format is only checked by isValidEmail in checkForm.
        if(formField != null) {
            addLabel(formField);

            AppCompatEditText inputEditText = new AppCompatEditText(this);
            inputEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_input));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            inputEditText.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            inputEditText.setTypeface(secondaryFont, Typeface.NORMAL);
            inputEditText.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            inputEditText.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            if(formField.getModel() != null) {
                inputEditText.setTag(formField.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(inputEditText);
            }
            addHelpText(formField);
        }
    }

    /**
     * Add a textArea
     * @param formField the FormField object
     */
    private void addTextArea(FormField formField) {
        // Multi-line text field whose height and maximum length come from fieldOptions.
        if(formField != null) {
            addLabel(formField);

            AppCompatEditText textArea = new AppCompatEditText(this);
            textArea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textArea.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // TOP gravity keeps the text at the top of the fixed-height box.
            textArea.setGravity(Gravity.TOP);
            textArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_input));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            textArea.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textArea.setTypeface(secondaryFont, Typeface.NORMAL);
            textArea.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            textArea.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.form_edit_text_bg));
            textArea.setSingleLine(false);
            if(formField.getFieldOptions() != null) {
                if(formField.getFieldOptions().getRows() != null) {
                    // rows and max arrive as strings and must be numeric. A value of "5" fixes the
                    // box at exactly five lines because the minimum and maximum are set equal,
                    // while a non-numeric string throws NumberFormatException during onCreate.
                    int rows = Integer.valueOf(formField.getFieldOptions().getRows());
                    textArea.setMinLines(rows);
                    textArea.setMaxLines(rows);
                }
                if(formField.getFieldOptions().getMax() != null) {
                    int maxLength = Integer.valueOf(formField.getFieldOptions().getMax());
                    InputFilter[] fArray = new InputFilter[1];
                    // LengthFilter stops input beyond max characters, so a max of "300" caps the
                    // text at 300 characters. setFilters replaces any filters already on the view.
                    fArray[0] = new InputFilter.LengthFilter(maxLength);
                    textArea.setFilters(fArray);
                }
            }
            if(formField.getModel() != null) {
                textArea.setTag(formField.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(textArea);
            }
            addHelpText(formField);
        }
    }

    /**
     * Add general body text
     * @param formField the FormField object
     */
    private void addBodyText(FormField formField) {
        // Adds bold text from getContent with no label, help text or tag. checkForm has no
        // bodyText case, so this is display only. Its top padding is four times the standard
        // padding, against three for labels, which sets it further apart.
        if(formField != null) {
            AppCompatTextView attText = new AppCompatTextView(this);
            attText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            attText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_label));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            attText.setPadding(0, paddingSize * 4, 0, paddingSize);
            attText.setTypeface(primaryFont, Typeface.BOLD);
            attText.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));
            if(formField.getContent() != null) {
                attText.setText(formField.getContent());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(attText);
            }
        }
    }

    /**
     * Add a checkbox
     * @param formField the FormField object
     */
    private void addCheckBox(FormField formField) {
        // Checkbox with no text of its own; its meaning comes from the label placed above it.
        if(formField != null) {
            addLabel(formField);

            AppCompatCheckBox checkBox = new AppCompatCheckBox(this);
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            checkBox.setPadding(20,20,20,20);
            // The label tag is overwritten when a model exists. checkForm looks boxes up by model,
            // so it only finds boxes that have one.
            if(formField.getLabel() != null) {
                checkBox.setTag(formField.getLabel());
            }
            if(formField.getModel() != null) {
                checkBox.setTag(formField.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(checkBox);
            }
            addHelpText(formField);
        }
    }

    /**
     * Add a radios group
     * @param formField the FormField object
     */
    private void addRadios(FormField formField) {

        // The whole field is skipped when values is null, which matches checkForm, where such
        // fields are skipped too.
        if(formField != null && formField.getValues() != null) {
            addLabel(formField);

            // rb holds the created buttons only while building; checkForm reaches them again
            // through their value id tags.
            RadioButton[] rb = new RadioButton[formField.getValues().size()];
            RadioGroup rg = new RadioGroup(this); //create the RadioGroup
            rg.setOrientation(LinearLayout.VERTICAL);
            // The group carries the model tag, but checkForm reads the individual buttons, not the
            // group.
            if (formField.getModel() != null) {
                rg.setTag(formField.getModel());
            }
            for (int i = 0; i < formField.getValues().size(); i++) {
                FormValue formValue = formField.getValues().get(i);
                rb[i] = new RadioButton(this); //dynamically creating RadioButton and adding to RadioGroup.
                rb[i].setText(formValue.getName());
                // Buttons are tagged with the value id, not the model. Ids must differ from every
                // other tag in the container, or findViewWithTag may return a different view.
                rb[i].setTag(formValue.getId());
                rb[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_text));
                rb[i].setTypeface(secondaryFont, Typeface.NORMAL);
                rg.addView(rb[i]);
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(rg);
            }

            addHelpText(formField);
        }
    }

    /**
     * Add a selection drop down
     * @param formField the FormField object
     */
    private void addSelect(FormField formField) {
        // Builds a spinner of option names in the same order as getValues, which checkForm relies
        // on to map the selected position back to a FormValue.
        if(formField != null && formField.getValues() != null) {
            addLabel(formField);

            ArrayList<String> itemList = new ArrayList<>();
            for (int i = 0; i < formField.getValues().size(); i++) {
                FormValue formValue = formField.getValues().get(i);
                itemList.add(formValue.getName());
            }
            Spinner spinner = new Spinner(this);
            // Items use the form_spinner_item layout, and the first name is shown as selected.
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.form_spinner_item, itemList);
            spinner.setAdapter(spinnerAdapter);
            if(formField.getModel() != null) {
                spinner.setTag(formField.getModel());
            }
            if(formFieldsContainer != null) {
                formFieldsContainer.addView(spinner);
            }
            addHelpText(formField);
        }
    }

    /**
     * Add upload file input
     * @param formField the FormField object
     */
    private void addUpload(final FormField formField) {
        // Builds a row with an Upload File button and a status text. Tapping the button calls
        // openFolder for this field, and ConvertToString later replaces the status with the picked
        // file's name.
        if(formField != null) {
            addLabel(formField);

            LinearLayout uploadContainer = new LinearLayout(mContext);
            uploadContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            uploadContainer.setOrientation(LinearLayout.HORIZONTAL);

            final AppCompatTextView uploadTextView = new AppCompatTextView(this);
            uploadTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            uploadTextView.setPadding(paddingSize, 0,0, 0);
            uploadTextView.setTypeface(primaryFont, Typeface.NORMAL);
            uploadTextView.setText("No file chosen");

            AppCompatButton uploadButton = new AppCompatButton(this);
            uploadButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            uploadButton.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            uploadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_button));
            uploadButton.setTypeface(primaryFont, Typeface.NORMAL);
            uploadButton.setText("Upload File");
            if(formField.getModel() != null)
            {
                uploadButton.setTag(formField.getModel());
                // The status text is tagged with the model plus -label so ConvertToString can find
                // it; a model of upload_cv gives the tag upload_cv-label.
                uploadTextView.setTag(formField.getModel() + "-label");
            }
            uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFolder(formField);
                }
            });

            // The row and both children are added only when the container exists.
            if(formFieldsContainer != null) {
                uploadContainer.addView(uploadButton);
                uploadContainer.addView(uploadTextView);
                formFieldsContainer.addView(uploadContainer);
            }

            addHelpText(formField);
        }
    }

    /**
     * Add a label at the start of each input set
     * @param formField the FormField object
     */
    private void addLabel(FormField formField) {
        // Adds nothing for a field with a null label. Required fields get an asterisk prefix, so a
        // required field labelled Email Address shows * Email Address, while error messages use
        // the bare label.
        if(formField.getLabel() != null) {
            String labelText = "";
            if(isRequired(formField)) {
                labelText = "* ";
            }
            labelText += formField.getLabel();
            AppCompatTextView label = new AppCompatTextView(this);
            label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_label));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            label.setPadding(0, paddingSize * 3, 0, paddingSize);
            label.setText(labelText);
            label.setTypeface(primaryFont, Typeface.BOLD);
            label.setTextColor(ContextCompat.getColor(mContext, R.color.form_text_colour));

            if(formFieldsContainer != null) {
                formFieldsContainer.addView(label);
            }
        }
    }

    /**
     * Add help text after each input set
     * @param formField the FormField object
     */
    private void addHelpText(FormField formField) {
        // Added whenever helpText is non-null, including an empty string, which still takes up its
        // top and bottom padding.
        if(formField.getHelpText() != null) {
            AppCompatTextView helpText = new AppCompatTextView(this);
            helpText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.form_help));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.standard_padding);
            helpText.setPadding(0, paddingSize, 0, paddingSize);
            helpText.setText(formField.getHelpText());
            helpText.setTypeface(secondaryFont, Typeface.NORMAL);

            if(formFieldsContainer != null) {
                formFieldsContainer.addView(helpText);
            }
        }
    }

    /**
     * ViewPump wraps the base context so its interceptors apply to views this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Must run before the picker result arrives, because ConvertToString reads uploadTarget to
     * know which field the file belongs to. Only one pick can be pending, since a second call
     * overwrites the target.
     */
    public void openFolder(FormField formField) {
        // remember which upload field the picked file belongs to
        uploadTarget = formField.getModel();
        // The four types are passed in this order as the EXTRA_MIME_TYPES filter.
        Intent intent = getCustomFileChooserIntent(PDF, DOC, DOCX, IMAGE);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);
    }

    public static Intent getCustomFileChooserIntent(String... mimeTypes) {
        Intent getContentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("*/*");
        getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        return getContentIntent;
    }

    /**
     * Handles only the chooser's request code with RESULT_OK. A cancelled pick leaves uploadTarget
     * set until the next openFolder call replaces it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == PICK_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                ConvertToString(selectedImage);
            }
        }
    }

    /**
     * Reads the whole picked file into memory and rejects it at or above BYTE_MAX. Otherwise it
     * stores a base64 data URI under uploadTarget and shows the file name next to the upload
     * button. Any exception, such as an unreadable URI, is caught and logged.
     */
    public void ConvertToString(Uri uri) {
        Log.d(TAG, "onActivityResult: uri" + uri.toString());
        try {
            InputStream iStream = getContentResolver().openInputStream(uri);
            byte[] inputData;
            // The finally block closes the stream even when reading throws.
            try {
                inputData = getBytes(iStream);
            } finally {
                iStream.close();
            }
            Log.d(TAG, "onActivityResult: bytes size=" + inputData.length);
            // The comparison is strict: a 3,000,000-byte file passes, and a 4,000,000-byte file is
            // refused. Base64 grows the data by about a third, and Base64.DEFAULT also inserts
            // line breaks, so a 3,999,999-byte file becomes roughly 5.4 million characters.
            if(inputData.length < BYTE_MAX) {
                Log.d(TAG, "onActivityResult: Base64string="
                        + Base64.encodeToString(inputData, Base64.DEFAULT));
                String base64String = Base64.encodeToString(inputData, Base64.DEFAULT);
                String fileName = getFileNameFromUri(mContext, uri);
                String fileType = getMimeType(uri);
                Log.d(TAG, "FILE TYPE: " + fileType);
                // The file is stored only when a target is pending. Clearing the target afterwards
                // means a later result cannot write into this field again without a new openFolder
                // call.
                if(uploadMap != null && uploadTarget != null) {
                    // Found by the model-plus-label tag set in addUpload.
                    AppCompatTextView infoText = formFieldsContainer.findViewWithTag(uploadTarget + "-label");
                    infoText.setText("File: " + fileName);
                    // For a PDF the stored value is data:application/pdf;base64, followed by the
                    // encoded bytes.
                    uploadMap.put(uploadTarget, "data:" + fileType + ";base64," + base64String);
                    // reset the upload target to null
                    uploadTarget = null;
                }
            } else {
                Toast.makeText(mContext, "Exceeds maximum file size", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("error", "onActivityResult: " + e.toString());
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. The caller owns the stream and
     * closes it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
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

    /**
     * file URIs use the last path segment, and content URIs read DISPLAY_NAME from the first row
     * of a provider query. Any other scheme, a null URI or an empty cursor gives null. The cursor
     * is closed on both the row and no-row branches.
     */
    public static String getFileNameFromUri(Context context, Uri uri)
    {
        String fileName = null;
        if (uri != null)
        {
            String scheme = uri.getScheme();
            if ("file".equals(scheme))
            {
                fileName = new File(uri.getPath()).getName();
            }
            else if ("content".equals(scheme))
            {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    cursor.getColumnIndex(OpenableColumns.SIZE);
                    fileName = cursor.getString(index);
                    cursor.close();
                }
                else if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        return fileName;
    }



    public static class FileDetail
    {
        public String fileName;
        public long fileSize;
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
