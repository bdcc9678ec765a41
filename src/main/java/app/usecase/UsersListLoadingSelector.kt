/*
 * Function that picks the loading state of a users list data source.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.user.UsersListDataSource

internal val UsersListLoadingSelector = { source: UsersListDataSource -> source.isLoading }
