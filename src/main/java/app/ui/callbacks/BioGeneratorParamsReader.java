/*
 * Reads the "params" Parcelable extra from an Intent, using the typed getParcelableExtra overload
 * on Android 13 (TIRAMISU) and later and the untyped one on older releases.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Build;

import sk.bradedor.btrfly.domain.models.bio_generator.BioGeneratorInitialData;

/**
 * 從 Intent 讀取 "params" 附加值（BioGeneratorInitialData）。
 */
public final class BioGeneratorParamsReader {
    public static Object getParams(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra("params", BioGeneratorInitialData.class);
        }
        return intent.getParcelableExtra("params");
    }
}
