package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds a subset of the Status fields, with the same names and types.
 */
public class Status_venus  implements Serializable{
	/**
	 * Keep this value. Java serialization matches fields by name: a renamed field reads back as
	 * its default, and a retyped one fails the read.
	 */
	private static final long serialVersionUID = -8547662709557952685L;
	public String Home_Level;			// 아다트 레벨
	public String Level_Id;				// 레벨업 조건
	public int cloth_attraction_sum;
	public String St_Star;			// 스타등급
	public String St_Attraction;		// 매력치
	public String St_Acting;			// 연기력치
	public String St_Stress;			// 스트레스치
	public Movie movie1;
	public Movie movie2;
	public Movie movie3;
	public Movie movie4;
	public Movie server_movie;
	public String Movie_Earning;		// 총 누적수익금
	
	public ArrayList<Quest> Quest_List;
	public String Now_Quest_Id;			// Quest Id 들 진행중인 것은 context 로 
	public int Quest_num;				// Quest 총 갯수
	public Quest now_quest;				// 현재 진행중인 퀘스트 Group
	
	public String Now_Story_Id;			// Story_Id 들 진행중인 것은 context 로 
	public int Story_num;				// Story 총 갯수
	public Story_Talk now_story;			// 현재 진행중인 이벤트
	public boolean Is_Quest_Auto;
	public AppDelegate.Quest_Status_Type Quest_Status;
	public AppDelegate.Story_Status_Type Story_Status;
	public String DELAY_ENERGY; 
	public int Trophy_Cnt;
}
