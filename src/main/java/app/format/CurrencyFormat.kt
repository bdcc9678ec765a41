package app.format

import java.text.NumberFormat
import java.util.Currency

/**
 * Formats this amount as a price in the given ISO 4217 currency, in the default locale's style,
 * e.g. 4.99 with "EUR" gives "€4.99".
 */
fun Double.formatCurrency(currencyCode: String): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(this)
