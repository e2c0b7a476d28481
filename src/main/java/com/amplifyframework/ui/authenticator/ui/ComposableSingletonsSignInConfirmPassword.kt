/*
 * Holds the title and footer content for the confirm-password sign-in step as composable lambdas
 * created once in one object. The title reads its text from a string resource during composition.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInConfirmPasswordState

internal object ComposableSingletonsSignInConfirmPassword {
  internal val titleContent: @Composable (SignInConfirmPasswordState) -> Unit =
      @Composable { state: SignInConfirmPasswordState ->
        val value = stringResource(id = R.string.amplify_ui_authenticator_title_signin_confirm_password)
        AuthenticatorTitle(
          value
        )
      }

  /**
   * The footer hands the step state through unchanged to a separate footer composable.
   */
  internal val footerContent: @Composable (SignInConfirmPasswordState) -> Unit =
      @Composable { state: SignInConfirmPasswordState ->
        SignInConfirmPasswordFooter(state)
      }
}
