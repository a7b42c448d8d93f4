package com.velsavan.happyplumber;

/** 
 * Class for defining a Point entity. 
 * The point's cartesian coordinates are defined as integers. 
 * 
 */ 
public class Points  {
	// +++ CONSTRUCTOR +++ 
	public Points(int x, int y, int type,boolean isFirstTime)
	{ 
		// The constructor only copies its arguments; all fields stay public and mutable.
		mx=x; 
		my=y; 
		mtype=type;
		this.isFirstTime= isFirstTime;
	} 
	// +++ PUBLIC VARIABLES +++ 
	public  int mx; 
	public  int my;
	public  int mtype; 
	public boolean isFirstTime;
} //Point
