/*
 * Collects a registration form (title, names, contact details, address, date of birth and
 * password) and posts it as form-urlencoded fields to a registration endpoint through the shared
 * Volley queue. onClick routes the back button, the date-of-birth field and the submit button.
 * Submit reads every field, gathers local email and postcode errors into a bulleted string, and
 * then always sends the request with that string attached. On success a dialog asks the user to
 * confirm their email, and its OK button returns RESULT_OK and finishes. On failure the server's
 * validation errors, preceded by the local ones, appear in an error panel or a toast.
 */
package io.velbetia.gamechanger.auth.sports_alliance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.widgets.DropDownList;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsAllianceRegistrationActivity_Reading extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag under which the endpoint URL, the raw response and any error body are logged.
     */
    private static final String TAG = "SARegActivity";
    /**
     * Used with matches(), so the whole string must fit. It is either the fixed "GIR 0AA" form, or
     * an outward code, optional whitespace, a digit and two letters. For example "SW1A 1AA" passes
     * through the letter, letter, digit, optional-letter branch. An empty postcode never matches.
     */
    private static final Pattern postcodePattern = Pattern.compile("([Gg][Ii][Rr] 0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9][A-Za-z]?))))\\s?[0-9][A-Za-z]{2})");

    private Context mContext;
    private Activity mActivity;

    /**
     * Starts at the current date, so the first date picker opens on today. Each picked date is
     * written back here, so reopening the picker shows the last choice.
     */
    private Calendar dobCal = Calendar.getInstance();

    private ImageButton backButton;
    /**
     * Overlay made visible just before the request is queued and hidden again in both the success
     * and the error listener.
     */
    private RelativeLayout progressContainer;
    private LinearLayout regContainer;
    private AppCompatEditText forenameEdit, surnameEdit, dobEdit, emailEdit, confirmEmailEdit,
            passwordEdit, confirmPasswordEdit, mobileEdit, landlineEdit, address1Edit,
            address2Edit, townCityEdit, countyEdit, postcodeEdit, countryEdit;
    private DropDownList titleDropdown, genderDropdown;
    private AppCompatButton registrationSubmitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sports_alliance_registration_reading);

        mContext = getApplicationContext();
        mActivity = this;

        // Portrait is locked unless both resource flags are true. A landscape-capable phone
        // therefore still gets portrait.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean isLandscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);
        if (!(isTablet && isLandscapeAllowed))
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        backButton = findViewById(R.id.toolbar_back);
        progressContainer = findViewById(R.id.progress_container);
        regContainer = findViewById(R.id.registration_fields_container);
        forenameEdit = findViewById(R.id.registration_forename_value);
        surnameEdit = findViewById(R.id.registration_surname_value);
        dobEdit = findViewById(R.id.registration_dob_value);
        emailEdit =  findViewById(R.id.registration_email_value);
        confirmEmailEdit =  findViewById(R.id.registration_email_confirm_value);
        passwordEdit =  findViewById(R.id.registration_password_value);
        confirmPasswordEdit =  findViewById(R.id.registration_password_confirm_value);
        mobileEdit =  findViewById(R.id.registration_mobile_value);
        landlineEdit =  findViewById(R.id.registration_landline_value);
        address1Edit =  findViewById(R.id.registration_address1_value);
        address2Edit =  findViewById(R.id.registration_address2_value);
        townCityEdit =  findViewById(R.id.registration_towncity_value);
        countyEdit =  findViewById(R.id.registration_county_value);
        postcodeEdit =  findViewById(R.id.registration_postcode_value);
        countryEdit =  findViewById(R.id.registration_country_value);
        registrationSubmitButton = findViewById(R.id.registration_form_submit_button);

        backButton.setOnClickListener(this);
        dobEdit.setOnClickListener(this);
        registrationSubmitButton.setOnClickListener(this);

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("Mr");
        titleList.add("Mrs");
        titleList.add("Miss");
        titleList.add("Master");
        titleDropdown = findViewById(R.id.registration_title_dropdown);
        titleDropdown.setOptions(titleList);

        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Transgender");
        genderList.add("Gender neutral");
        genderList.add("Non-binary");
        genderList.add("Prefer not to disclose");
        genderDropdown = findViewById(R.id.registration_gender_dropdown);
        genderDropdown.setOptions(genderList);

        // Posted so it runs after layout. Before measurement getHeight() returns 0, which would
        // collapse both dropdowns.
        forenameEdit.post(new Runnable() {
            @Override
            public void run() {
                // Make the title and gender dropdowns the same height as the edit texts
                ViewGroup.LayoutParams params = titleDropdown.getLayoutParams();
                params.height = forenameEdit.getHeight();
                titleDropdown.setLayoutParams(params);

                ViewGroup.LayoutParams params2 = genderDropdown.getLayoutParams();
                params2.height = forenameEdit.getHeight();
                genderDropdown.setLayoutParams(params2);
            }
        });
    }

    private void submitRegistrationForm()
    {
        String title = titleDropdown.getText().toString();
        String forename = forenameEdit.getText().toString();
        String surname = surnameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String confirmEmail = confirmEmailEdit.getText().toString();
        String gender = genderDropdown.getText().toString();
        String dob = dobEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        String landline = landlineEdit.getText().toString();
        String address1 = address1Edit.getText().toString();
        String address2 = address2Edit.getText().toString();
        String city = townCityEdit.getText().toString();
        String county = countyEdit.getText().toString();
        String postalCode = postcodeEdit.getText().toString();
        String country = countryEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        // Each local check appends one "• message" line. The string is not used to stop
        // submission; it only travels with the request to the error listener.
        String errorMessage = "";

        // Email must be valid format
        if(!isValidEmail(email))
            errorMessage += "\u2022 Email is not valid\n";

        // Confirm Email must match Email
        if(!email.equals(confirmEmail))
            errorMessage += "\u2022 Confirm email does not match\n";

        // Validate Postcode format
        if(!postcodePattern.matcher(postalCode).matches())
            errorMessage += "\u2022 Postcode format incorrect\n";

        // Called whether or not errorMessage is empty, so the server performs the final
        // validation.
        sendRegistrationRequest(title, forename, surname, email, gender, dob, mobile, landline,
                address1, address2, city, county, postalCode, country, confirmEmail, password, confirmPassword, errorMessage);
    }

    /**
     * Null or empty input returns false before the platform email pattern is tried.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void sendRegistrationRequest(final String title, final String forename, final String surname, final String email,
                                         final String gender, final String dob, final String mobile, final String landline,
                                         final String address1, final String address2, final String city, final String county,
                                         final String postalCode, final String country, final String confirmEmail,
                                         final String password, final String confirmPassword, final String errorMessage)
    {
        // Joins the key and secret-key string resources as "key:secret" for a basic Authorization
        // header. getBytes() uses the platform default charset.
        String loginString = mContext.getString(R.string.sports_alliance_key) + ":" + mContext.getString(R.string.sports_alliance_secret_key);
        final String authString;
        // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
        // NO_WRAP so that no line break ends up inside the header value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            authString = "basic " + Base64.getEncoder().encodeToString(loginString.getBytes());
        } else {
            authString = "basic " + android.util.Base64.encodeToString(loginString.getBytes(), android.util.Base64.NO_WRAP);
        }
        String tenantString = mContext.getString(R.string.sports_alliance_tenant_id);
        String originString = mContext.getString(R.string.sports_alliance_origin);

        Uri.Builder builder = new Uri.Builder();
        // Only an encoded path is set, so the built string is the resource value unchanged and is
        // taken as already encoded.
        builder.encodedPath(mContext.getString(R.string.sports_alliance_registration_url));
        final String url = builder.build().toString();
        Log.d(TAG, url);

        // Show progress spinner
        progressContainer.setVisibility(View.VISIBLE);

        // Convert form input to POST request fields
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any 2xx response counts as success; its body is only logged, not parsed.
                Log.d(TAG, response);

                // Hide progress spinner
                progressContainer.setVisibility(View.GONE);

                // Show a dialog confirming successful registration and informing the user of the email verification process
                new AlertDialog.Builder(mActivity)
                        .setTitle("Confirm your Email")
                        .setMessage("Please check your inbox for a confirmation email. Click the link in the email to confirm your email address before logging in.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Registration succeeded
                                Intent result = new Intent();
                                // The result intent carries no extras; the caller gets only
                                // RESULT_OK.
                                setResult(Activity.RESULT_OK, result);

                                // Close activity
                                finish();
                            }
                        })
                        .show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stays null when there is no network response, for example after the 5 s timeout.
                // That case ends in the "Login Failed" toast.
                String errorResponse = null;

                if(error.networkResponse != null && error.networkResponse.data != null) {
                    try {
                        // Decodes the raw error body as UTF-8 before it is parsed as JSON.
                        errorResponse = new String(error.networkResponse.data,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if(errorResponse != null) {
                    Log.d(TAG, "Error: " + errorResponse);
                    String err = "";

                    try {
                        JSONObject jErrorObject = new JSONObject(errorResponse);

                        // Extract the validation errors
                        JSONArray jErrors = jErrorObject.optJSONArray("Errors");

                        if(jErrors != null) {
                            // Local errors come first, then one line per server error. Local
                            // errors are shown only on this path, when the body has an "Errors"
                            // array.
                            err = errorMessage;

                            for(int i=0; i<jErrors.length(); i++)
                            {
                                JSONObject jError = jErrors.getJSONObject(i);
                                // getString throws if an entry has no "Value", which drops to the
                                // catch and shows the toast instead of the panel. The replaceAll
                                // below puts a space before each capital that follows a character,
                                // so "EmailAlreadyExists" becomes "Email Already Exists".
                                String message = jError.getString("Value");

                                // Convert the camel case to words with spaces
                                message = message.replaceAll("(.)([A-Z])", "$1 $2");

                                // Append the error to the message with a bullet and new line
                                err += "\u2022 " + message + "\n";
                            }

                            // Show the error message
                            showError(err);
                        }
                        else {
                            // No validation errors, but maybe JSON object returned something
                            String message = jErrorObject.getString("Description");
                            // getString throws JSONException when "Description" is absent. A body
                            // with neither "Errors" nor "Description" therefore ends in the
                            // "Registration Failed" toast.
                            if (message != null)
                                showError(message);
                        }
                    }
                    catch (JSONException e) {
                        // Log the parsing exception
                        e.printStackTrace();
                        // Uses the application context, which is enough for a toast. The dialog
                        // above needs mActivity because an AlertDialog must be tied to an activity
                        // window.
                        Toast.makeText(mContext, "Registration Failed", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(mContext, "Login Failed", Toast.LENGTH_LONG).show();
                }

                // Hide progress spinner
                progressContainer.setVisibility(View.GONE);
            }
        })
        {
            // Headers for a form-urlencoded request, not JSON
            @Override
            public Map<String, String> getHeaders() {

                // Volley asks for these headers when it sends the request. The Authorization value
                // was built once, outside this override, and is captured as a final local.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // Tenant and Origin come from string resources and are sent on every registration
                // request, alongside the basic credentials.
                headers.put("Authorization", authString);
                headers.put("Tenant", tenantString);
                headers.put("Origin", originString);
                return headers;
            }

            // Set Key & Values
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // The keys are the server's field names, so they must not be renamed. Volley
                // URL-encodes each pair into the body, so "Town/City" is sent with its slash
                // escaped.
                Map<String, String> params = new HashMap<>();
                params.put("Title", title);
                params.put("Forename", forename);
                params.put("Surname", surname);
                params.put("Email", email);
                params.put("Gender", gender);
                params.put("DOB", dob);
                params.put("Mobile", mobile);
                params.put("Landline", landline);
                params.put("Address1", address1);
                params.put("Address2", address2);
                params.put("Town/City", city);
                params.put("County", county);
                params.put("Postcode", postalCode);
                params.put("Country", country);
                params.put("ConfirmEmail", confirmEmail);
                params.put("Password", password);
                params.put("ConfirmPassword", confirmPassword);
                return params;
            }

            // Set body content-type for the form-encoded POST fields
            @Override
            public String getBodyContentType() {
                // The charset named here is the one Volley uses when encoding getParams() into the
                // body.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        // The request times out after 5 s and is not retried, since resending the POST could
        // register the same user twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));

        // Add the request to the RequestQueue
        VolleyRequest.getInstance(mContext).addToRequestQueue(stringRequest);
    }

    /**
     * Looks up the panel on each call. A null message leaves it unchanged, and once shown nothing
     * in this class hides it again.
     */
    private void showError(String err)
    {
        LinearLayout errorContainer = findViewById(R.id.registration_form_error_container);
        AppCompatTextView errorText = findViewById(R.id.registration_form_error_text);

        if(err != null) {
            errorContainer.setVisibility(View.VISIBLE);
            errorText.setText(err);
        }
    }

    private void showDatePicker()
    {
        // DatePickerDialog reports months from 0, as Calendar does, so the value goes straight
        // into dobCal.set without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            dobCal.set(year, month, dayOfMonth);
            dobEdit.setText(formatDob(dobCal));
        }, dobCal.get(Calendar.YEAR), dobCal.get(Calendar.MONTH), dobCal.get(Calendar.DAY_OF_MONTH));

        // Caps selection at the current moment, so a future date of birth cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Produces day/month/year with zero padding; 5 March 1990 becomes "05/03/1990". A new
     * formatter is built per call and uses the default locale.
     */
    public static String formatDob(Calendar dobCal) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(dobCal.getTime());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // One listener serves all three clickable views, so each case must match the id of a view
        // registered in onCreate. Any other id is ignored.
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.registration_dob_value:
                showDatePicker();
                break;
            case R.id.registration_form_submit_button:
                submitRegistrationForm();
                break;
        }
    }
}
