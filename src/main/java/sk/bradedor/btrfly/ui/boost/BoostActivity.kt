/*
 * Screen for buying boosts. It loads products through a Koin-provided BillingController, puts
 * their prices on up to three boost layouts and starts the Play billing flow when the first two
 * layouts are tapped. A video button shows the view model's preloaded rewarded ad, and AdCallback
 * loads the next one. LiveData from the view model drive a loading dialog, an error snackbar and a
 * dialog announcing an acquired boost.
 */
package sk.bradedor.btrfly.ui.boost

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

import androidx.lifecycle.ViewModelProvider

import app.billing.BillingController
import app.clicks.ProfileActionClickListener
import app.observers.BaseActivity
import app.shared.PurchaseResultListener
import app.ui.handlers2.BoostAdLoadCallback
import app.ui.handlers.createProgressDialog
import app.viewmodel.BillingViewModel
import sk.simpleoffice.btrfly.app.R

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.ImmutableList

import org.koin.core.component.KoinComponent

class BoostActivity : BaseActivity(), PurchaseResultListener, KoinComponent {
  lateinit var loadingDialog: Dialog
  // Product details keyed by the id of the layout that buys them
  var productMap = LinkedHashMap<Int, ProductDetails?>()
  /**
   * The controller is resolved from Koin on first access only, and the synchronized lazy stops two
   * threads from creating it at once.
   */
  val billingClient: BillingController by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BillingClientProvider(this))
  val viewModelLazy = lazy {
    ViewModelProvider(this, BillingViewModel.ViewModelFactory(application)).get(BillingViewModel::class.java)
  }
  /**
   * Fetched through ViewModelProvider on first use; AdCallback reaches this same instance through
   * activity.viewModel.
   */
  override val viewModel: BillingViewModel get() = viewModelLazy.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_boost2)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
      setDisplayShowTitleEnabled(false)
    }
    loadingDialog = createProgressDialog()
    findViewById<View>(R.id.showVideo).setOnClickListener {
      loadingDialog.show()
      viewModel.run {
        // If no ad is loaded yet, nothing is shown, and the loading dialog stays up until adEvent
        // emits a value other than true.
        rewardedAd?.run {
          adLiveData.value = null
          show(this@BoostActivity, BoostAdLoadCallback(this@BoostActivity))
          // Registered after show(); AdCallback clears and reloads the ad once it shows or fails.
          fullScreenContentCallback = AdCallback(this@BoostActivity)
        }
      }
    }
    this.productMap = LinkedHashMap()
    billingClient.invokeOnDone { products: List<ProductDetails> ->
      products.forEachIndexed { i, product ->
        val layout = when (i) {
          0 -> findViewById<View>(R.id.boostLayout)
          1 -> findViewById<View>(R.id.boostLayout2)
          2 -> findViewById<View>(R.id.boostLayout3)
          else -> null
        }
        layout?.run {
          productMap[id] = product
          findViewById<TextView>(R.id.price_amount).text =
            product.oneTimePurchaseOfferDetails?.formattedPrice
          // formattedPrice already includes the currency symbol, so the separate currency field is
          // blanked.
          findViewById<TextView>(R.id.price_currency).text = ""
        }
      }
    }
    findViewById<View>(R.id.boostLayout).setOnClickListener {
      productMap[it.id]?.run { launchBillingFlow(this) }
    }
    findViewById<View>(R.id.boostLayout2).setOnClickListener {
      productMap[it.id]?.run { launchBillingFlow(this) }
    }
    // This layout ignores productMap; its tap goes to ProfileActionClickListener instead.
    findViewById<View>(R.id.boostLayout3).setOnClickListener(ProfileActionClickListener(this, 1))
    viewModel.errorCodeLiveData.observe(this) { showSnackbar(getString(R.string.error_adShow)) }
    viewModel.purchaseEvent.observe(this) {
      val dialog = Dialog(this).apply {
        setContentView(LayoutInflater.from(this@BoostActivity).inflate(R.layout.dialog_boost_acquired, null))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<Button>(R.id.continueButton).setOnClickListener {
          dismiss()
        }
        // These calls leave the dialog cancelable by back press and by outside touch, overriding
        // the earlier setCancelable(false).
        setCanceledOnTouchOutside(true)
        setCancelable(true)
      }
      dialog.show()
    }
    viewModel.adEvent.observe(this) {
      when (it) {
        true -> loadingDialog.show()
        else -> loadingDialog.dismiss()
      }
    }
    val text = Html.fromHtml(getString(R.string.boost_info), Html.FROM_HTML_MODE_LEGACY)
    findViewById<TextView>(R.id.boostInfo).text = text
  }

  override fun onPurchaseResult(resultCode: BillingResult, message: String) {
    val view = findViewById<View>(android.R.id.content)
    Snackbar.make(view, view.resources.getText(R.string.boost_success_buy), Snackbar.LENGTH_LONG).show()
  }

  fun launchBillingFlow(selectedSkuDetails: Any) {
    // Callers pass values taken from productMap; any other type throws ClassCastException here.
    val productDetails = selectedSkuDetails as ProductDetails
    val params = BillingFlowParams.ProductDetailsParams.newBuilder()
      .setProductDetails(productDetails)
      .build()
    billingClient.launchBillingFlow(
      this,
      BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(params)).build()
    )
  }
}
