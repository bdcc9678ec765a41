/*
 * Builds the subscription screen for three renewable VIP plans of one, three and six months. It
 * hands its binding views and VIP benefit strings to the base fragment, routes each plan's SKU to
 * one of three item layouts, and wires the activate and refresh buttons to the view model. The
 * three-month VIP plan is both preselected and marked popular.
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
import sk.bradedor.btrfly.databinding.FragmentVipBinding
import sk.bradedor.btrfly.databinding.LayoutSubscribeItemBinding
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.VIP_RENEWABLE_ONE_MONTHS
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.VIP_RENEWABLE_SIX_MONTHS
import sk.bradedor.btrfly.domain.models.SubscriptionModel.Product.VIP_RENEWABLE_THREE_MONTHS

class VipFragment : BaseSubscriptionFragment<FragmentVipBinding>() {
  companion object {
    fun newInstance(
      param1: String?,
      param2: String?,
      param3: String?
    ) = VipFragment().apply {
      arguments = Bundle().apply {
        // Nulls are dropped before storing. For example, newInstance("a", null, "c") stores ["a",
        // "c"] under ARG_PARAMS, so later entries shift down.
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

  override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVipBinding {
    return FragmentVipBinding.inflate(inflater, container, false)
  }
  override val privacy: TextView get() = binding.privacy
  override val benefitsList: ListView get() = binding.option
  override val benefits = R.array.vip_benefits

  override fun popularSku() = VIP_RENEWABLE_THREE_MONTHS.sku
  override fun preselectSku(): String = VIP_RENEWABLE_THREE_MONTHS.sku

  /**
   * One-, three- and six-month VIP SKUs map to vip1, vip2 and vip3 in that order. Any other SKU,
   * including the basic plans, gets null.
   */
  override fun getLayout(sku: SkuDetails): LayoutSubscribeItemBinding? {
    return when (sku.sku) {
      VIP_RENEWABLE_ONE_MONTHS.sku -> {
        binding.vip1
      }
      VIP_RENEWABLE_THREE_MONTHS.sku -> {
        binding.vip2
      }
      VIP_RENEWABLE_SIX_MONTHS.sku -> {
        binding.vip3
      }
      else -> null
    }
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
