/*
 * Lets the user choose a predicted score for a Fixture passed under "FIXTURE" and returns it to
 * the caller. onCreate shows both team crests and sets up two NumberPickers limited to 0–9. It
 * seeds the pickers from any ScorePrediction already on the fixture, and the shared
 * onValueChangeListener mirrors each picker into its text label. Submit builds a new
 * ScorePrediction from the match id and both picker values, returns it under "PREDICTION" with
 * RESULT_OK and finishes. When the fixture is missing, only the back button is wired and no result
 * is ever set.
 */
package io.velbetia.gamechanger.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;

public class ScorePredictorActivity extends Activity {

    private static final String TAG = "ScorePredictorActivity";

    /**
     * Application context, used for resource lookups and for Glide loads, so image requests are
     * not tied to this activity.
     */
    Context mContext;

    private AppCompatButton scorePredictorSubmit;
    private AppCompatImageView crestHome;
    private AppCompatImageView crestAway;
    private LinearLayout containerHome;
    private LinearLayout containerAway;
    private AppCompatTextView selectedNumberHome;
    private AppCompatTextView selectedNumberAway;

    /**
     * The prediction already stored on the fixture, or null if there is none. It is only read to
     * seed the pickers; submit always builds a new object.
     */
    private ScorePrediction scorePrediction;
    private Fixture fixture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_predictor);

        mContext = getApplicationContext();

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // Lock to portrait unless on a tablet that allows landscape
        if (!isTablet || !landscapeAllowed) {
            // For example, a phone locks to portrait whatever landscape_allowed says, and so does
            // a tablet whose landscape_allowed is false.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent i = getIntent();
        fixture = (Fixture) i.getSerializableExtra("FIXTURE");

        final AppCompatImageButton toolbarBackButton = findViewById(R.id.toolbar_back);
        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without calling setResult, so the caller receives RESULT_CANCELED
                // and no prediction.
                onBackPressed();
            }
        });

        if (fixture != null) {
            scorePrediction = fixture.getScorePrediction();

            containerHome = findViewById(R.id.score_predictor_container_home);
            containerAway = findViewById(R.id.score_predictor_container_away);

            crestHome = findViewById(R.id.score_predictor_crest_home);
            crestAway = findViewById(R.id.score_predictor_crest_away);

            selectedNumberHome = findViewById(R.id.score_predictor_number_home);
            selectedNumberAway = findViewById(R.id.score_predictor_number_away);

            // Index 0 of the team data is taken as home and index 1 as away, so the list needs at
            // least two entries or get(1) throws IndexOutOfBoundsException.
            if(fixture.getTeamData().get(0).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .fitCenter()
                        .into(crestHome);
            }
            if(fixture.getTeamData().get(1).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .fitCenter()
                        .into(crestAway);
            }

            final NumberPicker npHome = findViewById(R.id.score_predictor_picker_home);
            // Each side ranges from 0 to 9, so a score above 9 cannot be entered.
            npHome.setMinValue(0);
            npHome.setValue(0);
            npHome.setMaxValue(9);
            // Wrapping is turned off after the range is set, so scrolling past 9 stops there
            // instead of rolling back to 0.
            npHome.setWrapSelectorWheel(false);
            // Both pickers share one listener, which picks the label to update from the picker's
            // id.
            npHome.setOnValueChangedListener(onValueChangeListener);

            final NumberPicker npAway = findViewById(R.id.score_predictor_picker_away);
            npAway.setMinValue(0);
            npAway.setValue(0);
            npAway.setMaxValue(9);
            npAway.setWrapSelectorWheel(false);
            npAway.setOnValueChangedListener(onValueChangeListener);

            // Labels start at 0 to match the pickers' initial values; adding "" turns the int into
            // text.
            selectedNumberHome.setText(npHome.getValue() + "");
            selectedNumberAway.setText(npAway.getValue() + "");

            // A stored prediction overrides both labels and pickers. The labels are set directly
            // because NumberPicker.setValue does not notify the change listener.
            if (scorePrediction != null) {
                selectedNumberHome.setText(scorePrediction.getHomePrediction() + "");
                selectedNumberAway.setText(scorePrediction.getAwayPrediction() + "");

                npHome.setValue(scorePrediction.getHomePrediction());
                npAway.setValue(scorePrediction.getAwayPrediction());
            }

            scorePredictorSubmit = findViewById(R.id.score_predictor_submit);
            scorePredictorSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read when the button is tapped, so a 2–1 selection yields
                    // ScorePrediction(matchID, 2, 1).
                    final int homePrediction = npHome.getValue();
                    final int awayPrediction = npAway.getValue();
                    // This local shadows the field, which is left unchanged.
                    ScorePrediction scorePrediction = new ScorePrediction(fixture.getMatchID(), homePrediction, awayPrediction);

                    Intent intent = new Intent();
                    intent.putExtra("PREDICTION", scorePrediction);
                    // The result is set before finish so the caller's onActivityResult receives it
                    // along with RESULT_OK.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            Log.d(TAG, "Fixture null");
        }
    }

    /**
     * Created with the activity, before onCreate runs; the labels it writes are looked up in
     * onCreate before either picker is given this listener.
     */
    NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            //Display the newly selected number from picker
            switch (picker.getId()) {
                case R.id.score_predictor_picker_home:
                    selectedNumberHome.setText(newVal + "");
                    break;
                case R.id.score_predictor_picker_away:
                    selectedNumberAway.setText(newVal + "");
                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context makes this activity's view inflation go through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
