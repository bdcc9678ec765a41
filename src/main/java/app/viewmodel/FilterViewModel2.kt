/*
 * A PushNotificationViewModel subclass that adds no members of its own.
 */
package app.viewmodel

import android.app.Application
import app.observers.PushNotificationViewModel

class FilterViewModel2(
    application: Application
) : PushNotificationViewModel(application)
