/*
 * Serializable quest definition and progress: id and image, enum message, reward and auto types,
 * integer reward, energy and condition values, an auto flag, and done and trigger flags.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Quest implements Serializable {	
	private static final long serialVersionUID = -1819452425544325500L;
	public String Quest_Id;
	public String Quest_Image;	
	public AppDelegate.Quest_Ment_Type Quest_MentType;
	public AppDelegate.Quest_Reward_Type Reward_Type;
	public int Reward_Val;
	public int Reward_Energy;
	public int  Condition_Val;
	public boolean  Is_Auto;
	public  AppDelegate.Quest_Auto_Type Auto_Type;
	public boolean Quest_Done;
	public boolean Triger;
	public boolean Triger_Done;	
}
