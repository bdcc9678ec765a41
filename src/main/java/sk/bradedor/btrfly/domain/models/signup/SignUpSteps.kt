/*
 * Lists the sign-up steps in order by stepNumber, each paired with a Firebase event name. NONE is
 * step 0 and has an empty event name.
 */
package sk.bradedor.btrfly.domain.models.signup

enum class SignUpSteps(val stepNumber: Int, val firebaseEventName: String) {
    NONE(0, ""),
    NAME(1, "RS010_name"),
    EXTENDED_GENDER(2, "RS020_extended_gender"),
    GENDER(3, "RS030_gender"),
    LOOKING_FOR_GENDER(4, "RS040_looking_for_gender"),
    BIRTHDAY(5, "RS050_birthday"),
    HASHTAGS(6, "RS060_hashtags"),
    LANGUAGES(7, "RS070_languages"),
    LANGUAGES_LEVEL(8, "RS080_languages_level"),
    AVATAR(9, "RS090_avatar"),
    PROFILE_IMAGE(10, "RS100_profile_images"),
    LOCATION(11, "RS110_location"),
    AGREEMENTS(12, "RS120_agreements");
}
