/*
 * Offers the one way out of permissions: a camera action with no arguments, reached only through
 * the companion.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sk.bradedor.btrfly.R

class PermissionsFragmentDirections private constructor() {
  companion object {
    fun actionPermissionsToCamera(): NavDirections = ActionOnlyNavDirections(R.id.action_permissions_to_camera)
  }
}
