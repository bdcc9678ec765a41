/*
 * Room access to sign-up progress rows keyed by id: load one, save it with overwrite, or delete
 * it.
 */
package sk.bradedor.btrfly.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache

@Dao
interface SignUpDao {

    @Query("SELECT * FROM signupstepscache WHERE id = :id")
    fun getSignUpStepsCache(id: String): SignUpStepsCache

    /**
     * Saving an id that is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateSignUpStepsCache(signUpStepsCache: SignUpStepsCache)

    @Query("DELETE FROM signupstepscache WHERE id = :id")
    fun deleteSignUpStepsCache(id: String)
}
