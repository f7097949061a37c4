/*
 * Holds one player's saved game state as a plain serializable record of public fields: stats kept
 * as strings, four movie slots plus a server one with their title lists, friend, present and mail
 * lists, and the current quest and story with their status enums. It has no behavior; other code
 * reads and writes the fields directly. Because it implements Serializable, every non-transient
 * object it references, including the Movie, Quest and Story_Talk instances, must itself be
 * serializable when non-null, or writing a Status fails.
 */
package com.galrivel.MovieStar.data;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;
import java.util.ArrayList;

public class Status  implements Serializable{
	/**
	 * Changing this value makes previously serialized Status data unreadable with
	 * InvalidClassException, so keep it when adding or removing fields.
	 */
	private static final long serialVersionUID = 3931447319627716509L;
	public String UserId;  
	public String Home_Level;			// 아다트 레벨
	public String Level_Id;				// 레벨업 조건
	public String Ments;				// 요정멘트
	public String like_it;				// 좋아요
	public int cloth_attraction_sum;
	public String St_Star;			// 스타등급
	public String St_Attraction;		// 매력치
	public String St_Acting;			// 연기력치
	public String St_Stress;			// 스트레스치
	public String St_Energy;			// 에너지치
	public String St_Last_Energy_Tic;	// 에너지 시작 타이머
	public int DailyGiftNum;
	public boolean DailyGift_Confirm;
	public Movie movie1;
	public Movie movie2;
	public Movie movie3;
	public Movie movie4;
	public Movie server_movie;
	public ArrayList<Movie_Title> server_Title_List;
	public String Movie_Earning;		// 총 누적수익금
	/**
	 * Transient because Bitmap is not serializable; after deserialization this is null and must be
	 * rebuilt before use.
	 */
	public transient Bitmap Movie_Banner;
	public ArrayList<Friend_Like> Friend_Like_List;
	public ArrayList<Present_Use> Get_Present_List;
	public ArrayList<Present_Use> Send_Present_List;
	public ArrayList<Present_Use> Present_List;		// 선물리스트
	public ArrayList<MailBox> MailBox_List;

	public ArrayList<Movie_Title> Movie1_Title_List;
	public ArrayList<Movie_Title> Movie2_Title_List;
	public ArrayList<Movie_Title> Movie3_Title_List;
	public ArrayList<Movie_Title> Movie4_Title_List;
	public ArrayList<MyBook> MyBook_Log_List;
	
	public String ServerSave;
	public int Day;
	public int Month;
	public boolean IS_SERVER_LOAD;

	
	public ArrayList<Quest> Quest_List;
	public String Now_Quest_Id;			// Quest Id 들 진행중인 것은 context 로 
	public int Quest_num;				// Quest 총 갯수
	public Quest now_quest;				// 현재 진행중인 퀘스트 Group
	
	public String Now_Story_Id;			// Story_Id 들 진행중인 것은 context 로 
	public int Story_num;				// Story 총 갯수
	public Story_Talk now_story;			// 현재 진행중인 이벤트
	public boolean Is_Quest_Auto;
	public AppDelegate.Quest_Status_Type Quest_Status;
	public int Quest_Movie_Money;
	public int Quest_Send_Like;
	public AppDelegate.Story_Status_Type Story_Status;
	public String St_Last_EnergyTime; 
	public String DELAY_ENERGY; 
	public String MAX_ENERGY; 
	public String MAX_STRESS;
	public int Trophy_Cnt;
	public int Audition_Pos;
	public String St_Adjust_Time;
	public String ConnectFBId;
	public String ConnectGCId;
	public int version;
	public int server_version;
}
