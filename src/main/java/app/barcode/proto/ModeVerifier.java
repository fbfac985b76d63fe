/*
 * Accepts a raw value only when ModeConverter.a maps it to non-zero, matching what getModeCode
 * reads.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

final class ModeVerifier implements zzel {
	static final zzel INSTANCE = new ModeVerifier();

	private ModeVerifier() {
	}

	@Override
	public final boolean zza(int i) {
		return ModeConverter.a(i) != 0;
	}
}
