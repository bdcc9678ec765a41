/*
 * Turns incoming push payloads into typed messages and lets those messages travel between Android
 * components as Parcelables. A RemoteMessage, or its raw data map plus its notification part, goes
 * through the companion from(). It switches on the "type" entry and hands off to that subclass's
 * own from(). A notification-click Bundle takes a parallel path that first logs an analytics
 * event. Most subclasses check their required fields in a private create() and return null when
 * one is missing, so callers must handle null both for an unknown type and for incomplete data.
 * Each writeToParcel must write its fields in the same order its CREATOR reads them.
 */
package sk.bradedor.btrfly.domain.models

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

import analytics.Analytics

import java.util.HashMap

/**
 * The type property holds the same string that each subclass exposes as TYPE, so an instance
 * carries its dispatch value. BoostExpiration passes its own literal instead of a TYPE constant.
 */
sealed class PushMessageModel(val type: String) : Parcelable {

    companion object {

        /**
         * This is the analytics parameter name under which the clicked notification's type is
         * reported. It is separate from KEY_TYPE, which is the key read from the payload.
         */
        private const val PARAM_NOTIFICATION_TYPE = "notification_type"

        // Our message type key
        const val KEY_TYPE = "type"

        /**
         * Parses notification and its data into [PushMessageModel]
         * @param message notification and its data to be parsed
         * @return A [PushMessageModel] subclass instance parsed from data and notification of given [RemoteMessage]
         */
        fun from(message: RemoteMessage): PushMessageModel? {
            // Passes the payload's data map and its notification part. The notification part is
            // null for data-only messages, and the text-bearing types then yield null.
            return from(message.data, message.notification)
        }

        /**
         * Parses notification and its data into [PushMessageModel]
         * @return A [PushMessageModel] subclass instance parsed from given data and notification
         */
        fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): PushMessageModel? {
            // A missing or unrecognised type falls to else and yields null. For example, data
            // {type=chat, thread_id=t1} reaches Chat.from but still yields null because sender_id
            // and recipient_id are absent.
            return when (data[KEY_TYPE]) {
                // Chat, Screenshot and BusinessLog read only the data map. The other types also
                // take the notification, because their title and body come from it.
                Chat.TYPE -> Chat.from(data)
                Screenshot.TYPE -> Screenshot.from(data)
                Matching.TYPE -> Matching.from(data, notification)
                Custom.TYPE -> Custom.from(data, notification)
                Boost.TYPE -> Boost.from(data, notification)
                BusinessLog.TYPE -> BusinessLog.from(data)
                NewLikes.TYPE -> NewLikes.from(data, notification)
                NewMeets.TYPE -> NewMeets.from(data, notification)
                BusinessAction.TYPE -> BusinessAction.from(data, notification)
                else -> null
            }
        }

