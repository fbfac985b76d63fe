/*
 * Holds an MlKitContext given at construction, a GmsLogger tagged ModelFileHelper, and three
 * package-name strings built from one format pattern.
 */
package mlkit.models;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.sdkinternal.MlKitContext;

@KeepForSdk
public class ModelFileHelper {

    private static final GmsLogger LOGGER = new GmsLogger("ModelFileHelper", "");
    /**
     * String.format fills the pattern, so this becomes "com.google.mlkit.translate.models"; the
     * custom and base names follow the same pattern.
     */
    public static final String TRANSLATE_MODELS_PACKAGE =
            String.format("com.google.mlkit.%s.models", "translate");
    public static final String CUSTOM_MODELS_PACKAGE = String.format("com.google.mlkit.%s.models", "custom");

    /**
     * Package-private, unlike the two public package names above.
     */
    static final String BASE_MODELS_PACKAGE = String.format("com.google.mlkit.%s.models", "base");

    private final MlKitContext modelManager;

    public ModelFileHelper(MlKitContext modelManager) {
        this.modelManager = modelManager;
    }

}
