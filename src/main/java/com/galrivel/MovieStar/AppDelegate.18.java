package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class AppDelegate extends Application {

    //----------------------------------------------------------------------------
    // Members
    public static int  CHINA_BINARY  = 0;

    public static int  KAKAO_BINARY = 0;

	public final StoreType	target_store	= StoreType.GOOGLE_GLOBAL;
    //----------------------------------------------------------------------------
    // Enumerations

	public enum StoreType {

		SKT			(0),
		KT			(1),
		LGT			(2),
		GOOGLE_KR	(3),
		GOOGLE_GLOBAL (4),
		NHN			(5),
		LGT_AL		(6);	
		private final int value;
		
		public int value() {
			return value;
		}
		
		StoreType(int value) { this.value = value; }
	}
    
    public enum DataType {
        t_Status        (0),
        t_Money         (1),
        t_Chracter      (2),

        t_Status_garlic (3),
        t_Chracter_garlic(4),
        t_Money_garlic   (5),

        t_kakao     (6),

        t_Extra_Data(7),
        t_Status_venus(8),
        t_Chracter_venus(9);

        private final int value;
        
        public int value() {
            return value;
        }
        
        DataType(int value) { this.value = value; }
    }

    public com.galrivel.MovieStar.data.Status s_status;

    public Status_garlic s_status_garlic;

    public Status_venus s_status_venus;

    public Money s_money;
    public Money_garlic s_money_garlic;
    
    public Extra_Data s_extra_data;


    public Chracter s_chracter;
    public Chracter_garlic s_chracter_garlic;
    public Chracter_venus s_chracter_venus;


    public KaKao_InviteList s_kakao_invite;

    //----------------------------------------------------------------------------
    // Data load state

    public boolean status_data_load;
    public boolean character_data_load;
	public boolean money_data_load;
	public boolean statusG_data_load;
	public boolean characterG_data_load;
	public boolean extra_data_load;

	public boolean statusV_data_load;
	public boolean characterV_data_load;

    public String Error_Str;
    public String load_status_str;
    public  String load_money_str;
    public  String load_character_str;

    public boolean ALLOW_DATA_SERVER_LOAD;
    public boolean DATA_SERVER_LOAD;

    //----------------------------------------------------------------------------
    // Public Methods

    // Loads one data type, from the server when allowed and otherwise from the saved file.
    public void load_data(DataType Type) {
        try {
        InputStream isGlobal = null;
        SharedPreferences settings = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean FIRST_RUN_CHK = settings.getBoolean("FIRST_RUN", false);
        HttpClient httpclient ;
        HttpPost httppost ;

        if (Type == DataType.t_Status) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                System.out.println("SERVER CHK1");
                if (!status_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {

                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "Status"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                        System.out.println("SERVER LOADSTART");
                    } catch (Exception e) {
                        isGlobal = null;
                        status_data_load = false;

                        System.out.println("SERVER LOADFAIL F " + e);
                    }
                }
            }

            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"Status\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal != null) {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        status_data_load = true;
                        System.out.println("SERVER LOAD1");
                    } catch (Exception e) {
                        fin = openFileInput("Status");
                        ois = new ObjectInputStream(fin);
                        status_data_load = false;
                        System.out.println("SERVER LOAD EXCEPTION " + e);
                    }
                }
                else
                {
                    status_data_load = false;
                    try {
                        fin = openFileInput("Status");
                        ois = new ObjectInputStream(fin);
                        System.out.println("SERVER LOAD FAIL ");
                    } catch (Exception e) {
                        System.out.println("SERVER LOAD FAIL " + e);
                    }
                }

                trace += " Status r_status= (Status)ois.readObject(); ";
                com.galrivel.MovieStar.data.Status r_status;

                try {
                    r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
                    System.out.println("SERVER LOAD2 ");
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Status");
                    ois = new ObjectInputStream(fin);
                    r_status = (com.galrivel.MovieStar.data.Status) ois.readObject();
                    status_data_load = false;
                    System.out.println("SERVER LOAD FAIL2 " + e);
                }

                if (r_status != null) {
                    trace += "MAX_ENERGY: " + r_status.MAX_ENERGY + " ";
                    this.s_status.MAX_ENERGY = r_status.MAX_ENERGY;

                    trace += "MAX_STRESS: " + r_status.MAX_STRESS + " ";
                    this.s_status.MAX_STRESS = r_status.MAX_STRESS;

                    trace += "DELAY_ENERGY: " + r_status.DELAY_ENERGY + " ";
                    this.s_status.DELAY_ENERGY = r_status.DELAY_ENERGY;

                    trace += "St_Star: " + r_status.St_Star + " ";
                    this.s_status.St_Star = r_status.St_Star;

                    trace += "St_Energy: " + r_status.St_Energy + " ";
                    this.s_status.St_Energy = r_status.St_Energy;
                    trace += "St_Stress: " + r_status.St_Stress + " ";
                    this.s_status.St_Stress = r_status.St_Stress;
                    trace += "St_Acting: " + r_status.St_Acting + " ";
                    this.s_status.St_Acting = r_status.St_Acting;
                    trace += "St_Attraction: " + r_status.St_Attraction + " ";
                    this.s_status.St_Attraction = r_status.St_Attraction;
                    trace += "St_Last_EnergyTime: " + r_status.St_Last_EnergyTime + " ";
                    this.s_status.St_Last_EnergyTime = r_status.St_Last_EnergyTime;
                    trace += "St_Last_Energy_Tic: " + r_status.St_Last_Energy_Tic + " ";
                    this.s_status.St_Last_Energy_Tic = r_status.St_Last_Energy_Tic;
                    trace += "St_Adjust_Time: " + r_status.St_Adjust_Time + " ";
                    this.s_status.St_Adjust_Time = r_status.St_Adjust_Time;
                    trace += "Home_Level: " + r_status.Home_Level + " ";
                    this.s_status.Home_Level = r_status.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status.movie1 = r_status.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status.movie2 = r_status.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status.movie3 = r_status.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status.movie4 = r_status.movie4;
                    trace += "server_movie: " + "class" + " ";
                    this.s_status.server_movie = r_status.server_movie;

                    trace += "Movie1_Title_List: " + "class_array" + " ";
                    this.s_status.Movie1_Title_List = r_status.Movie1_Title_List;
                    trace += "Movie2_Title_List: " + "class_array" + " ";
                    this.s_status.Movie2_Title_List = r_status.Movie2_Title_List;
                    trace += "Movie3_Title_List: " + "class_array" + " ";
                    this.s_status.Movie3_Title_List = r_status.Movie3_Title_List;
                    trace += "Movie4_Title_List: " + "class_array" + " ";
                    this.s_status.Movie4_Title_List = r_status.Movie4_Title_List;
                    trace += "server_Title_List: " + "class_array" + " ";
                    this.s_status.server_Title_List = r_status.server_Title_List;

                    trace += "Movie_Earning: " + r_status.Movie_Earning + " ";
                    this.s_status.Movie_Earning = r_status.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status.Trophy_Cnt + " ";
                    this.s_status.Trophy_Cnt = r_status.Trophy_Cnt;

                    trace += "ConnectFBId: " + r_status.ConnectFBId + " ";
                    this.s_status.ConnectFBId = r_status.ConnectFBId;
                    trace += "ConnectGCId: " + r_status.ConnectGCId + " ";
                    this.s_status.ConnectGCId = r_status.ConnectGCId;

                    trace += "Friend_Like_List: " + "class_array" + " ";
                    this.s_status.Friend_Like_List = r_status.Friend_Like_List;

                    trace += "Day: " + r_status.Day + " ";
                    this.s_status.Day = r_status.Day;
                    trace += "Month: " + r_status.Month + " ";
                    this.s_status.Month = r_status.Month;

                    trace += "ServerSave: " + r_status.ServerSave + " ";
                    this.s_status.ServerSave = r_status.ServerSave;

                    trace += "MailBox_List: " + "class_array" + " ";
                    this.s_status.MailBox_List = r_status.MailBox_List;

                    trace += "Audition_Pos: " + r_status.Audition_Pos + " ";
                    this.s_status.Audition_Pos = r_status.Audition_Pos;

                    trace += "like_it: " + r_status.like_it + " ";
                    this.s_status.like_it = r_status.like_it;

                    trace += "version: " + r_status.version + " ";
                    this.s_status.version = r_status.version;
                    trace += "server_version: " + r_status.server_version + " ";
                    this.s_status.server_version = r_status.server_version;


                    trace += "IS_SERVER_LOAD: " + r_status.IS_SERVER_LOAD + " ";
                    this.s_status.IS_SERVER_LOAD = r_status.IS_SERVER_LOAD;

                    trace += "Now_Quest_Id: " + r_status.Now_Quest_Id + " ";
                    this.s_status.Now_Quest_Id = r_status.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status.Quest_Status + " ";
                    this.s_status.Quest_Status = r_status.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status.Is_Quest_Auto + " ";
                    this.s_status.Is_Quest_Auto = r_status.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status.Quest_num + " ";
                    this.s_status.Quest_num = r_status.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status.Quest_List = r_status.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status.now_quest = r_status.now_quest;

                    trace += "Now_Story_Id: " + r_status.Now_Story_Id + " ";
                    this.s_status.Now_Story_Id = r_status.Now_Story_Id;

                    trace += "Story_Status: " + r_status.Story_Status + " ";
                    this.s_status.Story_Status = r_status.Story_Status;

                    trace += "Story_num: " + r_status.Story_num + " ";
                    this.s_status.Story_num = r_status.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status.now_story = r_status.now_story;

                    trace += "Present_List: " + "class_array" + " ";
                    this.s_status.Present_List = r_status.Present_List;


                    trace += "Get_Present_List: " + "class_array" + " ";
                    this.s_status.Get_Present_List = r_status.Get_Present_List;

                    trace += "Level_Id: " + r_status.Level_Id + " ";
                    this.s_status.Level_Id = r_status.Level_Id;

                    trace += "MyBook_Log_List: " + "class_array" + " ";
                    this.s_status.MyBook_Log_List = r_status.MyBook_Log_List;

                    trace += "DailyGiftNum: " + r_status.DailyGiftNum + " ";
                    this.s_status.DailyGiftNum = r_status.DailyGiftNum;

                    trace += "DailyGift_Confirm: " + r_status.DailyGift_Confirm + " ";
                    this.s_status.DailyGift_Confirm = r_status.DailyGift_Confirm;

                    trace += "Ments: " + r_status.Ments + " ";
                    this.s_status.Ments = r_status.Ments;

                    trace += "Send_Present_List: " + "class_array" + " ";
                    this.s_status.Send_Present_List = r_status.Send_Present_List;

                    trace += "cloth_attraction_sum: " + r_status.cloth_attraction_sum + " ";
                    this.s_status.cloth_attraction_sum = r_status.cloth_attraction_sum;

                    trace += "Movie_Banner: " + "class" + " ";
                    this.s_status.Movie_Banner = r_status.Movie_Banner;

                    trace += "Quest_Movie_Money: " + r_status.Quest_Movie_Money + " ";
                    this.s_status.Quest_Movie_Money = r_status.Quest_Movie_Money;

                    trace += "Quest_Send_Like: " + r_status.Quest_Send_Like + " ";
                    this.s_status.Quest_Send_Like = r_status.Quest_Send_Like;

                    trace += "UserId: " + r_status.UserId + " ";
                    this.s_status.UserId = r_status.UserId;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();
                this.status_data_load = false;


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Status Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.status_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Status";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                status_data_load = true;
            }
        } else if (Type == DataType.t_Status_garlic) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                if (!statusG_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {
                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "StatusG"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        statusG_data_load = false;
                        isGlobal = null;
                    }
                }
            }
            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"StatusG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("StatusG");
                    ois = new ObjectInputStream(fin);
                    statusG_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        statusG_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("StatusG");
                        ois = new ObjectInputStream(fin);
                        statusG_data_load = false;
                    }
                }

                trace += " Status r_status= (Status)ois.readObject(); ";
                Status_garlic r_status_garlic;

                try {
                    r_status_garlic = (Status_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("StatusG");
                    ois = new ObjectInputStream(fin);
                    r_status_garlic = (Status_garlic) ois.readObject();
                    statusG_data_load = false;
                }
                if (r_status_garlic != null) {


                    trace += "St_Star: " + r_status_garlic.St_Star + " ";
                    this.s_status_garlic.St_Star = r_status_garlic.St_Star;

                    trace += "St_Stress: " + r_status_garlic.St_Stress + " ";
                    this.s_status_garlic.St_Stress = r_status_garlic.St_Stress;

                    trace += "St_Acting: " + r_status_garlic.St_Acting + " ";
                    this.s_status_garlic.St_Acting = r_status_garlic.St_Acting;

                    trace += "St_Attraction: " + r_status_garlic.St_Attraction + " ";
                    this.s_status_garlic.St_Attraction = r_status_garlic.St_Attraction;


                    trace += "Home_Level: " + r_status_garlic.Home_Level + " ";
                    this.s_status_garlic.Home_Level = r_status_garlic.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status_garlic.movie1 = r_status_garlic.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status_garlic.movie2 = r_status_garlic.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status_garlic.movie3 = r_status_garlic.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status_garlic.movie4 = r_status_garlic.movie4;

                    trace += "server_movie: " + "class" + " ";
                    this.s_status_garlic.server_movie = r_status_garlic.server_movie;

                    trace += "Movie_Earning: " + r_status_garlic.Movie_Earning + " ";
                    this.s_status_garlic.Movie_Earning = r_status_garlic.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status_garlic.Trophy_Cnt + " ";
                    this.s_status_garlic.Trophy_Cnt = r_status_garlic.Trophy_Cnt;

                    trace += "Now_Quest_Id: " + r_status_garlic.Now_Quest_Id + " ";
                    this.s_status_garlic.Now_Quest_Id = r_status_garlic.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status_garlic.Quest_Status + " ";
                    this.s_status_garlic.Quest_Status = r_status_garlic.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status_garlic.Is_Quest_Auto + " ";
                    this.s_status_garlic.Is_Quest_Auto = r_status_garlic.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status_garlic.Quest_num + " ";
                    this.s_status_garlic.Quest_num = r_status_garlic.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status_garlic.Quest_List = r_status_garlic.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status_garlic.now_quest = r_status_garlic.now_quest;

                    trace += "Now_Story_Id: " + r_status_garlic.Now_Story_Id + " ";
                    this.s_status_garlic.Now_Story_Id = r_status_garlic.Now_Story_Id;

                    trace += "Story_Status: " + r_status_garlic.Story_Status + " ";
                    this.s_status_garlic.Story_Status = r_status_garlic.Story_Status;

                    trace += "Story_num: " + r_status_garlic.Story_num + " ";
                    this.s_status_garlic.Story_num = r_status_garlic.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status_garlic.now_story = r_status_garlic.now_story;

                    trace += "Level_Id: " + r_status_garlic.Level_Id + " ";
                    this.s_status_garlic.Level_Id = r_status_garlic.Level_Id;

                    trace += "cloth_attraction_sum: " + r_status_garlic.cloth_attraction_sum + " ";
                    this.s_status_garlic.cloth_attraction_sum = r_status_garlic.cloth_attraction_sum;

                    trace += "DELAY_ENERGY: " + r_status_garlic.DELAY_ENERGY + " ";
                    this.s_status_garlic.DELAY_ENERGY = r_status_garlic.DELAY_ENERGY;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Status Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Status fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.statusG_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "StatusG";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                statusG_data_load = true;
            }
        } else if (Type == DataType.t_Status_venus) {
            StringBuffer stringBuffer;
            String responseText = "";

            if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                if (!statusV_data_load) {
                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");
                    stringBuffer = new StringBuffer();
                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {

                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "StatusV"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        statusV_data_load = false;
                        isGlobal = null;
                    }
                }
            }
            FileInputStream fin = null;
            ObjectInputStream ois = null;


            String trace = "";

            try {

                trace += " openFileInput(\"StatusV\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("StatusV");
                    ois = new ObjectInputStream(fin);
                    statusV_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        statusV_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("StatusV");
                        ois = new ObjectInputStream(fin);
                        statusV_data_load = false;
                    }
                }

                trace += " Status_venus r_status= (Status_venus)ois.readObject(); ";
                Status_venus r_status_venus;

                try {
                    r_status_venus = (Status_venus) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("StatusV");
                    ois = new ObjectInputStream(fin);
                    r_status_venus = (Status_venus) ois.readObject();
                    statusV_data_load = false;
                }
                if (r_status_venus != null) {


                    trace += "St_Star: " + r_status_venus.St_Star + " ";
                    this.s_status_venus.St_Star = r_status_venus.St_Star;

                    trace += "St_Stress: " + r_status_venus.St_Stress + " ";
                    this.s_status_venus.St_Stress = r_status_venus.St_Stress;

                    trace += "St_Acting: " + r_status_venus.St_Acting + " ";
                    this.s_status_venus.St_Acting = r_status_venus.St_Acting;

                    trace += "St_Attraction: " + r_status_venus.St_Attraction + " ";
                    this.s_status_venus.St_Attraction = r_status_venus.St_Attraction;


                    trace += "Home_Level: " + r_status_venus.Home_Level + " ";
                    this.s_status_venus.Home_Level = r_status_venus.Home_Level;

                    trace += "movie1: " + "class" + " ";
                    this.s_status_venus.movie1 = r_status_venus.movie1;
                    trace += "movie2: " + "class" + " ";
                    this.s_status_venus.movie2 = r_status_venus.movie2;
                    trace += "movie3: " + "class" + " ";
                    this.s_status_venus.movie3 = r_status_venus.movie3;
                    trace += "movie4: " + "class" + " ";
                    this.s_status_venus.movie4 = r_status_venus.movie4;

                    trace += "server_movie: " + "class" + " ";
                    this.s_status_venus.server_movie = r_status_venus.server_movie;

                    trace += "Movie_Earning: " + r_status_venus.Movie_Earning + " ";
                    this.s_status_venus.Movie_Earning = r_status_venus.Movie_Earning;

                    trace += "Trophy_Cnt: " + r_status_venus.Trophy_Cnt + " ";
                    this.s_status_venus.Trophy_Cnt = r_status_venus.Trophy_Cnt;

                    trace += "Now_Quest_Id: " + r_status_venus.Now_Quest_Id + " ";
                    this.s_status_venus.Now_Quest_Id = r_status_venus.Now_Quest_Id;
                    trace += "Quest_Status: " + r_status_venus.Quest_Status + " ";
                    this.s_status_venus.Quest_Status = r_status_venus.Quest_Status;

                    trace += "Is_Quest_Auto: " + r_status_venus.Is_Quest_Auto + " ";
                    this.s_status_venus.Is_Quest_Auto = r_status_venus.Is_Quest_Auto;

                    trace += "Quest_num: " + r_status_venus.Quest_num + " ";
                    this.s_status_venus.Quest_num = r_status_venus.Quest_num;

                    trace += "Quest_List: " + "class_array" + " ";
                    this.s_status_venus.Quest_List = r_status_venus.Quest_List;

                    trace += "now_quest: " + "class" + " ";
                    this.s_status_venus.now_quest = r_status_venus.now_quest;

                    trace += "Now_Story_Id: " + r_status_venus.Now_Story_Id + " ";
                    this.s_status_venus.Now_Story_Id = r_status_venus.Now_Story_Id;

                    trace += "Story_Status: " + r_status_venus.Story_Status + " ";
                    this.s_status_venus.Story_Status = r_status_venus.Story_Status;

                    trace += "Story_num: " + r_status_venus.Story_num + " ";
                    this.s_status_venus.Story_num = r_status_venus.Story_num;

                    trace += "now_story: " + "class" + " ";
                    this.s_status_venus.now_story = r_status_venus.now_story;

                    trace += "Level_Id: " + r_status_venus.Level_Id + " ";
                    this.s_status_venus.Level_Id = r_status_venus.Level_Id;

                    trace += "cloth_attraction_sum: " + r_status_venus.cloth_attraction_sum + " ";
                    this.s_status_venus.cloth_attraction_sum = r_status_venus.cloth_attraction_sum;

                    trace += "DELAY_ENERGY: " + r_status_venus.DELAY_ENERGY + " ";
                    this.s_status_venus.DELAY_ENERGY = r_status_venus.DELAY_ENERGY;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();


                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "StatusVenus Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_status_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " StatusVenus ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " StatusVenus fin Close error : " + e.toString();
                    }
                }
                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.statusV_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "StatusV";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " StatusVenus is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                statusV_data_load = true;
            }
        } else if (Type == DataType.t_Money) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!money_data_load) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Money"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            money_data_load = false;

                            isGlobal = null;
                        }
                    }
                }

                trace += " fin = openFileInput(\"Money\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("Money");
                    ois = new ObjectInputStream(fin);
                    money_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        money_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Money");
                        ois = new ObjectInputStream(fin);
                        money_data_load = false;
                    }
                }

                trace += " Money r_money= (Money)ois.readObject(); ";
                Money r_money;

                try {
                    r_money = (Money) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Money");
                    ois = new ObjectInputStream(fin);
                    r_money = (Money) ois.readObject();
                    money_data_load = false;
                }
                if (r_money != null) {
                    trace += "Mo_Coin: " + r_money.Mo_Coin + " ";
                    this.s_money.Mo_Coin = r_money.Mo_Coin;
                    trace += "Mo_Cash: " + r_money.Mo_Cash + " ";
                    this.s_money.Mo_Cash = r_money.Mo_Cash;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Money Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_money_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.money_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Money";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                money_data_load = true;
            }
        } else if (Type == DataType.t_Money_garlic) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            String trace = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                    httpclient = new DefaultHttpClient();
                    httppost = new HttpPost("http://gameserver.example/DataSource");

                    try {
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        String deviceStr;

                        deviceStr = uniqueGlobalDeviceIdentifier();
                        if (AppDelegate.KAKAO_BINARY == 1) {
                            deviceStr = settings.getString("KAKAO_ID", "-");
                        } else if(AppDelegate.CHINA_BINARY == 1)
                        {
                            deviceStr = settings.getString("RENREN_ID", "-");
                        }
                        else {
                            if( target_store == StoreType.LGT_AL )
                            {
                                deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                            }
                            else if( target_store == StoreType.GOOGLE_GLOBAL )
                            {
                                deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                            }
                        }
                        nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                        nameValuePairs.add(new BasicNameValuePair("TYPE", "MoneyG"));
                        nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse response = httpclient.execute(httppost);
                        isGlobal = response.getEntity().getContent();

                    } catch (Exception e) {
                        isGlobal = null;
                    }
                }

                trace += " fin = openFileInput(\"MoneyG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("MoneyG");
                    ois = new ObjectInputStream(fin);
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                    } catch (Exception e) {
                        fin = openFileInput("MoneyG");
                        ois = new ObjectInputStream(fin);
                    }
                }

                trace += " Money r_money= (Money)ois.readObject(); ";
                Money_garlic r_money;

                try {
                    r_money = (Money_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("MoneyG");
                    ois = new ObjectInputStream(fin);
                    r_money = (Money_garlic) ois.readObject();
                }
                if (r_money != null) {
                    trace += "Mo_Coin: " + r_money.Mo_Coin + " ";
                    this.s_money_garlic.Mo_Coin = r_money.Mo_Coin;
                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Money Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_money_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Money fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {
                        isGlobal.close();
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
        } else if (Type == DataType.t_Extra_Data) {
            System.out.println("ExtroLoad Start!");

            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {

                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    System.out.println("ExtroLoad Server Start!");

                    if (!extra_data_load) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Extra_Data"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            extra_data_load = false;

                            isGlobal = null;
                        }
                    }
                }

                trace += " fin = openFileInput(\"Extra_Data\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    extra_data_load = false;
                    fin = openFileInput("Extra_Data");
                    ois = new ObjectInputStream(fin);
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        extra_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Extra_Data");
                        ois = new ObjectInputStream(fin);
                        extra_data_load = false;
                    }
                }

                trace += " Extra_Data r_money= (Extra_Data)ois.readObject(); ";
                Extra_Data r_extra_data;

                try {
                    r_extra_data = (Extra_Data) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Extra_Data");
                    ois = new ObjectInputStream(fin);
                    r_extra_data = (Extra_Data) ois.readObject();
                    extra_data_load = false;
                }

                System.out.println("ExtroLoad Normal Start!" + r_extra_data.Pet_Id);
                trace += "Pet_Id: " + r_extra_data.Pet_Id + " ";
                this.s_extra_data.Pet_Id = r_extra_data.Pet_Id;

                trace += "Extra_Data1: " + r_extra_data.Extra_Data1 + " ";
                this.s_extra_data.Extra_Data1 = r_extra_data.Extra_Data1;
                trace += "Extra_Data2: " + r_extra_data.Extra_Data2 + " ";
                this.s_extra_data.Extra_Data2 = r_extra_data.Extra_Data2;
                trace += "Extra_Data3: " + r_extra_data.Extra_Data3 + " ";
                this.s_extra_data.Extra_Data3 = r_extra_data.Extra_Data3;
                trace += "Extra_Data4: " + r_extra_data.Extra_Data4 + " ";
                this.s_extra_data.Extra_Data4 = r_extra_data.Extra_Data4;
                trace += "Extra_Data5: " + r_extra_data.Extra_Data5 + " ";
                this.s_extra_data.Extra_Data5 = r_extra_data.Extra_Data5;
                trace += "Extra_Data6: " + r_extra_data.Extra_Data6 + " ";
                this.s_extra_data.Extra_Data6 = r_extra_data.Extra_Data6;
                trace += "Extra_Data7: " + r_extra_data.Extra_Data7 + " ";
                this.s_extra_data.Extra_Data7 = r_extra_data.Extra_Data7;
                trace += "Extra_Data8: " + r_extra_data.Extra_Data8 + " ";
                this.s_extra_data.Extra_Data8 = r_extra_data.Extra_Data8;
                trace += "Extra_Data9: " + r_extra_data.Extra_Data9 + " ";
                this.s_extra_data.Extra_Data9 = r_extra_data.Extra_Data9;
                trace += "Extra_Data10: " + r_extra_data.Extra_Data10 + " ";
                this.s_extra_data.Extra_Data10 = r_extra_data.Extra_Data10;

                trace += "Extra_Data11: " + r_extra_data.Extra_Data11 + " ";
                this.s_extra_data.Extra_Data11 = r_extra_data.Extra_Data11;
                trace += "Extra_Data12: " + r_extra_data.Extra_Data12 + " ";
                this.s_extra_data.Extra_Data12 = r_extra_data.Extra_Data12;
                trace += "Extra_Data13: " + r_extra_data.Extra_Data13 + " ";
                this.s_extra_data.Extra_Data13 = r_extra_data.Extra_Data13;
                trace += "Extra_Data14: " + r_extra_data.Extra_Data14 + " ";
                this.s_extra_data.Extra_Data14 = r_extra_data.Extra_Data14;
                trace += "Extra_Data15: " + r_extra_data.Extra_Data15 + " ";
                this.s_extra_data.Extra_Data15 = r_extra_data.Extra_Data15;

            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Extra_Data Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Extra_Data ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Extra_Data fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.extra_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Extra_Data";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Extra_Data is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                extra_data_load = true;
            }
        } else if (Type == DataType.t_Chracter) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!character_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Character"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            character_data_load = false;
                            isGlobal = null;
                        }
                    }
                }
                trace += " fin = openFileInput(\"Chracter\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("Chracter");
                    ois = new ObjectInputStream(fin);
                    character_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        character_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("Chracter");
                        ois = new ObjectInputStream(fin);
                        character_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter r_chracter;

                try {
                    r_chracter = (Chracter) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("Chracter");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter) ois.readObject();
                    character_data_load = false;
                }

                if (r_chracter != null) {

                    trace += "name: " + r_chracter.name + " ";
                    this.s_chracter.name = r_chracter.name;
                    trace += "Skin_Id: " + r_chracter.Skin_Id + " ";
                    this.s_chracter.Skin_Id = r_chracter.Skin_Id;

                    trace += "HairStyle_Id: " + r_chracter.HairStyle_Id + " ";
                    this.s_chracter.HairStyle_Id = r_chracter.HairStyle_Id;

                    trace += "Top_Id: " + r_chracter.Top_Id + " ";
                    this.s_chracter.Top_Id = r_chracter.Top_Id;

                    trace += "Pants_Id: " + r_chracter.Pants_Id + " ";
                    this.s_chracter.Pants_Id = r_chracter.Pants_Id;

                    trace += "Onepiece_Id: " + r_chracter.Onepiece_Id + " ";
                    this.s_chracter.Onepiece_Id = r_chracter.Onepiece_Id;

                    trace += "Shoes_Id: " + r_chracter.Shoes_Id + " ";
                    this.s_chracter.Shoes_Id = r_chracter.Shoes_Id;

                    trace += "Neck_Id: " + r_chracter.Neck_Id + " ";
                    this.s_chracter.Neck_Id = r_chracter.Neck_Id;

                    trace += "Bag_Id: " + r_chracter.Bag_Id + " ";
                    this.s_chracter.Bag_Id = r_chracter.Bag_Id;


                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter.Bag_Attraction = r_chracter.Bag_Attraction;


                    trace += "Pants_UP: " + r_chracter.Pants_UP + " ";
                    this.s_chracter.Pants_UP = r_chracter.Pants_UP;

                    trace += "HairStyle_DW: " + r_chracter.HairStyle_DW + " ";
                    this.s_chracter.HairStyle_DW = r_chracter.HairStyle_DW;

                    trace += "Neck_UP: " + r_chracter.Neck_UP + " ";
                    this.s_chracter.Neck_UP = r_chracter.Neck_UP;

                    trace += "Onepiece_DW: " + r_chracter.Onepiece_DW + " ";
                    this.s_chracter.Onepiece_DW = r_chracter.Onepiece_DW;

                    trace += "Shoes_UP: " + r_chracter.Shoes_UP + " ";
                    this.s_chracter.Shoes_UP = r_chracter.Shoes_UP;


                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter.SetClothArr = r_chracter.SetClothArr;


                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.character_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "Character";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                character_data_load = true;
            }
        } else if (Type == DataType.t_Chracter_garlic) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!characterG_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "CharacterG"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();


                        } catch (Exception e) {
                            isGlobal = null;
                            characterG_data_load = false;
                        }
                    }
                }
                trace += " fin = openFileInput(\"ChracterG\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("ChracterG");
                    ois = new ObjectInputStream(fin);
                    characterG_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        characterG_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("ChracterG");
                        ois = new ObjectInputStream(fin);
                        characterG_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter_garlic r_chracter;

                try {
                    r_chracter = (Chracter_garlic) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("ChracterG");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter_garlic) ois.readObject();
                    characterG_data_load = false;
                }

                if (r_chracter != null) {
                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter_garlic.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter_garlic.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter_garlic.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter_garlic.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter_garlic.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter_garlic.Bag_Attraction = r_chracter.Bag_Attraction;

                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter_garlic.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter_garlic.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter_garlic.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter_garlic.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter_garlic.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter_garlic.SetClothArr = r_chracter.SetClothArr;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.characterG_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "CharacterG";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                characterG_data_load = true;
            }
        } else if (Type == DataType.t_Chracter_venus) {
            FileInputStream fin = null;
            ObjectInputStream ois = null;

            StringBuffer stringBuffer;

            String trace = "";
            String responseText = "";


            try {
                if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {
                    if (!characterV_data_load) {
                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");
                        stringBuffer = new StringBuffer();
                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            } else if(AppDelegate.CHINA_BINARY == 1)
                            {
                                deviceStr = settings.getString("RENREN_ID", "-");
                            }
                            else {
                                if( target_store == StoreType.LGT_AL )
                                {
                                    deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                }
                                else if( target_store == StoreType.GOOGLE_GLOBAL )
                                {
                                    deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                }
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "CharacterV"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();


                        } catch (Exception e) {
                            isGlobal = null;
                            characterV_data_load = false;
                        }
                    }
                }
                trace += " fin = openFileInput(\"ChracterV\"); ";
                trace += " ois = new ObjectInputStream(fin); ";

                if (isGlobal == null) {
                    fin = openFileInput("ChracterV");
                    ois = new ObjectInputStream(fin);
                    characterV_data_load = false;
                } else {
                    try {
                        ois = openServerObjectStream(isGlobal);
                        characterV_data_load = true;
                    } catch (Exception e) {
                        fin = openFileInput("ChracterV");
                        ois = new ObjectInputStream(fin);
                        characterV_data_load = false;
                    }
                }

                trace += " Chracter r_chracter= (Chracter)ois.readObject(); ";
                Chracter_venus r_chracter;

                try {
                    r_chracter = (Chracter_venus) ois.readObject();
                } catch (Exception e) {
                    // fall back to the saved file
                    fin = openFileInput("ChracterV");
                    ois = new ObjectInputStream(fin);
                    r_chracter = (Chracter_venus) ois.readObject();
                    characterV_data_load = false;
                }

                if (r_chracter != null) {
                    trace += "Top_Attraction: " + r_chracter.Top_Attraction + " ";
                    this.s_chracter_venus.Top_Attraction = r_chracter.Top_Attraction;

                    trace += "Pants_Attraction: " + r_chracter.Pants_Attraction + " ";
                    this.s_chracter_venus.Pants_Attraction = r_chracter.Pants_Attraction;

                    trace += "Onepiece_Attraction: " + r_chracter.Onepiece_Attraction + " ";
                    this.s_chracter_venus.Onepiece_Attraction = r_chracter.Onepiece_Attraction;

                    trace += "Shoes_Attraction: " + r_chracter.Shoes_Attraction + " ";
                    this.s_chracter_venus.Shoes_Attraction = r_chracter.Shoes_Attraction;

                    trace += "Neck_Attraction: " + r_chracter.Neck_Attraction + " ";
                    this.s_chracter_venus.Neck_Attraction = r_chracter.Neck_Attraction;

                    trace += "Bag_Attraction: " + r_chracter.Bag_Attraction + " ";
                    this.s_chracter_venus.Bag_Attraction = r_chracter.Bag_Attraction;

                    trace += "OwnerClothArr: " + r_chracter.OwnerClothArr + " ";
                    this.s_chracter_venus.OwnerClothArr = r_chracter.OwnerClothArr;

                    trace += "buff_audition_pass: " + r_chracter.buff_audition_pass + " ";
                    this.s_chracter_venus.buff_audition_pass = r_chracter.buff_audition_pass;

                    trace += "buff_energy_fast: " + r_chracter.buff_energy_fast + " ";
                    this.s_chracter_venus.buff_energy_fast = r_chracter.buff_energy_fast;

                    trace += "buff_movie_coin: " + r_chracter.buff_movie_coin + " ";
                    this.s_chracter_venus.buff_movie_coin = r_chracter.buff_movie_coin;


                    trace += "buff_movie_star: " + r_chracter.buff_movie_star + " ";
                    this.s_chracter_venus.buff_movie_star = r_chracter.buff_movie_star;


                    trace += "SetClothArr: " + "class_array" + " ";
                    this.s_chracter_venus.SetClothArr = r_chracter.SetClothArr;

                }
            } catch (Exception e) {
                ((Exception) (e)).printStackTrace();

                if (FIRST_RUN_CHK == true) {
                    this.Error_Str += "Chracter Venus Data Load: " + trace + ":" + e.toString();
                }
            } finally {
                this.load_character_str = trace;

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter ois Close error : " + e.toString();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.Error_Str += " Chracter fin Close error : " + e.toString();
                    }
                }

                if (isGlobal != null) {
                    try {

                        // Not loaded from the server: ask it whether it holds data for this type.
                        if ((this.characterV_data_load == false) && (this.DATA_SERVER_LOAD == true)) {
                            String s_name = "CharacterV";

                            httpclient = new DefaultHttpClient();
                            httppost = new HttpPost("http://gameserver.example/DataSource");
                            stringBuffer = new StringBuffer();
                            try {
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
                                String deviceStr;

                                deviceStr = uniqueGlobalDeviceIdentifier();
                                if (AppDelegate.KAKAO_BINARY == 1) {
                                    deviceStr = settings.getString("KAKAO_ID", "-");
                                } else if(AppDelegate.CHINA_BINARY == 1)
                                {
                                    deviceStr = settings.getString("RENREN_ID", "-");
                                }
                                else {
                                    if( target_store == StoreType.LGT_AL )
                                    {
                                        deviceStr = String.format( "a%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                    else if( target_store == StoreType.GOOGLE_GLOBAL )
                                    {
                                        deviceStr = String.format( "gg%s", uniqueGlobalDeviceIdentifier() );
                                    }
                                }
                                nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                                nameValuePairs.add(new BasicNameValuePair("TYPE", s_name));
                                nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                                nameValuePairs.add(new BasicNameValuePair("Check", "YES"));
                                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                                HttpResponse response = httpclient.execute(httppost);
                                isGlobal = response.getEntity().getContent();


                                byte[] data = new byte[256];
                                while (true) {
                                    int len = isGlobal.read(data);
                                    if (-1 == len)
                                        break;
                                    stringBuffer.append(new String(data, 0, len));
                                }

                                responseText = stringBuffer.toString();
                                System.out.println("SERVER D " + responseText);


                            } catch (Exception e) {
                                isGlobal = null;
                            }

                        }

                        if (isGlobal != null) {
                            isGlobal.close();
                        }
                    } catch (IOException e) {
                        this.Error_Str += " Status is Close error : " + e.toString();
                        e.printStackTrace();
                    }
                }
            }
            // the server holds no data for this user
            if (responseText.contains("NODATA")) {
                characterV_data_load = true;
            }
        } else if (Type == DataType.t_kakao) {
            KaKao_InviteList k_invite_list;


            if (KAKAO_BINARY == 1) {
                FileInputStream fin = null;
                ObjectInputStream ois = null;

                String trace = "";


                try {

                    if ((this.DATA_SERVER_LOAD) && (this.ALLOW_DATA_SERVER_LOAD)) {

                        httpclient = new DefaultHttpClient();
                        httppost = new HttpPost("http://gameserver.example/DataSource");

                        try {
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                            String deviceStr;

                            deviceStr = uniqueGlobalDeviceIdentifier();
                            if (AppDelegate.KAKAO_BINARY == 1) {
                                deviceStr = settings.getString("KAKAO_ID", "-");
                            }
                            nameValuePairs.add(new BasicNameValuePair("UDID", deviceStr));
                            nameValuePairs.add(new BasicNameValuePair("TYPE", "Kakao"));
                            nameValuePairs.add(new BasicNameValuePair("Device", "Android"));
                            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                            HttpResponse response = httpclient.execute(httppost);
                            isGlobal = response.getEntity().getContent();

                        } catch (Exception e) {
                            isGlobal = null;
                        }

                    }

                    if (isGlobal == null) {
                        fin = openFileInput("KaKao");
                        ois = new ObjectInputStream(fin);
                    } else {
                        try {
                            ois = openServerObjectStream(isGlobal);
                        } catch (Exception e) {
                            fin = openFileInput("KaKao");
                            ois = new ObjectInputStream(fin);
                        }

                    }

                    try {
                        k_invite_list = (KaKao_InviteList) ois.readObject();
                    } catch (Exception e) {
                        // fall back to the saved file
                        fin = openFileInput("KaKao");
                        ois = new ObjectInputStream(fin);
                        k_invite_list = (KaKao_InviteList) ois.readObject();
                    }

                    if (k_invite_list != null) {

                        s_kakao_invite.Invite_List = k_invite_list.Invite_List;

                        if (s_kakao_invite.Invite_List != null) {
                            for (int i = 0; i < s_kakao_invite.Invite_List.size(); i++) {

                                KaKao_Invite tmp22 = s_kakao_invite.Invite_List.get(i);


                            }
                        }
                    }

                } catch (Exception e) {
                    ((Exception) (e)).printStackTrace();
                } finally {
                    this.load_money_str = trace;

                    if (ois != null) {
                        try {
                            ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (isGlobal != null) {
                        try {
                            isGlobal.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }

        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Object stream for server data that only resolves the game's data classes and core Java types.
    private ObjectInputStream openServerObjectStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                String element = name;
                while (element.startsWith("[")) {
                    element = element.substring(1);
                }
                if (element.startsWith("L") && element.endsWith(";")) {
                    element = element.substring(1, element.length() - 1);
                }
                if (element.length() == 1
                        || element.startsWith("com.galrivel.MovieStar.")
                        || element.startsWith("java.lang.")
                        || element.startsWith("java.util.")) {
                    return super.resolveClass(desc);
                }
                throw new InvalidClassException(name, "class not allowed in server data");
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy classes not allowed in server data");
            }
        };
    }

}
