/*
 * Watches the OTP field at position index. When its text reaches one character, it focuses the
 * next field, or calls submit if it is the last field. When the field is emptied, it focuses the
 * previous field, except in the first.
 */
package io.velbetia.gamechanger.auth.amplify.ui.fragments

import android.text.Editable
import android.text.TextWatcher

// Text watcher for moving focus
internal class OtpTextWatcher(
    private val index: Int,
    private val fragment: AmplifyOtpFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1) {
            if (index < fragment.otpFields.size - 1) {
                fragment.otpFields[index + 1].requestFocus()
            } else if (index == fragment.otpFields.size - 1) {
                fragment.submit()
            }
        } else if (s?.length == 0 && index > 0) {
            fragment.otpFields[index - 1].requestFocus()
        }
    }
}
