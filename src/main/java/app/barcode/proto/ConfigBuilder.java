/*
 * Builder for ConfigMessage, started from its shared default instance; the marker argument is
 * ignored.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ConfigBuilder extends zzeb implements zzfn {
	ConfigBuilder(BuilderMarker marker) {
		super(ConfigMessage.DEFAULT_INSTANCE);
	}
}
