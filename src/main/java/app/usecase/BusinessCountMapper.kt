/*
 * Reads the count property of a business list data source, typed as Any?.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.business.BusinessListDataSource

object BusinessCountMapper : Function1<BusinessListDataSource, Any?> {

    override fun invoke(dataSource: BusinessListDataSource): Any? {
        return dataSource.count
    }
}
