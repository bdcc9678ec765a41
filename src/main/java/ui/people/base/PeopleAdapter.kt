package ui.people.base

import sk.bradedor.btrfly.ui.dashboard.people.StoryActions

/**
 * Builds a StoryUserAdapter for the given actions, with 0 as its second argument.
 */
class PeopleAdapter(
    interaction: StoryActions
) : StoryUserAdapter(interaction, 0)
