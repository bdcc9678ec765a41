/*
 * Stand-in for the Places SDK (com.google.android.libraries.places, a Google service, not served
 * here): how the autocomplete screen is shown.
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
