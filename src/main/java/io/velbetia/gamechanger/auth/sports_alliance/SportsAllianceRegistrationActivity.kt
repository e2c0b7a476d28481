/*
 * Builds a sign-up screen at run time from a JSON form definition stored as a raw resource, checks
 * what the user enters, and posts it to a remote registration endpoint. loadRegistrationForm
 * parses the JSON with Gson into registrationForm. displayRegistrationForm then inflates one row
 * per item into formContainer and tags each widget with a prefix plus the item id. submitForm
 * later finds those same widgets by tag, so the tag strings in the add methods and in submitForm
 * must stay in step. Values that pass the checks go into a map keyed by item id, and
 * sendRegistrationRequest sends that map with auth, tenant and origin headers.
 */
package io.velbetia.gamechanger.auth.sports_alliance

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.sports_alliance.form.FormCountry
import io.velbetia.gamechanger.auth.sports_alliance.form.FormItem
import io.velbetia.gamechanger.auth.sports_alliance.form.OptionsItem
import io.velbetia.gamechanger.auth.sports_alliance.form.SportsAllianceRegForm
import io.velbetia.gamechanger.databinding.ActivitySportsAllianceRegistrationBinding
import io.velbetia.gamechanger.databinding.SportsAllianceFormCheckboxContainerBinding
import io.velbetia.gamechanger.databinding.SportsAllianceFormEditTextContainerBinding
import io.velbetia.gamechanger.databinding.SportsAllianceFormSpinnerContainerBinding
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.NetworkResponse
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.retrofit.StringRequest
import io.velbetia.gamechanger.retrofit.VolleyError
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.widgets.DropDownList

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import java.util.Locale

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

class SportsAllianceRegistrationActivity : BaseActivity() {

    /**
     * Tag passed to every Log call in this activity.
     */
    private val TAG = "SARegActivity"

    private lateinit var binding: ActivitySportsAllianceRegistrationBinding
    /**
     * Assigned only in loadRegistrationForm, and submitForm reads it when the submit button is
     * pressed, so it relies on that load having completed.
     */
    private lateinit var registrationForm: SportsAllianceRegForm

