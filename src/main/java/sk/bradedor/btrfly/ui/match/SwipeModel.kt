/*
 * Pairs two user models, one placed on top, one below.
 */
package sk.bradedor.btrfly.ui.match

import sk.bradedor.btrfly.domain.models.StoryUserModel

data class SwipeModel(val top : StoryUserModel,val bottom : StoryUserModel)
