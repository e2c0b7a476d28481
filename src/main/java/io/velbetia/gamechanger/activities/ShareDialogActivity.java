/*
 * Shows a shareable card for a Fixture passed under "FIXTURE", with the user's first name, both
 * crests, a competition logo, the kick-off date and the venue. It also shows the predicted score
 * when one exists. Tapping finish hides the finish and close buttons, then after a 1 ms post on
 * the main thread checks both storage permissions. Once they are granted, the window is captured
 * to a bitmap, written as a PNG in the app's external files directory, and offered through a share
 * chooser via a FileProvider content URI. The buttons return after the capture, or when permission
 * is refused so the user can retry; close returns RESULT_CANCELED.
 */
package io.velbetia.gamechanger.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.utils.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareDialogActivity extends Activity {

    private static final String TAG = "ShareDialogActivity";

    private Context mContext;
    private ScorePrediction scorePrediction;
    private Fixture fixture;
    private AppCompatButton finishButton;
    private AppCompatImageButton closeButton;
    private LinearLayout lineupContainer;
    private File imagePath;

    /**
     * Request code that links each requestPermissions call to the matching branch of
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    private List<Player> selectedGoalkeepers = new ArrayList<>();
    private List<Player> selectedDefenders = new ArrayList<>();
    private List<Player> selectedMidfielders = new ArrayList<>();
    private List<Player> selectedForwards = new ArrayList<>();

    private AppCompatTextView dialogName;
    private AppCompatTextView dialogTitle;
    private AppCompatImageView homeCrest;
    private AppCompatImageView awayCrest;
    private AppCompatImageView compCrest;
    private AppCompatTextView date;
    private AppCompatTextView location;
    private AppCompatTextView homeScore;
    private AppCompatTextView awayScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog);

        // Installs a VM policy built from an empty builder, which replaces any VM policy set
        // earlier in the process with one that enables no detections.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mContext = getApplicationContext();

        Intent i = getIntent();
        fixture = (Fixture) i.getSerializableExtra("FIXTURE");
        // The fixture extra is a precondition: getScorePrediction is called on it unchecked, so
        // launching without it throws NullPointerException.
        scorePrediction = fixture.getScorePrediction();

        dialogName = (AppCompatTextView) findViewById(R.id.share_dialog_name);
        dialogTitle = (AppCompatTextView) findViewById(R.id.lineup_dialog_title);
        homeCrest = (AppCompatImageView) findViewById(R.id.lineup_dialog_home_crest);
        awayCrest = (AppCompatImageView) findViewById(R.id.lineup_dialog_away_crest);
        compCrest = (AppCompatImageView) findViewById(R.id.lineup_dialog_competition);
        date = (AppCompatTextView) findViewById(R.id.lineup_dialog_date);
        location = (AppCompatTextView) findViewById(R.id.lineup_dialog_location);
        homeScore = (AppCompatTextView) findViewById(R.id.lineup_dialog_home_score);
        awayScore = (AppCompatTextView) findViewById(R.id.lineup_dialog_away_score);

        // Both scores start hidden and are shown only when a prediction exists.
        homeScore.setVisibility(View.GONE);
        awayScore.setVisibility(View.GONE);

        // getAuthMethod() is dereferenced directly, so it must return a non-null object here.
        String firstName = LoginManager.getInstance(mContext).getAuthMethod().getFirstName();

        if (firstName != null) {
            // With a first name, dialogName shows the name plus "'s " and the title reads
            // "Predicted Score", so the two views read as one phrase.
            dialogName.setText(firstName + "'s ");
            dialogTitle.setText("Predicted Score");
        } else {
            // Without a name, only the title is set, from a string resource, and dialogName keeps
            // whatever text the layout gives it.
            dialogTitle.setText(mContext.getString(R.string.lineup_dialog_score_title));
        }


        if (scorePrediction != null) {
            homeScore.setText(scorePrediction.getHomePrediction() + "");
            awayScore.setText(scorePrediction.getAwayPrediction() + "");

            homeScore.setVisibility(View.VISIBLE);
            awayScore.setVisibility(View.VISIBLE);
            // Only one side is coloured: "Home" colours the home score, and any other value
            // colours the away score. equals is called on getHomeOrAway(), so that value must not
            // be null.
            if (fixture.getHomeOrAway().equals("Home")) {
                homeScore.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            } else {
                awayScore.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            }
        }

        if (fixture.getCompetitionIcons() != null) {
            // The white logo is used only when the resource flag is on and a white URL exists.
            // Otherwise the full-colour logo is used, and if that is null too, compCrest is left
            // without an image.
            if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre)
                    && fixture.getCompetitionIcons().getPillWhiteColour() != null) {
                Glide.with(mContext)
                        .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                        .fitCenter()
                        .into(compCrest);
            } else {
                if (fixture.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext)
                            .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                            .fitCenter()
                            .into(compCrest);
                }
            }
        }


        // Index 0 is the home crest and index 1 the away crest, so the team data needs at least
        // two entries.
        if (fixture.getTeamData().get(0).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                    .fitCenter()
                    .into(homeCrest);
        }
        if (fixture.getTeamData().get(1).getTeamCrest() != null) {
            Glide.with(mContext)
                    .load(this.mContext.getResources().getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                    .fitCenter()
                    .into(awayCrest);
        }
        // The share date is formatted from the kick-off UTC value together with its time zone.
        date.setText(DateUtil.formatShareDate(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
        location.setText(fixture.getVenue());

        closeButton = findViewById(R.id.lineup_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An empty intent with RESULT_CANCELED tells the caller nothing was shared.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

        finishButton = findViewById(R.id.lineup_dialog_finish_button);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons are hidden first so they do not appear in the screenshot.
                finishButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                Handler handler = new Handler();
                // Posting the permission check, instead of calling it directly, returns control to
                // the main looper first, which gives the layout pass that removes the buttons a
                // chance to run before capture.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestStoragePermission();
                    }
                }, 1);
            }
        });
    }

    private void shareLineup() {
        // The content view is passed in, but getScreenShot takes its root view, so the whole
        // window decor is captured.
        View v1 = getWindow().getDecorView().findViewById(android.R.id.content);
        Bitmap bitmap = getScreenShot(v1);
        File file = store(bitmap, "myscreenshot.png");
        if (file == null) {
            Toast.makeText(mContext, "Unable to save screenshot", Toast.LENGTH_SHORT).show();
            return;
        }
        shareImage(file);
    }

    private Bitmap getScreenShot(View view) {
        View rootView = view.getRootView();
        // The drawing cache is enabled only around the bitmap creation, and createBitmap builds an
        // immutable bitmap from the cache before the cache is disabled.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        // The buttons come back right after the capture, so they are on screen again while the
        // file is written and the chooser opens.
        finishButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        return bitmap;
    }

    private File store(Bitmap bm, String fileName) {
        // Uses the app-specific external files directory, creating it if needed. The name passed
        // in is fixed, so each share overwrites the previous screenshot.
        final String dirPath = mContext.getExternalFilesDir(null).getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 85.
            boolean written = bm.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
            // A false return from compress, or any exception, gives null, and shareLineup then
            // shows a toast instead of sharing.
            if (!written) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    private void shareImage(File file) {
        // getUriForFile turns the file into a content URI under the app's provider authority. The
        // authority must match a provider declared in the manifest whose paths cover this
        // directory, or the call throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.fulhamfc.app.provider", file);
        Intent intent = new Intent();
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // The chooser lets the user pick a target app; if no activity can handle it, the
            // exception is caught and a toast is shown.
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestStoragePermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when both
        // are granted. For example, read granted and write denied gives 0 + -1 = -1, and result is
        // true.
        boolean result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;

        if (result) {
            // When a rationale should be shown, the buttons are restored and an indefinite
            // Snackbar offers ENABLE, which issues the same permission request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ShareDialogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(ShareDialogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                finishButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to share",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(ShareDialogActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        }).show();
            } else {
                // A direct request leaves the buttons hidden; onRequestPermissionsResult decides
                // what happens next.
                ActivityCompat.requestPermissions(ShareDialogActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_MULTIPLE_REQUEST);
            }
        } else {
            // Both permissions are already held, so the capture runs at once with the buttons
            // still hidden from the finish tap.
            shareLineup();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // An empty grantResults array, as when the request is interrupted, falls through
                // with no action.
                if (grantResults.length > 0) {
                    // The indices follow the order of the request array, WRITE then READ, so index
                    // 1 is the read result and index 0 the write result; both must be granted to
                    // continue.
                    boolean cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission && readExternalFile) {
                        // The buttons are hidden again because the Snackbar path may have shown
                        // them before this request was made.
                        finishButton.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        shareLineup();
                    } else {
                        // On refusal, the buttons are restored and the same ENABLE Snackbar lets
                        // the user request again.
                        finishButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions to share",
                                Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityCompat.requestPermissions(ShareDialogActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                PERMISSIONS_MULTIPLE_REQUEST);
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // As in the other activities, inflation goes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
}
