/*
 * Lets a user pick a home and away score for one fixture, restoring any prediction saved earlier
 * for that match, then saving the new one and offering to share it. onCreate reads the fixture
 * from the intent and colours the two sides so that the side named by homeOrAway gets the club
 * palette and the other gets the opposition palette. It then loads both crests and wires the
 * pickers, step buttons, submit and share. Each input path writes the chosen number into both a
 * picker and its mirrored text view, but the saved and shared prediction is always read from the
 * pickers. Submit stores the prediction through StorageUtil, sets RESULT_OK and shows a dialog
 * whose "Share Now" opens ShareDialogActivity, while "Later" finishes. When no fixture arrives,
 * only the back button does anything.
 */
package io.velbetia.gamechanger.fan_engagement.score_predictor

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.shawnlin.numberpicker.NumberPicker
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ActivityScorePredictorBinding
import io.velbetia.gamechanger.fan_engagement.PredictorActivity
import io.velbetia.gamechanger.fan_engagement.ShareDialogActivity
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.ScorePrediction
import io.velbetia.gamechanger.utils.ColorUtil
import io.velbetia.gamechanger.utils.ImageUtil
import io.velbetia.gamechanger.utils.StorageUtil

/**
 * Screen for entering one score prediction; builds on PredictorActivity's padding, inset and
 * haptic helpers, whose vib field must be assigned in onCreate before performHaptic runs.
 */
class ScorePredictorActivity : PredictorActivity() {

    /**
     * Assigned in onCreate before any listener is registered, so every click and value-change
     * handler can read it safely.
     */
    private lateinit var binding: ActivityScorePredictorBinding

    /**
     * Stays null when the "FIXTURE" extra is missing or of another type, in which case onCreate
     * skips all fixture-dependent setup.
     */
    private var fixture: Fixture? = null
    /**
     * Holds only the prediction loaded from storage to seed the pickers; submit does not update it
     * and instead builds a fresh one with getScorePrediction.
     */
    private var scorePrediction: ScorePrediction? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        binding = ActivityScorePredictorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set padding views
        setTopPaddingView(binding.toolbar)
        setBottomPaddingView(binding.buttonSubmit)

        // Apply edge-to-edge insets (dynamic padding)
        applyEdgeToEdgeInsets()

        // Set haptic vibrator
        vib = vibrator

