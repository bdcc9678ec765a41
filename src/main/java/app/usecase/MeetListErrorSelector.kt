/*
 * Function that picks the error value of a meet list data source.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.meet.MeetListDataSource

internal val MeetListErrorSelector = { source: MeetListDataSource -> source.error }
