/*
 * Plain record for one event conversation: level, building, reward type, value and kind, a min-max
 * frequency range, an id, a talk count string and the ordered list of Talk_Item entries.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.util.ArrayList;

public class Event_Talk {	
	public AppDelegate.Event_Level event_level;	
	public AppDelegate.Event_Building event_building;
	public AppDelegate.Event_RewardType event_reward_type;
	public String event_reward_val;
	public AppDelegate.Reward_Kind reward_kind;
	public int frequent_min,frequent_max;
	public String TalkId;
	public String talk_num;
	public ArrayList<Talk_Item> talks;	
	
	
 }
