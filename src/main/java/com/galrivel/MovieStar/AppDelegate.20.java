package com.galrivel.MovieStar;

import android.app.Application;
import android.content.Context;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.KaKao_Invite;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Money_garlic;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Application subclass that holds the s_ data objects and the save routine that writes each of
 * them to its own private file.
 */
public class AppDelegate extends Application{

	/**
	 * Names the save target for save_data. Each constant maps to one private file: t_Status to
	 * "Status", t_Status_garlic to "StatusG", t_Status_venus to "StatusV", t_Money to "Money",
	 * t_Money_garlic to "MoneyG", t_Extra_Data to "Extra_Data", t_Chracter to "Chracter",
	 * t_Chracter_garlic to "ChracterG", t_Chracter_venus to "ChracterV" and t_kakao to "KaKao".
	 * save_data picks its branch by comparing the constant itself, so value() plays no part there.
	 */
	public enum DataType {
		t_Status(0),
		t_Money(1),
		t_Chracter(2),
		t_Status_garlic(3),
		t_Chracter_garlic(4),
		t_Money_garlic(5),
		t_kakao(6),
		t_Extra_Data(7),
		t_Status_venus(8),
		t_Chracter_venus(9);
		
	    /**
	     * The explicit number runs 0 to 9 in declaration order, and it stays fixed if the
	     * constants are reordered, unlike ordinal().
	     */
	    private final int value;
	    public int value() {return value;}
	    DataType(int value) { this.value = value; }
	}
	
	/**
	 * Gates the t_kakao branch of save_data: only the value 1 turns that branch on.
	 */
	public static int KAKAO_BINARY = 0;
	public Chracter s_chracter;
	public Chracter_garlic s_chracter_garlic;
	public Chracter_venus s_chracter_venus;
	public Extra_Data s_extra_data;
	public KaKao_InviteList s_kakao_invite;
	public Money s_money;
	public Money_garlic s_money_garlic;
	public com.galrivel.MovieStar.data.Status s_status;
	public Status_garlic s_status_garlic;
	public Status_venus s_status_venus;
	/**
	 * save_data appends to Error_Str and never resets it. Each failure adds a prefix naming the
	 * data and the step, followed by the exception text.
	 */
	public String Error_Str;
	/**
	 * Each of these three holds the step trace of the most recent save that wrote it, set whether
	 * that save succeeded or not.
	 */
	public String save_status_str;
	public String save_money_str;
	public String save_character_str;

