/*
 * Message holding a name and a list of ConfigItem entries. Its default instance is handed to the
 * runtime when the class loads, and ConfigBuilder starts from that same default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

public final class ConfigMessage extends zzeh implements zzfn
{
	static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

	static {
		zzeh.zzV(ConfigMessage.class, DEFAULT_INSTANCE);
	}

	private String name;
	private zzeo configItems;
	private int bitField0;

	private ConfigMessage()
	{
		name = "";
		configItems = zzeh.zzP();
	}


	// Answers the protobuf runtime's requests: initialization state, schema, new instances and builders.
	@Override
	protected final Object zzg(int i, Object obj, Object extra)
	{
		switch (i - 1) {
			case 0:
				// Always reports 1 and stores nothing, unlike BarcodeRequest; request codes
				// without a case fall through to null.
				return (byte)1;
			case 2:
				Object[] objects = {"", "", "", ConfigItem.class};
				return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new ConfigMessage();
			case 4:
				return new ConfigBuilder(null);
			case 5:
				return DEFAULT_INSTANCE;
		}
		return null;
	}

}
