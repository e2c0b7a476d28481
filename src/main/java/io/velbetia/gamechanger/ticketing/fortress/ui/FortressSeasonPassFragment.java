package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.TicketingSeasonPassFragmentBinding;
import io.velbetia.gamechanger.ticketing.Ticketing3pSdkInit;
import io.velbetia.gamechanger.ticketing.TicketingMethod;
import io.velbetia.gamechanger.ticketing.fortress.FortressGB;
import io.velbetia.gamechanger.ticketing.fortress.models.Pass;
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows one pass from SEASON_PASSES at POSITION. The QR area shows a static barcode, a rotating
 * barcode, or the club crest, depending on resource flags.
 */
public class FortressSeasonPassFragment extends Fragment {
    private static final String TAG = "FortressSeasonPass";
    private View view;
    private TicketingSeasonPassFragmentBinding binding;
    private Context mContext;


    private SeasonPasses seasonPasses;

    private Pass seasonPass;

    private Integer position;

    private boolean qrCodeEnabled;
    private boolean rotatingBarcodeEnabled;

    private Handler mHandler;
    private int mInterval = 30_000; // ROTATE BARCODE EVERY 30 SECONDS

    @Nullable
    /**
     * Inflate the correct layout for the app
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TicketingSeasonPassFragmentBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    /**
     * Lifecycle event to initialize the view.
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = this.getContext();

        // Created on the main thread, so the rotation task and its posts run there.
        mHandler = new Handler();

        this.qrCodeEnabled = mContext.getResources().getBoolean(R.bool.ticket_qr_code_enabled);
        this.rotatingBarcodeEnabled = mContext.getResources().getBoolean(R.bool.fortress_rotating_barcode_enabled);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.seasonPasses = (SeasonPasses) bundle.getSerializable("SEASON_PASSES");
            // getInt returns 0 when the key is absent, so position is never null here and a
            // missing POSITION shows the first pass.
            this.position = bundle.getInt("POSITION");
            if(this.seasonPasses != null && this.position != null) {
                // Throws if POSITION is outside the passes list.
                this.seasonPass = this.seasonPasses.passes.get(this.position);
                init();
            }
        }
    }

    private void init() {


        if (this.seasonPass != null) {
            binding.seasonPassName.setText(this.seasonPass.passNickName);
            binding.seasonPassCardNumber.setText(this.seasonPass.cardNumber);
            // The customer number comes from the signed-in auth method, not from the pass.
            binding.seasonPassCustomerNumber.setText(LoginManager.INSTANCE.getAuthMethod(this.mContext).getCustomerNumber(mContext));

            binding.seasonPassProductCode.setText(this.seasonPass.productCode);
            binding.seasonPassSection.setText(this.seasonPass.section);
            binding.seasonPassRow.setText(this.seasonPass.row);
            binding.seasonPassSeat.setText(this.seasonPass.seat);


            // The containers are shown only when the flag is true. Otherwise they keep the
            // visibility set in the layout.
            if (mContext.getResources().getBoolean(R.bool.fortress_show_season_ticket_details)) {
                binding.productCodeContainer.setVisibility(View.VISIBLE);
                binding.cardNumberContainer.setVisibility(View.VISIBLE);
            }


            // The artwork is looked up by name. getIdentifier returns 0 when no such drawable
            // exists, and the layout default is then kept.
            int seasonTicketArtworkID = mContext.getResources().getIdentifier("season_ticket_artwork", "drawable", mContext.getPackageName());
            if(seasonTicketArtworkID > 0) {
                binding.seasonTicketArtwork.setImageResource(seasonTicketArtworkID);
            }

            if (this.qrCodeEnabled) {

                if (this.rotatingBarcodeEnabled) {
                    // Handles the rotating barcode.
                    // We call FortressGB.INSTANCE.generateOTPBarcode() here too - the initial barcode generator request is a requirement of the Rotating Barcode system.
                    // This call is done within the startRepeatingTask() in the first iteration.
                    this.startRepeatingTask();

                } else {
                    // No rotating barcode required, so we use the barcode in the Pass model
                    setQRCodeImage(this.seasonPass.barcode);
                }

            }
            else {
                binding.seasonPassQrCode.setImageDrawable(mContext.getDrawable(R.drawable.club_crest_vector));
            }

        }
    }


    // region Rotating Barcodes
    /**
     * Callback after generateOTPBarcode is received.
     * Sets the QR image.
     *
     * This is used for rotating barcodes - generally for the Season Ticket Card.
     */
    TicketingMethod.OTPBarcodeCallback barcodeCallback = new TicketingMethod.OTPBarcodeCallback() {
        // Each new code replaces the displayed one.
        @Override
        public void generatedBarcode(String barcodeOTP) {
            Log.d(TAG, "generatedBarcode: " + barcodeOTP);
            setQRCodeImage(barcodeOTP);
        }

        @Override
        public void OTPBarcodeError() {
            // On error the previously displayed code stays on screen.
            Log.d(TAG, "OTPBarcodeError: ");
        }
    };

