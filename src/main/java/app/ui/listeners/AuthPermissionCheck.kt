/*
 * Requests the profile only after the runtime permissions are granted. When every permission in
 * the fragment's list is granted, it runs the profile use case with FacebookDataResultHandler.
 * Otherwise it launches the fragment's permission request and tells the view model.
 */
package app.ui.listeners

import android.content.pm.PackageManager.PERMISSION_GRANTED
import app.auth.FacebookDataResultHandler
import androidx.core.content.ContextCompat
import app.base.LiveDataUtils
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment

// Checks the permissions before requesting the user profile
internal class AuthPermissionCheck(
    private val fragment: AuthFragment
) : (Unit) -> Unit {
    override fun invoke(v : Unit) {
        // Retrieve Context
        val context = fragment.requireContext()
        // Retrieve permissions
        val permissions = fragment.permissions
        // Check Authorization
        if (!permissions.all { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PERMISSION_GRANTED
            }) {
            // One missing permission sends the whole list to the launcher. With an empty list,
            // all() is true and the profile is requested directly.
            fragment.permissionLauncher.launch(permissions) // Invoke Authorization
            fragment.viewModel.onPermissionsRequested()
        } else
            fragment.viewModel.profileUseCase.execute(
                LiveDataUtils.GetUserRequest(),
                FacebookDataResultHandler(fragment.viewModel)
            )
    }
}
