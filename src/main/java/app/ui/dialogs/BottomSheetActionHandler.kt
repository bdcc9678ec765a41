/*
 * Handles a choice made in the user-detail bottom sheet. Every handled choice first dismisses the
 * sheet. It then either sends a report through the fragment's view model, assigns the viewed
 * user's name to a message event, or shows a confirmation dialog for unblocking stories. Any other
 * model type does nothing.
 */
package app.ui.dialogs

import app.viewmodel.ReportUserHandler2
import app.viewmodel.ReportUserHandler
import app.usecase.ReportUserUseCase
import app.ui.clicks.GenericDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import sk.bradedor.btrfly.domain.models.BottomSheetDataHolder
import sk.bradedor.btrfly.domain.models.BottomSheetDataModel
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.simpleoffice.btrfly.app.R

/**
 * Implements the function type taking a BottomSheetDataHolder, so an instance can be passed
 * directly as the sheet's click callback. It keeps the sheet and the fragment to act on.
 */
class BottomSheetActionHandler(
    val dialog: BottomSheetDialog, val fragment: UserDetailFragment
) : (BottomSheetDataHolder) -> Unit {

    override fun invoke(data: BottomSheetDataHolder): Unit {

        when (data.modelType) {

            BottomSheetDataModel.REPORT_FAKE_PROFILE -> {
                dialog.dismiss()
                fragment.apply {
                    showLoadingDialog()
                    val vm = viewModel
                    // The report is sent only when the view model has a user id. The id and the
                    // reason "fake" become the use case parameters, and ReportUserHandler receives
                    // the result.
                    vm.userId?.also {
                        val p = ReportUserUseCase.Params(it, "fake")
                        val handler = ReportUserHandler(vm)
                        vm.reportFakeProfileUseCase.execute(p, handler)
                    }
                }
            }
            BottomSheetDataModel.REPORT_INAPPROPRIATE_USER -> {
                dialog.dismiss()
                fragment.apply {
                    showLoadingDialog()
                    val vm = viewModel
                    vm.userId?.also {
                        val p = ReportUserUseCase.Params(it, "inappropriate")
                        // Follows the fake-profile flow, but with the reason "inappropriate", its
                        // own use case and ReportUserHandler2 as the result handler.
                        val handler = ReportUserHandler2(vm)
                        vm.reportInappropriateUserUseCase.execute(p, handler)
                    }
                }
            }
            BottomSheetDataModel.BLOCK_USER -> {
                dialog.dismiss()
                val vm = fragment.viewModel
                // Nothing is assigned unless the loaded user and its name are both non-null. The
                // name then becomes the value of messageEvents.
                vm.userLiveData.value?.name?.let {
                    vm.messageEvents.value = it
                }
            }
            BottomSheetDataModel.UNBLOCK_STORIES -> {
                dialog.dismiss()
                // The dialog is shown only while the fragment has an activity, through that
                // activity's fragment manager under the tag "c". Confirming runs
                // UserDetailRefreshAction with the fragment.
                fragment.activity?.let {
                    GenericDialog(
                        R.drawable.ic_unlock,
                        fragment.getString(R.string.user_menu_item_unblock_stories),
                        fragment.getString(R.string.unblock_stories_confirmation),
                        fragment.getString(R.string.unblock_stories_ok),
                        fragment.getString(R.string.cancle),
                        onPositiveClick = UserDetailRefreshAction(fragment)
                    ).show(it.supportFragmentManager, "c")
                }
            }
            else -> {
            }
        }
    }
}