    /**
     * Whatever the setter stores here, getTopPaddingView ignores it and always returns the toolbar
     * container from the binding.
     */
    private var topPaddingView: View? = null
    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }
    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }

    /**
     * As with the top view, the stored value is not read back; getBottomPaddingView always returns
     * the binding root.
     */
    private var bottomPaddingView: View? = null
    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView

    }
    override fun getBottomPaddingView(): View {
        return binding.root
    }

    /**
     * Inflating the binding must come first, because loadRegistrationForm adds rows to
     * binding.formContainer and the click listeners refer to binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportsAllianceRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()
        loadRegistrationForm()
        binding.formSubmit.setOnClickListener { submitForm() }
        binding.toolbarBack.setOnClickListener { this.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Walks the form items in definition order, finds each item's widgets by tag, validates them,
     * and only sends the request when no item failed.
     */
    private fun submitForm() {
        val params = HashMap<String, String?>()
        var formHasErrors = false
        var editTextTag: String
        var dropDownTag: String
        var checkboxTag: String
        var formErrorTag: String
        // A null form makes submission do nothing. The error banner is hidden at the start of each
        // attempt and shown again only if this attempt finds an error.
        registrationForm.form?.let { form ->
            binding.formErrorsContainer.visibility = View.GONE
            for (formItem in form) {
                // Items without a type are skipped, and types other than the three handled below
                // fall through the when and are ignored.
                val formType = formItem.type ?: continue
                when (formType) {
                    "select" -> {
                        dropDownTag = "dropdown_${formItem.id}"
                        val dropDown = binding.formContainer
                            .findViewWithTag<DropDownList>(dropDownTag) ?: continue
                        formErrorTag = "error_${formItem.id}"
                        val textError = binding.formContainer
                            .findViewWithTag<AppCompatTextView>(formErrorTag)
                        // Clears the message from the previous attempt before rechecking, so a
                        // fixed field stops showing its old error.
                        textError.text = ""
                        val sel = dropDown.selectedValue
                        // A required item with an empty selection fails. In every other case the
                        // value is stored, including an empty one on an optional item.
                        if (formItem.isRequired == true && sel!!.isEmpty()) {
                            formHasErrors = true
                            textError.text = getString(R.string.value_is_required, formItem.title)
                        } else {
                            params[formItem.id.toString()] = sel
                            Log.d(TAG, "submitForm: ${formItem.id} = $sel")
                        }
                    }
                    "checkbox" -> {
                        checkboxTag = "checkbox_${formItem.id}"
                        val checkbox = binding.formContainer
                            .findViewWithTag<AppCompatCheckBox>(checkboxTag)
                        // Checkboxes are never validated; the map always receives the string
                        // "true" or "false".
                        params[formItem.id.toString()] = checkbox.isChecked.toString()
                    }
                    "editText" -> {
                        editTextTag = "input_${formItem.id}"
                        val editText = binding.formContainer
                            .findViewWithTag<EditText>(editTextTag)
                        formErrorTag = "error_${formItem.id}"
                        val textError = binding.formContainer
                            .findViewWithTag<AppCompatTextView>(formErrorTag)
                        textError.text = ""
                        val input = editText.text.toString()
                        // The rules run in order and only the first failing one sets the message.
                        // For example, a required item with minLength 8 and a 3-character entry
                        // shows the minimum-length error even if the regex would also fail.
                        // Minimum length and regex apply only to required items, while maximum
                        // length, email and match checks apply to every item.
                        val itemHasError = when {
                            formItem.minLength != null && formItem.isRequired == true
                                    && input.length < formItem.minLength!! -> {
                                textError.text = applicationContext
                                    .getString(
                                        R.string.registration_min_length_error,
                                        formItem.title, formItem.minLength
                                    )
                                true
                            }
                            // addEditText installs a LengthFilter with the same limit, so typed
                            // text normally cannot reach this branch.
                            formItem.maxLength != null &&
                                    input.length > formItem.maxLength!! -> {
                                textError.text = applicationContext
                                    .getString(
                                        R.string.registration_max_length_error,
                                        formItem.title, formItem.maxLength
                                    )
                                true
                            }
                            // Regex.matches needs the whole input to match, not just a substring.
                            // If regexError is null, this rule is skipped entirely.
                            formItem.regex != null && formItem.isRequired == true
                                    && !Regex(formItem.regex!!).matches(input)
                                    && formItem.regexError != null -> {
                                textError.text = formItem.regexError
                                true
                            }
                            // This check does not look at isRequired, and isValidEmail rejects
                            // empty text, so an email field left blank fails here.
                            formItem.input == "email" &&
                                    !isValidEmail(input) -> {
                                textError.text = getString(R.string.enter_valid_email)
                                true
                            }
                            // Compares against the text of the field tagged input_<matchesId>, for
                            // example a confirmation field that must equal an earlier one.
                            formItem.matchesId != null && input != binding.formContainer
                                .findViewWithTag<EditText>("input_${formItem.matchesId}")
                                .text.toString() -> {
                                textError.text = getString(
                                    R.string.matches_id_error,
                                    formItem.title, formItem.matchesId
                                )
                                true
                            }
                            // The empty-value check comes last, so an empty required field that
                            // has a minLength gets the minimum-length message instead.
                            formItem.isRequired == true && input.isEmpty() -> {
                                textError.text = getString(R.string.value_is_required, formItem.title)
                                true
                            }
                            else -> {
                                // Reached only when no rule failed, so the map holds only values
                                // that passed their checks.
                                params[formItem.id.toString()] = input
                                // Password values are masked so they never reach the log
                                val loggedValue = if (formItem.input == "password") "***" else input
                                Log.d(TAG, "submitForm: ${formItem.id} = $loggedValue")
                                false
                            }
                        }
                        if (itemHasError) {
                            formHasErrors = true
                        }
                    }
                }

            }
            // Nothing is sent while any item failed; the user must fix every flagged field and
            // press submit again.
            if (!formHasErrors) {
                sendRegistrationRequest(params)
            } else {
                binding.formErrorsContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the bundled JSON definition, maps it onto SportsAllianceRegForm, and renders it
     * immediately.
     */
    private fun loadRegistrationForm() {
        Log.d(TAG, "loadRegistrationForm: ")
        try {
            val inputStream = applicationContext.resources
                .openRawResource(R.raw.sports_alliance_registration_form)
            // The buffer is sized from available(), and one read call fills it with the resource
            // bytes, which are then decoded as UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)
            registrationForm = Gson().fromJson(json, SportsAllianceRegForm::class.java)
            displayRegistrationForm(registrationForm)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return
        }
    }

    private fun displayRegistrationForm(form: SportsAllianceRegForm) {
        Log.d(TAG, "displayRegistrationForm: ")
        // A missing or empty item list leaves the container empty.
        if (form.form.isNullOrEmpty()) return
        // Rows are added in the order the JSON lists them. Item types that none of the branches
        // match get no row.
        for (j in form.form!!.indices) {
            val formItem = form.form!![j]
            when (formItem.type) {
                "select" -> addSpinner(formItem, j)
                "checkbox" -> addCheckbox(formItem, j)
                "editText" -> addEditText(formItem, j)
            }
        }
    }

    /**
     * Builds a labelled text row. The input_ and error_ tags set here are the ones submitForm
     * looks up.
     */
    private fun addEditText(formItem: FormItem, position: Int) {
        val containerBinding = SportsAllianceFormEditTextContainerBinding
            .inflate(layoutInflater)
        containerBinding.root.tag = "container_" + formItem.id
        containerBinding.label.text = formItem.title
        containerBinding.label.tag = "label_" + formItem.id
        containerBinding.editText.tag = "input_" + formItem.id

        // Setting filters replaces any filters from the layout with this single length limit.
        if (formItem.maxLength != null) {
            val maxLengthFilter: InputFilter.LengthFilter =
                InputFilter.LengthFilter(formItem.maxLength!!)
            containerBinding.editText.filters = arrayOf<InputFilter>(maxLengthFilter)
        }

        when (formItem.input) {
            "number" -> {
                containerBinding.editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            "date" -> {
                // Date fields cannot take focus, so no keyboard opens; tapping opens the date
                // picker, which writes the chosen date as text.
                containerBinding.editText.isFocusable = false
                containerBinding.editText.isCursorVisible = false
                containerBinding.editText.setOnClickListener {
                    showDataPicker(containerBinding.editText)
                }
            }
            "email" -> {
                containerBinding.editText.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            }
            "password" -> {
                containerBinding.editText
                    .inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            else -> {
                // Any other input value, including none, becomes plain text with sentence
                // capitalisation.
                containerBinding.editText.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            }
        }
        containerBinding.errorText.tag = "error_" + formItem.id
        binding.formContainer.addView(containerBinding.root)
    }

    /**
     * Builds a labelled dropdown row whose adapter comes either from the device's country list or
     * from the item's own options.
     */
    private fun addSpinner(formItem: FormItem, position: Int) {
        val containerBinding = SportsAllianceFormSpinnerContainerBinding
            .inflate(layoutInflater)
        containerBinding.label.text = formItem.title
        containerBinding.label.tag = "label_" + formItem.id
        containerBinding.dropdown.tag = "dropdown_" + formItem.id

        val dataAdapter: ArrayAdapter<*>
        if (formItem.input == "country") {
            dataAdapter = ArrayAdapter<FormCountry>(
                applicationContext,
                R.layout.simple_spinner_item,
                getCountryList()
            )
            containerBinding.dropdown.adapter = dataAdapter
        } else if (formItem.options != null) {
            dataAdapter = ArrayAdapter<OptionsItem>(
                applicationContext,
                R.layout.simple_spinner_item,
                formItem.options!!
            )
            containerBinding.dropdown.adapter = dataAdapter
        } else {
            // Returning here means neither the row nor its error_ view is added, which is why
            // submitForm tolerates a missing dropdown.
            return
        }
        containerBinding.errorText.tag = "error_" + formItem.id
        binding.formContainer.addView(containerBinding.root)
    }

    /**
     * Builds a checkbox row with an HTML description. No error_ view is created, which matches
     * submitForm never validating checkboxes.
     */
    private fun addCheckbox(formItem: FormItem, position: Int) {
        val containerBinding = SportsAllianceFormCheckboxContainerBinding
            .inflate(layoutInflater)
        containerBinding.checkBox.text = formItem.title
        containerBinding.checkBox.tag = "checkbox_" + formItem.id

        // The description is rendered from the item's HTML, and LinkMovementMethod below makes any
        // links in it tappable.
        containerBinding.description.text = Html.fromHtml(
            formItem.html,
            Html.FROM_HTML_MODE_COMPACT
        )
        containerBinding.description.tag = "description_" + formItem.id
        containerBinding.description.movementMethod = LinkMovementMethod.getInstance()

        binding.formContainer.addView(containerBinding.root)
    }

    /**
     * Creates one FormCountry per ISO 3166 two-letter code known to the JVM, sorted by each
     * entry's toString without regard to case.
     */
    private fun getCountryList(): ArrayList<FormCountry> {
        val countryList: ArrayList<FormCountry> = ArrayList()
        val locales = Locale.getISOCountries()
        for (countryCode in locales) {
            val countryLocale = Locale("", countryCode)
            countryList.add(FormCountry(countryLocale))
        }
        Collections.sort(
            countryList
        ) { country: FormCountry, otherCountry: FormCountry ->
            country.toString().compareTo(
                otherCountry.toString(), ignoreCase = true
            )
        }
        return countryList
    }

    /**
     * Holds the last date picked, starting at today. It is shared by every date field, so each
     * picker opens on the most recent choice.
     */
    var dobDate: LocalDate = LocalDate.now()
    private fun showDataPicker(inputView: EditText) {
        // DatePicker months are zero-based, so month 0 becomes January (1) in LocalDate. The
        // dialog below subtracts 1 to convert back.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            dobDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
            inputView.setText(formateDob(dobDate))
        }

        val dateDialog = DatePickerDialog(this,
            dateSetListener, dobDate.year, dobDate.monthValue - 1, dobDate.dayOfMonth
        )
        // Capping the picker at the current time blocks choosing future dates.
        dateDialog.datePicker.maxDate = System.currentTimeMillis()
        dateDialog.show()
    }

    /**
     * Formats as day/month/year with leading zeros, for example 5 March 2001 becomes "05/03/2001".
     */
    fun formateDob(cal: LocalDate): String {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        return cal.format(formatter)
    }

    /**
     * Empty text returns false before the pattern is tried; otherwise the whole text must match
     * Android's email address pattern.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Posts the validated values. The success path shows a confirmation dialog that finishes the
     * activity with RESULT_OK, and the failure path shows the server's messages in a toast.
     */
    private fun sendRegistrationRequest(params: MutableMap<String, String?>) {
        val clientKey = applicationContext.getString(R.string.sports_alliance_key)
        val clientSecret = applicationContext
            .getString(R.string.sports_alliance_secret_key)
        // The key and secret are joined with a colon, UTF-8 encoded and Base64 encoded, which is
        // the credential format of the HTTP Basic scheme.
        val allianceAuthentication = "$clientKey:$clientSecret"
        val bytesEncoded: String = Base64.getEncoder()
            .encodeToString(allianceAuthentication.toByteArray(Charsets.UTF_8))
        val authentication = "basic $bytesEncoded"
        val tenantId = applicationContext.getString(R.string.sports_alliance_tenant_id)
        val origin = applicationContext.getString(R.string.sports_alliance_origin)
        // Only an already-encoded path is set on the builder, so the built string is the resource
        // value without re-encoding.
        val uri = Uri.Builder()
        uri.encodedPath(
            applicationContext.getString(R.string.sports_alliance_registration_url)
        )
        val url = uri.build().toString()
        Log.d(TAG, url)
        // The progress overlay is shown here, and both callbacks hide it again.
        binding.progressContainer.visibility = View.VISIBLE
        val postRequest = object : StringRequest(
            Request.Method.POST,
            url,
            { response: String? ->
                run {
                    Log.d(TAG, response!!)
                    binding.progressContainer.visibility = View.GONE

                    // The OK button sets RESULT_OK with an empty Intent and then finishes the
                    // activity, returning control to the caller.
                    AlertDialog.Builder(this).setTitle(
                        applicationContext.getString(R.string.register_confirm_email)
                    ).setMessage(
                        applicationContext.getString(
                            R.string.register_check_inbox
                        )
                    ).setPositiveButton(applicationContext.getString(
                        R.string.ok
                    )) { dialog, which: Int -> setResult(RESULT_OK, Intent());
                        finish() }.show()
                }
            },
            { error: VolleyError ->
                val response: NetworkResponse? = error.networkResponse
                // Stays null when the error has no network response or body, which leads to the
                // generic message below.
                var errorResponse: String? = null
                if (response != null && response.data != null) {
                    errorResponse = try {
                        String(response.data, Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                }

                // A non-empty body is parsed as JSON, and the generic message is used when the
                // body is empty or not valid JSON.
                if (!TextUtils.isEmpty(errorResponse)) {
                    Log.e(TAG, "Error: $errorResponse")
                    try {
                        val errorObject = JSONObject(errorResponse!!)
                        // When an Errors array is present, every item's Value is joined with
                        // newlines; two entries "A" and "B" give "A\nB\n".
                        val errors = errorObject.optJSONArray("Errors")
                        if (errors != null) {
                            var errorMessage = ""
                            for (i in 0 until errors.length()) {
                                val errorItem: JSONObject =
                                    errors.optJSONObject(i)
                                errorMessage += errorItem.optString("Value") + "\n"
                            }
                            Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG)
                                .show()
                        } else {
                            // Without an Errors array, Description is shown if present; when it is
                            // empty, no toast appears at all.
                            val errorMessage = errorObject.optString("Description")
                            if (errorMessage.isNotEmpty()) {
                                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Login Failed", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(applicationContext, "Login Failed", Toast.LENGTH_LONG).show()
                }
                binding.progressContainer.visibility = View.GONE

            }
        ) {
            // Returns the map built in submitForm, so optional items left empty are still sent as
            // empty values.
            override fun getParams(): MutableMap<String, String?> {
                return params
            }

            // Builds fresh headers for each call from the values captured above.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Authorization"] = authentication
                headers["TenantId"] = tenantId
                headers["Origin"] = origin
                return headers
            }
        }
        // Sets a 5000 ms initial timeout and uses the library's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        // The request is queued and runs asynchronously, so this method returns at once and the
        // callbacks above run later.
        OkHttpAdapter.enqueueRequest(postRequest)

    }

}
