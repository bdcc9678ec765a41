/*
 * The constants have no SerializedName, so Gson uses their constant names.
 */
package sk.bradedor.btrfly.data.model

enum class InitChatType{
    BOOST,PROXIMITY,MATCH
}
