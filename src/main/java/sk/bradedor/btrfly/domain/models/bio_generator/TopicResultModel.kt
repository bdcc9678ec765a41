/*
 * Turns Firestore bio-generator topic data into a parcelable tree of Topic and Sentence records,
 * and for a given user into TopicWithQuestions groups. fromDocumentSnapshot builds the tree from
 * raw maps, and the parcel constructors and writeToParcel methods carry it between components.
 * sentencesMap then picks each user's wording and hint, attaches saved answers and orders the
 * questions. Every parcel reader must consume fields in exactly the order its writer emits them.
 */
package sk.bradedor.btrfly.domain.models.bio_generator

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.DocumentSnapshot

import sk.bradedor.btrfly.domain.models.UserModel

data class TopicResultModel(
    val topics: List<Topic>
) : Parcelable {
    /**
     * Reads the topic count that writeToParcel writes first, then that many Topic records in
     * order.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Topic.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Produces one group per topic, in topic order. A null answers list leaves every question
     * unanswered.
     */
    fun sentencesMap(user: UserModel, answers: List<BioGeneratorAnswer>?): List<TopicWithQuestions> {
        return topics.map { topic ->
            val group = topic.sentences.map {
                // With a non-empty neutral variant, the wording follows whom the user is looking
                // for. Otherwise it follows the user's own gender and falls back to the default
                // sentence. A FEMALE target without female text yields null, which formats to an
                // empty string.
                val sentence = if (it.sentenceBoth?.isNotEmpty() == true) {
                    when (user.lookingFor) {
                        UserModel.Gender.MALE -> it.sentence
                        UserModel.Gender.FEMALE -> it.sentenceFemale
                        else -> it.sentenceBoth
                    }
                } else {
                    if (user.gender == UserModel.Gender.MALE) it.sentence else it.sentenceFemale
                                ?: it.sentence
                }
                // The elvis only covers the non-male branch, so a missing female hint falls back
                // to the default hint.
                val hint =
                    if (user.gender == UserModel.Gender.MALE) it.hint else it.hintFemale ?: it.hint
                // Answers match on the default sentence text, so an answer attaches whichever
                // variant is displayed. The first match wins.
                val answer = answers?.firstOrNull { answer -> answer.q == it.sentence }
                // formattedQuestionWithoutHint keeps the unformatted wording, and formattedQuestion carries the hint
                // markup.
                Question(
                    originalQuestion = it,
                    formattedQuestion = sentence.getFormattedString(hint),
                    formattedQuestionWithoutHint = sentence ?: "",
                    answer = answer?.a,
                    answerIndex = answer?.answerIndex
                )
            }.distinctBy { it.originalQuestion.sentence }
                .let { questions ->
                    questions.filter { it.answer != null }
                        .sortedWith { q1, q2 ->
                            compareValues(q1.answerIndex, q2.answerIndex)
                        } + questions.filter { it.answer == null }
                }.toMutableList()
            TopicWithQuestions(
                topic = topic.title,
                questions = group
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topics.size)
        topics.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Topic(
        val sentences: List<Sentence>,
        val title: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { Sentence.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sentences.size)
            sentences.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Topic> {
            override fun createFromParcel(parcel: Parcel): Topic {
                return Topic(parcel)
            }

            override fun newArray(size: Int): Array<Topic?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Sentence(
        val sentence: String,
        val hint: String?,
        val sentenceFemale: String?,
        val sentenceBoth: String?,
        val hintFemale: String?,
        val upperCase: Boolean?
    ) : Parcelable {
        /**
         * The last argument reads a presence flag and only then the value, so null survives the
         * round trip. True is written as 1, 1, false as 1, 0, and null as a single 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sentence)
            parcel.writeString(hint)
            parcel.writeString(sentenceFemale)
            parcel.writeString(sentenceBoth)
            parcel.writeString(hintFemale)
            // Presence flag, followed by the value when present
            if (upperCase == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (upperCase) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sentence> {
            override fun createFromParcel(parcel: Parcel): Sentence {
                return Sentence(parcel)
            }

            override fun newArray(size: Int): Array<Sentence?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the receiver as a format pattern, with "..." or the hint in a colored font tag followed
     * by "..." as its argument. A null sentence gives an empty string.
     */
    fun String?.getFormattedString(hint: String?): String {
        return if (this == null) {
            ""
        } else if (hint == null) {
            format("...")
        } else {
            format("<font color=${"\"#FF5122\""}>($hint)</font> ...")
        }
    }

    companion object {
        /**
         * Unchecked casts throw if "topics" or a topic's "sentences" is missing or not a list of
         * maps. A missing sentence or title becomes the text "null" through toString. Optional
         * fields read as null when they are absent or of another type.
         */
        fun fromDocumentSnapshot(documentSnapshot: DocumentSnapshot): TopicResultModel {
            return TopicResultModel(
                topics = (documentSnapshot.get("topics") as ArrayList<HashMap<String, *>>).map { topic ->
                    Topic(
                        sentences = (topic["sentences"] as ArrayList<HashMap<String, *>>).map {
                            Sentence(
                                sentence = it["sentence"].toString(),
                                hint = it["hint"] as? String?,
                                sentenceFemale = it["sentence_female"] as? String?,
                                sentenceBoth = it["sentence_both"] as? String?,
                                hintFemale = it["hint_female"] as? String?,
                                upperCase = it["upper_case"] as? Boolean?
                            )
                        },
                        title = topic["title"].toString()
                    )
                }
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TopicResultModel> {
            override fun createFromParcel(parcel: Parcel) = TopicResultModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TopicResultModel>(size)
        }
    }
}
