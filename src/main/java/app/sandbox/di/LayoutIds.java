package app.sandbox.di;

public final class LayoutIds {
	/**
	 * Fields are listed by name as text, so layoutId10 follows layoutId1. Values rise with the
	 * suffix, but unevenly: layoutId36 is 2131558683 and layoutId37 jumps to 2131558722. None is
	 * final, so a runtime assignment reaches every reader and no value is inlined at compile time.
	 */
	public static int layoutId0 = 2131558432;
	
	public static int layoutId1 = 2131558473;
	
	public static int layoutId10 = 2131558657;
	
	public static int layoutId11 = 2131558658;
	
	public static int layoutId12 = 2131558659;
	
	public static int layoutId13 = 2131558660;
	
	public static int layoutId14 = 2131558661;
	
	public static int layoutId15 = 2131558662;
	
	public static int layoutId16 = 2131558663;
	
	public static int layoutId17 = 2131558664;
	
	public static int layoutId18 = 2131558665;
	
	public static int layoutId19 = 2131558666;
	
	public static int layoutId2 = 2131558500;
	
	public static int layoutId20 = 2131558667;
	
	public static int layoutId21 = 2131558668;
	
	public static int layoutId22 = 2131558669;
	
	public static int layoutId23 = 2131558670;
	
	public static int layoutId24 = 2131558671;
	
	public static int layoutId25 = 2131558672;
	
	public static int layoutId26 = 2131558673;
	
	public static int layoutId27 = 2131558674;
	
	public static int layoutId28 = 2131558675;
	
	public static int layoutId29 = 2131558676;
	
	public static int layoutId3 = 2131558522;
	
	public static int layoutId30 = 2131558677;
	
	public static int layoutId31 = 2131558678;
	
	public static int layoutId32 = 2131558679;
	
	public static int layoutId33 = 2131558680;
	
	public static int layoutId34 = 2131558681;
	
	public static int layoutId35 = 2131558682;
	
	public static int layoutId36 = 2131558683;
	
	public static int layoutId37 = 2131558722;
	
	public static int layoutId38 = 2131558723;
	
	public static int layoutId4 = 2131558534;
	
	public static int layoutId5 = 2131558621;
	
	public static int layoutId6 = 2131558653;
	
	public static int layoutId7 = 2131558654;
	
	public static int layoutId8 = 2131558655;
	
	public static int layoutId9 = 2131558656;

	/** Layouts named in the code, read from R. */
	public static int activity_mocked_overlay = com.pelnoren.store.R.layout.activity_mocked_overlay;
}