        // Lock to portrait unless this is a tablet that allows landscape
        if (!(resources.getBoolean(R.bool.is_tablet) && resources.getBoolean(R.bool.landscape_allowed))) {
            // Only a device where both is_tablet and landscape_allowed are true keeps a free
            // orientation; a tablet with landscape_allowed false, or any phone, is locked to
            // portrait.
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        // Get Intent extras
        // The typed getSerializableExtra overload exists only from API 33 (TIRAMISU). Older
        // devices use the deprecated untyped call, and the safe cast leaves fixture null if the
        // extra is missing or of another type.
        fixture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("FIXTURE", Fixture::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("FIXTURE") as? Fixture
        }

        // Registered before the fixture check, so the back arrow still works when the fixture is
        // missing.
        binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        if (fixture != null) {
            // Exact, case-sensitive match: any other value, including "home" or null, takes the
            // else branch where the two palettes swap sides.
            if (fixture!!.homeOrAway == "Home") {
                // In this branch the home column gets the club colours and the away column the
                // opposition colours.
                binding.scorePredictorContainerHome.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_club_background
                    )
                )
                binding.scorePredictorNumberHome.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number
                    )
                )
                binding.numberPickerHome.setSelectedTextColorResource(R.color.score_predictor_number_picker_selected)
                binding.numberPickerHome.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.score_predictor_number_picker
                    )
                )
                binding.numberPickerHomeUp.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number_picker
                    )
                )
                binding.numberPickerHomeDown.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number_picker
                    )
                )
                binding.scorePredictorContainerAway.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_background_opposition
                    )
                )
                binding.scorePredictorNumberAway.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
                binding.numberPickerAway.setSelectedTextColorResource(R.color.score_predictor_text_opposition)
                // Unselected away numbers use the opposition text colour passed through
                // ColorUtil.convertIntoColor with 50; its result must be a string Color.parseColor
                // accepts, or parseColor throws IllegalArgumentException.
                binding.numberPickerAway.setTextColor(
                    Color.parseColor(
                        ColorUtil.convertIntoColor(
                            ContextCompat.getColor(
                                this,
                                R.color.score_predictor_text_opposition
                            ),
                            50
                        )
                    )
                )
                binding.numberPickerAwayUp.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
                binding.numberPickerAwayDown.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
            } else {
                // Mirror of the branch above: here the home column takes the opposition palette
                // and the away column the club palette.
                binding.scorePredictorContainerHome.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_background_opposition
                    )
                )
                binding.scorePredictorNumberHome.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
                binding.numberPickerHome.setSelectedTextColorResource(R.color.score_predictor_text_opposition)
                // Same conversion as the away picker in the other branch, applied to the home
                // picker's unselected numbers.
                binding.numberPickerHome.setTextColor(
                    Color.parseColor(
                        ColorUtil.convertIntoColor(
                            ContextCompat.getColor(
                                this,
                                R.color.score_predictor_text_opposition
                            ), 50
                        )
                    )
                )
                binding.numberPickerHomeUp.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
                binding.numberPickerHomeDown.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_text_opposition
                    )
                )
                binding.scorePredictorContainerAway.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_club_background
                    )
                )
                binding.scorePredictorNumberAway.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number
                    )
                )
                binding.numberPickerAway.setSelectedTextColorResource(R.color.score_predictor_number_picker_selected)
                binding.numberPickerAway.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.score_predictor_number_picker
                    )
                )
                binding.numberPickerAwayUp.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number_picker
                    )
                )
                binding.numberPickerAwayDown.setColorFilter(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.score_predictor_number_picker
                    )
                )
            }
            // Index 0 goes to the home crest view and index 1 to the away crest view, with the
            // same false flag. Loading through applicationContext ties the Glide request to the
            // application rather than this activity's lifecycle.
            Glide.with(applicationContext)
                .load(
                    ImageUtil.getTeamCrestUri(
                        applicationContext,
                        fixture!!,
                        0,
                        false
                    )
                )
                .into(binding.scorePredictorCrestHome)
            Glide.with(applicationContext)
                .load(
                    ImageUtil.getTeamCrestUri(
                        applicationContext,
                        fixture!!,
                        1,
                        false
                    )
                )
                .into(binding.scorePredictorCrestAway)

            // Set font for number pickers
            val typeface = Typeface.createFromAsset(
                applicationContext.assets,
                applicationContext.getString(R.string.primary_font)
            )

            // One listener serves both pickers and tells them apart by view id.
            binding.numberPickerHome.setOnValueChangedListener(onValueChangeListener)
            binding.numberPickerAway.setOnValueChangedListener(onValueChangeListener)

            binding.numberPickerHome.setTypeface(typeface)
            binding.numberPickerAway.setTypeface(typeface)

            binding.numberPickerHome.setSelectedTypeface(typeface)
            binding.numberPickerAway.setSelectedTypeface(typeface)

            // The button named Up lowers the home value by one and Down raises it; for example, a
            // picker at 2 goes to 1 after Up. The text view is set directly here instead of
            // relying on the value-change listener.
            binding.numberPickerHomeUp.setOnClickListener {
                binding.numberPickerHome.value = binding.numberPickerHome.value - 1
                binding.scorePredictorNumberHome.text =
                    binding.numberPickerHome.value.toString()
                performHaptic(PERFORM_SCROLL_MS)
            }
            binding.numberPickerHomeDown.setOnClickListener {
                binding.numberPickerHome.value = binding.numberPickerHome.value + 1
                binding.scorePredictorNumberHome.text =
                    binding.numberPickerHome.value.toString()
                performHaptic(PERFORM_SCROLL_MS)
            }
            // Same stepping for the away side: Up subtracts one and Down adds one, then the
            // mirrored text is refreshed.
            binding.numberPickerAwayUp.setOnClickListener {
                binding.numberPickerAway.value = binding.numberPickerAway.value - 1
                binding.scorePredictorNumberAway.text =
                    binding.numberPickerAway.value.toString()
                performHaptic(PERFORM_SCROLL_MS)
            }
            binding.numberPickerAwayDown.setOnClickListener {
                binding.numberPickerAway.value = binding.numberPickerAway.value + 1
                binding.scorePredictorNumberAway.text =
                    binding.numberPickerAway.value.toString()
                performHaptic(PERFORM_SCROLL_MS)
            }

            // Seeds both text views from the pickers' starting values so they agree before any
            // input; a saved prediction overwrites them just below.
            binding.scorePredictorNumberHome.text = binding.numberPickerHome.value.toString()
            binding.scorePredictorNumberAway.text = binding.numberPickerAway.value.toString()

            // Looked up by matchID; a null result means no earlier prediction, so the pickers keep
            // their starting values.
            scorePrediction =
                StorageUtil.getInstance(applicationContext)
                    .getScorePrediction(fixture!!.matchID)
            if (scorePrediction != null) {
                binding.scorePredictorNumberHome.text =
                    scorePrediction!!.homePrediction.toString()
                binding.scorePredictorNumberAway.text =
                    scorePrediction!!.awayPrediction.toString()
                // Pickers get the same saved numbers as the text views, so that a submit without
                // changes saves the restored prediction.
                binding.numberPickerHome.value = scorePrediction!!.homePrediction
                binding.numberPickerAway.value = scorePrediction!!.awayPrediction
            }

            binding.buttonSubmit.setOnClickListener {
                // The result is set before saving and before the dialog, so the caller receives
                // RESULT_OK even if the user leaves the dialog without choosing.
                setResult(RESULT_OK, Intent())
                performHaptic(PERFORM_SAVE_MS)

                // Saves what the pickers show now; for example, home picker 3 and away picker 1
                // are stored as ScorePrediction(matchID, 3, 1).
                StorageUtil.getInstance(this)
                    .saveScorePrediction(getScorePrediction())
                showDialog()
            }
            // Shares the current picker values without saving them, so a share made before
            // submitting can differ from what is stored.
            binding.buttonShare.setOnClickListener { shareScorePrediction() }
        } else {
            // With no fixture, the pickers keep their layout defaults and submit and share have no
            // listeners.
            Log.w(TAG, "Fixture null")
        }
    }

    /**
     * Although declared after onCreate, this property is initialised when the activity is
     * constructed, so it is already non-null when onCreate registers it. Its body reads binding
     * only when a value actually changes. An id matching neither picker is ignored.
     */
    private var onValueChangeListener = NumberPicker.OnValueChangeListener { picker: NumberPicker, oldVal: Int, newVal: Int ->
        if (picker.id == binding.numberPickerHome.id) {
            performHaptic(PERFORM_SCROLL_MS)
            binding.scorePredictorNumberHome.text = newVal.toString()
        } else if (picker.id == binding.numberPickerAway.id) {
            performHaptic(PERFORM_SCROLL_MS)
            binding.scorePredictorNumberAway.text = newVal.toString()
        }
    }

    // Builds a prediction from the current picker values
    private fun getScorePrediction(): ScorePrediction {
        val homeValue = binding.numberPickerHome.value
        val awayValue = binding.numberPickerAway.value
        // matchID would be null only without a fixture, but both callers are wired only when a
        // fixture was received.
        return ScorePrediction(fixture?.matchID, homeValue, awayValue)
    }

    private fun shareScorePrediction() {
        // A fresh prediction is built at share time, so later picker changes are included.
        val scorePrediction = getScorePrediction()
        val shareIntent = Intent(this@ScorePredictorActivity, ShareDialogActivity::class.java)
        val bundle = Bundle()
        // Uses the same "FIXTURE" key this activity reads its own input from, with the prediction
        // added under "SCORE_PREDICTION".
        bundle.putSerializable("FIXTURE", fixture)
        bundle.putSerializable("SCORE_PREDICTION", scorePrediction)
        shareIntent.putExtras(bundle)
        this@ScorePredictorActivity.startActivity(shareIntent)
    }

    /**
     * "Share Now" opens the share screen but leaves this activity open, while "Later" finishes it.
     * Cancelling the dialog by other means does neither, and the RESULT_OK already set still
     * stands.
     */
    private fun showDialog() {
        AlertDialog.Builder(this)
            .setTitle("Score Prediction")
            .setMessage("Would you like to share your prediction?")
            .setPositiveButton(
                "Share Now"
            ) { dialog: DialogInterface?, which: Int -> shareScorePrediction() }
            .setNegativeButton(
                "Later"
            ) { dialog: DialogInterface?, which: Int -> finish() }
            .show()
    }

    companion object {
        /**
         * Tag for the warning logged when the fixture is missing.
         */
        private const val TAG = "ScorePredictorActivity"
    }
}
