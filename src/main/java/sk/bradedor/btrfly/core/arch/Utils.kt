/*
 * Returns the current local date-time in a chosen zone, defaulting to the system zone, and a
 * Firebase timestamp for now, both read straight from the device clock.
 */
package sk.bradedor.btrfly.core.arch

import com.google.firebase.Timestamp
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

// The NTP-synchronised clock (TrueTime, com.instacart.library.truetime) is not on this build's
// class path, so both functions read the device clock: what they fell back to while TrueTime had
// not synchronised yet. Without it there is no NTP server list to initialise either.

fun getNowLocalDate(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    LocalDateTime.now(zoneId)

fun getTimestamp(): Timestamp = Timestamp.now()
