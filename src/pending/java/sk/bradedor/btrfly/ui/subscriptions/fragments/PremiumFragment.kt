/*
 * Builds the subscription screen for three renewable basic plans of one, three and six months. It
 * hands its binding views and benefit strings to the base fragment, routes each plan's SKU to one
 * of three item layouts, and wires the activate and refresh buttons to the view model. The
 * three-month plan is both preselected and marked popular.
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
import sk.bradedor.btrfly.databinding.FragmentPremiumBinding
import sk.bradedor.btrfly.databinding.LayoutSubscribeItemBinding
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.BASIC_RENEWABLE_ONE_MONTHS
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.BASIC_RENEWABLE_SIX_MONTHS
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.BASIC_RENEWABLE_THREE_MONTHS

class PremiumFragment : BaseSubscriptionFragment<FragmentPremiumBinding>() {
  companion object {
    fun newInstance(
      param1: String?,
      param2: String?,
      param3: String?
    ) = PremiumFragment().apply {
      arguments = Bundle().apply {
        // listOfNotNull drops nulls and shifts the remaining params up. For example,
        // newInstance(null, "a", "b") stores ["a", "b"], so a param's index in the list need not
        // match its argument slot.
        ArrayList(
          listOfNotNull(
            param1,
            param2,
            param3
          )
        ).also {
          putStringArrayList(ARG_PARAMS, it)
        }
      }
    }
  }

  override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPremiumBinding {
    return FragmentPremiumBinding.inflate(inflater, container, false)
  }
  override val privacy: TextView get() = binding.privacy
  override val benefitsList: ListView get() = binding.option
  override val benefits = R.array.premium_benefits

  override fun popularSku() = BASIC_RENEWABLE_THREE_MONTHS.sku
  override fun preselectSku(): String = BASIC_RENEWABLE_THREE_MONTHS.sku

  /**
   * One-, three- and six-month SKUs map to premium1, premium2 and premium3 in that order. Any
   * other SKU gets null.
   */
  override fun getLayout(sku: SkuDetails): LayoutSubscribeItemBinding? =
    when (sku.sku) {
      BASIC_RENEWABLE_ONE_MONTHS.sku -> {
        binding.premium1
      }
      BASIC_RENEWABLE_THREE_MONTHS.sku -> {
        binding.premium2
      }
      BASIC_RENEWABLE_SIX_MONTHS.sku -> {
        binding.premium3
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
}