	/**
	 * Writes one kind of game data from its s_ field to a private app file by serializing a new
	 * object with the copied fields. When upload_server is true, it then reads the file back and
	 * calls save_data_network with the type, a trace string and whether any step failed. Errors in
	 * the write and close steps are caught, printed and appended to Error_Str rather than thrown.
	 * A null Type matches no branch and does nothing.
	 */
	public void save_data(DataType Type, boolean upload_server) {
		try {
		// error_result collects failures from the write, the closes and the read-back. Any one of
		// them sets it, and nothing in this method clears it.
		boolean error_result = false;
		if(Type == DataType.t_Status)
		{
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			// test_str is a step trace. Each step appends its description before it runs, so when
			// an exception is caught, the trace added to Error_Str ends at the step that failed.
			// Entries logged as "class" or "class_array" carry only the field name, not its
			// contents.
			String test_str = "";
			
			try {
				// A fresh Status is filled field by field and written, rather than s_status
				// itself, so only the fields assigned below reach the file. Any other field of
				// Status is written with the value the new instance's constructor gives it. A
				// field added to Status needs its own copy line here to be saved.
				com.galrivel.MovieStar.data.Status r_status = new com.galrivel.MovieStar.data.Status();	
				test_str += " fout = openFileOutput(\"Status\", Context.MODE_PRIVATE); ";
				// openFileOutput in MODE_PRIVATE replaces any existing "Status" file when it
				// opens. If any later line of this try fails, the previous save is gone and the
				// file holds only what was written before the failure. error_result and Error_Str
				// record that failure.
				fout = openFileOutput("Status", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					// s_status must be non-null here. A null throws NullPointerException on this
					// first read, after "Status" has already been replaced, and the catch below
					// records it with the trace so far.
					test_str += "MAX_ENERGY: " + s_status.MAX_ENERGY +" ";
					r_status.MAX_ENERGY = s_status.MAX_ENERGY;  
					test_str += "MAX_STRESS: " + s_status.MAX_STRESS +" ";
					r_status.MAX_STRESS = s_status.MAX_STRESS;  
					test_str += "DELAY_ENERGY: " + s_status.DELAY_ENERGY +" ";
					r_status.DELAY_ENERGY = s_status.DELAY_ENERGY;  
					test_str += "St_Star: " + s_status.St_Star + " ";
					r_status.St_Star = s_status.St_Star;
					test_str += "St_Energy: " + s_status.St_Energy + " ";
					r_status.St_Energy = s_status.St_Energy; 
					test_str += "St_Stress: " + s_status.St_Stress + " ";
					r_status.St_Stress = s_status.St_Stress;
					test_str += "St_Acting: " + s_status.St_Acting + " ";
					r_status.St_Acting = s_status.St_Acting; 
					test_str += "St_Attraction: " + s_status.St_Attraction + " ";
					r_status.St_Attraction = s_status.St_Attraction;
					test_str += "St_Last_EnergyTime: " + s_status.St_Last_EnergyTime + " ";
					r_status.St_Last_EnergyTime = s_status.St_Last_EnergyTime; 
					test_str += "St_Last_Energy_Tic: " + s_status.St_Last_Energy_Tic + " ";
					r_status.St_Last_Energy_Tic = s_status.St_Last_Energy_Tic; 
					test_str += "St_Adjust_Time: " + s_status.St_Adjust_Time + " ";
					r_status.St_Adjust_Time = s_status.St_Adjust_Time; 
					test_str += "Home_Level: " + s_status.Home_Level + " ";
					r_status.Home_Level = s_status.Home_Level; 
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status.server_movie;
					test_str += "Movie1_Title_List: "+  "class_array " ;
					r_status.Movie1_Title_List = s_status.Movie1_Title_List;
					test_str += "Movie2_Title_List: "+  "class_array " ;
					r_status.Movie2_Title_List = s_status.Movie2_Title_List;
					test_str += "Movie3_Title_List: "+  "class_array " ;
					r_status.Movie3_Title_List = s_status.Movie3_Title_List;
					test_str += "Movie4_Title_List: "+  "class_array " ;
					r_status.Movie4_Title_List = s_status.Movie4_Title_List;
					test_str += "server_Title_List: "+  "class_array " ;
					r_status.server_Title_List = s_status.server_Title_List;
					test_str += "Movie_Earning: " + s_status.Movie_Earning + " ";
					r_status.Movie_Earning = s_status.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status.Trophy_Cnt;
					test_str += "ConnectFBId: " + s_status.ConnectFBId + " ";
					r_status.ConnectFBId = s_status.ConnectFBId;  
					test_str += "ConnectGCId: " + s_status.ConnectGCId + " ";
					r_status.ConnectGCId = s_status.ConnectGCId;
					test_str += "Friend_Like_List: "+  "class_array " ;
					r_status.Friend_Like_List = s_status.Friend_Like_List;
					test_str += "Day: " + s_status.Day + " ";
					r_status.Day = s_status.Day;  
					test_str += "Month: " + s_status.Month + " ";
					r_status.Month = s_status.Month; 
					test_str += "ServerSave: " + s_status.ServerSave + " ";
					r_status.ServerSave = s_status.ServerSave;  
					test_str += "MailBox_List: "+  "class_array " ;
					r_status.MailBox_List = s_status.MailBox_List;
					test_str += "Audition_Pos: " + s_status.Audition_Pos + " ";
					r_status.Audition_Pos = s_status.Audition_Pos;  
					test_str += "like_it: " + s_status.like_it + " ";
					r_status.like_it = s_status.like_it;  
					test_str += "version: " + s_status.version + " ";
					r_status.version = s_status.version;
					test_str += "server_version: " + s_status.server_version + " ";
					r_status.server_version = s_status.server_version;
					test_str += "IS_SERVER_LOAD: " + s_status.IS_SERVER_LOAD + " ";
					r_status.IS_SERVER_LOAD = s_status.IS_SERVER_LOAD;
					test_str += "Now_Quest_Id: " + s_status.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status.Quest_Status + " ";
					r_status.Quest_Status = s_status.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status.Quest_num + " ";
					r_status.Quest_num = s_status.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status.now_quest;
					test_str += "Now_Story_Id: " + s_status.Now_Story_Id + " ";
					r_status.Now_Story_Id = s_status.Now_Story_Id;
					test_str += "Story_Status: " + s_status.Story_Status + " ";
					r_status.Story_Status = s_status.Story_Status;
					test_str += "Story_num: " + s_status.Story_num + " ";
					r_status.Story_num = s_status.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status.now_story;
					
					test_str += "Present_List: "+  "class_array " ;
					r_status.Present_List = s_status.Present_List;
					test_str += "Get_Present_List: "+  "class_array " ;
					r_status.Get_Present_List = s_status.Get_Present_List;
					test_str += "Level_Id: " + s_status.Level_Id + " ";
					r_status.Level_Id = s_status.Level_Id;
					
					test_str += "MyBook_Log_List: "+  "class_array " ;
					r_status.MyBook_Log_List = s_status.MyBook_Log_List;
					test_str += "DailyGiftNum: " + s_status.DailyGiftNum + " ";
					r_status.DailyGiftNum = s_status.DailyGiftNum;
					test_str += "DailyGift_Confirm: " + s_status.DailyGift_Confirm + " ";
					r_status.DailyGift_Confirm = s_status.DailyGift_Confirm;
					test_str += "Ments: " + s_status.Ments + " ";
					r_status.Ments = s_status.Ments;
					test_str += "Send_Present_List: "+  "class_array " ;
					r_status.Send_Present_List = s_status.Send_Present_List;
					
					test_str += "cloth_attraction_sum: " + s_status.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status.cloth_attraction_sum;
					test_str += "Movie_Banner: " + s_status.Movie_Banner + " ";
					r_status.Movie_Banner = s_status.Movie_Banner;
					test_str += "Quest_Movie_Money: " + s_status.Quest_Movie_Money + " ";
					r_status.Quest_Movie_Money = s_status.Quest_Movie_Money;
					test_str += "Quest_Send_Like: " + s_status.Quest_Send_Like + " ";
					r_status.Quest_Send_Like = s_status.Quest_Send_Like;
					
					test_str += "UserId: " + s_status.UserId + " ";
					r_status.UserId = s_status.UserId;
				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally, so save_status_str holds the trace whether the write
				// succeeded or failed. The StatusG and StatusV branches write the same field, so
				// it keeps the trace of whichever Status save ran last.
				save_status_str= test_str;
				// oos and fout are closed in separate try blocks so that a failure closing oos
				// still lets fout be closed. fout needs its own close because oos stays null when
				// the ObjectOutputStream constructor fails. Either failure sets error_result and
				// adds to Error_Str.
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			// The read-back and upload run only when upload_server is true, and they run even if
			// the write above failed. save_data_network is always called on this path, and
			// error_result tells it whether any step failed.
			if(upload_server){
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Status");
					ois = new ObjectInputStream(fin);	
					
					// The outcome depends only on whether the read and the cast to Status succeed.
					// A file that deserializes as a Status counts as good whatever its field
					// values are.
					com.galrivel.MovieStar.data.Status r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// This passes the step trace of the write, not of the read-back, together with the
				// error flag combined from both.
				save_data_network(Type, test_str, error_result);
			}			
		} 
		else if(Type == DataType.t_Status_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			String test_str = "";
			
			try {
				// Status_garlic is filled only with the fields copied below, fewer than the Status
				// branch copies. Every other field of Status_garlic is written with its
				// constructor's value.
				Status_garlic r_status = new Status_garlic();	
				test_str += " fout = openFileOutput(\"StatusG\", Context.MODE_PRIVATE); ";
				// Opening in MODE_PRIVATE replaces the existing "StatusG", so a failure after this
				// line leaves no earlier save in it.
				fout = openFileOutput("StatusG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					// s_status_garlic must be non-null. A null throws here after "StatusG" has
					// already been replaced.
					test_str += "St_Star: " + s_status_garlic.St_Star + " ";
					r_status.St_Star = s_status_garlic.St_Star;
					test_str += "St_Stress: " + s_status_garlic.St_Stress + " ";
					r_status.St_Stress = s_status_garlic.St_Stress;
					test_str += "St_Acting: " + s_status_garlic.St_Acting + " ";
					r_status.St_Acting = s_status_garlic.St_Acting; 
					test_str += "St_Attraction: " + s_status_garlic.St_Attraction + " ";
					r_status.St_Attraction = s_status_garlic.St_Attraction;
					test_str += "Home_Level: " + s_status_garlic.Home_Level + " ";
					r_status.Home_Level = s_status_garlic.Home_Level;
					
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status_garlic.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status_garlic.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status_garlic.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status_garlic.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status_garlic.server_movie;
				
					test_str += "Movie_Earning: " + s_status_garlic.Movie_Earning + " ";
					r_status.Movie_Earning = s_status_garlic.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status_garlic.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status_garlic.Trophy_Cnt;
					test_str += "Now_Quest_Id: " + s_status_garlic.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status_garlic.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status_garlic.Quest_Status + " ";
					r_status.Quest_Status = s_status_garlic.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status_garlic.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status_garlic.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status_garlic.Quest_num + " ";
					r_status.Quest_num = s_status_garlic.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status_garlic.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status_garlic.now_quest;
					test_str += "Now_Story_Id: " + s_status_garlic.Now_Story_Id + " ";
					r_status.Now_Story_Id = s_status_garlic.Now_Story_Id;
					test_str += "Story_Status: " + s_status_garlic.Story_Status + " ";
					r_status.Story_Status = s_status_garlic.Story_Status;
					test_str += "Story_num: " + s_status_garlic.Story_num + " ";
					r_status.Story_num = s_status_garlic.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status_garlic.now_story;
				
					test_str += "Level_Id: " + s_status_garlic.Level_Id + " ";
					r_status.Level_Id = s_status_garlic.Level_Id;
					
					test_str += "cloth_attraction_sum: " + s_status_garlic.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status_garlic.cloth_attraction_sum;

					test_str += "DELAY_ENERGY: " + s_status_garlic.DELAY_ENERGY + " ";
					r_status.DELAY_ENERGY = s_status_garlic.DELAY_ENERGY;
				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_status_str with the other Status branches, so the last
				// Status-type save of any kind decides its content.
				save_status_str= test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;

				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("StatusG");
					ois = new ObjectInputStream(fin);	
					
					Status_garlic r_status = (Status_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// The upload is sent even when error_result is true, along with the write trace.
				save_data_network(Type, test_str, error_result);
			}		
			
		}
		else if(Type == DataType.t_Status_venus){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null; 
			String test_str = "";
			
			try {
				// Status_venus is filled with the same field set as the garlic branch; anything
				// not listed keeps the new instance's defaults.
				Status_venus r_status = new Status_venus();	
				test_str += " fout = openFileOutput(\"StatusV\", Context.MODE_PRIVATE); ";
				// Opening in MODE_PRIVATE replaces the existing "StatusV", so a failure after this
				// line leaves no earlier save in it.
				fout = openFileOutput("StatusV", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "St_Star: " + s_status_venus.St_Star + " ";
					r_status.St_Star = s_status_venus.St_Star;
					test_str += "St_Stress: " + s_status_venus.St_Stress + " ";
					r_status.St_Stress = s_status_venus.St_Stress;
					test_str += "St_Acting: " + s_status_venus.St_Acting + " ";
					r_status.St_Acting = s_status_venus.St_Acting; 
					test_str += "St_Attraction: " + s_status_venus.St_Attraction + " ";
					r_status.St_Attraction = s_status_venus.St_Attraction;
					test_str += "Home_Level: " + s_status_venus.Home_Level + " ";
					r_status.Home_Level = s_status_venus.Home_Level;
					
					test_str += "movie1: "+  "class " ;
					r_status.movie1 = s_status_venus.movie1;
					test_str += "movie2: "+  "class " ;
					r_status.movie2 = s_status_venus.movie2;
					test_str += "movie3: "+  "class " ;
					r_status.movie3 = s_status_venus.movie3;
					test_str += "movie4: "+  "class " ;
					r_status.movie4 = s_status_venus.movie4;
					test_str += "server_movie: "+  "class " ;
					r_status.server_movie = s_status_venus.server_movie;
				
					test_str += "Movie_Earning: " + s_status_venus.Movie_Earning + " ";
					r_status.Movie_Earning = s_status_venus.Movie_Earning; 
					test_str += "Trophy_Cnt: " + s_status_venus.Trophy_Cnt + " ";
					r_status.Trophy_Cnt = s_status_venus.Trophy_Cnt;
					test_str += "Now_Quest_Id: " + s_status_venus.Now_Quest_Id + " ";
					r_status.Now_Quest_Id = s_status_venus.Now_Quest_Id;
					test_str += "Quest_Status: " + s_status_venus.Quest_Status + " ";
					r_status.Quest_Status = s_status_venus.Quest_Status;
					test_str += "Is_Quest_Auto: " + s_status_venus.Is_Quest_Auto + " ";
					r_status.Is_Quest_Auto = s_status_venus.Is_Quest_Auto;
					test_str += "Quest_num: " + s_status_venus.Quest_num + " ";
					r_status.Quest_num = s_status_venus.Quest_num;
					test_str += "Quest_List: "+  "class_array " ;
					r_status.Quest_List = s_status_venus.Quest_List;
					test_str += "now_quest: "+  "class " ;
					r_status.now_quest = s_status_venus.now_quest;
					test_str += "Now_Story_Id: "+ s_status_venus.Now_Story_Id + " " ;
					r_status.Now_Story_Id = s_status_venus.Now_Story_Id;
					test_str += "Story_Status: " + s_status_venus.Story_Status + " ";
					r_status.Story_Status = s_status_venus.Story_Status;
					test_str += "Story_num: " + s_status_venus.Story_num + " ";
					r_status.Story_num = s_status_venus.Story_num;
					test_str += "now_story: "+  "class " ;
					r_status.now_story = s_status_venus.now_story;
				
					test_str += "Level_Id: " + s_status_venus.Level_Id + " ";
					r_status.Level_Id = s_status_venus.Level_Id;
					
					test_str += "cloth_attraction_sum: " + s_status_venus.cloth_attraction_sum + " ";
					r_status.cloth_attraction_sum = s_status_venus.cloth_attraction_sum;

					test_str += "DELAY_ENERGY: " + s_status_venus.DELAY_ENERGY + " ";
					r_status.DELAY_ENERGY = s_status_venus.DELAY_ENERGY;

				}
				
				test_str += " oos.writeObject(r_status); ";
				oos.writeObject(r_status);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Status Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_status_str with the Status and StatusG branches.
				save_status_str= test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Status fout Close: " + e.toString();
			        }
			    }
			} 			
			
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;

				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("StatusV");
					ois = new ObjectInputStream(fin);	
					
					Status_venus r_status = (Status_venus) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				// The upload is sent even when error_result is true, along with the write trace.
				save_data_network(Type, test_str, error_result);
			}		
			
		}
		
		else if(Type == DataType.t_Money){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only Mo_Coin and Mo_Cash are copied; any other Money field is written with the
				// new instance's defaults.
				Money r_money = new Money();	
				test_str += " fout = openFileOutput(\"Money\", Context.MODE_PRIVATE); ";
				// This replaces the existing "Money" file. A null s_money throws after this point,
				// leaving the file without a Money object.
				fout = openFileOutput("Money", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Mo_Coin: " + s_money.Mo_Coin + " ";
					r_money.Mo_Coin = s_money.Mo_Coin;  
					test_str += "Mo_Cash: " + s_money.Mo_Cash + " ";
					r_money.Mo_Cash = s_money.Mo_Cash;  
				}					
				test_str += " oos.writeObject(r_money); ";
				oos.writeObject(r_money);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Money Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally, so it holds the trace on success and on failure. The
				// MoneyG branch writes the same field.
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money fout Close: " + e.toString();
			        }
			    }
			} 				
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Money");
					ois = new ObjectInputStream(fin);	
					Money r_money = (Money) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		}
		else if(Type == DataType.t_Money_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only Mo_Coin is stored in "MoneyG".
				Money_garlic r_money = new Money_garlic();	
				test_str += " fout = openFileOutput(\"MoneyG\", Context.MODE_PRIVATE); ";
				// This replaces the existing "MoneyG" file, so a null s_money_garlic throws after
				// the old save is gone.
				fout = openFileOutput("MoneyG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Mo_Coin: " + s_money_garlic.Mo_Coin + " ";
					r_money.Mo_Coin = s_money_garlic.Mo_Coin;  
				}					
				test_str += " oos.writeObject(r_money); ";
				oos.writeObject(r_money);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Money Data Save: " + test_str + " " + e.toString();
			}finally{
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Money fout Close: " + e.toString();
			        }
			    }
			} 				
			
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("MoneyG");
					ois = new ObjectInputStream(fin);	
					Money_garlic r_money = (Money_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		}
		else if(Type == DataType.t_Extra_Data){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			System.out.println("ExtroLoad Save Start!");
			try {
				// Pet_Id and Extra_Data1 through Extra_Data15 make up the whole copied set, and
				// the trace prints every value.
				Extra_Data r_extra_data = new Extra_Data();	
				test_str += " fout = openFileOutput(\"Extra_Data\", Context.MODE_PRIVATE); ";
				// This replaces the existing "Extra_Data" file, so s_extra_data must be non-null
				// for the write to complete.
				fout = openFileOutput("Extra_Data", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout); ";
				oos = new ObjectOutputStream(fout);
				{
					test_str += "Pet_Id: " + s_extra_data.Pet_Id + " ";
					r_extra_data.Pet_Id = s_extra_data.Pet_Id;
					test_str += "Extra_Data1: " + s_extra_data.Extra_Data1 + " ";
					r_extra_data.Extra_Data1 = s_extra_data.Extra_Data1;
					test_str += "Extra_Data2: " + s_extra_data.Extra_Data2 + " ";
					r_extra_data.Extra_Data2 = s_extra_data.Extra_Data2;
					test_str += "Extra_Data3: " + s_extra_data.Extra_Data3 + " ";
					r_extra_data.Extra_Data3 = s_extra_data.Extra_Data3;
					test_str += "Extra_Data4: " + s_extra_data.Extra_Data4 + " ";
					r_extra_data.Extra_Data4 = s_extra_data.Extra_Data4;
					test_str += "Extra_Data5: " + s_extra_data.Extra_Data5 + " ";
					r_extra_data.Extra_Data5 = s_extra_data.Extra_Data5;
					test_str += "Extra_Data6: " + s_extra_data.Extra_Data6 + " ";
					r_extra_data.Extra_Data6 = s_extra_data.Extra_Data6;
					test_str += "Extra_Data7: " + s_extra_data.Extra_Data7 + " ";
					r_extra_data.Extra_Data7 = s_extra_data.Extra_Data7;
					test_str += "Extra_Data8: " + s_extra_data.Extra_Data8 + " ";
					r_extra_data.Extra_Data8 = s_extra_data.Extra_Data8;
					test_str += "Extra_Data9: " + s_extra_data.Extra_Data9 + " ";
					r_extra_data.Extra_Data9 = s_extra_data.Extra_Data9;
					test_str += "Extra_Data10: " + s_extra_data.Extra_Data10 + " ";
					r_extra_data.Extra_Data10 = s_extra_data.Extra_Data10;
					test_str += "Extra_Data11: " + s_extra_data.Extra_Data11 + " ";
					r_extra_data.Extra_Data11 = s_extra_data.Extra_Data11;
					test_str += "Extra_Data12: " + s_extra_data.Extra_Data12 + " ";
					r_extra_data.Extra_Data12 = s_extra_data.Extra_Data12;
					test_str += "Extra_Data13: " + s_extra_data.Extra_Data13 + " ";
					r_extra_data.Extra_Data13 = s_extra_data.Extra_Data13;
					test_str += "Extra_Data14: " + s_extra_data.Extra_Data14 + " ";
					r_extra_data.Extra_Data14 = s_extra_data.Extra_Data14;
					test_str += "Extra_Data15: " + s_extra_data.Extra_Data15 + " ";
					r_extra_data.Extra_Data15 = s_extra_data.Extra_Data15;
				}					
				test_str += " oos.writeObject(r_extra_data); ";
				oos.writeObject(r_extra_data);
				System.out.println("ExtroLoad Save Start!");
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Extra_Data Data Save: " + test_str + " " + e.toString();
			}finally{
				save_money_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Extra_Data oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Extra_Data fout Close: " + e.toString();
			        }
			    }
			} 				
			
				
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Extra_Data");
					ois = new ObjectInputStream(fin);	
					Extra_Data r_extra_data = (Extra_Data) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Extra_Data ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Extra_Data fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Copies the name, the ids, the attraction values, the _UP and _DW fields,
				// OwnerClothArr, the buffs and SetClothArr. The garlic and venus branches leave
				// out the name, the ids and the _UP and _DW fields.
				Chracter r_chracter = new Chracter();
				test_str += " fout = openFileOutput(\"Chracter\", Context.MODE_PRIVATE); ";
				fout = openFileOutput("Chracter", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			
					// s_chracter must be non-null. A null throws here after "Chracter" has already
					// been replaced.
					test_str += "name: " + s_chracter.name + " ";
					r_chracter.name = s_chracter.name;
					test_str += "Skin_Id: " + s_chracter.Skin_Id + " ";
				 	r_chracter.Skin_Id = s_chracter.Skin_Id;
					test_str += "HairStyle_Id: " + s_chracter.HairStyle_Id + " ";
				 	r_chracter.HairStyle_Id = s_chracter.HairStyle_Id;
					test_str += "Top_Id: " + s_chracter.Top_Id + " ";
				 	r_chracter.Top_Id = s_chracter.Top_Id;
					test_str += "Pants_Id: " + s_chracter.Pants_Id + " ";
				 	r_chracter.Pants_Id = s_chracter.Pants_Id;
					test_str += "Onepiece_Id: " + s_chracter.Onepiece_Id + " ";
					r_chracter.Onepiece_Id = s_chracter.Onepiece_Id;
					test_str += "Shoes_Id: " + s_chracter.Shoes_Id + " ";
				 	r_chracter.Shoes_Id = s_chracter.Shoes_Id;
					test_str += "Neck_Id: " + s_chracter.Neck_Id + " ";
				 	r_chracter.Neck_Id = s_chracter.Neck_Id;
					test_str += "Bag_Id: " + s_chracter.Bag_Id + " ";
				 	r_chracter.Bag_Id = s_chracter.Bag_Id;
					
					test_str += "Top_Attraction: " + s_chracter.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter.Bag_Attraction;
				 			 	
			 		test_str += "Pants_UP: " + s_chracter.Pants_UP + " ";
				 	r_chracter.Pants_UP = s_chracter.Pants_UP;
					test_str += "HairStyle_DW: " + s_chracter.HairStyle_DW + " ";
				 	r_chracter.HairStyle_DW = s_chracter.HairStyle_DW;
					test_str += "Neck_UP: " + s_chracter.Neck_UP + " ";
				 	r_chracter.Neck_UP = s_chracter.Neck_UP;
					test_str += "Onepiece_DW: " + s_chracter.Onepiece_DW + " ";
					r_chracter.Onepiece_DW = s_chracter.Onepiece_DW;	
					test_str += "Shoes_UP: " + s_chracter.Shoes_UP + " ";
					r_chracter.Shoes_UP = s_chracter.Shoes_UP;
							 		 	
					// OwnerClothArr is appended through its string conversion, so the trace shows
					// whatever that conversion gives, while SetClothArr below is logged by name
					// only.
					test_str += "OwnerClothArr: " + s_chracter.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter.buff_movie_star;
				 	
					
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This is set in finally. All three character branches share save_character_str.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("Chracter");
					ois = new ObjectInputStream(fin);	
					Chracter r_chracter = (Chracter) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter_garlic){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Only the attraction values, OwnerClothArr, the buffs and SetClothArr are stored
				// for this character; other fields keep the new instance's defaults.
				Chracter_garlic r_chracter = new Chracter_garlic();
				test_str += " fout = openFileOutput(\"ChracterG\", Context.MODE_PRIVATE); ";
				// This replaces the existing "ChracterG" file, so s_chracter_garlic must be
				// non-null for the write to complete.
				fout = openFileOutput("ChracterG", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			

					test_str += "Top_Attraction: " + s_chracter_garlic.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter_garlic.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter_garlic.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter_garlic.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter_garlic.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter_garlic.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter_garlic.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter_garlic.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter_garlic.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter_garlic.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter_garlic.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter_garlic.Bag_Attraction;
				 			 	
					test_str += "OwnerClothArr: " + s_chracter_garlic.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter_garlic.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter_garlic.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter_garlic.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter_garlic.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter_garlic.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter_garlic.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter_garlic.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter_garlic.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter_garlic.buff_movie_star;
				 	
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter_garlic.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_character_str with the other character branches.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
				
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("ChracterG");
					ois = new ObjectInputStream(fin);	
					Chracter_garlic r_chracter = (Chracter_garlic) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_Chracter_venus){
			
			FileOutputStream fout = null;
			ObjectOutputStream oos = null;
			String test_str = "";
			
			try {
				// Uses the same field set as the garlic character; other fields keep the new
				// instance's defaults.
				Chracter_venus r_chracter = new Chracter_venus();
				test_str += " fout = openFileOutput(\"ChracterV\", Context.MODE_PRIVATE); ";
				// This replaces the existing "ChracterV" file, so s_chracter_venus must be
				// non-null for the write to complete.
				fout = openFileOutput("ChracterV", Context.MODE_PRIVATE);
				test_str += " oos = new ObjectOutputStream(fout);  ";
				oos = new ObjectOutputStream(fout);
				{			

					test_str += "Top_Attraction: " + s_chracter_venus.Top_Attraction + " ";
				 	r_chracter.Top_Attraction = s_chracter_venus.Top_Attraction;
					test_str += "Pants_Attraction: " + s_chracter_venus.Pants_Attraction + " ";
				 	r_chracter.Pants_Attraction = s_chracter_venus.Pants_Attraction;
					test_str += "Onepiece_Attraction: " + s_chracter_venus.Onepiece_Attraction + " ";
					r_chracter.Onepiece_Attraction = s_chracter_venus.Onepiece_Attraction;
					test_str += "Shoes_Attraction: " + s_chracter_venus.Shoes_Attraction + " ";
				 	r_chracter.Shoes_Attraction = s_chracter_venus.Shoes_Attraction;
					test_str += "Neck_Attraction: " + s_chracter_venus.Neck_Attraction + " ";
				 	r_chracter.Neck_Attraction = s_chracter_venus.Neck_Attraction;
					test_str += "Bag_Attraction: " + s_chracter_venus.Bag_Attraction + " ";
				 	r_chracter.Bag_Attraction = s_chracter_venus.Bag_Attraction;
				 			 	
					test_str += "OwnerClothArr: " + s_chracter_venus.OwnerClothArr + " ";
				 	r_chracter.OwnerClothArr = s_chracter_venus.OwnerClothArr;
					
					test_str += "buff_audition_pass: " + s_chracter_venus.buff_audition_pass + " ";
				 	r_chracter.buff_audition_pass = s_chracter_venus.buff_audition_pass;
					test_str += "buff_energy_fast: " + s_chracter_venus.buff_energy_fast + " ";
				 	r_chracter.buff_energy_fast = s_chracter_venus.buff_energy_fast;
				 	
				 	test_str += "buff_movie_coin: " + s_chracter_venus.buff_movie_coin + " ";
				 	r_chracter.buff_movie_coin = s_chracter_venus.buff_movie_coin;
					test_str += "buff_movie_star: " + s_chracter_venus.buff_movie_star + " ";
				 	r_chracter.buff_movie_star = s_chracter_venus.buff_movie_star;
				 	
									
					test_str += "SetClothArr: "+  "class_array " ;
					r_chracter.SetClothArr = s_chracter_venus.SetClothArr;
			
				}					
				test_str += " oos.writeObject(r_chracter); ";
				oos.writeObject(r_chracter);
			} catch (Exception e) {
				e.printStackTrace();
				error_result = true;
				Error_Str += "Chracter Data Save: " + test_str + " " + e.toString();
			}finally{
				// This shares save_character_str with the other character branches.
				save_character_str = test_str;
				if(oos != null){
			        try {
			          oos.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter oos Close: " + e.toString();
			        }
			    }
				if(fout != null){
			        try {
			          fout.close();
			        } catch(IOException e) {
			          e.printStackTrace();
			          error_result = true;
			          Error_Str += "Chracter fout Close: " + e.toString();
			        }
			    }
			} 			
				
								
			if(upload_server)
			{
				FileInputStream fin = null;
				ObjectInputStream ois = null;
				try
				{
					// read the saved file back to check it before the upload
					fin = openFileInput("ChracterV");
					ois = new ObjectInputStream(fin);	
					Chracter_venus r_chracter = (Chracter_venus) ois.readObject();
				}catch(Exception e){
					error_result = true;
				}
				finally{
					if(ois != null){
				        try {
				          ois.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status ois Close error : " + e.toString();
				        }
				    }
					if(fin != null){
				        try {
				          fin.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				          Error_Str += " Status fin Close error : " + e.toString();
				        }
				    }
				}
				
				save_data_network(Type, test_str, error_result);
			}	
		} 
		else if(Type == DataType.t_kakao){
			
			// The invite list is saved, read back and uploaded only when KAKAO_BINARY is 1. With
			// any other value, this call writes nothing and sends nothing, even when upload_server
			// is set.
			if(KAKAO_BINARY == 1){
			
				FileOutputStream fout = null;
				ObjectOutputStream oos = null;
				String test_str = "";
				
				try {
					// A failure in this write or its closes only sets error_result. Unlike the
					// other branches, nothing is added to Error_Str, and test_str stays empty
					// during the write.
					KaKao_InviteList r_kakao = new KaKao_InviteList();
					fout = openFileOutput("KaKao", Context.MODE_PRIVATE);
					oos = new ObjectOutputStream(fout);
					{
						r_kakao.Invite_List = s_kakao_invite.Invite_List;	
					}
					
					oos.writeObject(r_kakao);
				} catch (Exception e) {
					e.printStackTrace();
					error_result = true;
				}finally{
					if(oos != null){
				        try {
				          oos.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				        }
				    }
					if(fout != null){
				        try {
				          fout.close();
				        } catch(IOException e) {
				          e.printStackTrace();
				          error_result = true;
				        }
				    }
				} 			
				
				// This check runs outside any inner try. A null s_kakao_invite throws here into
				// the outer catch, which skips the read-back and the upload. A null Invite_List
				// just leaves test_str empty.
				if(s_kakao_invite.Invite_List != null){
					// test_str becomes the KaKaoID of each invite followed by a space. Two invites
					// with ids 11 and 22 give "11 22 ".
					for(int i = 0; i < s_kakao_invite.Invite_List.size(); i++)
					{
						KaKao_Invite r_invite_data = s_kakao_invite.Invite_List.get(i);
						test_str += r_invite_data.KaKaoID + " ";
					}
				}
				
				if(upload_server)
				{
					FileInputStream fin = null;
					ObjectInputStream ois = null;
					try
					{
						// read the saved file back to check it before the upload
						fin = openFileInput("KaKao");
						ois = new ObjectInputStream(fin);	
						
						KaKao_InviteList r_kakao = (KaKao_InviteList) ois.readObject();
					}catch(Exception e){
						error_result = true;
					}
					finally{
						if(ois != null){
					        try {
					          ois.close();
					        } catch(IOException e) {
					          e.printStackTrace();
					          error_result = true;
					          Error_Str += " Status ois Close error : " + e.toString();
					        }
					    }
						if(fin != null){
					        try {
					          fin.close();
					        } catch(IOException e) {
					          e.printStackTrace();
					          error_result = true;
					          Error_Str += " Status fin Close error : " + e.toString();
					        }
					    }
					}
					
					// This sends the id list built above rather than a step trace.
					save_data_network(Type, test_str, error_result);
				}	
			}
		}
		} catch (Throwable thrown) {
			// Any Throwable that escapes a branch reaches this catch, for example a
			// NullPointerException from s_kakao_invite at the Invite_List check, or anything
			// thrown by save_data_network. It is passed to rethrow$ and whatever that returns is
			// thrown, so such errors leave the method. Exceptions already caught inside a branch
			// never get here.
			throw rethrow$(thrown);
		}
	}

}
