/*
 * Builds a terms notice whose placeholders are replaced by resource strings and turned into
 * clickable links. applyTermsText formats the text resource with the tokens %BTN%, %TOS% and %PP%
 * as arguments and swaps %BTN% for the submit button label. It then calls insertLink once per URL,
 * which replaces the token and covers the new text with a CustomTabsSpan. Each span opens its URL
 * through an IntentLauncher built from a VIEW intent whose toolbar colour comes from the theme.
 */
package app.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import binder.BinderBundles;

import app.result.FlowParams;

import app.service.binding.IntentLauncher;

import content.ColorHelper;

import theme.ThemeColors;

import sk.simpleoffice.btrfly.app.R;

public final class LinkTextHelper {

    public final Context context;

    /**
     * Working text shared by insertLink and applyTermsText. It stays null until applyTermsText
     * sets it, and insertLink needs it non-null.
     */
    public SpannableStringBuilder text;
    /**
     * Only the context is kept; extraParams and submitBtnTextRes are not stored.
     */
    public LinkTextHelper(Context context, FlowParams extraParams, int submitBtnTextRes) {
            super();
            final Context context2 = context;
            this.context = context2;
        }

    /**
     * Only the first occurrence of linkReference is replaced, and the span covers the
     * replacement's length. For example, "%PP%" at index 20 replaced by a 14-character label gives
     * a span from 20 to 34. If the reference is absent, the text is left unchanged.
     */
    public final void insertLink(int res, String linkReference, String link) {
            final String ref1 = linkReference;
            String it = text.toString();
            int indexOfRef1 = it.indexOf(ref1);
            if (indexOfRef1 != -1) {
                String linkText = this.context.getString(res);
                SpannableStringBuilder ssb = this.text;
                int startIndex = indexOfRef1;
                int endIndex = indexOfRef1 + ref1.length();
                ssb.replace(startIndex, endIndex, linkText);
                SpannableStringBuilder ssb2 = this.text;
                URLSpan urlSpan = new CustomTabsSpan(this.context, link);
                int start2 = indexOfRef1;
                int end2 = indexOfRef1 + linkText.length();
                ssb2.setSpan(urlSpan, start2, end2, 0);
            }

        }
    public static final class CustomTabsSpan extends URLSpan {

        /**
         * Held weakly so a span kept by the text does not keep the Context reachable; once the
         * reference is cleared, clicks do nothing.
         */
        public final WeakReference<Context> contextRef;

        public final String url;

        public final IntentLauncher customTabsIntent;
        public CustomTabsSpan(Context context, String url) {
                super(url);
                WeakReference contextRef = new WeakReference(context);
                this.contextRef = contextRef;
                this.url = url;
                Object colorHelperObj = ColorHelper.SHARED;
                int color = ThemeColors.resolveColor(context, R.attr.colorSurface,
                        ColorHelper.ColorLoader.getColor(context, R.color.design_default_color_primary));
                Intent customTabsIntent = new Intent("android.intent.action.VIEW");
                // OR with 0xff000000 forces full alpha so the toolbar colour is opaque; for
                // example, 0x00336699 becomes 0xff336699.
                Integer v = (color | 0xff000000);
                Bundle colorBundle = new Bundle();
                if (v != null) {
                    colorBundle.putInt(
                            "android.support.customtabs.extra.TOOLBAR_COLOR",
                            v);
                }

                customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle b = new Bundle();
                    BinderBundles.put(b, "android.support.customtabs.extra.SESSION", null);
                    customTabsIntent.putExtras(b);
                }

                customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                customTabsIntent.putExtras(new Bundle());
                customTabsIntent.putExtras(colorBundle);
                customTabsIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                this.customTabsIntent = new IntentLauncher(customTabsIntent);
            }
        @Override
        public final void onClick(View view) {
                Context typedContext = this.contextRef.get();
                if (typedContext != null) {
                    Uri parsedUri = Uri.parse(this.url);
                    this.customTabsIntent.launch(typedContext, parsedUri);
                }
            }
    }
    public static void applyTermsText(Context context, FlowParams extraParams, int submitBtnTextRes, int textRes, TextView textView) {
            LinkTextHelper helper =
                    new LinkTextHelper(context,
                            extraParams,
                            submitBtnTextRes);
            // up decides whether %BTN% is passed as a format argument; -1 marks the absence of a
            // submit button label.
            boolean up = submitBtnTextRes != -1;
            boolean isTermsOfServiceUrlProvided = !TextUtils.isEmpty(
                    extraParams.termsOfServiceUrl);
            boolean isPrivacyPolicyUrlProvided = !TextUtils.isEmpty(
                    extraParams.privacyPolicyUrl);
            String termsTextString = null;
            // The notice is built only when both URLs are non-empty. Otherwise helper.text stays
            // null, and null is what reaches setText.
            if (isTermsOfServiceUrlProvided && isPrivacyPolicyUrlProvided) {
                int id = textRes;
                Object[] args = up ? new Object[]{"%BTN%", "%TOS%", "%PP%"} : new Object[]{"%TOS%",
                        "%PP%"};
                termsTextString = context.getString(id,
                        args);
            }

            if (termsTextString != null) {
                helper.text = new SpannableStringBuilder(termsTextString);
                // Replacing %BTN% and looking up submitBtnTextRes happen only when the formatted
                // text contains the token; the 5 in the replace call is that token's length.
                String it = helper.text.toString()
                        .indexOf("%BTN%") == -1 ? (String) null : (String) helper.text.toString();
                if (it != null) {
                    String resolved = it;
                    int start = resolved.indexOf("%BTN%");
                    String submitBtnText = context.getString(submitBtnTextRes);
                    helper.text.replace(start, start + 5, submitBtnText);
                }

                // Each insertLink call searches the current text afresh, so the length change from
                // an earlier replacement does not shift later indices.
                helper.insertLink(
                        R.string.fui_terms_of_service, "%TOS%",
                        extraParams.termsOfServiceUrl);
                helper.insertLink(
                        R.string.fui_privacy_policy, "%PP%", extraParams.privacyPolicyUrl);
            }

            // The movement method lets taps on the URLSpans reach their onClick.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(helper.text);
        }
}
