/*
 * Callback for the date picker's tab taps, identified by tab number.
 */
package datepicker.listeners

/**
 * Told which tab of the date picker was tapped; TabSelect1Handler to TabSelect3Handler pass 1 to 3.
 */
interface TabSelectionListener {
    fun onTabSelected(tab: Int)
}
