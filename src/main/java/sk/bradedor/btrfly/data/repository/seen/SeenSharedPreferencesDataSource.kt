/*
 * Keeps two integers in the default shared preferences: the actual count saved from the server
 * list and the count already acknowledged. Both are RxSharedPreferences entries, so each write
 * re-emits through their observables. The unseen LiveData combines the latest two values and
 * updates whenever either one changes.
 */
package sk.bradedor.btrfly.data.repository.seen

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.preference.PreferenceManager

import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

import functional.Option
import functional.Some

private const val SEEN_COUNT = "seen_count"
private const val ACTUAL_SEEN_COUNT = "actual_seen_count"

class SeenSharedPreferencesDataSource(ctx: Context) : SeenLocalDataSource {

  private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)

  var rxPreferences: RxSharedPreferences = RxSharedPreferences.create(prefs)

  /**
   * Both entries read 0 until first written, so the unseen count starts at 0.
   */
  val rxSeenCount = rxPreferences.getInteger(SEEN_COUNT, 0)
  val rxActualSeenCount = rxPreferences.getInteger(ACTUAL_SEEN_COUNT, 0)

  /**
   * Synchronous read, used by the repository when it copies the actual count into the seen count.
   */
  override fun getActualSeenCount(): Int = rxActualSeenCount.get()

  // Unseen count is the latest stored count minus the count already seen.
  override fun getUnSeenCount(): Option<LiveData<Int>> =
    Some(Flowable.combineLatest(
      rxSeenCount.asObservable().toFlowable(BackpressureStrategy.LATEST),
      rxActualSeenCount.asObservable().toFlowable(BackpressureStrategy.LATEST),
      BiFunction<Int, Int, Int> { seenCount, actualSeenCount -> actualSeenCount - seenCount }
    ).toLiveData())

  /**
   * Setting the rx preference makes rxActualSeenCount emit, which refreshes the unseen LiveData.
   */
  override fun storeActualSeenCount(seenCount: Int): Option<Unit> {
    rxActualSeenCount.set(seenCount)
    return Some(Unit)
  }

  override fun storeSeenCount(seenCount: Int): Option<Unit> {
    rxSeenCount.set(seenCount)
    return Some(Unit)
  }
}
