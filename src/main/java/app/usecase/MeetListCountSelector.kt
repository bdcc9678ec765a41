/*
 * Selects the count LiveData from a meet list data source.
 */
package app.usecase

import androidx.lifecycle.LiveData
import sk.bradedor.btrfly.data.repository.meet.MeetListDataSource

object MeetListCountSelector:Function1<MeetListDataSource, LiveData<Int>> {

    override fun invoke(p: MeetListDataSource): LiveData<Int> = p.count
}
