/*
 * Guards NavController.navigate. The action is looked up on the current destination first, then on
 * the graph, and with neither the function returns quietly.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates with [actionId] only when the current destination (or the graph) knows that action,
 * so a repeated tap or a stale screen does not throw IllegalArgumentException.
 */
fun navigateSafe(navController: NavController, @IdRes actionId: Int, args: Bundle? = null) {
    // An action whose destinationId is 0 skips the repeat check below and always navigates.
    val action = navController.currentDestination?.getAction(actionId)
        ?: navController.graph.getAction(actionId)
        ?: return
    // Already on the target: navigating again would stack the same screen twice.
    if (action.destinationId != 0 && action.destinationId == navController.currentDestination?.id) return
    navController.navigate(actionId, args)
}
