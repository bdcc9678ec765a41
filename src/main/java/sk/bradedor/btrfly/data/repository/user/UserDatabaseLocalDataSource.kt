/*
 * Contract for loading StoryUserDto records by a list of ids and storing a list of them.
 */
package sk.bradedor.btrfly.data.repository.user

import sk.bradedor.btrfly.data.model.StoryUserDto

interface UserDatabaseLocalDataSource {
    fun getUsers(users: List<String>): List<StoryUserDto>
    fun putUsers(users: List<StoryUserDto>)
}
