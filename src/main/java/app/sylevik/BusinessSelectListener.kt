/*
 * Relays the business-visit snackbar callbacks: a dismiss closes the snackbar held in the shared
 * reference, and a picked business starts the visit use case through the photo fragment's view
 * model.
 */
package app.sylevik

import app.chat.actions.BusinessVisitSnackbar
import app.usecase.VisitBusinessUseCase
import app.viewmodel.VisitBusinessResultLambda
import kotlin.jvm.internal.Ref
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment

internal class BusinessSelectListener(
	private val snackRef: Ref.ObjectRef<BusinessVisitSnackbar?>,
	private val fragment: PhotoFragment
) : BusinessVisitSnackbar.BusinessVisitListener {

	override fun onDismiss() {
		// The snackbar must be stored in the reference before any dismiss arrives, because a null
		// element throws.
		val snack = snackRef.element
			?: throw UninitializedPropertyAccessException("lateinit property snack has not been initialized")
		snack.dismiss()
	}

	override fun onBusinessSelected(model: BusinessModel) {
		fragment.viewModel.run {
			val params = VisitBusinessUseCase.Params(model.id)
			searchRepository.execute(params, VisitBusinessResultLambda(this))
		}
	}

}
