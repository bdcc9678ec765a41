/*
 * Exposes the error held by a business list data source, which may be null, as a plain function
 * value.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.business.BusinessListDataSource

object BusinessListErrorMapper : (BusinessListDataSource) -> Any? {

    override fun invoke(source: BusinessListDataSource) = source.error
}
