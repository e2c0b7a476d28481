/*
 * Shows an error message in a bottom sheet from a JSON payload passed as a string argument.
 * newInstance serializes the JSONObject into the arguments, and onViewCreated sets the logo, wires
 * close, re-parses the string and hands it to handleErrorCodes to fill the title, detail and code
 * line. A missing argument gives the generic string resource. A string that fails to parse is only
 * logged, so the layout's own texts stay. The logo logic matches the auth sheet, except that it
 * returns early when the provider has no config.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2ErrorBottomSheetBinding
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.widgets.BaseBottomSheet
import org.json.JSONException
import org.json.JSONObject

/**
 * Modal bottom sheet displaying an error payload.
 *
 * Parses the incoming `JSONObject` into `title`/`detail` plus an
 * optional status/code line and falls back to a generic "an error has
 * occurred" message when the payload is null.
 */
class Videos2ErrorBottomSheet : BaseBottomSheet() {

    private var _binding: Videos2ErrorBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set at the start of onViewCreated, and both setLogo and handleErrorCodes depend on it.
     */
    private lateinit var mContext: Context

    companion object {
        private const val TAG = "Videos2ErrorBottomSheet"
        /**
         * Bundle key under which the error JSON is stored as a string.
         */
        private const val ARG_ERROR_JSON = "ERROR"

        @JvmStatic
        fun newInstance(errorJson: JSONObject?): Videos2ErrorBottomSheet {
            val fragment = Videos2ErrorBottomSheet()
            val args = Bundle()
            // A null errorJson stores a null string, which onViewCreated reads back as the
            // generic-error case.
            args.putString(ARG_ERROR_JSON, errorJson?.toString())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Videos2ErrorBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContext = requireContext()

        setLogo()

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Null when newInstance got null or no arguments were set.
        val errorJsonString = arguments?.getString(ARG_ERROR_JSON)
        if (errorJsonString != null) {
            try {
                Log.d(TAG, "onViewCreated: " + errorJsonString)
                val errorJson = JSONObject(errorJsonString)
                handleErrorCodes(errorJson)
            } catch (e: JSONException) {
                Log.e(TAG, "Error parsing JSON", e)
            }
        } else {
            handleErrorCodes(null)
        }
    }

    private fun handleErrorCodes(error: JSONObject?) {
        if (error != null) {
            // Missing keys fall back, for example {"detail":"x"} gives the English default title
            // and detail "x".
            val title = error.optString("title", "An error has occurred.")
            val detail = error.optString("detail", "")
            // A null fallback makes a missing key yield null, which hides the code line below.
            val status = error.optString("status", null)
            val code = error.optString("code", null)

            binding.title.text = title
            binding.detail.text = detail

            // Both keys are needed, for example status "500" and code "E1" are formatted through
            // label_colon_content, while status alone hides the line.
            if (status != null && code != null) {
                binding.code.text = mContext.getString(R.string.label_colon_content, status, code)
                binding.code.visibility = View.VISIBLE
            } else {
                binding.code.visibility = View.GONE
            }
        } else {
            // Unlike the JSON default title above, this text comes from a string resource.
            binding.title.text = mContext.getString(R.string.an_error_occurred)
            binding.detail.text = ""
            binding.code.visibility = View.GONE
        }
    }

    private fun setLogo() {
        // Try bundled account_logo drawable
        val resources = mContext.resources
        val resId = resources.getIdentifier("account_logo", "drawable", mContext.packageName)

        if (resId != 0) {
            // Show bundled logo
            binding.tvLogo.setImageResource(resId)
            binding.tvLogo.visibility = View.VISIBLE
            binding.clubCrest.visibility = View.GONE
        } else {
            // Fallback: try Videos2Config logo
            val videosProvider = Videos2Manager.getInstance(mContext).videosProvider
            // With no config, both views keep their layout visibility.
            val config = videosProvider.config ?: return

            // The flag is a resource boolean, so resource qualifiers can pick the dark or light
            // key.
            val logoKey = if (mContext.resources.getBoolean(R.bool.videos2_auth_use_logo_dark)) {
                config.logoDarkKey
            } else {
                config.logoLightKey
            }

            if (logoKey.isNullOrEmpty()) {
                // No logo available; hide logo view and show club crest
                binding.tvLogo.visibility = View.GONE
                binding.clubCrest.visibility = View.VISIBLE
            } else {
                // Load configured logo
                ImageHandler.loadImage(mContext, binding.tvLogo, logoKey,
                    mContext.resources.getDimensionPixelSize(R.dimen.videos2_logo_width),
                    mContext.resources.getDimensionPixelSize(R.dimen.videos2_logo_height))
                binding.tvLogo.visibility = View.VISIBLE
                // Hides the crest here so it never shows next to a loaded logo.
                binding.clubCrest.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, and the binding getter throws after this.
        _binding = null
    }
}
