/*
 * Shows a QR code screen whose title, logo, message and code come from optional intent extras
 * under the companion's keys. A greeting and QR image appear only when LoginManager reports a
 * logged-in user. The image encodes the supplied code if one was passed; otherwise it encodes a
 * JSON object built from the user's SSO id and the token's email claim. The toolbar back button
 * goes through the back-pressed dispatcher.
 */
package io.velbetia.gamechanger.rewards

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.QrCodeActivityBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

import org.json.JSONObject

class QRCodeActivity: BaseActivity() {

    /**
     * Application context, used for string and drawable lookups and for LoginManager.
     */
    private val mContext = GamechangerApplication.getAppContext()

    private lateinit var binding: QrCodeActivityBinding
    private val TAG = "FortressQR"
    private var topPaddingView: View? = null
    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    /**
     * The padding getters read binding, so anything that calls them must run after onCreate
     * assigns it.
     */
    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }

    private var bottomPaddingView: View? = null
    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    private var screenTitle: String? = null
    private var logoResID: Int? = null
    private var barcode: String? = null
    private var message: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = QrCodeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, so binding is already set when insets are applied.
        applyEdgeToEdgeInsets()

        val bundle = intent.extras
        bundle?.let {
            screenTitle = it.getString(SCREEN_TITLE)
            // getInt returns 0 for a missing key, and takeIf turns that 0 into null so no drawable
            // lookup is made with an empty id.
            logoResID = it.getInt(LOGO_RES_ID).takeIf { id -> id != 0 }
            barcode = it.getString(BARCODE)
            message = it.getString(MESSAGE)
        }

        // Each view is changed only when its extra was supplied; otherwise the layout's own text
        // or image stays.
        if(screenTitle != null) {
            binding.toolbarTitle.text = screenTitle
        }
        if(logoResID != null) {
            binding.logo.setImageDrawable(ContextCompat.getDrawable(mContext, logoResID!!))
        }
        if(message != null) {
            binding.qrMessage.text = message
        }
        val loginManager = LoginManager.getAuthMethod(mContext)
        // When no user is logged in, the greeting and QR code are left empty.
        if(loginManager.isUserLoggedIn) {
            binding.username.text = mContext.getString(R.string.hi_user, loginManager.username)
            if(barcode != null) {
                setQRCodeImage(barcode!!)
            } else {
                val decodedJWT = loginManager.validatedToken
                val fortressSSO = loginManager.userID
                val email = decodedJWT?.getClaim("email")?.asString()
                val qrObject = JSONObject().apply {
                    put("ssoid", fortressSSO)
                    put("email", email)
                }.toString()
                setQRCodeImage(qrObject)
            }
        }

        binding.toolbarBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    /**
     * Encodes a square bitmap whose side is the qr_code_size dimension in pixels; any encoding
     * exception is caught and leaves the image view unchanged.
     */
    private fun setQRCodeImage(code: String) {
        Log.d(TAG, "setQRCodeImage: $code")
        try {
            val width = resources.getDimension(R.dimen.qr_code_size).toInt()
            val height = width
            val multiFormatWriter = BarcodeEncoder()
            val bitmap = multiFormatWriter.encodeBitmap(code, BarcodeFormat.QR_CODE, width, height)
            binding.qrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {}
    }

    companion object {
        const val SCREEN_TITLE = "SCREEN_TITLE"
        const val LOGO_RES_ID = "LOGO_RES_ID"
        const val BARCODE = "BARCODE"
        const val MESSAGE = "MESSAGE"
    }

}
