/*
 * Plain lookup from SignUpSteps to navigation destination ids. NONE starts at the name screen, as
 * NAME does. Matches do not follow the names: GENDER opens the interested-in screen, while
 * EXTENDED_GENDER opens the gender choice. The when is exhaustive, so a new step needs a branch
 * here.
 */
package signup

import sk.bradedor.btrfly.domain.models.signup.SignUpSteps
import sk.simpleoffice.btrfly.app.R

/**
 * Maps a cached sign-up step to the screen that shows it, so an interrupted sign-up resumes where
 * it stopped. The steps are the ones the screens submit when they are opened.
 */
object SignUpStepMapper {

	fun toDestination(step: SignUpSteps): Int = when (step) {
		SignUpSteps.NONE, SignUpSteps.NAME -> R.id.nameFragment
		SignUpSteps.EXTENDED_GENDER -> R.id.chooseGenderFragment
		SignUpSteps.GENDER -> R.id.showUsersThatAreInterestedForGenderFragment
		SignUpSteps.LOOKING_FOR_GENDER -> R.id.lookingForFragment
		SignUpSteps.BIRTHDAY -> R.id.enterDateFragment
		SignUpSteps.HASHTAGS -> R.id.pickInterestsFragment
		SignUpSteps.LANGUAGES -> R.id.pickLanguagesFragment
		SignUpSteps.LANGUAGES_LEVEL -> R.id.setLanguageLevelFragment
		SignUpSteps.AVATAR -> R.id.setProfilePhotoFragment
		SignUpSteps.PROFILE_IMAGE -> R.id.setMorePhotosFragment
		SignUpSteps.LOCATION -> R.id.enterLocationFragment
		SignUpSteps.AGREEMENTS -> R.id.acceptGdprFragment
	}
}
