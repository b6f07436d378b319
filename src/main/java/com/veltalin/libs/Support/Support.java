package com.veltalin.libs.Support;

public class Support {
	/**
	 * Groups the digits in threes with dots from the right: "1234567" gives "1.234.567".
	 */
	public static String AddDotInMoney(String pDigits) {
		StringBuilder pResult = new StringBuilder(pDigits);
		for (int i = pDigits.length() - 3; i > 0; i -= 3) {
			pResult.insert(i, '.');
		}
		return pResult.toString();
	}
}
