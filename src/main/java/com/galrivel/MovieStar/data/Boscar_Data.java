/*
 * Plain holder of theme strings, previous rank, award id and an integer remaining time.
 */
package com.galrivel.MovieStar.data;

public class Boscar_Data {
	public String Theme_Str;
	public String Prev_Rank;
	public String Theme_Str_Prev;
	public String Award_Id;
	public int Remain_Time;	
}
