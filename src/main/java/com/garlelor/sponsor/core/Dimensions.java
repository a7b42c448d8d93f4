/*
 * Mutable width and height pair in which -1 means the value was never set.
 */
package com.garlelor.sponsor.core;

public class Dimensions {

	private int width = -1;
	private int height = -1;

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
