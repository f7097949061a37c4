/*
 * Serializable record of one story event: its dialogue lines, the reward granted on completion and
 * where it takes place, with flags for trigger and completion; it has no behavior of its own.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;
import java.util.ArrayList;

public class Story_Talk  implements Serializable{
	private static final long serialVersionUID = 3885298215222940462L;
	public String talk_num;			// 대화 id
	public String StoryId;			// Story 고유번호
	public ArrayList<Talk_Item> talks;	// 스토리대화
	public AppDelegate.Event_RewardType reward_type;	// 스토리완료 보상타입
	public String reward_val;			// 스토리완료 보상value
	public boolean Triger_Done;
	public boolean Story_Done;
	public String Status;
	public AppDelegate.Reward_Kind reward_kind;
	public AppDelegate.Story_Location Location;
	public String Sub_Location; 
}
