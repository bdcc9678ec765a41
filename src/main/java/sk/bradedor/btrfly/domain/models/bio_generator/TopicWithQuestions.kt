/*
 * Parcelable pairing of a topic title with its questions, as built by
 * TopicResultModel.sentencesMap. The parcel constructor reads the title, the count and then each
 * Question through the CREATOR that kotlinx.parcelize resolves, mirroring writeToParcel's order.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TopicWithQuestions(
    val topic: String,
    val questions: List<Question>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { parcelableCreator<Question>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeInt(questions.size)
        // Each question writes itself, so its layout must match what Question's CREATOR reads
        // back.
        questions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicWithQuestions> {
        override fun createFromParcel(parcel: Parcel): TopicWithQuestions {
            return TopicWithQuestions(parcel)
        }

        override fun newArray(size: Int): Array<TopicWithQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