    /**
     * Asks Fortress for a rotating barcode for the Season Ticket Card.
     */
    Runnable rotateBarcodeTask = new Runnable() {
        @Override

        /**
         * Get a new rotating barcode from the 3rd party
         */
        public void run() {
            // The finally block reschedules the next rotation even if the request throws.
            try {

                FortressGB.INSTANCE.generateOTPBarcode(
                        FortressSeasonPassFragment.this.getActivity(),
                        FortressSeasonPassFragment.this.seasonPass.barcode, FortressSeasonPassFragment.this.barcodeCallback
                );
            } finally {

                // Default to the current on-device time, in case trueTime was not initialised
                Date trueTime = new Date();

                // Check trueTime has been initialised
                if (Ticketing3pSdkInit.INSTANCE.getTrueTime() != null) {
                    // If trueTime has initialised, override default with it
                    trueTime = Ticketing3pSdkInit.INSTANCE.getTrueTime().now();
                }

                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTime(trueTime);

                // The next run is aligned to :00 or :30. At 12:00:17.400 the target is
                // 12:00:30.400, an interval of 13000 ms. At 12:00:45 the target is 12:01:00, an
                // interval of 15000 ms. The interval is always between 1 and 30 seconds, and
                // milliseconds carry over unchanged.
                if (nowCalendar.get(Calendar.SECOND) < 30) {
                    // current time is between xx:xx:00 and xx:xx:29 - set the next barcode creation to be xx:xx:30
                    nowCalendar.set(Calendar.SECOND, 30);
                } else {
                    // current time is between xx:xx:30 and xx:xx:59 - set the next barcode creation to the start of the next minute
                    nowCalendar.set(Calendar.SECOND, 0);
                    nowCalendar.add(Calendar.MINUTE, 1);
                }
                long interval = nowCalendar.getTime().getTime() - trueTime.getTime();

                // Re-run this task after the interval time.
                mHandler.postDelayed(rotateBarcodeTask, interval);
            }
        }
    };

    /**
     * Any encoding failure is logged, and the previous image stays on screen.
     */
    private void setQRCodeImage(String barcode) {
        Log.d(TAG, "setQRCodeImage: " + barcode);
        try {
            int qr_code_size = (int) mContext.getResources().getDimension(R.dimen.ticket_qr_code_size);

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(barcode, BarcodeFormat.QR_CODE, qr_code_size, qr_code_size);

            binding.seasonPassQrCode.setImageBitmap(bitmap);
        } catch(Exception e) {
            Log.w(TAG, e);
        }
    }

    /**
     * Starts the Repeating task.
     */
    void startRepeatingTask() {
        // The first request and its scheduling run synchronously. Later runs come from the
        // handler.
        rotateBarcodeTask.run();
    }

    /**
     * Stops the Repeating task.
     */
    void stopRepeatingTask() {
        // This removes only pending posts. A request already in flight may still call back.
        mHandler.removeCallbacks(rotateBarcodeTask);
    }
    // endregion

    @Override
    public void onDestroyView() {
        // The loop belongs to this view; onViewCreated starts it again for a new view.
        this.stopRepeatingTask();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the self-posting loop, which would otherwise keep running after the fragment is
        // gone.
        this.stopRepeatingTask();
    }
}
