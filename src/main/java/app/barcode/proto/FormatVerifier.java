/*
 * Accepts a raw value only when IncludedBinding.a maps it to non-zero, the mapping getModeValue
 * also reads.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

final class FormatVerifier implements zzel {
	static final zzel INSTANCE = new FormatVerifier();

	private FormatVerifier() {
	}

	@Override
	public final boolean zza(int i) {
		return IncludedBinding.a(i) != 0;
	}
}
