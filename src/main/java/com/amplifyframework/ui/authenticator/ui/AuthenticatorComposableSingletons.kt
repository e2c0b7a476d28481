/*
 * Holds one shared lambda for each authenticator screen. Each lambda takes that screen's state
 * object and passes it straight to the composable that draws the screen. There is also a
 * no-argument loading lambda, an error lambda and two lambdas that draw nothing. Because the
 * lambdas are vals on a Kotlin object, each is created once, when the object is first used, and
 * the same instance is returned on every access. A caller picks the lambda whose parameter type
 * matches the current state and invokes it inside a composition. The object keeps no other state
 * and needs no particular order of calls.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import com.amplifyframework.ui.authenticator.ErrorState
import com.amplifyframework.ui.authenticator.PasskeyCreatedState
import com.amplifyframework.ui.authenticator.PasswordResetConfirmState
import com.amplifyframework.ui.authenticator.PasswordResetState
import com.amplifyframework.ui.authenticator.PromptToCreatePasskeyState
import com.amplifyframework.ui.authenticator.SignInConfirmCustomState
import com.amplifyframework.ui.authenticator.SignInConfirmMfaState
import com.amplifyframework.ui.authenticator.SignInConfirmNewPasswordState
import com.amplifyframework.ui.authenticator.SignInConfirmPasswordState
import com.amplifyframework.ui.authenticator.SignInConfirmTotpCodeState
import com.amplifyframework.ui.authenticator.SignInContinueWithEmailSetupState
import com.amplifyframework.ui.authenticator.SignInContinueWithMfaSelectionState
import com.amplifyframework.ui.authenticator.SignInContinueWithMfaSetupSelectionState
import com.amplifyframework.ui.authenticator.SignInContinueWithTotpSetupState
import com.amplifyframework.ui.authenticator.SignInSelectAuthFactorState
import com.amplifyframework.ui.authenticator.SignInState
import com.amplifyframework.ui.authenticator.SignUpConfirmState
import com.amplifyframework.ui.authenticator.SignUpState
import com.amplifyframework.ui.authenticator.VerifyUserConfirmState
import com.amplifyframework.ui.authenticator.VerifyUserState

/**
 * As an object, it is initialized on first access, and since every member is a val, none of its
 * property values can change after that.
 */
internal object AuthenticatorComposableSingletons {

    /**
     * Takes no argument, so a caller can invoke it without having any state object to pass.
     */
    val loading: @Composable () -> Unit = {
        AuthenticatorLoading()
    }

    /**
     * Each screen entry, starting here, is typed to exactly one state class, so the compiler
     * rejects passing a state of one type to another screen's lambda. The explicit parameter type
     * in the lambda only restates the declared function type.
     */
    val signIn: @Composable (SignInState) -> Unit = { state: SignInState ->
        SignIn(state)
    }

    val signInConfirmMfa: @Composable (SignInConfirmMfaState) -> Unit = { state: SignInConfirmMfaState ->
        SignInConfirmMfa(state)
    }

    val signInConfirmCustom: @Composable (SignInConfirmCustomState) -> Unit = { state: SignInConfirmCustomState ->
        SignInConfirmCustom(state)
    }

    val signInConfirmNewPassword: @Composable (SignInConfirmNewPasswordState) -> Unit = { state: SignInConfirmNewPasswordState ->
        SignInConfirmNewPassword(state)
    }

    val signInConfirmTotpCode: @Composable (SignInConfirmTotpCodeState) -> Unit = { state: SignInConfirmTotpCodeState ->
        SignInConfirmTotpCode(state)
    }

    val signInContinueWithTotpSetup: @Composable (SignInContinueWithTotpSetupState) -> Unit = { state: SignInContinueWithTotpSetupState ->
        SignInContinueWithTotpSetup(state)
    }

    val signInContinueWithEmailSetup: @Composable (SignInContinueWithEmailSetupState) -> Unit = { state: SignInContinueWithEmailSetupState ->
        SignInContinueWithEmailSetup(state)
    }

    val signInContinueWithMfaSetupSelection: @Composable (SignInContinueWithMfaSetupSelectionState) -> Unit = { state: SignInContinueWithMfaSetupSelectionState ->
        SignInContinueWithMfaSetupSelection(state)
    }

    val signInContinueWithMfaSelection: @Composable (SignInContinueWithMfaSelectionState) -> Unit = { state: SignInContinueWithMfaSelectionState ->
        SignInContinueWithMfaSelection(state)
    }

    val signUp: @Composable (SignUpState) -> Unit = { state: SignUpState ->
        SignUp(state)
    }

    val signUpConfirm: @Composable (SignUpConfirmState) -> Unit = { state: SignUpConfirmState ->
        SignUpConfirm(state)
    }

    val passwordReset: @Composable (PasswordResetState) -> Unit = { state: PasswordResetState ->
        PasswordReset(state)
    }

    val passwordResetConfirm: @Composable (PasswordResetConfirmState) -> Unit = { state: PasswordResetConfirmState ->
        PasswordResetConfirm(state)
    }

    val verifyUser: @Composable (VerifyUserState) -> Unit = { state: VerifyUserState ->
        VerifyUser(state)
    }

    val verifyUserConfirm: @Composable (VerifyUserConfirmState) -> Unit = { state: VerifyUserConfirmState ->
        VerifyUserConfirm(state)
    }

    val signInSelectAuthFactor: @Composable (SignInSelectAuthFactorState) -> Unit = { state: SignInSelectAuthFactorState ->
        SignInSelectAuthFactor(state)
    }

    val signInConfirmPassword: @Composable (SignInConfirmPasswordState) -> Unit = { state: SignInConfirmPasswordState ->
        SignInConfirmPassword(state)
    }

    val promptToCreatePasskey: @Composable (PromptToCreatePasskeyState) -> Unit = { state: PromptToCreatePasskeyState ->
        PromptToCreatePasskey(state)
    }

    val passkeyCreated: @Composable (PasskeyCreatedState) -> Unit = { state: PasskeyCreatedState ->
        PasskeyCreated(state)
    }

    /**
     * Like loading, this entry forwards to a composable with an Authenticator prefix rather than
     * one named after the property.
     */
    val error: @Composable (ErrorState) -> Unit = { state: ErrorState ->
        AuthenticatorError(state)
    }

    /**
     * Invoking this lambda emits no UI. It is a non-null value that a caller can pass wherever a
     * composable parameter is required.
     */
    val emptyComposable: @Composable () -> Unit = {
    }

    /**
     * Has the same empty body and type as emptyComposable, but as a separate val it is a distinct
     * instance, so the two lambdas are not equal by reference.
     */
    val emptyComposable2: @Composable () -> Unit = {
    }
}
