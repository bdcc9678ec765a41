// Stand-in for the Facebook SDK's AccessTokenSource (com.facebook): where a token came from.
package com.facebook;

public enum AccessTokenSource { NONE, FACEBOOK_APPLICATION_NATIVE, WEB_VIEW, CHROME_CUSTOM_TAB, TEST_USER }
