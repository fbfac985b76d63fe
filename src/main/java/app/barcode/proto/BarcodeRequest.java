/*
 * Holds a request message on the bundled protobuf lite runtime: one default instance is created
 * and handed to the base class when the class loads, and the runtime gets new instances, builders
 * and the schema through zzg. Message getters return each type's default instance when the field
 * is null, so they never return null. Presence is read from single bits of bitField0. Two
 * enum-like getters report a mapped 0 as 1. The item list is shared until setItem copies it, so
 * list references handed out earlier can go stale.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzco;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import java.util.List;

public final class BarcodeRequest extends zzeh implements zzfn
{
	static final BarcodeRequest DEFAULT_INSTANCE = new BarcodeRequest();

	static {
		zzeh.zzV(BarcodeRequest.class, DEFAULT_INSTANCE);
	}

	private HeaderSettings headerSettings;
	private FormatSettings formatSettings;
	private int bitField0;
	private zzdf formatCode;
	private String rawValue;
	zzeo itemList;
	private zzen enumValues;
	private TrackerOptions trackerOptions;
	private BlobDimens detectorOptions;
	private ScanSettings scanSettings;
	private double scaleFactor;
	private zzco extension;
	private String label;
	private ConfigMessage configMessage;
	private int bitField1;
	private ApiErrorParser zoomSettings;
	private ShoppingListWebService outputSettings;
	private SizeSettings sizeSettings;
	private HalvedBlobHalfHolder timeoutSettings;
	private int modeCode;
	private zzeo codeList;
	private boolean enabled;

	public final int getModeCode()
	{
		// Any raw modeCode that ModeConverter.a turns into 0 is reported as 1, so callers never
		// see 0; ModeVerifier accepts only values that map to non-zero.
		int mode = ModeConverter.a(modeCode);
		return mode == 0 ? 1 : mode;
	}


	public final int getItemCount()
	{
		return itemList.size();
	}


	public final BlobDimens getDetectorOptions()
	{
		BlobDimens detectorOptions = this.detectorOptions;
		// Like the other message getters, this substitutes the type's default instance for an
		// unset field so callers need no null check.
		return detectorOptions == null ? BlobDimens.d() : detectorOptions;
	}


	/**
	 * 2 means not yet known; zzg stores 0 or 1 here and returns it when asked for code 1.
	 */
	private byte memoizedIsInitialized = (byte)2;


	public final ScanSettings getScanSettings()
	{
		ScanSettings scanSettings = this.scanSettings;
		return scanSettings == null ? ScanSettings.b() : scanSettings;
	}


	public final TrackerOptions getTrackerOptions()
	{
		TrackerOptions trackerOptions = this.trackerOptions;
		return trackerOptions == null ? TrackerOptions.b() : trackerOptions;
	}


	public final FormatSettings getFormatSettings()
	{
		FormatSettings formatSettings = this.formatSettings;
		return formatSettings == null ? FormatSettings.b() : formatSettings;
	}


	public final ApiErrorParser getZoomSettings()
	{
		ApiErrorParser zoomSettings = this.zoomSettings;
		return zoomSettings == null ? ApiErrorParser.d() : zoomSettings;
	}


	public final ShoppingListWebService getOutputSettings()
	{
		ShoppingListWebService outputSettings = this.outputSettings;
		return outputSettings == null ? ShoppingListWebService.b() : outputSettings;
	}


	public final SizeSettings getSizeSettings()
	{
		SizeSettings sizeSettings = this.sizeSettings;
		return sizeSettings == null ? SizeSettings.b() : sizeSettings;
	}


	public final HalvedBlobHalfHolder getTimeoutSettings()
	{
		HalvedBlobHalfHolder timeoutSettings = this.timeoutSettings;
		return timeoutSettings == null ? HalvedBlobHalfHolder.b() : timeoutSettings;
	}


	private BarcodeRequest()
	{
		formatCode = zzdf.zzb;
		rawValue = "";
		itemList = zzeh.zzP();
		enumValues = zzeh.zzO();
		label = "";
		codeList = zzeh.zzP();
		enabled = true;
		// Copies the format code just set into defaultFormat, so both start as zzdf.zzb.
		zzdf formatCode = this.formatCode;
		defaultFormat = formatCode;
	}


	// Replaces an entry of the item list, copying the list first if it is immutable.
	static void setItem(BarcodeRequest request, int index, AdvancedBindingComponent item)
	{
		// Throws NullPointerException for a null item before the list is touched, so a rejected
		// item leaves the list as it was.
		item.getClass();
		zzeo itemList = request.itemList;
		if (!itemList.zzc()) {
			request.itemList = zzeh.zzQ(itemList);
		}
		request.itemList.set(index, item);
	}


	public final zzdf getFormatCode()
	{
		return formatCode;
	}


	public final String getRawValue()
	{
		return rawValue;
	}


	public final List getItemList()
	{
		// Returns the live field; once setItem swaps in a copy, a list obtained earlier no longer
		// reflects the request.
		return itemList;
	}


	private zzdf defaultFormat;


	public final boolean hasZoom()
	{
		// Presence comes only from this bit; getZoomSettings separately checks the field for null.
		return (bitField0 & 0x1000) != 0;
	}


	public final boolean hasHeader()
	{
		return (bitField0 & 0x0020) != 0;
	}


	public final boolean hasTracker()
	{
		return (bitField0 & 0x2000) != 0;
	}


	public final boolean hasFormat()
	{
		return (bitField0 & 0x0040) != 0;
	}


	public final boolean hasSize()
	{
		return (bitField0 & 0x0800) != 0;
	}


	public final boolean hasTimeout()
	{
		return (bitField0 & 0x0080) != 0;
	}


	public final boolean hasOutput()
	{
		return (bitField0 & 0x0100) != 0;
	}


	public final boolean hasLabel()
	{
		return (bitField0 & 0x0400) != 0;
	}


	public final boolean hasScan()
	{
		return (bitField0 & 0x0200) != 0;
	}


	public final int getModeValue()
	{
		// Reads bitField1 through IncludedBinding.a, the mapping FormatVerifier also uses, and
		// reports 0 as 1.
		int mode = IncludedBinding.a(bitField1);
		return mode == 0 ? 1 : mode;
	}


	public final zzco getExtension()
	{
		zzco extension = this.extension;
		return extension == null ? zzco.zzb() : extension;
	}


	// Answers the protobuf runtime's requests: initialization state, schema, new instances and builders.
	@Override
	protected final Object zzg(int i, Object obj, Object extra)
	{
		switch (i - 1) {
			default:
				// Any request code without its own case, including 2, records initialization: 0
				// when obj is null, otherwise 1.
				memoizedIsInitialized = obj == null ? (byte)0 : (byte)1;
				return null;
			case 0:
				return memoizedIsInitialized;
			case 2:
				// Passed to zzS together with DEFAULT_INSTANCE; it includes both verifiers and
				// lists the element class AdvancedBindingComponent twice.
				Object[] objects = {"", "", FormatVerifier.INSTANCE, "", "", "", ModeVerifier.INSTANCE, "", "", "", "", "", "",
						"", AdvancedBindingComponent.class, "", "", AdvancedBindingComponent.class, "", "", "", "", "", "", "", "",
						""};
				return zzeh.zzS(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new BarcodeRequest();
			case 4:
				return new Builder(null);
			case 5:
				return DEFAULT_INSTANCE;
		}
	}

}
