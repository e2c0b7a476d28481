/*
 * Holds the title, the footer and a back-to-sign-in button label for the confirm-new-password
 * sign-in step. Each is a composable lambda created once in this object and reused.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInConfirmNewPasswordState

internal object ComposableSingletonsSignInConfirmNewPassword {
  internal val titleContent:
      @Composable (SignInConfirmNewPasswordState) -> Unit =
      @Composable { state: SignInConfirmNewPasswordState ->
        val value = stringResource(id = R.string.amplify_ui_authenticator_title_signin_confirm_new_password)
        // The title text is resolved inside the lambda because stringResource needs a composition
        // and reads the current resources.
        AuthenticatorTitle(
          value
        )
      }

  /**
   * The footer passes the caller's step state straight through to its own footer composable.
   */
  internal val footerContent: @Composable (SignInConfirmNewPasswordState) -> Unit =
      @Composable { state: SignInConfirmNewPasswordState ->
        SignInConfirmNewPasswordFooter(state)
      }

  /**
   * The RowScope receiver matches the content slot of a Material 3 button, so this label can fill
   * one directly.
   */
  internal val backToSignInButtonContent: @Composable RowScope.() -> Unit = @Composable {
        val value = stringResource(id = R.string.amplify_ui_authenticator_button_back_to_signin)
        Text(
          text = value
        )
  }
}
