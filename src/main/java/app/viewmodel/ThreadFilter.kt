package app.viewmodel

import sk.bradedor.btrfly.domain.models.ThreadModel

object ThreadFilter {
    /**
     * A null thread is never pending; matched must be exactly false, so null counts as not
     * pending.
     */
    fun isPendingThread(thread: ThreadModel?, fbUid: String?): Boolean {
        return thread != null && thread.run {
            // initiated by someone else and not matched
            initiatorId != null && matched == false && initiatorId != fbUid
            || // started and not matched
            initiatorId == null && matched == false && !lastMessageIsMine
        }
    }
}
