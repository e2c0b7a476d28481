/*
 * Collects a user's registration details in a form, checks them on the device, and posts them as a
 * form-encoded request to an endpoint whose address, credentials, tenant and origin come from
 * string resources. onCreate binds the views and fills the dropdowns, and onClick routes taps. The
 * date field opens a picker that writes a dd/MM/yyyy date back into it, and the submit button runs
 * submitRegistrationForm, which calls sendRegistrationRequest only after every check passes. The
 * progress overlay is shown before the request is queued and hidden in both Volley callbacks. On
 * success a dialog asks the user to confirm their email, and its OK button closes the screen with
 * RESULT_OK.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportsAllianceRegistrationActivity_SheffUtd extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag for the request URL, the raw response and any error body.
     */
    private static final String TAG = "SARegActivity";
    /**
     * Application context, used for toasts, string resources and the request queue; dialogs use
     * mActivity instead because they need an activity window.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Overlay shown while a registration request is in flight.
     */
    private RelativeLayout progressContainer;
    private LinearLayout regContainer;

    private ImageButton backButton;
    private AppCompatButton registrationSubmitButton;
    private DropDownList titleDropdown;
    private AppCompatEditText forenameEdit;
    private AppCompatEditText surnameEdit;
    private AppCompatEditText dobEdit;
    private AppCompatEditText emailEdit;
    private AppCompatEditText confirmEmailEdit;
    private DropDownList genderDropdown;
    private AppCompatEditText mobileEdit;
    private AppCompatEditText landlineEdit;
    private AppCompatEditText address1Edit;
    private AppCompatEditText address2Edit;
    private AppCompatEditText townCityEdit;
    private AppCompatEditText countyEdit;
    private AppCompatEditText postcodeEdit;
    private AppCompatEditText countryEdit;
    private AppCompatEditText passwordEdit;
    private AppCompatEditText confirmPasswordEdit;

    /**
     * Starts at the current date and holds the last picked date, so reopening the picker starts
     * from the previous choice.
     */
    private Calendar dobCal = Calendar.getInstance();

    // UK postcode format
    private static final Pattern postcodePattern = Pattern.compile("([Gg][Ii][Rr] 0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9][A-Za-z]?))))\\s?[0-9][A-Za-z]{2})");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_alliance_registration_sheffutd);

        mContext = getApplicationContext();
        mActivity = this;

        // Portrait is forced unless the device both counts as a tablet and allows landscape; if
        // either resource is false, rotation is locked.
        boolean is_tablet = getResources().getBoolean( R.bool.is_tablet );
        boolean is_landscape = getResources().getBoolean( R.bool.landscape_allowed );

        if (!is_tablet || !is_landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        backButton = findViewById(R.id.toolbar_back);

        progressContainer = findViewById(R.id.progress_container);
        regContainer = findViewById(R.id.registration_fields_container);
        forenameEdit = findViewById(R.id.registration_forename_value);
        surnameEdit = findViewById(R.id.registration_surname_value);
        dobEdit = findViewById(R.id.registration_dob_value);
        emailEdit = findViewById(R.id.registration_email_value);
        confirmEmailEdit = findViewById(R.id.registration_email_confirm_value);
        passwordEdit = findViewById(R.id.registration_password_value);
        confirmPasswordEdit = findViewById(R.id.registration_password_confirm_value);
        mobileEdit = findViewById(R.id.registration_mobile_value);
        landlineEdit = findViewById(R.id.registration_landline_value);
        address1Edit = findViewById(R.id.registration_address1_value);
        address2Edit = findViewById(R.id.registration_address2_value);
        townCityEdit = findViewById(R.id.registration_towncity_value);
        countyEdit = findViewById(R.id.registration_county_value);
        postcodeEdit = findViewById(R.id.registration_postcode_value);
        countryEdit = findViewById(R.id.registration_country_value);
        registrationSubmitButton = findViewById(R.id.registration_form_submit_button);

        // The same listener serves the back button, the date field and the submit button; onClick
        // tells them apart by view id.
        backButton.setOnClickListener(this);

        // The date field is filled only through the picker opened from this click, which keeps its
        // text in the dd/MM/yyyy form produced by formatDob.
        dobEdit.setOnClickListener(this);
        registrationSubmitButton.setOnClickListener(this);


        ArrayList<String> titleOptions = new ArrayList<>();
        titleOptions.add("Mr");
        titleOptions.add("Mrs");
        titleOptions.add("Miss");
        titleOptions.add("Master");
        titleDropdown = findViewById(R.id.registration_title_dropdown);
        titleDropdown.setOptions(titleOptions);

        ArrayList<String> genderOptions = new ArrayList<>();
        genderOptions.add("Male");
        genderOptions.add("Female");
        genderOptions.add("Transgender");
        genderOptions.add("Gender neutral");
        genderOptions.add("Non-binary");
        genderOptions.add("Prefer not to disclose");
        genderDropdown = findViewById(R.id.registration_gender_dropdown);
        genderDropdown.setOptions(genderOptions);

        // Match the dropdown heights to the text fields once laid out
        forenameEdit.post(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams params = titleDropdown.getLayoutParams();
                params.height = forenameEdit.getHeight();

                titleDropdown.setLayoutParams(params);

                ViewGroup.LayoutParams params2 = genderDropdown.getLayoutParams();
                params2.height = forenameEdit.getHeight();

                genderDropdown.setLayoutParams(params2);

            }
        });
    }


    /**
     * Reads every field as text, then runs the checks in a fixed order: required fields, email
     * format, email match, then postcode. The first failing check shows one toast and stops.
     * Landline and second address line are optional and may be sent empty. Password and its
     * confirmation are only checked for being non-empty here and are passed on as entered.
     */
    private void submitRegistrationForm () {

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
        String townCity = townCityEdit.getText().toString();
        String county = countyEdit.getText().toString();
        String postcode = postcodeEdit.getText().toString();
        String country = countryEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        if (title.length() > 0 && forename.length() > 0 && surname.length() > 0 && gender.length() > 0
                && dob.length() > 0 && email.length() > 0  && confirmEmail.length() > 0 && mobile.length() > 0
                && address1.length() > 0 && townCity.length() > 0 && county.length() > 0 && postcode.length() > 0
                && country.length() > 0 && password.length() > 0 && confirmPassword.length() > 0) {

            if(isValidEmail(email)){

                if (email.equals(confirmEmail)) {

                    // matches() needs the whole string to fit, so a leading or trailing space
                    // fails. For example, "AB1 2CD" and "A1 2BC" pass, "AB12" fails for lack of
                    // the digit-plus-two-letters inward part, and "AI1 2CD" fails because the
                    // second letter may not be I.
                    Matcher match = postcodePattern.matcher(postcode);

                    if(match.matches()) {

                        // At this point confirmEmail equals email, so both request fields carry
                        // the same value.
                        sendRegistrationRequest(title, forename, surname, email, gender, dob, mobile, landline, address1, address2, townCity, county, postcode, country, confirmEmail, password, confirmPassword);

                    } else {
                        Toast.makeText(mContext, "Postcode format incorrect", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(mContext, "Confirm email does not match", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(mContext, "Email address is not valid", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(mContext, "Please fill in all required fields", Toast.LENGTH_LONG).show();
        }

    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void sendRegistrationRequest(final String title, final String forename, final String surname, final String email, final String gender, final String dob, final String mobile, final String landline, final String address1, final String address2, final String townCity, final String county, final String postcode, final String country, final String confirmEmail, final String password, final String confirmPassword){

        // Builds a Basic credential from the key and secret resources joined by a colon; the
        // header value is "basic " followed by their Base64 form.
        String usernamePass = mContext.getString(R.string.sports_alliance_key) + ":" + mContext.getString(R.string.sports_alliance_secret_key);
        String authString = "basic ";

        // java.util.Base64 exists only from API 26. Older devices use android.util.Base64 with
        // NO_WRAP, so no line break ends up inside the header value and both branches give the
        // same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            authString += Base64.getEncoder().encodeToString(usernamePass.getBytes());
        } else {
            authString += android.util.Base64.encodeToString(usernamePass.getBytes(), android.util.Base64.NO_WRAP);
        }

        final String authKey = authString;
        final String tenantId = mContext.getString(R.string.sports_alliance_tenant_id);
        final String originUrl = mContext.getString(R.string.sports_alliance_origin);


        Uri.Builder builder = new Uri.Builder();
        // The resource string is set as an already-encoded path, so the builder does not escape it
        // again.
        builder.encodedPath(mContext.getString(R.string.sports_alliance_registration_url));

        final String url = builder.build().toString();
        Log.d(TAG, url);

        // Stays visible until one of the two callbacks below hides it.
        progressContainer.setVisibility(View.VISIBLE);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response );
                        // The overlay is hidden before the finishing check, so it is cleared even
                        // when no dialog follows.
                        progressContainer.setVisibility(View.GONE);

                        // Showing a dialog for an activity that is already finishing can fail, so
                        // the success dialog is skipped in that case.
                        if (mActivity.isFinishing()) {
                            return;
                        }

                        new AlertDialog.Builder(mActivity)
                                .setTitle("Confirm your Email")
                                .setMessage("Please check your inbox for a confirmation email. Click the link in the email to confirm your email address before logging in.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Returns RESULT_OK with an empty intent, so a caller that
                                        // started this screen for a result learns the registration
                                        // went through.
                                        Intent returnIntent = new Intent();
                                        setResult(Activity.RESULT_OK, returnIntent);
                                        finish();
                                    }
                                })
                                .show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String statusCode = error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : null;
                        String errors = null;

                        // A response body exists only when the server answered. A timeout or
                        // connection failure has no networkResponse and ends in the generic toast
                        // below.
                        if(error.networkResponse != null && error.networkResponse.data!=null) {
                            try {
                                errors = new String(error.networkResponse.data,"UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }

                        if (errors != null) {
                            Log.d(TAG, "Error: " + errors);

                            try {
                                JSONObject loginErrors = new JSONObject(errors);

                                // Expects a body like {"Errors":[{"Value":"..."}]}, with each
                                // Value on its own line of one toast. A body without Errors falls
                                // back to its Description; any other shape lands in the catch below
                                // and is only printed.
                                JSONArray errArray = loginErrors.optJSONArray("Errors");
                                if (errArray != null) {
                                    String formattedErr = "";
                                    // Two entries with Values "A" and "B" produce "A\nB\n", shown
                                    // as one toast with a trailing newline.
                                    for (int x=0; x < errArray.length(); x++) {
                                        String desc = errArray.getJSONObject(x).getString("Value");

                                        formattedErr += desc + "\n";
                                    }
                                    Toast.makeText(mContext, formattedErr, Toast.LENGTH_LONG).show();

                                } else {

                                    String desc = loginErrors.getString("Description");

                                    if (desc != null) {
                                        Toast.makeText(mContext, desc, Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Reached only when there is no readable error body, such as after a
                            // timeout.
                            Toast.makeText(mContext, "Login Failed", Toast.LENGTH_LONG).show();
                        }

                        // Runs on every error path, including a JSON parse failure, because that
                        // exception is caught above.
                        progressContainer.setVisibility(View.GONE);
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                // Rebuilt on each call from values captured when the request was created. Tenant
                // and Origin come from resources, and authKey is the Basic credential built above.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("Authorization", authKey);
                headers.put("Tenant", tenantId);
                headers.put("Origin", originUrl);

                return headers;
            }

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the request body using its UTF-8 parameter
                // encoding. Optional fields are still sent, as empty strings when left blank.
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
                params.put("Town/City", townCity);
                params.put("County", county);
                params.put("Postcode", postcode);
                params.put("Country", country);
                params.put("ConfirmEmail", confirmEmail);
                params.put("Password", password);
                params.put("ConfirmPassword", confirmPassword);
                return params;
            }

            @Override
            public String getBodyContentType() {
                // Volley takes the body's content type from here, matching the form-encoded
                // Content-Type header set above.
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        // Each attempt waits 5000 ms before timing out, with the library's default retry count and
        // backoff multiplier; retries re-send the same form.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared app-wide queue; both callbacks are delivered on the main thread, so
        // they can touch views directly.
        VolleyRequest.getInstance(mContext).addToRequestQueue(postRequest);

    }


    private void showDatePicker() {

        // The picker reports a zero-based month, which Calendar.set also expects, so it is stored
        // without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            dobCal.set(year, month, day);
            dobEdit.setText(formatDob(dobCal));
        }, dobCal.get(Calendar.YEAR), dobCal.get(Calendar.MONTH), dobCal.get(Calendar.DAY_OF_MONTH));

        // Capping the picker at the current moment prevents a future date of birth.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Picking 5 January 1990 sets the calendar to (1990, 0, 5) and gives "05/01/1990". The
     * formatter uses the device's default locale.
     */
    public static String formatDob(Calendar cal) {
        return new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onClick(View view) {
        // Only the three views given this listener in onCreate reach this switch; taps on any
        // other view fall through and do nothing.
        switch(view.getId()){

            case R.id.toolbar_back:
                onBackPressed();
                break;

            case R.id.registration_form_submit_button:
                submitRegistrationForm();
                break;

            case R.id.registration_dob_value:
                showDatePicker();
                break;

        }

    }
}
