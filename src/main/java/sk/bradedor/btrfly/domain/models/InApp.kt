/*
 * Enumerates purchasable items, pairing each item's store product id in sku with a second
 * identifier in server.
 */
package sk.bradedor.btrfly.domain.models

/**
 * In every entry, server equals the constant's name and sku is its lowercase form, e.g. BOOST_5
 * has "boost_5" and "BOOST_5". Nothing derives one from the other, so a new entry must spell both
 * by hand.
 */
enum class InApp(val sku: String, val server: String) {
    BOOST_1(sku = "boost_1", server = "BOOST_1"),
    BOOST_5(sku = "boost_5", server = "BOOST_5"),
    BOOST_10(sku = "boost_10", server = "BOOST_10"),
    BASIC_ONE_DAY(sku = "basic_one_day", server = "BASIC_ONE_DAY"),
    BASIC_RENEWABLE_ONE_MONTH(sku = "basic_renewable_one_month", server = "BASIC_RENEWABLE_ONE_MONTH"),
    BASIC_RENEWABLE_THREE_MONTHS(sku = "basic_renewable_three_months", server = "BASIC_RENEWABLE_THREE_MONTHS"),
    BASIC_RENEWABLE_SIX_MONTHS(sku = "basic_renewable_six_months", server = "BASIC_RENEWABLE_SIX_MONTHS"),
    VIP_RENEWABLE_ONE_MONTH(sku = "vip_renewable_one_month", server = "VIP_RENEWABLE_ONE_MONTH"),
    VIP_RENEWABLE_THREE_MONTHS(sku = "vip_renewable_three_months", server = "VIP_RENEWABLE_THREE_MONTHS"),
    VIP_RENEWABLE_SIX_MONTHS(sku = "vip_renewable_six_months", server = "VIP_RENEWABLE_SIX_MONTHS")
}
