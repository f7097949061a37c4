/*
 * Serializable bag of string fields: a UDID, a pet id and fifteen numbered slots, Extra_Data1
 * through Extra_Data15, with no behaviour of its own; every field starts null.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Extra_Data implements Serializable{
	private static final long serialVersionUID = -4096393474114486414L;
	public String UDID;
	public String Pet_Id;
	public String Extra_Data1;
	public String Extra_Data2;
	public String Extra_Data3;
	public String Extra_Data4;
	public String Extra_Data5;
	public String Extra_Data6;
	public String Extra_Data7;
	public String Extra_Data8;
	public String Extra_Data9;
	public String Extra_Data10;
	public String Extra_Data11;
	public String Extra_Data12;
	public String Extra_Data13;
	public String Extra_Data14;
	public String Extra_Data15;
	
	
}
