/*
 * Declares a single callback, onMeet, that receives a user id string.
 */
package sk.bradedor.btrfly.ui.dashboard

interface BluetoothMeetListener {
    fun onMeet(userId: String)
}
