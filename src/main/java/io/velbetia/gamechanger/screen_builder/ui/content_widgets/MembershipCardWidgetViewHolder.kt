/*
 * Shows the signed-in user's name, customer number and membership status, all taken from
 * LoginManager's auth method for the view's context, not from the widget content. bind fills the
 * user details first, then picks the paid-member or digital-account branch. Each branch sets both
 * the text and the colour, so a recycled holder never keeps the other branch's look.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.content.Context
import android.graphics.Color
import com.auth0.android.jwt.JWT
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.ContentWidgetsMembershipCardBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent

class MembershipCardWidgetViewHolder(
    private val binding: ContentWidgetsMembershipCardBinding,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    /**
     * Captured once at construction from the layout's own colours, so showMembership can restore
     * them after showDigitalAccount has turned the same view grey.
     */
    private val membershipDefaultColors = binding.membership.textColors

    override fun bind(widgetContent: WidgetContent) {
        val context = binding.root.context
        val authMethod = LoginManager.getAuthMethod(context)
        val validatedToken = authMethod.validatedToken
        bindUserDetails(
            authMethod.username,
            validatedToken,
            context
        )
        // The paid-member check alone decides the branch; a paid member with a null level gets
        // empty text in the default colour.
        if (authMethod.isPaidMember()) {
            showMembership(authMethod.getMembershipLevel())
        } else {
            showDigitalAccount()
        }
    }

    private fun bindUserDetails(
        username: String?,
        jwt: JWT?,
        context: Context
    ) {
        binding.name.text = username
        // The claim name comes from a string resource; a null token or a missing claim yields
        // null, which leaves the field empty.
        binding.customerNumberValue.text =
            jwt?.getClaim(context.getString(R.string.fortress_customer_id))?.asString()
    }

    private fun showMembership(level: String?) {
        binding.membership.text = level
        binding.membership.setTextColor(membershipDefaultColors)
    }

    private fun showDigitalAccount() {
        binding.membership.text = binding.membership.context.getString(R.string.digital_account)
        // A fixed grey overrides the saved default colours until showMembership runs on a later
        // bind.
        binding.membership.setTextColor(Color.parseColor("#ABABAB"))
    }
}
