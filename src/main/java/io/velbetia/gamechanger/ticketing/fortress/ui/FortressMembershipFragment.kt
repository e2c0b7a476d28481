/*
 * Fills a membership card with the signed-in user's name, a prefixed customer number and a logo
 * drawable. The binding is inflated in onCreateView, and onViewCreated then calls init, so the
 * views exist before they are filled. Each field keeps its layout default when its value is
 * missing.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.TicketingMembershipFragmentBinding

class FortressMembershipFragment : Fragment() {

    private lateinit var binding: TicketingMembershipFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = TicketingMembershipFragmentBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * Reads binding, so it may only run after onCreateView has assigned it. Calling it earlier
     * throws an uninitialized-property error.
     */
    fun init() {

        val userId = LoginManager.getAuthMethod(requireContext()).getUsername()

        // Null or empty names leave the layout's default text in place.
        if(!userId.isNullOrEmpty()) {
            binding.membershipFragmentName.text = userId
        }

        val customerNumber = LoginManager.getAuthMethod(requireContext()).getCustomerNumber(requireContext())

        if(!customerNumber.isNullOrEmpty()) {

            val custPrefix = requireContext().getString(R.string.customer_no_prefix)

            // The customer_number format string gets the prefix first and the number second,
            // filled into its placeholders in that order.
            binding.membershipFragmentNumber.text = requireContext().getString(R.string.customer_number, custPrefix, customerNumber)
        }

        // Looks the drawable up by name at runtime. getIdentifier returns 0 when no resource has
        // that name, and the check below then skips setting the image.
        val imgId = requireContext().resources?.getIdentifier("ic_officialmembership_white", "drawable", requireContext().packageName)

        if(imgId != null && imgId>0) {
            binding.membershipCardLogo.setImageResource(imgId)
        }

    }
}
