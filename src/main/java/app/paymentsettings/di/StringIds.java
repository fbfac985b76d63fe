/*
 * Holds twenty-eight mutable int string resource ids, stringId0 to stringId27, with no named
 * R-backed fields alongside them.
 */
package app.paymentsettings.di;

public final class StringIds {
	/**
	 * Fields follow the text order of their names, so stringId10 to stringId19 come between
	 * stringId1 and stringId2; find a field by name, not by position.
	 */
	public static int stringId0 = 2131951824;
	
	public static int stringId1 = 2131951825;
	
	public static int stringId10 = 2131952386;
	
	public static int stringId11 = 2131952389;
	
	public static int stringId12 = 2131952392;
	
	public static int stringId13 = 2131952393;
	
	public static int stringId14 = 2131952394;
	
	public static int stringId15 = 2131952401;
	
	public static int stringId16 = 2131952402;
	
	public static int stringId17 = 2131952403;
	
	public static int stringId18 = 2131952404;
	
	public static int stringId19 = 2131952408;
	
	public static int stringId2 = 2131951826;
	
	public static int stringId20 = 2131952409;
	
	public static int stringId21 = 2131952410;
	
	public static int stringId22 = 2131952411;
	
	public static int stringId23 = 2131952413;
	
	public static int stringId24 = 2131952414;
	
	public static int stringId25 = 2131952415;
	
	public static int stringId26 = 2131952416;
	
	public static int stringId27 = 2131952417;
	
	public static int stringId3 = 2131951827;
	
	public static int stringId4 = 2131951828;
	
	public static int stringId5 = 2131951829;
	
	/**
	 * None of these is final, so a write to any of them is seen by every later reader.
	 */
	public static int stringId6 = 2131951919;
	
	public static int stringId7 = 2131951920;
	
	public static int stringId8 = 2131951921;
	
	public static int stringId9 = 2131951922;
}
