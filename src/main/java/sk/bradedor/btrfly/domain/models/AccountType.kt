/*
 * Sign-in methods, each paired with its string form in value.
 */
package sk.bradedor.btrfly.domain.models

enum class AccountType(val value: String) {

    GOOGLE("google"),
    FACEBOOK("facebook"),
    PHONE("phoneNumber"),
    EMAIL("email")
}
