/*
 * Checked exception for ad loading failures with the four usual Exception constructors, plus a
 * static helper that XORs each character with one of two keys.
 */
package com.garlelor.sponsor.core;

public class AdException extends Exception {

	public AdException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AdException(String detailMessage) {
		super(detailMessage);
	}

	public AdException(Throwable throwable) {
		super(throwable);
	}

	public AdException() {
		super();
	}

	/**
	 * Decodes an obfuscated string by XOR-ing its characters from the end with
	 * two alternating keys.
	 */
	public static String decode(String encoded) {
		int length = encoded.length();
		char[] chars = new char[length];
		int i = length - 1;
		// Walks from the last index down, two at a time: for length 3, indexes 2 and 0 take 0x32
		// and index 1 takes 0x45, so a character's key depends on its distance from the end.
		while (i >= 0) {
			char current = encoded.charAt(i);
			int previous = i - 1;
			chars[i] = (char) (current ^ 0x32);
			// Reached only for odd lengths, once index 0 has taken the first key.
			if (previous < 0) {
				break;
			}
			i = previous - 1;
			chars[previous] = (char) (encoded.charAt(previous) ^ 0x45);
		}
		return new String(chars);
	}

}
