/*
 * Function that picks the seen count from a story seen list source.
 */
package app.usecase

import sk.bradedor.btrfly.data.repository.stories.StorySeenListDataSource

internal val StorySeenCountSelector = { source: StorySeenListDataSource -> source.count }
