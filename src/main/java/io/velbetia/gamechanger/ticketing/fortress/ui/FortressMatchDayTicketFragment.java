/*
 * Shows one match-day ticket: holder name, customer number, seat details, price band, opponent,
 * kickoff and a QR code. onViewCreated reads two resource flags and, from the arguments, the
 * ticket list and position, then init fills the views. With QR codes on, the code either encodes
 * the ticket's barcode text once or, with rotation enabled, asks FortressGB for a one-time barcode
 * at each half minute and redraws from the callback. The rotation loop runs on mHandler and is
 * removed in onDestroyView and onDestroy.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.databinding.TicketingMatchTicketFragmentBinding;
import io.velbetia.gamechanger.ticketing.Ticketing3pSdkInit;
import io.velbetia.gamechanger.ticketing.TicketingMethod;
import io.velbetia.gamechanger.ticketing.fortress.FortressGB;
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo;
import io.velbetia.gamechanger.ticketing.fortress.models.MatchDayTicket;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FortressMatchDayTicketFragment extends Fragment {

    private static final String TAG = "FortressMatchDayTicketF";

    private View view;
    private TicketingMatchTicketFragmentBinding binding;

    private Context mContext;

    /**
     * Created in onViewCreated on the main thread; it carries only the rotation loop.
     */
    private Handler mHandler;

    // Get info from bundle
    private int listPosition;
    private String custNo;
    private boolean rotatingBarcodeEnabled;
    private boolean qrCodeEnabled;
    /**
     * init fills the views only when both this and matchDayTicket are set, so a fragment without
     * arguments shows the bare layout.
     */
    private AggregatedTicketInfo ticketInfo;
    private List<MatchDayTicket> matchDayTickets;
    private MatchDayTicket matchDayTicket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TicketingMatchTicketFragmentBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mContext = getContext();
        mHandler = new Handler();

        // Together these pick the QR mode: off shows the club crest, on with rotation starts the
        // loop, on without rotation encodes the static barcode text.
        rotatingBarcodeEnabled = mContext.getResources().getBoolean(R.bool.fortress_rotating_barcode_enabled);
        qrCodeEnabled = mContext.getResources().getBoolean(R.bool.ticket_qr_code_enabled);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ticketInfo = (AggregatedTicketInfo) bundle.getSerializable("TICKET_INFO");
            // A missing list makes get throw below; a missing POSITION reads as 0, the first
            // ticket.
            matchDayTickets = (List<MatchDayTicket>) bundle.getSerializable("MATCH_DAY_TICKETS");
            custNo = bundle.getString("CUSTOMER_NUMBER");
            listPosition = bundle.getInt("POSITION");

            matchDayTicket = matchDayTickets.get(listPosition);
        }

        init();
    }

    private void init() {
        if (matchDayTicket != null && ticketInfo != null) {
            // The name view keeps its layout text when there is no username.
            if (LoginManager.INSTANCE.getAuthMethod(mContext).getUsername() != null) {
                binding.matchTicketName.setText(LoginManager.INSTANCE.getAuthMethod(mContext).getUsername());
            }
            binding.matchTicketCustomerNumber.setText(custNo);

            binding.matchTicketProductCode.setText(matchDayTicket.productCode);

            binding.matchTicketBlock.setText(matchDayTicket.areaLine1);
            binding.matchTicketRow.setText(matchDayTicket.row);
            binding.matchTicketSeat.setText(matchDayTicket.seat);
            binding.matchTicketTurnstiles.setText(matchDayTicket.turnstiles);

            // Only the first letter is capitalised: "GOLD PLUS" is lowered, split into "G" and
            // "old plus", and formatted as "Gold plus"; an empty description throws at charAt(0).
            if (matchDayTicket.priceBandDesc != null) {
                String priceBand = matchDayTicket.priceBandDesc.toLowerCase();
                binding.matchTicketPriceBand.setText(requireContext().getString(R.string.price_band, String.valueOf(priceBand.charAt(0)).toUpperCase(), priceBand.substring(1)));
            }

            binding.matchTicketOpponent.setText(ticketInfo.matchedProduct.prDTitle);

            binding.matchTicketKickoff.setText(DateUtil.formatTicketTime(ticketInfo.matchedProduct.prDValidDate));

            if (qrCodeEnabled) {
                if (rotatingBarcodeEnabled) {
                    startRepeatingTask();
                } else {
                    setQRCodeImage(matchDayTicket.barcodeText);
                }
            } else {
                binding.matchTicketQrCode.setImageDrawable(mContext.getDrawable(R.drawable.club_crest_vector));
            }
        }
    }

    /**
     * Builds a square QR bitmap whose side is the ticket_qr_code_size dimension truncated to whole
     * pixels; an encoding failure is logged and the previous image stays.
     */
    private void setQRCodeImage(String barcodeText) {
        Log.d(TAG, "setQRCodeImage: " + barcodeText);
        try {
            int qrCodeSize = (int) mContext.getResources().getDimension(R.dimen.ticket_qr_code_size);

            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(barcodeText, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize);
            binding.matchTicketQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }

    /*
     * Callback from FortressGB when rotating barcode is returned
     */
    TicketingMethod.OTPBarcodeCallback barcodeCallback = new TicketingMethod.OTPBarcodeCallback() {
        @Override
        public void generatedBarcode(String barcode) {
            Log.d(TAG, "generatedBarcode: " + barcode);
            setQRCodeImage(barcode);
        }

        @Override
        public void OTPBarcodeError() {
            // On error the current QR image stays and the loop still schedules the next rotation.
            Log.d(TAG, "OTPBarcodeError: ");
        }
    };


    /*
     * Calculates next scheduled barcode rotation and initiates task at that point
     * Used when the rotating barcode is enabled
     */
    Runnable rotateBarcodeTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The finally block runs even if this call throws, so the next rotation is queued
                // before the exception leaves run.
                FortressGB.INSTANCE.generateOTPBarcode(getActivity(), matchDayTicket.barcodeText, barcodeCallback);
            } finally {
                /*
                 * Regardless of the api call outcome, we schedule the next trigger for
                 * the next half minute or full minute
                 * Uses TrueTime when available to get the current time
                 */
                Date currentDate = new Date();
                // The chosen clock only decides where the half-minute boundary falls; postDelayed
                // itself counts from the handler's own uptime clock.
                if (null != Ticketing3pSdkInit.INSTANCE.getTrueTime()) {
                    currentDate = Ticketing3pSdkInit.INSTANCE.getTrueTime().now();
                }

                Calendar nextSchedule = Calendar.getInstance();
                nextSchedule.setTime(currentDate);

                // At 12 seconds past the minute the target is second 30, 18000 ms away; at 47
                // seconds it is the next minute at second 0, 13000 ms away. Milliseconds stay as
                // they are on both sides, so the delay is always whole seconds, and exactly second
                // 30 waits a full 30000 ms.
                if (nextSchedule.get(Calendar.SECOND) < 30)
                    nextSchedule.set(Calendar.SECOND, 30);
                else {
                    nextSchedule.set(Calendar.SECOND, 0);
                    nextSchedule.add(Calendar.MINUTE, 1);
                }

                long diff = nextSchedule.getTime().getTime() - currentDate.getTime();

                mHandler.postDelayed(rotateBarcodeTask, diff);
            }
        }
    };

    /**
     * Runs the first rotation at once on the calling thread: it requests a barcode immediately,
     * then queues the next half-minute boundary.
     */
    void startRepeatingTask() {
        rotateBarcodeTask.run();
    }

    void stopRepeatingTask() {
        // Removes only queued posts of rotateBarcodeTask; other messages on mHandler stay.
        mHandler.removeCallbacks(rotateBarcodeTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // onViewCreated starts rotation again when the view is recreated.
        stopRepeatingTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Also called here; removing callbacks when none are queued has no effect.
        stopRepeatingTask();
    }
}
