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

import tl.h_2

/**
 * Deletes the cached sign up images and the stored sign up steps
 */
class ResetSignUpStepsUseCase : KoinUseCase<GetUserRequest, Result<*, *>>() {

  private val repository: SignUpRepository by inject()

  override fun build(): h_2<Result<*, *>> {
    val currentUser = FirebaseAuth.getInstance().currentUser
    return repository.getUserRegistrationSteps()
        .n { result ->
          when (result) {
            is Result.Success -> {
              // When profileImages is null the avatar is skipped too, so nothing is deleted.
              val cacheSteps = result.value as SignUpStepsCache?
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
            is Result.Failure -> Result.Failure(result.value)
          }
          // Deletion runs after both success and failure, and its result is what build emits.
          // Without a signed-in user an empty uid is passed.
          repository.deleteUserRegistrationSteps(currentUser?.uid ?: "")
        }
  }
}
