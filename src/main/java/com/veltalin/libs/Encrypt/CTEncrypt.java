/*
 * Two static helpers turn a digit string into a scrambled string and never throw: any exception is
 * printed and "" is returned. encryptNumber maps two-digit chunks to letters from strKey.
 * encryptIMEI subtracts each digit from a base, sums mirrored digits, then folds adjacent digits
 * until at most six characters remain. Neither method keeps state between calls.
 */
package com.veltalin.libs.Encrypt;

public class CTEncrypt {
	private static String[] strKey = {"h", "C", "q", "W", "r", "d", "A", "X", "Z", "l", "I", "u", "n", "F", "S", "v", 
		"m", "P", "J", "k", "B", "E", "o", "y", "t", "G", "N", "D", "a", "p", "L", "K", "f", "w", "Q", 
		"e", "V", "x", "H", "R", "j", "c", "T", "z", "W", "i", "L", "s", "M", "g", "Y", "b"};

	/**
	 * Encrypt a numeric string
	 * @param strEncrypt will be encrypt
	 * @return An encrypted string, or "" on error
	 */
	public static String encryptNumber(String strEncrypt)
	{
		try
		{
			String strResult = strEncrypt;
			// Half the length rounded up; the loop visits the even offsets below it. For "1234"
			// this is 2, so only i = 0 runs. Chunk "12" gives 20 - 12 = 8, which is even at an
			// even offset, so xNumber is 2 and the index is 51 - 16 = 35. The result is strKey[35]
			// followed by "234". An index outside the 52-entry table throws, which ends in "".
			int lengthSubstr = (strResult.length()/2) + (strResult.length()%2);
			for (int i=0; i<lengthSubstr; i+=2)
			{
				String strData = "";
				if (i == lengthSubstr -1){
					strData = strResult.substring(i, i+1);
				}else{
					strData = strResult.substring(i, i+2);
				}
				int intData = Integer.parseInt(strData);
				intData = 20 - intData;
				int xNumber = 2;
				if (i%2 == 0 && intData%2 == 0){	//Even_Even
					xNumber = 2;
				}else if (i%2 == 0 && intData%2 != 0){ //Even_Odd
					xNumber = 3;
				}else if (i%2 != 0 && intData%2 == 0){ //Odd_Even
					xNumber = 4;
				}else if (i%2 != 0 && intData%2 != 0){ //Odd_Odd	
					xNumber = 5;
				}
				intData = 2*26 - 1 - intData*xNumber;
				strResult = strKey[intData] + strResult.substring(i+1, strResult.length());
			}

			return strResult;
		} catch (Exception e) {
			e.printStackTrace();
			try{
				return "";
			}catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Encrypt IMEI
	 * @param strEncrypt will be encrypt
	 * @param intByteNumber multiplied by 10 to give the base each digit is subtracted from
	 * @return An encrypted string, or "" on error
	 */
	public static String encryptIMEI(String strEncrypt, int intByteNumber)
	{
		try {
			String strResult = "";
			int digitMain = intByteNumber*10;
			String[] strAImei = new String[strEncrypt.length()];


			for (int i=0; i<strEncrypt.length(); i++)
			{
				strAImei[i] = strEncrypt.substring(i, i+1);
				// Each digit d becomes the decimal string of base minus d. With intByteNumber 0, a
				// nonzero digit yields a minus sign, which the later parseInt rejects, so "" is
				// returned.
				int intItem = digitMain - Integer.parseInt(strAImei[i]);
				strAImei[i] = intItem + "";
			}

			String strTemp = "";
			for (int i=0; i<strAImei.length; i++){
				strTemp += strAImei[i];
			}


			int i=0;
			int strLength = strTemp.length();
			strResult = "";
			while (i<strLength)
			{
				// Character i is paired with its mirror and their sum is appended. For an even
				// length, the loop stops at the middle and appends i itself. With base 10, input
				// "12" becomes "98". i = 0 appends 17, then i = 1 equals 2 - 1, so 1 is appended,
				// giving "171".
				if (i == strLength-i)
				{
					strResult += i;
					break;
				}else
				{
					int temp01,temp02;
					temp01 = Integer.parseInt(strTemp.substring(i, i+1));
					temp02 = Integer.parseInt(strTemp.substring(strLength-i-1, strLength-i));

					strResult +=  (temp01+temp02);
					i++;
				}
			}

			strTemp = strResult;
			i=0;

			// Fold adjacent digit pairs into their sum until at most 6 characters remain
			while (true)
			{
				if (strTemp.length() <= 6) {
					strResult = strTemp;
					break;
				}
				int temp01,temp02;
				temp01 = Integer.parseInt(strTemp.substring(i, i+1));
				temp02 = Integer.parseInt(strTemp.substring(i+1, i+2));

				strTemp = strTemp.substring(0, i) + (temp01+temp02) + strTemp.substring(i+2, strTemp.length());

				i += ((temp01+temp02)+ "").length();

				if (i > strTemp.length()-2){
					i = 0;
				}
			}
			return strResult;

		} catch (Exception e) {
			e.printStackTrace();
			try{
				return "";
			}catch (Exception e1) {
				e1.printStackTrace();
			}

		}
		return null;
	}
}
