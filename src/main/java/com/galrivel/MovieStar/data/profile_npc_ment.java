/*
 * Pairs a Talk_Item line with an event level and an item id.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

public class profile_npc_ment {
	public Talk_Item ments;
	public AppDelegate.Event_Level event_level;
	public String item_id;
}
