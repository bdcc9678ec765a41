/*
 * Provides the current time from TrueTime's NTP-based clock when it is available. Otherwise it
 * falls back to the device clock and starts TrueTime initialisation in the background.
 * Initialisation walks a fixed server list in order on the IO scheduler and stops after the first
 * server that succeeds. Results are logged only when a Timber tree is planted.
 */
package sk.bradedor.btrfly.core.arch

import com.google.firebase.Timestamp
import com.instacart.library.truetime.TrueTimeRx
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import timber.log.Timber

fun getNowLocalDate(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    try {
        // Any exception from TrueTimeRx.now becomes null, which selects the device-clock branch
        // below.
        TrueTimeRx.now()
    } catch (e: Exception) {
        null
    }.let {
        if (it != null) {
            Instant.ofEpochMilli(it.time).atZone(zoneId).toLocalDateTime()
        } else {
            // Every fallback read starts another initialisation attempt.
            initTrueTime()
            LocalDateTime.now(zoneId)
        }
    }

fun getTimestamp(): Timestamp = try {
    TrueTimeRx.now()
} catch (e: Exception) {
    null
}.let {
    if (it != null) {
        Timestamp(it)
    } else {
        // Unlike getNowLocalDate, this fallback does not start initialisation.
        Timestamp.now()
    }
}


fun initTrueTime() {
    try {
        initTime()
    } catch (e: Exception) {
        Timber.treeCount().takeIf { it > 0 }?.run { Timber.i(null as Throwable?, "Problem with init True Time: $e") }
    }
}

private fun initTime() {
    initNtpServer()
}

// Tries the servers one after another until one initializes successfully
private fun initNtpServer() {
    Observable
        .just(getNtpServers())
        .concatMap { Observable.fromIterable(it) }
        .concatMapSingle { initTrueTime(it) }
        .takeWhile { !it }
        .subscribeOn(Schedulers.io())
        .subscribe({
            Timber.treeCount().takeIf { it > 0 }?.run { Timber.i(null as Throwable?, "Init OKEY") }
        }, {
            Timber.treeCount().takeIf { it > 0 }?.run { Timber.i(null as Throwable?, "Init BAD") }
        })
}

private fun getNtpServers(): Iterable<String> =
    listOf(
        "time.google.com",
        "time.apple.com",
        "time1.google.com",
        "time2.google.com",
        "time3.google.com",
        "time4.google.com",
        "0.us.pool.ntp.org",
        "1.us.pool.ntp.org",
        "2.us.pool.ntp.org",
        "3.us.pool.ntp.org"
    )

/**
 * Each server gets a 30_000 connection timeout and 5 retries. Errors map to false, so one failing
 * server never ends the outer stream.
 */
private fun initTrueTime(ntpServer: String): Single<Boolean> =
    TrueTimeRx.build()
        .withConnectionTimeout(30_000)
        .withRetryCount(5)
        .withLoggingEnabled(true)
        .initializeRx(ntpServer)
        .ignoreElement()
        .toSingleDefault(true)
        .onErrorReturnItem(false)
