package app.signup

import android.content.Context
import android.content.ContextWrapper

import result.Result
import app.base.LiveDataUtils.GetUserRequest
import app.usecase.KoinUseCase

import com.facebook.FacebookSdk
import com.google.firebase.auth.FirebaseAuth

import java.io.File

import org.koin.core.component.inject

import sk.bradedor.btrfly.data.repository.signup.SignUpRepository
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

import io.reactivex.Observable

/**
 * Deletes the cached sign up images and the stored sign up steps
 */
class ResetSignUpStepsUseCase : KoinUseCase<GetUserRequest, Result<Unit, Unit>>() {

  private val repository: SignUpRepository by inject()

  override fun createRequest(): Observable<Result<Unit, Unit>> {
    val currentUser = FirebaseAuth.getInstance().currentUser
    return repository.getUserRegistrationSteps()
        .flatMap { result ->
          when (result) {
            is Result.Success -> {
              // When profileImages is null the avatar is skipped too, so nothing is deleted.
              val cacheSteps = result.value
              cacheSteps?.profileImages?.plus(cacheSteps.avatar).orEmpty().forEach {
                val dir = ContextWrapper(FacebookSdk.getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE)
                val id = it?.id
                // Entries or ids that are null are skipped.
                if (id != null) {
                  // Cached images are stored as "<id>.jpg" in the private "imageDir".
                  val file = File(dir, "$id.jpg")
                  if (file.exists()) file.delete()
                }
              }
              Result.Success(Unit)
            }
            is Result.Failure -> Result.Failure(result.error)
          }
          // Deletion runs after both success and failure, and its result is what createRequest emits.
          // Without a signed-in user an empty uid is passed.
          repository.deleteUserRegistrationSteps(currentUser?.uid ?: "")
        }
  }
}
