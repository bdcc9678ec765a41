package sk.bradedor.android.core

import kotlin.math.abs
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

// Absolute difference between the two times in seconds
fun LocalDateTime.getDelta(other: LocalDateTime) = abs(ChronoUnit.SECONDS.between(this, other))
