/*
 * Posts a refresh event every ten seconds until the coroutine is cancelled.
 */
package app.viewmodel

import kotlinx.coroutines.delay

suspend fun StoriesViewModel2.refreshUsersMeet(){
    delay(10_000)
    while(true){
        this.refreshEvents.postValue(null)
        delay(10_000)
    }
}
