/*
 * Maps the six three-character goods codes to the indexes 0 to 5 that ChargeManager and
 * PayResultHandler use for their parallel arrays.
 */
package com.pelrirel.charge;

public final class PayCodes {
	public static String code000 = "000";
	public static String code001 = "001";
	public static String code002 = "002";
	public static String code003 = "003";
	public static String code004 = "004";
	public static String code005 = "005";

	/**
	 * Unknown codes return 0, the same as "000". A null code throws, because equals is called on
	 * it.
	 */
	public static int codeIndex(String code) {
		if (code.equals(code001))
			return 1;
		else if (code.equals(code002))
			return 2;
		else if (code.equals(code003))
			return 3;
		else if (code.equals(code004))
			return 4;
		else if (code.equals(code005))
			return 5;
		else if (code.equals(code000))
			return 0;
		else
			return 0;
	}
}
