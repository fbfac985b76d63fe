/*
 * Builder for AppDispatchers messages, created from AppDispatchers.DEFAULT_INSTANCE; the marker
 * argument is not used by the constructor.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class RequestBuilder extends zzeb<AppDispatchers, RequestBuilder> implements zzfn {
	RequestBuilder(BuilderMarker marker) {
		super(AppDispatchers.DEFAULT_INSTANCE);
	}
}
