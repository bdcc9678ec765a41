/*
 * Options show only for an existing unmatched thread whose last message isn't mine.
 */
package sk.bradedor.btrfly.presentation

import sk.bradedor.btrfly.domain.models.ThreadModel

fun ThreadModel?.shouldDisplayOptions() : Boolean {
    return this?.matched == false && lastMessageIsMine.not()
}
