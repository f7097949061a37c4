package com.galrivel.MovieStar.data;

import java.util.ArrayList;

/**
 * Plain holder, not Serializable, unlike the Story_Talk and Talk_Item classes beside it.
 */
public class Quest_Talk {
	public String TalkId;				// 게임 초기플레이시 퀘스트 고유번호
	public String talk_num;			// 대화순
	public ArrayList<Talk_Item> talks;	// 퀘스트대화
}
