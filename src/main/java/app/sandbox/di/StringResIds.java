package app.sandbox.di;

public final class StringResIds {
	/**
	 * Fields are listed by name as text, so stringResId10 follows stringResId1. Values still rise
	 * with the suffix: stringResId22 is 2131951674, then stringResId23 jumps to 2131952127. None
	 * is final, so a runtime assignment reaches every reader, and callers never hold an inlined
	 * copy.
	 */
	public static int stringResId0 = 2131951647;
	
	public static int stringResId1 = 2131951648;
	
	public static int stringResId10 = 2131951657;
	
	public static int stringResId11 = 2131951658;
	
	public static int stringResId12 = 2131951659;
	
	public static int stringResId13 = 2131951660;
	
	public static int stringResId14 = 2131951662;
	
	public static int stringResId15 = 2131951663;
	
	public static int stringResId16 = 2131951664;
	
	public static int stringResId17 = 2131951666;
	
	public static int stringResId18 = 2131951667;
	
	public static int stringResId19 = 2131951668;
	
	public static int stringResId2 = 2131951649;
	
	public static int stringResId20 = 2131951669;
	
	public static int stringResId21 = 2131951670;
	
	public static int stringResId22 = 2131951674;
	
	public static int stringResId23 = 2131952127;
	
	public static int stringResId24 = 2131952440;
	
	public static int stringResId25 = 2131952445;
	
	public static int stringResId26 = 2131952446;
	
	public static int stringResId27 = 2131952447;
	
	public static int stringResId28 = 2131952448;
	
	public static int stringResId29 = 2131952450;
	
	public static int stringResId3 = 2131951650;
	
	public static int stringResId30 = 2131952451;
	
	public static int stringResId31 = 2131952452;
	
	public static int stringResId32 = 2131952453;
	
	public static int stringResId33 = 2131952454;
	
	public static int stringResId34 = 2131952455;
	
	public static int stringResId35 = 2131952457;
	
	public static int stringResId36 = 2131952613;
	
	public static int stringResId37 = 2131952615;
	
	public static int stringResId38 = 2131952616;
	
	public static int stringResId4 = 2131951651;
	
	public static int stringResId5 = 2131951652;
	
	public static int stringResId6 = 2131951653;
	
	public static int stringResId7 = 2131951654;
	
	public static int stringResId8 = 2131951655;
	
	public static int stringResId9 = 2131951656;
}
