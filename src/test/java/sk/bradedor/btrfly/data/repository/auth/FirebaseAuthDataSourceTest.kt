/*
 * Runs FirebaseAuthDataSource against Firebase Auth and turns each returned Observable into its
 * single value. For e-mail, an unknown address registers, a wrong password is rejected as
 * InvalidPasswordError, and the right password signs in again. For phone, the test reads the code
 * that was last sent to the number and shows that only that code signs in.
 */
package sk.bradedor.btrfly.data.repository.auth

import android.app.Activity
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import sk.bradedor.btrfly.domain.models.PhoneAuthCodeSentResult

@RunWith(RobolectricTestRunner::class)
class FirebaseAuthDataSourceTest {

    private val source = FirebaseAuthDataSource()

    // Firebase answers on the main thread, as on a device
    private fun <T : Any> io.reactivex.Observable<T>.await(): T =
        test().also { shadowOf(Looper.getMainLooper()).idle() }.values().single()

    @Test
    fun unknownEmailRegistersAndAWrongPasswordIsRejected() {
        assertEquals(Result.Success(Unit), source.logInOrRegisterWithEmailAndPassword("ana@example.com", "secret-1").await())
        // Signing out makes the next call a fresh sign-in instead of reusing the session.
        FirebaseAuth.getInstance().signOut()

        assertEquals(
            Result.Failure(PasswordErrors.InvalidPasswordError),
            source.logInOrRegisterWithEmailAndPassword("ana@example.com", "wrong-pass").await()
        )
        assertEquals(Result.Success(Unit), source.logInOrRegisterWithEmailAndPassword("ana@example.com", "secret-1").await())
    }

    @Test
    fun onlyTheSmsCodeThatWasSentSignsIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The number is passed with spaces and region SK, but its code is looked up below under
        // +421900123456 with no spaces.
        val sent = source.verifyPhoneNumber("+421 900 123 456", activity, "SK", null).await()
            as Result.Success<PhoneAuthCodeSentResult>
        val code = PhoneAuthProvider.getLastCodeSentTo("+421900123456")!!
        // If the sent code happens to be 000000, 111111 is used instead, so the wrong code always
        // differs from the sent one.
        val wrongCode = if (code == "000000") "111111" else "000000"

        assertEquals(
            Result.Failure(SignInError.InvalidSmsCode),
            source.logInWithPhoneNumber(PhoneAuthProvider.getCredential(sent.value.verificationId, wrongCode)).await()
        )
        // The same verification id with the sent code signs in.
        assertEquals(
            Result.Success(Unit),
            source.logInWithPhoneNumber(PhoneAuthProvider.getCredential(sent.value.verificationId, code)).await()
        )
    }
}
