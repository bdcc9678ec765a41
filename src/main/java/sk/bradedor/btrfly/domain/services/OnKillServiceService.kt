/*
 * Marks the user offline once the app's task is removed: onTaskRemoved runs SetOnlineUseCase with
 * false and stops this service from its callback whether the call succeeds or fails.
 */
package sk.bradedor.btrfly.domain.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import result.Result
import app.usecase.SetOnlineUseCase

class OnKillServiceService : Service() {
    private val useCase = SetOnlineUseCase()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        useCase.execute(SetOnlineUseCase.Params(false)) {
            when (it) {
                is Result.Failure -> stopSelf()
                is Result.Success -> stopSelf()
            }
        }
    }
}
