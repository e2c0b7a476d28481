/*
 * Holds the title and footer content for the continue-with-MFA-selection sign-in step as
 * composable lambdas created once in one object and reused. The title text is read from a string
 * resource during composition.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInContinueWithMfaSelectionState

internal object ComposableSingletonsSignInContinueWithMfaSelection {
  internal val titleContent: @Composable (SignInContinueWithMfaSelectionState) -> Unit =
      @Composable { state: SignInContinueWithMfaSelectionState ->
        val value =
            stringResource(id = R.string.amplify_ui_authenticator_title_signin_continue_mfa_select)
        AuthenticatorTitle(
          value
        )
      }

  /**
   * The footer passes the given step state to its own footer composable.
   */
  internal val footerContent: @Composable (SignInContinueWithMfaSelectionState) -> Unit =
      @Composable { state: SignInContinueWithMfaSelectionState ->
        SignInContinueWithMfaSelectionFooter(state)
      }
}
