/*
 * Adjusts the bio generator activity's chrome on each navigation change. The language screen hides
 * the title, bottom bar and icon. The result screen shows the title and bar but hides the icon.
 * Any other destination shows all three and also applies window and margin changes.
 */
package ui.biogenerator;

import android.os.Bundle;
import android.view.View;

import d2.s0_2;

import sk.bradedor.btrfly.ui.biogenerator.BioGeneratorActivity;
import sk.simpleoffice.btrfly.app.R;

import app.image.UiExtensionsKt;

import y2.m_2;
import y2.x_2;

public final class BioGeneratorNavListener implements m_2.b_2 {
    public final BioGeneratorActivity activity;

    public BioGeneratorNavListener(BioGeneratorActivity activity) { this.activity = activity; }

    @Override
    public final void a(m_2 controller, x_2 dest, Bundle b) {
        final boolean showLangSelection = dest.y == R.id.bioGeneratorLanguageFragment;
        final boolean imageFocus = dest.y == R.id.bioGeneratorResultFragment;

        // The language check is tested first, so it takes precedence over the result check.
        if(showLangSelection) {
            activity.binding.titleView.setVisibility(View.GONE);
            activity.binding.bottomBar.bar.setVisibility(View.GONE);
            activity.binding.iconView.setVisibility(View.GONE);
        } else if(!imageFocus) {
            // Only this branch calls s0_2.a and adjusts margins; the language and result branches
            // keep whatever window and margin state is already in place.
            s0_2.a(activity.getWindow(), true);

            UiExtensionsKt.setMargins(activity.binding.toolbar, 0, null);
            UiExtensionsKt.setMargins(activity.binding.fragmentContainer, null, 0);

            activity.binding.titleView.setVisibility(View.VISIBLE);
            activity.binding.bottomBar.bar.setVisibility(View.VISIBLE);
            activity.binding.iconView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.titleView.setVisibility(View.VISIBLE);
            activity.binding.bottomBar.bar.setVisibility(View.VISIBLE);
            activity.binding.iconView.setVisibility(View.GONE);
        }
    }
}
