package com.garlelor.sponsor;

public final class BuildConfig {

	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.garlelor.sponsor";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "0.0.1";

	/**
	 * Decodes an obfuscated string by XOR-ing its characters from the end with
	 * two alternating keys.
	 */
	public static String decode(String encoded) {
		int length = encoded.length();
		char[] chars = new char[length];
		int i = length - 1;
		while (i >= 0) {
			char current = encoded.charAt(i);
			int previous = i - 1;
			chars[i] = (char) (current ^ 0x76);
			if (previous < 0) {
				break;
			}
			i = previous - 1;
			chars[previous] = (char) (encoded.charAt(previous) ^ 0x34);
		}
		return new String(chars);
	}
}
