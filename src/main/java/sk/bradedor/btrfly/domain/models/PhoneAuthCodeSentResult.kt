/*
 * Bundles a verification id with the token used to request a resend.
 */
package sk.bradedor.btrfly.domain.models

import com.google.firebase.auth.PhoneAuthProvider

data class PhoneAuthCodeSentResult(
    val verificationId: String,
    val resendToken: PhoneAuthProvider.ForceResendingToken
)
