package com.galrivel.MovieStar;
import android.app.Application;
import android.content.SharedPreferences;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.Friend_Like;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Movie;
import com.galrivel.MovieStar.data.Present_Use;
import com.galrivel.MovieStar.data.Quest;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.flurry.android.FlurryAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {
    public String PMID;

    public boolean IS_DAY_CHANGE;

    public Chracter s_chracter;
    public Chracter_garlic s_chracter_garlic;
    public Chracter_venus s_chracter_venus;
    public Extra_Data s_extra_data;
    public Money s_money;
    public com.galrivel.MovieStar.data.Status s_status;
    public Status_garlic s_status_garlic;
    public Status_venus s_status_venus;

    public AREA_CODE selectedArea;

    public boolean RenRen_Friend_Load_GAE;
    public boolean KaKao_Friend_Load_GAE;

    public boolean init_garlic_e;
    public boolean init_venus_e;
    public boolean bug_enroll;

    public boolean DATA_SAVE_DAY;

    public int get_gift_count;

    public boolean GC_FRIEND_LOAD;
    public boolean FB_FRIEND_LOAD;
    public boolean MASTER_FRIEND_LOAD;
    public boolean MAIN_NOT_LOADING;
    public boolean LEVEL_CHANGE;

    public boolean CLOTH_BUY_RECENTLY;
    public boolean HAIR_BUY_RECENTLY;

    public boolean QUEST8_EIDT_GUIDE;
    public boolean QUEST9_LIKE_GUIDE;
    public boolean QUEST9_LIKE_GUIDE2;
    public boolean QUEST14_HOME_GUIDE;
    public boolean QUEST_MOVIE_GUIDE;

    public boolean IS_FB_FRIEND_LOADING;
    public boolean IS_FB_BUSY;

    public boolean GET_CASH_REVIEW;

    public boolean INTRO_DONE;

    public void init_for_background_support() {
        KaKao_Friend_Load_GAE = false;
        RenRen_Friend_Load_GAE = false;

        if(BOSCAR_UPGRADE == 1){
            if(all_cloth_list == null || all_cloth_list.size() == 0){
                set_all_cloth();
            }
            Get_Boscar_Data();
        }

        MAIN_NOT_LOADING = false;

        PMID = this.uniqueGlobalDeviceIdentifier();

        set_Event_Level();

        HAIR_BUY_RECENTLY = false;
        CLOTH_BUY_RECENTLY = false;

        QUEST8_EIDT_GUIDE = false;
        QUEST9_LIKE_GUIDE = false;
        QUEST9_LIKE_GUIDE2 = false;
        QUEST14_HOME_GUIDE = false;
        QUEST_MOVIE_GUIDE = true;

        IS_FB_FRIEND_LOADING = false;
        IS_FB_BUSY = false;

        GC_FRIEND_LOAD = false;
        FB_FRIEND_LOAD = false;

        MASTER_FRIEND_LOAD = false;

        LEVEL_CHANGE = false;

        Get_Product_ID_From_Picto();
        Master_Friend_init();
        Get_Master_Friend();

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

        if(INTRO_DONE == true){
            recover_temp();
        }

        if(bug_enroll == true){
            if(selectedArea == AREA_CODE.eGALLYWOOD )
            {
                if(s_status_garlic != null){
                    if(s_status_garlic.Now_Story_Id == null && s_status_garlic.St_Star == null){
                        init_garlic_e = true;
                        init_garlic();
                    }
                }
                else{
                    init_garlic_e = true;
                    init_garlic();
                }
            }

            if(selectedArea == AREA_CODE.eVENUS )
            {
                if(s_status_venus != null){
                    if(s_status_venus.Now_Story_Id == null && s_status_venus.St_Star == null){
                        init_venus_e = true;
                        init_garlic();
                    }
                }
                else{
                    init_venus_e = true;
                    init_garlic();
                }
            }

            bug_enroll = false;
        }

        if(s_status.St_Last_EnergyTime != null && !"0".equals(s_status.St_Last_EnergyTime) ){
            adjustEnergy();
        }

        Date nowDate = new Date();
        int now_day,now_month;
        SimpleDateFormat formatter = new SimpleDateFormat("MMdd");
        String dateString= formatter.format(nowDate);
        now_day = Integer.parseInt(dateString);

        formatter = new SimpleDateFormat("MM");
        dateString= formatter.format(nowDate);
        now_month = Integer.parseInt(dateString);

        if(s_status.Day != now_day){
            if(s_status.Friend_Like_List != null){
                for(int i = 0; i < s_status.Friend_Like_List.size(); i++){
                    Friend_Like friend_like_info = s_status.Friend_Like_List.get(i);
                    friend_like_info.ENABLE = "YES";
                    friend_like_info.SHOW_FREE_COIN_ENABLE = true;
                }
            }

            if(s_status.Present_List != null){
                s_status.Present_List.clear();
                ArrayList<Present_Use> Present_Array = new ArrayList<Present_Use>();
                s_status.Present_List = Present_Array;
            }

            DATA_SAVE_DAY = true;

            if(s_status.Month == now_month){
                if(s_status.Day + 1 == now_day){
                    s_status.DailyGiftNum++;
                    if(s_status.DailyGiftNum == 8)
                        s_status.DailyGiftNum =1;
                }
                else{
                    s_status.DailyGiftNum = 1;
                }
                s_status.DailyGift_Confirm = false;
            }
            else{
                // now_day is MMdd, so the day of the month is its last two digits
                if(now_day % 100 == 1){
                    s_status.DailyGiftNum++;
                    if(s_status.DailyGiftNum == 8)
                        s_status.DailyGiftNum = 1;

                }
                else{
                    s_status.DailyGiftNum = 1;
                }
                s_status.DailyGift_Confirm = false;
            }

            s_status.Month = now_month;
            s_status.Day = now_day;

            IS_DAY_CHANGE = true;

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("LIKE_LIMIT",0);
            editor.putString("VOTE_LIMIT","0");
            editor.putInt("INVITE_KAKAO_FRIEND",0);
            editor.putBoolean("POSTING",false);
            editor.commit();
        }

        Get_Mail_Box();
        Get_My_Like();
        get_gift_count = 0;
        Get_Gift();		// get gift first.

        boolean isServerLoad = s_status.IS_SERVER_LOAD;

        if(settings.getBoolean("GET_REVIEW_REWARD",false)){
            GET_CASH_REVIEW = true;
        }

        Story_talk_init();
        quest_init();
        quest_talk_init();
        event_talk_init();

        if(INTRO_DONE == true){
            Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);

            if(nowquest == null ){
                if(selectedArea == AREA_CODE.eGALLYWOOD ){
                    s_status_garlic.Is_Quest_Auto = true;
                }

                if(selectedArea == AREA_CODE.eVENUS ){
                    s_status_venus.Is_Quest_Auto = true;
                }

                set_data(BASIC_STATUS_CODE.Quest_Status, String.valueOf(Quest_Status_Type.Quest_Ready.value()) );
            }
        }

        init_level_list();
        check_set_level();

        if(INTRO_DONE == true){
            if(s_status.now_story == null) {
                if(s_status.Is_Quest_Auto == true) {
                    s_status.Story_Status = Story_Status_Type.Story_Ready;
                }
                else{
                    s_status.Story_Status = Story_Status_Type.Story_End;
                }
            }

            if(settings.getBoolean("PASS_CITY",false) == true){
                if( s_status_garlic.now_story == null){
                    if(s_status_garlic.Is_Quest_Auto == true){

                        s_status_garlic.Story_Status = Story_Status_Type.Story_Ready;

                    }
                    else{
                        s_status_garlic.Story_Status = Story_Status_Type.Story_End;
                    }
                }
            }

            if(THIRD_CITY == 1){
                if(settings.getBoolean("PASS_CITY_VENUS",false) == true){
                    if( s_status_venus.now_story == null){
                        if(s_status_venus.Is_Quest_Auto == true){

                            s_status_venus.Story_Status = Story_Status_Type.Story_Ready;

                        }
                        else{
                            s_status_venus.Story_Status = Story_Status_Type.Story_End;
                        }
                    }
                }
            }

        }


        Story_Make();

        // a started movie without a title means broken data: reset all movie slots
        if( ( ((s_status.movie1.IS_INIT_TITLE == true) || (s_status.movie1.IS_FILM_MOVIE == true) ) && ((s_status.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie1.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie2.IS_INIT_TITLE == true) || (s_status.movie2.IS_FILM_MOVIE == true) ) && ((s_status.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie2.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie3.IS_INIT_TITLE == true) || (s_status.movie3.IS_FILM_MOVIE == true) ) && ((s_status.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie3.Movie_Audition1.sTitle)) ) )
                || ( ((s_status.movie4.IS_INIT_TITLE == true) || (s_status.movie4.IS_FILM_MOVIE == true) ) && ((s_status.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status.movie4.Movie_Audition1.sTitle)) ) ) )
        {
            System.out.println("MOVIEALL INIT GO");
            Movie movie = new Movie();
            movie.Movie_Cnt = s_status.movie1.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_romantic;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie1 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie2.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_drama;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie2 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie3.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_horror;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie3 = movie;

            movie = new Movie();
            movie.Movie_Cnt = s_status.movie4.Movie_Cnt;
            movie.Movie_Cate = AuditionType.aud_action;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = false;
            movie.version = 0;
            s_status.movie4 = movie;

            movie = new Movie();
            movie.Movie_Cnt = 0;
            movie.Movie_Cate = AuditionType.aud_server;
            movie.IS_INIT_TITLE = false;
            movie.IS_FILM_MOVIE = false;
            movie.IS_FILM_DONE = false;
            movie.IS_SERVER = true;
            movie.version = 0;
            s_status.server_movie = movie;
            s_status.server_movie.version = 0;

            s_status.server_version = 0;
            s_status.IS_SERVER_LOAD = false;
            s_status.Movie_Banner = null;

            movie_init();
        }

        //GARLIC
        if(settings.getBoolean("PASS_CITY",false) == true)
        {

            if( ( ((s_status_garlic.movie1.IS_INIT_TITLE == true) || (s_status_garlic.movie1.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie1.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie2.IS_INIT_TITLE == true) || (s_status_garlic.movie2.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie2.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie3.IS_INIT_TITLE == true) || (s_status_garlic.movie3.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie3.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_garlic.movie4.IS_INIT_TITLE == true) || (s_status_garlic.movie4.IS_FILM_MOVIE == true) ) && ((s_status_garlic.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status_garlic.movie4.Movie_Audition1.sTitle)) ) ) )
            {
                System.out.println("MOVIE GARLIC INIT GO");
                Movie movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie1.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_romantic;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie1 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie2.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_drama;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie2 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie3.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_horror;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie3 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_garlic.movie4.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_action;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_garlic.movie4 = movie;

                movie = new Movie();
                movie.Movie_Cnt = 0;
                movie.Movie_Cate = AuditionType.aud_server;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = true;
                movie.version = 0;
                s_status_garlic.server_movie = movie;
                s_status_garlic.server_movie.version = 0;

                movie_init_garlic();
            }

        }

        //VENUS
        if(settings.getBoolean("PASS_CITY_VENUS",false) == true)
        {

            if( ( ((s_status_venus.movie1.IS_INIT_TITLE == true) || (s_status_venus.movie1.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie1.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie1.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie2.IS_INIT_TITLE == true) || (s_status_venus.movie2.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie2.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie2.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie3.IS_INIT_TITLE == true) || (s_status_venus.movie3.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie3.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie3.Movie_Audition1.sTitle)) ) )
                    || ( ((s_status_venus.movie4.IS_INIT_TITLE == true) || (s_status_venus.movie4.IS_FILM_MOVIE == true) ) && ((s_status_venus.movie4.Movie_Audition1.sTitle == null) || ("".equals(s_status_venus.movie4.Movie_Audition1.sTitle)) ) ) )
            {
                Movie movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie1.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_romantic;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie1 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie2.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_drama;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie2 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie3.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_horror;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie3 = movie;

                movie = new Movie();
                movie.Movie_Cnt = s_status_venus.movie4.Movie_Cnt;
                movie.Movie_Cate = AuditionType.aud_action;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = false;
                movie.version = 0;
                s_status_venus.movie4 = movie;

                movie = new Movie();
                movie.Movie_Cnt = 0;
                movie.Movie_Cate = AuditionType.aud_server;
                movie.IS_INIT_TITLE = false;
                movie.IS_FILM_MOVIE = false;
                movie.IS_FILM_DONE = false;
                movie.IS_SERVER = true;
                movie.version = 0;
                s_status_venus.server_movie = movie;
                s_status_venus.server_movie.version = 0;

                movie_init_venus();
            }

        }

        set_profile_npc_ments(selectedArea);

        for(int i=0;i<s_status.Send_Present_List.size();i++){
            final Present_Use present_t =  s_status.Send_Present_List.get(i);
            if(present_t.IS_DONE == false){
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("action", "get_gift_status");
                params.put("GET_UDID",present_t.friend_udid);
                params.put("TIMESTAMP",present_t.TIMESTAMP);

                client.post("http://gameserver.example/sng", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        if(response.indexOf("Network!Free_giftDone") != -1)
                        {
                            String[] listItems =  response.split(" ");
                            if(listItems.length >= 4){
                                String GET_UDID_IN = listItems[1];
                                String TIMESTAMP_IN = listItems[2];
                                String GIFT_STATUS_IN = listItems[3];

                                for(int i=0;i<s_status.Send_Present_List.size();i++){
                                    Present_Use present_t =  s_status.Send_Present_List.get(i);
                                    if(present_t.friend_udid.equals(GET_UDID_IN)){
                                        if(present_t.TIMESTAMP.equals(TIMESTAMP_IN)){
                                            present_t.present_enable = true;

                                            if(GIFT_STATUS_IN.equals("Get") == true) {
                                                present_t.IS_DONE = true;
                                            }
                                            else{
                                                present_t.IS_DONE = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        if(response.indexOf("GetGiftStatus!Fail") != -1)
                        {
                            String[] listItems =  response.split(" ");
                            if(listItems.length >= 4){
                                String GET_UDID_IN = listItems[1];
                                String TIMESTAMP_IN = listItems[2];
                                String GIFT_STATUS_IN = listItems[3];

                                for(int i=0;i<s_status.Send_Present_List.size();i++){
                                    Present_Use present_t =  s_status.Send_Present_List.get(i);

                                    if(present_t.friend_udid.equals(GET_UDID_IN)){
                                        if(present_t.TIMESTAMP.equals(TIMESTAMP_IN)){

                                            if(GIFT_STATUS_IN.equals("NOT") == true){

                                                AsyncHttpClient client = new AsyncHttpClient();
                                                RequestParams params = new RequestParams();
                                                params.put("action", "insert_gift");
                                                params.put("SEND_UDID",uniqueGlobalDeviceIdentifier());
                                                params.put("SEND_NAME",s_chracter.name.replaceAll(" ","&nbsp;"));
                                                params.put("GET_UDID",present_t.friend_udid);
                                                params.put("GIFT_ID",present_t.present_id);
                                                params.put("GIFT_TYPE",present_t.present_type);
                                                params.put("TIME_STAMP",present_t.TIMESTAMP);
                                                params.put("GIFT_STATUS","Sent");
                                                client.post("http://gameserver.example/sng", params, new AsyncHttpResponseHandler() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        if(response.indexOf("Network!Free_giftDone") != -1)
                                                        {
                                                            String[] listItems =  response.split(" ");
                                                            if(KAKAO_BINARY != 1)
                                                            {
                                                                Push_Message("Free_Gift",listItems[1],"push_get_free_gift",s_chracter.name);
                                                            }
                                                        }

                                                        if(response.indexOf("Network!Paid_giftDone") != -1)
                                                        {
                                                            String[] listItems =  response.split(" ");
                                                            if(KAKAO_BINARY != 1)
                                                            {
                                                                Push_Message("Paid_Gift",listItems[1],"push_get_paid_gift",s_chracter.name);
                                                            }

                                                        }

                                                    }
                                                });

                                            }


                                        }
                                    }
                                }
                            }
                        }



                    }
                });
            }
        }

        if(s_chracter.name != null){
            if(get_data(BASIC_STATUS_CODE.St_Star) != null && get_data(BASIC_STATUS_CODE.St_Acting) != null
                    && get_data(BASIC_STATUS_CODE.St_Attraction) != null && s_money.Mo_Coin != null && s_money.Mo_Cash != null){
                Map<String, String> dictionary = new HashMap<String, String>();

                dictionary.put("USER_ID", this.uniqueGlobalDeviceIdentifier());
                dictionary.put("USER_NAME", s_chracter.name);
                dictionary.put("STAR", get_data(BASIC_STATUS_CODE.St_Star));
                dictionary.put("ACTING", get_data(BASIC_STATUS_CODE.St_Acting));
                dictionary.put("BEAUTY", get_data(BASIC_STATUS_CODE.St_Attraction));
                dictionary.put("COIN", s_money.Mo_Coin);
                dictionary.put("CASH", s_money.Mo_Cash);

                FlurryAgent.logEvent("START_GAME", dictionary);
            }

        }

        if(selectedArea == AREA_CODE.eMOVIE_CITY){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_MOVIE_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_MOVIE_LV1");
            }
        }
        else if(selectedArea == AREA_CODE.eGALLYWOOD){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_GALLY_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_GALLY_LV1");
            }

        }
        else if(selectedArea == AREA_CODE.eVENUS){
            String level_id = get_data(BASIC_STATUS_CODE.Level_Id);

            if("Level1".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV1");
            }
            else if("Level2".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV2");

            }
            else if("Level3".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV3");

            }
            else if("Level4".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV4");

            }
            else if("Level5".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV5");

            }
            else if("Level6".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV6");

            }
            else if("Level7".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV7");

            }
            else if("Level8".equals(level_id)){
                FlurryAgent.logEvent("USER_VENUS_LV8");

            }
            else{
                FlurryAgent.logEvent("USER_VENUS_LV1");
            }

        }

        //cloth

        int now_user_cloth_count = (s_chracter.OwnerClothArr.size() - 3);
        if(s_chracter_garlic != null && s_chracter_garlic.OwnerClothArr != null)
            now_user_cloth_count += (s_chracter_garlic.OwnerClothArr.size() - 3);
        if(THIRD_CITY  == 1 && s_chracter_venus != null && s_chracter_venus.OwnerClothArr != null)
            now_user_cloth_count += (s_chracter_venus.OwnerClothArr.size() - 3);

        if(now_user_cloth_count <= 5){
            FlurryAgent.logEvent("USER_CLOTHES_5");

        }
        else if(now_user_cloth_count <= 10){
            FlurryAgent.logEvent("USER_CLOTHES_10");
        }
        else if(now_user_cloth_count <= 15){
            FlurryAgent.logEvent("USER_CLOTHES_15");
        }
        else if(now_user_cloth_count <= 20){
            FlurryAgent.logEvent("USER_CLOTHES_20");
        }
        else if(now_user_cloth_count <= 25){
            FlurryAgent.logEvent("USER_CLOTHES_25");
        }
        else if(now_user_cloth_count <= 30){
            FlurryAgent.logEvent("USER_CLOTHES_30");
        }
        else if(now_user_cloth_count <= 40){
            FlurryAgent.logEvent("USER_CLOTHES_40");
        }
        else if(now_user_cloth_count <= 50){
            FlurryAgent.logEvent("USER_CLOTHES_50");
        }
        else if(now_user_cloth_count <= 60){
            FlurryAgent.logEvent("USER_CLOTHES_60");
        }
        else if(now_user_cloth_count <= 80){
            FlurryAgent.logEvent("USER_CLOTHES_80");
        }
        else if(now_user_cloth_count <= 100){
            FlurryAgent.logEvent("USER_CLOTHES_100");
        }
        else if(now_user_cloth_count <= 150){
            FlurryAgent.logEvent("USER_CLOTHES_150");
        }
        else if(now_user_cloth_count <= 200){
            FlurryAgent.logEvent("USER_CLOTHES_200");
        }
        else{
            FlurryAgent.logEvent("USER_CLOTHES_MAX");

        }

        Get_Add_Friend();

        if(s_status.Present_List != null && s_status.Present_List.size() > 1000 ){
            s_status.Present_List.clear();
            ArrayList<Present_Use> Present_Array = new ArrayList<Present_Use>();
            s_status.Present_List = Present_Array;
        }

        s_status.version = 32;

        if(BOSCAR_UPGRADE == 1	&& s_extra_data != null		&& s_extra_data.Extra_Data2 == null)
        {
            MakeExpensiveCloth();
        }

        if(HAIR_UPGRADE == 1	&& s_extra_data != null	&& s_extra_data.Extra_Data4 == null){
            set_ownhair_list(s_chracter.HairStyle_Id);
        }

        data_save_witout_network(false);
    }

    public enum AREA_CODE
    {
        eMOVIE_CITY(0),
        eGALLYWOOD(1),
        eVENUS(2);

        private final int value;
        public int value() {return value;}
        private AREA_CODE(int value){this.value = value;}
    }

    public enum BASIC_STATUS_CODE
    {
        St_Star(0),
        St_Acting(1),
        St_Attraction(2),
        St_Stress(3),
        Home_Level(4),
        Movie_Earning(5),
        Trophy_Cnt(6),
        Now_Story_Id(7),
        Story_Status(8),
        Story_num(9),
        Level_Id(10),

        movie1(11),
        movie2(12),
        movie3(13),
        movie4(14),
        server_movie(15),

        now_story(16),
        OwnerClothArr(17),
        buff_audition_pass(18),
        buff_energy_fast(19),
        buff_movie_coin(20),
        buff_movie_star(21),

        SetClothArr(22),
        DELAY_ENERGY(23),
        Mo_Coin(24),
        Now_Quest_Id(25),
        Quest_Status(26),
        now_quest(27);

        private final int value;
        public int value() {return value;}
        private BASIC_STATUS_CODE(int value){this.value = value;}
    }

    public enum Quest_Status_Type
    {
        Quest_Ready(0),
        Quest_Make(1),
        Quest_Start(2),
        Quest_Doing(3),
        Quest_End(4);

        private final int value;
        public int value() {return value;}
        private Quest_Status_Type(int value){this.value = value;}
    }

    public enum AuditionType
    {
        aud_romantic(0),
        aud_drama(1),
        aud_horror(2),
        aud_action(3),
        aud_server(4);

        private final int value;
        public int value() {return value;}
        private AuditionType(int value){this.value = value;}

    }

    public enum Story_Status_Type
    {
        Story_Ready(0),
        Story_Make(1),
        Story_Start(2),
        Story_End(3);

        private final int value;
        public int value() {return value;}
        private Story_Status_Type(int value){this.value = value;}
    }

    public static int KAKAO_BINARY = 0;
    public static int THIRD_CITY = 1;

    public ArrayList<Item> all_cloth_list;

    public static int HAIR_UPGRADE = 1;
    public static int BOSCAR_UPGRADE = 1;
}
