package sk.bradedor.btrfly.domain.models

import auth.flow.EmptyCredential

/**
 * Holds the verification id together with the token used to resend the code.
 */
data class PhoneAuthCodeSentResult(
    val verificationId: String,
    val resendToken: EmptyCredential
)
