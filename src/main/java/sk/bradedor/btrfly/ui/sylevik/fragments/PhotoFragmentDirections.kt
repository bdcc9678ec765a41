/*
 * Supplies the navigation action that leads to the camera; the class cannot be instantiated.
 */
package sk.bradedor.btrfly.ui.sylevik.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sk.bradedor.btrfly.R

class PhotoFragmentDirections private constructor() {
  companion object {
    fun actionToCamera(): NavDirections = ActionOnlyNavDirections(R.id.action_to_camera)
  }
}
