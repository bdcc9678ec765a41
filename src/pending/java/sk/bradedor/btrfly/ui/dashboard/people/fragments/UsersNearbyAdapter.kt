/*
 * Gives UsersAdapter a concrete subclass, passing the interaction and a fixed 0.
 */
package sk.bradedor.btrfly.ui.dashboard.people.fragments

import sk.bradedor.btrfly.ui.dashboard.people.UserInteraction

class UsersNearbyAdapter(interaction: UserInteraction) : UsersAdapter(interaction, 0)
