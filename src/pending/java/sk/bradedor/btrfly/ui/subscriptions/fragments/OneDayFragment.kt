/*
 * Builds the subscription screen for the single one-day product. It hands its binding views and
 * benefit strings to the base fragment, maps the one-day SKU onto its item layout, and wires the
 * activate and refresh buttons to the view model. The one-day SKU is preselected and no SKU is
 * marked popular.
 */
package sk.bradedor.btrfly.ui.subscriptions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.databinding.FragmentOneDayBinding
import sk.bradedor.btrfly.databinding.LayoutSubscribeItemBinding
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.BASIC_ONE_DAY

class OneDayFragment : BaseSubscriptionFragment<FragmentOneDayBinding>() {
  companion object {
    fun newInstance(
      param1: String?
    ) = OneDayFragment().apply {
      arguments = Bundle().apply {
        // Null params are dropped before storing, so newInstance(null) stores an empty list under
        // ARG_PARAMS.
        ArrayList(
          listOfNotNull(
            param1
          )
        ).also {
          putStringArrayList(ARG_PARAMS, it)
        }
      }
    }
  }

  override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOneDayBinding {
    return FragmentOneDayBinding.inflate(inflater, container, false)
  }
  override val privacy: TextView get() = binding.privacy
  override val benefitsList: ListView get() = binding.option
  override val benefits = R.array.one_day_benefits

  override fun popularSku() = null
  override fun preselectSku() = BASIC_ONE_DAY.sku

  /**
   * Any SKU other than the one-day product gets no layout (null).
   */
  override fun getLayout(sku: SkuDetails): LayoutSubscribeItemBinding? =
    when (sku.sku) {
      BASIC_ONE_DAY.sku -> {
        binding.oneDay
      }
      else -> null
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.activate.setOnClickListener {
      // A tap on activate does nothing while no subscription is selected.
      viewModel.selectedSubscription.value?.let {
        viewModel.activateSubscription(it)
      }
    }

    binding.refresh.setOnClickListener {
      viewModel.refreshBuys()
    }
  }

  override fun activeSubscription(skuActive: String?) {
    super.activeSubscription(skuActive)

    // While any SKU is active, both the activate button and the one-day item are disabled. A null
    // SKU re-enables them.
    val enabled = skuActive == null

    binding.activate.isEnabled = enabled
    binding.oneDay.root.isEnabled = enabled
  }
}