        /**
         * Parses notification's data from Intent
         * @param bundle from intent
         * @return A [PushMessageModel] subclass instance parsed from notification's data embedded in [Intent]
         */
        fun from(bundle: Bundle, context: Context): PushMessageModel? {
            // Bundle.getString returns null when the key is absent, so a bundle without a type
            // stops here before any analytics event is logged.
            val type = bundle.getString(KEY_TYPE) ?: return null

            // The event is logged for every bundle that has a type, including one whose type
            // matches no branch below and so returns null.
            val data: MutableMap<String, String> = HashMap<String, String>()
            data[PARAM_NOTIFICATION_TYPE] = type
            Analytics.logEvent(context, "notification_click", data)

            // These branches see only bundle extras, with no notification text. Types that need a
            // title and body therefore get empty strings from their bundle factories.
            return when (type) {
                Chat.TYPE -> Chat.from(bundle)
                Screenshot.TYPE -> Screenshot.from(bundle)
                Matching.TYPE -> Matching.from(bundle)
                Custom.TYPE -> Custom.from(bundle)
                Boost.TYPE -> Boost.from(bundle)
                BusinessLog.TYPE -> BusinessLog.from(bundle)
                NewLikes.TYPE -> NewLikes.from(bundle)
                NewMeets.TYPE -> NewMeets.from(bundle)
                BusinessAction.TYPE -> BusinessAction.from(bundle)
                else -> null
            }
        }
    }

    /**
     * A singleton message with no fields of its own. Neither companion from() selects it; it is
     * only produced by its CREATOR.
     */
    object BoostExpiration : PushMessageModel("BoostExpiration") {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoostExpiration> {
            // Reads back the marker int written by writeToParcel so the parcel's read position
            // stays in step, then returns the one shared instance rather than a new object.
            override fun createFromParcel(parcel: Parcel): BoostExpiration = BoostExpiration.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<BoostExpiration?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a single int that createFromParcel consumes and discards. Both sides must
            // change together.
            out.writeInt(1)
        }
    }

    /**
     * All three ids are required. They are read under the same keys from both the data map and a
     * bundle, so either source produces an equal Chat.
     */
    data class Chat(val threadId: String, val senderId: String, val recipientId: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "chat"

            private const val KEY_THREAD_ID = "thread_id"
            private const val KEY_SENDER_ID = "sender_id"
            private const val KEY_RECIPIENT_ID = "recipient_id"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Chat> {
                // Reads in the same order that writeToParcel writes: threadId, then senderId, then
                // recipientId.
                override fun createFromParcel(parcel: Parcel): Chat {
                    return Chat(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
            }

            /**
             * Returns null if any id is missing. For example, thread_id and sender_id present but
             * recipient_id absent gives null.
             */
            private fun create(threadId: String?, senderId: String?, recipientId: String?): Chat? {
                return if (threadId != null && senderId != null && recipientId != null) {
                    Chat(threadId, senderId, recipientId)
                } else null
            }

            /**
             * Reads the same three keys from the click bundle, so a bundle without any one of them
             * yields null.
             */
            fun from(bundle: Bundle): Chat? {
                return create(
                    bundle.getString(KEY_THREAD_ID),
                    bundle.getString(KEY_SENDER_ID),
                    bundle.getString(KEY_RECIPIENT_ID)
                )
            }

            fun from(data: Map<String, String?>): Chat? {
                return create(
                    data[KEY_THREAD_ID],
                    data[KEY_SENDER_ID],
                    data[KEY_RECIPIENT_ID]
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must stay aligned with createFromParcel; swapping two lines would
         * silently exchange the fields on the receiving side.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(threadId)
            parcel.writeString(senderId)
            parcel.writeString(recipientId)
        }
    }

    /**
     * Same fields, keys and null rule as Chat. It has a separate TYPE so that dispatch can tell a
     * screenshot notice from a chat message.
     */
    data class Screenshot(val threadId: String, val senderId: String, val recipientId: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "screenshot"

            private const val KEY_THREAD_ID = "thread_id"
            private const val KEY_SENDER_ID = "sender_id"
            private const val KEY_RECIPIENT_ID = "recipient_id"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Screenshot> {
                // Reads threadId, senderId and recipientId in the order writeToParcel writes them.
                override fun createFromParcel(parcel: Parcel): Screenshot {
                    return Screenshot(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Screenshot?> = arrayOfNulls(size)
            }

            /**
             * Any missing id yields null, exactly as in Chat.
             */
            private fun create(threadId: String?, senderId: String?, recipientId: String?): Screenshot? {
                return if (threadId != null && senderId != null && recipientId != null) {
                    Screenshot(threadId, senderId, recipientId)
                } else null
            }

            fun from(bundle: Bundle): Screenshot? {
                return create(
                    bundle.getString(KEY_THREAD_ID),
                    bundle.getString(KEY_SENDER_ID),
                    bundle.getString(KEY_RECIPIENT_ID)
                )
            }

            fun from(data: Map<String, String?>): Screenshot? {
                return create(
                    data[KEY_THREAD_ID],
                    data[KEY_SENDER_ID],
                    data[KEY_RECIPIENT_ID]
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order must match createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(threadId)
            parcel.writeString(senderId)
            parcel.writeString(recipientId)
        }
    }

    /**
     * The title and body come only from the notification part, not from the data map.
     */
    data class Matching(val title: String, val body: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "matching"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Matching> {
                override fun createFromParcel(parcel: Parcel): Matching {
                    return Matching(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Matching?> = arrayOfNulls(size)
            }

            private fun create(title: String?, body: String?): Matching? {
                return if (title != null && body != null) {
                    Matching(title, body)
                } else null
            }

            fun from(bundle: Bundle): Matching? {
                // The bundle carries no text, so this returns a Matching with empty title and body
                // whatever the bundle holds, never null.
                return create("", "")
            }

            /**
             * A null notification, or one whose title or body is null, yields null. The data map
             * is not consulted.
             */
            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): Matching? {
                return create(
                    notification?.title,
                    notification?.body
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
        }
    }

    /**
     * The title and body are always non-null. The location fields and link are optional and kept
     * as raw strings without parsing.
     */
    data class Custom(
        val title: String,
        val body: String,
        val latitude: String?,
        val longitude: String?,
        val radius: String?,
        val link: String?
    ): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "custom"

            private const val KEY_LATITUDE = "latitude"
            private const val KEY_LONGITUDE = "longitude"
            private const val KEY_RADIUS = "radius"
            private const val KEY_LINK = "link"

            /**
             * Reads six strings in the order writeToParcel writes them: title, body, latitude,
             * longitude, radius, link.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                override fun createFromParcel(parcel: Parcel): Custom {
                    return Custom(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
            }

            /**
             * There is no null check, so Custom is the one type whose from() never returns null
             * once dispatched.
             */
            private fun create(title: String, body: String, latitude: String?, longitude: String?, radius: String?, link: String?) = Custom(title, body, latitude, longitude, radius, link)

            fun from(bundle: Bundle): Custom {
                // The title and body are empty; each optional field is null when its key is
                // missing from the bundle.
                return create("", "", bundle.getString(KEY_LATITUDE), bundle.getString(KEY_LONGITUDE), bundle.getString(KEY_RADIUS), bundle.getString(KEY_LINK))
            }

            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): Custom {
                // Each text falls back from the notification, to the data map, to an empty string.
                // For example, a notification title of null with data title "Hi" gives "Hi", and
                // neither present gives "".
                return create(
                    notification?.title ?: data["title"] ?: "",
                    notification?.body ?: data["body"] ?: "",
                    data[KEY_LATITUDE],
                    data[KEY_LONGITUDE],
                    data[KEY_RADIUS],
                    data[KEY_LINK]
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the six reads in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            parcel.writeString(radius)
            parcel.writeString(link)
        }
    }

    /**
     * Same shape and parsing rules as Matching: text only from the notification, and the bundle
     * path yields empty strings.
     */
    data class Boost(val title: String, val body: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "boost"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Boost> {
                // Reads title then body, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): Boost {
                    return Boost(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Boost?> = arrayOfNulls(size)
            }

            private fun create(title: String?, body: String?): Boost? {
                return if (title != null && body != null) {
                    Boost(title, body)
                } else null
            }

            fun from(bundle: Bundle): Boost? {
                // Always yields a Boost with empty title and body from a bundle.
                return create("", "")
            }

            /**
             * A null notification or a missing title or body yields null.
             */
            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): Boost? {
                return create(
                    notification?.title,
                    notification?.body
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
        }
    }

    /**
     * Only a business id is carried, read under business_id. BusinessAction uses a differently
     * spelled key for its id.
     */
    data class BusinessLog(val businessId: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "businessLog"
            private const val KEY_BUSINESS_ID = "business_id"

            @JvmField
            val CREATOR = object : Parcelable.Creator<BusinessLog> {
                // Reads the single id written by writeToParcel.
                override fun createFromParcel(parcel: Parcel): BusinessLog {
                    return BusinessLog(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BusinessLog?> = arrayOfNulls(size)
            }

            /**
             * A missing business_id gives null.
             */
            private fun create(businessId: String?): BusinessLog? {
                return if (businessId != null) {
                    BusinessLog(businessId)
                } else null
            }

            fun from(bundle: Bundle): BusinessLog? {
                return create(bundle.getString(KEY_BUSINESS_ID))
            }

            fun from(data: Map<String, String?>): BusinessLog? {
                return create(data[KEY_BUSINESS_ID])
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(businessId)
        }
    }

    /**
     * Text comes only from the notification; the KEY_TITLE and KEY_BODY constants are not read by
     * these factories.
     */
    data class NewLikes(val title: String, val body: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "newLikes"

            private const val KEY_TITLE = "title"
            private const val KEY_BODY = "body"

            @JvmField
            val CREATOR = object : Parcelable.Creator<NewLikes> {
                // Reads title then body, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): NewLikes {
                    return NewLikes(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NewLikes?> = arrayOfNulls(size)
            }

            private fun create(title: String?, body: String?): NewLikes? {
                return if (title != null && body != null) {
                    NewLikes(title, body)
                } else null
            }

            fun from(bundle: Bundle): NewLikes? {
                // Always yields empty title and body from a bundle, never null.
                return create("", "")
            }

            /**
             * A null notification, or a null title or body, yields null.
             */
            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): NewLikes? {
                return create(
                    notification?.title,
                    notification?.body
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
        }
    }

    /**
     * Same parsing rules as NewLikes, under its own TYPE.
     */
    data class NewMeets(val title: String, val body: String): PushMessageModel(TYPE) {
        companion object {
            const val TYPE = "newMeets"

            private const val KEY_TITLE = "title"
            private const val KEY_BODY = "body"

            @JvmField
            val CREATOR = object : Parcelable.Creator<NewMeets> {
                // Reads title then body, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): NewMeets {
                    return NewMeets(
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NewMeets?> = arrayOfNulls(size)
            }

            private fun create(title: String?, body: String?): NewMeets? {
                return if (title != null && body != null) {
                    NewMeets(title, body)
                } else null
            }

            fun from(bundle: Bundle): NewMeets? {
                // Always yields empty title and body from a bundle, never null.
                return create("", "")
            }

            /**
             * A null notification, or a null title or body, yields null.
             */
            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): NewMeets? {
                return create(
                    notification?.title,
                    notification?.body
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
        }
    }

    /**
     * Requires title, body and businessId. The image and link are optional and passed through
     * unchanged.
     */
    data class BusinessAction(val title: String, val body: String, val businessId: String, val image: String?, val link: String?): PushMessageModel(
        TYPE
    ) {
        /**
         * Its id key is camel-case "businessId", unlike BusinessLog's "business_id", so payloads
         * for the two types must be keyed differently.
         */
        companion object {
            const val TYPE = "businessAction"
            private const val KEY_BUSINESS_ID = "businessId"
            private const val KEY_IMAGE = "image"
            private const val KEY_LINK = "link"

            @JvmField
            val CREATOR = object : Parcelable.Creator<BusinessAction> {
                // Reads five strings in the order writeToParcel writes them: title, body,
                // businessId, image, link.
                override fun createFromParcel(parcel: Parcel): BusinessAction {
                    return BusinessAction(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BusinessAction?> = arrayOfNulls(size)
            }

            private fun create(title: String?, body: String?, businessId: String?, image: String?, link: String?): BusinessAction? {
                // The image and link are not checked, so either may be null in the result. For
                // example, businessId "b1" with no image still gives a BusinessAction.
                return if (title != null && body != null && businessId != null) {
                    BusinessAction(title, body, businessId, image, link)
                } else null
            }

            fun from(bundle: Bundle): BusinessAction? {
                // The title and body are fixed to empty strings, so from a bundle the result is
                // null only when the businessId extra is absent.
                return create("", "", bundle.getString(KEY_BUSINESS_ID), bundle.getString(KEY_IMAGE), bundle.getString(KEY_LINK))
            }

            fun from(data: Map<String, String?>, notification: RemoteMessage.Notification?): BusinessAction? {
                // The id, image and link come from the data map, while the title and body come
                // from the notification. A data-only message therefore yields null even when
                // businessId is present.
                val businessId = data[KEY_BUSINESS_ID]
                val image = data[KEY_IMAGE]
                val link = data[KEY_LINK]
                return create(
                    notification?.title,
                    notification?.body,
                    businessId,
                    image,
                    link
                )
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the five reads in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeString(businessId)
            parcel.writeString(image)
            parcel.writeString(link)
        }
    }
}
