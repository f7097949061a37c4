package com.galrivel.MovieStar;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Talk_Item;
import com.galrivel.MovieStar.data.profile_npc_ment;
import com.flurry.android.FlurryAgent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {

    ////////////////////////////////////////
    // Constant declaration area
    public enum BASIC_STATUS_CODE {
        /**
         * Each value equals the declaration position and serves as the key into get_data.
         */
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

        public int value() {
            return value;
        }

        BASIC_STATUS_CODE(int val) {
            value = val;
        }
    }

    /**
     * E_ALL marks an entry valid at every level. The numbered levels run one below their XML text,
     * so "1" gives 0.
     */
    public enum Event_Level {

        E_Lev1(0),
        E_Lev2(1),
        E_Lev3(2),
        E_Lev4(3),
        E_Lev5(4),
        E_Lev6(5),
        E_Lev7(6),
        E_Lev8(7),
        E_ALL(8);

        private final int value;

        public int value() {
            return value;
        }

        Event_Level(int val) {
            value = val;
        }
    }

    public enum Face_Type {

        FT_Normal(0),
        FT_Angry(1),
        FT_Happy(2),
        FT_Sad(3),
        FT_Surprized(4);

        private final int value;

        public int value() {
            return value;
        }

        Face_Type(int val) {
            value = val;
        }
    }

    public enum Param_Type {

        Param_NO(0),
        Param_MyName(1),
        Param_RivalName(2),
        Param_ManName(3),
        Param_Star(4),
        Param_Acting(5),
        Param_Attractive(6),
        Param_Stress(7),
        Param_Coin(8),
        Param_Cash(9),
        Param_Friend(10);

        private final int value;

        public int value() {
            return value;
        }

        Param_Type(int val) {
            value = val;
        }
    }

    public enum UpdateType {
        UP(0),
        UP_M(1),
        DOWN(2),
        NONO(3);

        private final int value;

        public int value() {
            return value;
        }

        UpdateType(int val) {
            value = val;
        }
    }

    public enum AREA_CODE {
        eMOVIE_CITY(0),
        eGALLYWOOD(1),
        eVENUS(2);

        private final int value;

        public int value() {
            return value;
        }

        AREA_CODE(int val) {
            value = val;
        }
    }


    ////////////////////////////////////////
    // VARIABLE DECLARATION AREA

    public ArrayList<profile_npc_ment> profile_ments;
    public com.galrivel.MovieStar.data.Status s_status;
    public TopStatusLayer topstatuslayer;

    public boolean ADJUST_TIME_DONE;
    public int energy_tic;
    public int DELAY_ENERGY_ADJUST_TIME;



    /////////////////////////////////////////
    // FUNCTION DECLARATION AREA


    public void set_profile_npc_ments(AREA_CODE city) {
        // The old list is emptied in place, so anyone holding it sees it empty. If parsing fails,
        // the field keeps that cleared list.
        if (profile_ments != null) profile_ments.clear();

        int eventType = -1;
        XmlResourceParser xml_paser = null;

        // Any other city, including null, leaves the parser null. The first next() then throws
        // into the catch below.
        if (city == AREA_CODE.eMOVIE_CITY) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_item);
        } else if (city == AREA_CODE.eGALLYWOOD) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_itemg);
        } else if (city == AREA_CODE.eVENUS) {
            xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.profile_itemv);
        }

        ArrayList<profile_npc_ment> tmpQuestList = new ArrayList<profile_npc_ment>();

        profile_npc_ment profile_ment;
        try {
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_DOCUMENT) {
                } else if (eventType == XmlResourceParser.START_TAG) {
                    String item_name = xml_paser.getName();
                    if ("item".equals(item_name)) {
                        xml_paser.getName();

                        profile_ment = new profile_npc_ment();
                        do {
                            item_name = xml_paser.getName();

                            if ("itemid".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    profile_ment.item_id = xml_paser.getText();
                                }
                            }
                            if ("ment".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                Talk_Item talk = new Talk_Item();
                                talk.Npc_Id = xml_paser.getAttributeValue(null, "npc");
                                // Both "my_name" and "me" map to the player's name. A missing or
                                // unknown param gives Param_NO.
                                if ("my_name".equals(xml_paser.getAttributeValue(null, "param")) || "me".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_MyName;
                                } else if ("rival_name".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_RivalName;
                                } else if ("man_name".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_ManName;
                                } else if ("friend".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Friend;
                                } else if ("star".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Star;
                                } else if ("acting".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Acting;
                                } else if ("beauty".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Attractive;
                                } else if ("stress".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Stress;
                                } else if ("coin".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Coin;
                                } else if ("cash".equals(xml_paser.getAttributeValue(null, "param"))) {
                                    talk.Param = Param_Type.Param_Cash;
                                } else {
                                    talk.Param = Param_Type.Param_NO;
                                }

                                if ("angry".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Angry;
                                } else if ("happy".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Happy;
                                } else if ("sad".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Sad;
                                } else if ("surprized".equals(xml_paser.getAttributeValue(null, "emotion"))) {
                                    talk.FaceType = Face_Type.FT_Surprized;
                                } else {
                                    talk.FaceType = Face_Type.FT_Normal;
                                }

                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    talk.Ments_id = xml_paser.getText();
                                }
                                // An item holds a single talk, so only the last ment in it is
                                // kept.
                                profile_ment.ments = talk;
                            }


                            if ("level".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                                eventType = xml_paser.next();
                                if (eventType == XmlResourceParser.TEXT) {
                                    // Level text other than "all" or 1 to 8 leaves event_level as
                                    // it was.
                                    if ("all".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_ALL;
                                    } else if ("1".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev1;
                                    } else if ("2".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev2;
                                    } else if ("3".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev3;
                                    } else if ("4".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev4;
                                    } else if ("5".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev5;
                                    } else if ("6".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev6;
                                    } else if ("7".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev7;
                                    } else if ("8".equals(xml_paser.getText())) {
                                        profile_ment.event_level = Event_Level.E_Lev8;
                                    }
                                }
                            }

                            // An item is stored only when its end tag is reached.
                            if ("item".equals(item_name) && xml_paser.getEventType() == XmlResourceParser.END_TAG) {
                                tmpQuestList.add(profile_ment);
                                break;
                            }
                            eventType = xml_paser.next();
                        }
                        while (true);
                    }
                } else if (eventType == XmlResourceParser.END_TAG) {
                }
                eventType = xml_paser.next();
            }

            // The new list replaces the field only after the whole document is parsed.
            profile_ments = tmpQuestList;
        } catch (Exception e) {}
    }

    /**
     * now_time is in hours. The thresholds are upper bounds, so exactly 24 falls into Last_Game2D.
     */
    public void flurry_lastgame(int now_time) {
        String key = null;
        if (now_time < 1) {
            key = "Last_Game1H";
        } else if (now_time < 4) {
            key = "Last_Game4H";
        } else if (now_time < 8) {
            key = "Last_Game8H";
        } else if (now_time < 12) {
            key = "Last_Game12H";
        } else if (now_time < 24) {
            key = "Last_Game1D";
        } else if (now_time < 48) {
            key = "Last_Game2D";
        } else if (now_time < 168) {
            key = "Last_Game7D";
        } else if (now_time < 336) {
            key = "Last_Game14D";
        } else {
            key = "Last_GameUnlimit";
        }
        // Nothing is logged while no level is stored.
        if (get_data(BASIC_STATUS_CODE.Level_Id) != null) {
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("Level", get_data(BASIC_STATUS_CODE.Level_Id));
            FlurryAgent.logEvent(key, dictionary);
        }
    }

    public void adjustEnergy() {
        Date now_time = new Date();
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // The GMT calendar is filled with local wall-clock fields, so the result is local time
        // counted as if it were UTC. St_Last_EnergyTime must be saved the same way, or the gap
        // shifts by the zone offset.
        cal.set(now_time.getYear() + 1900, now_time.getMonth(), now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds());
        long final_long = cal.getTime().getTime();

        // The saved time is in whole seconds, so the milliseconds that cal.set leaves untouched
        // are dropped here.
        String time_str = String.format("%d", final_long / 1000);
        long nowtime = Long.parseLong(time_str);
        // St_Last_EnergyTime, St_Energy, MAX_ENERGY and St_Last_Energy_Tic must hold decimal
        // integers, or parsing throws.
        long prevtime = Long.parseLong(s_status.St_Last_EnergyTime);
        int nowSecs = (int) (nowtime - prevtime);
        int now_time_h;
        if (nowSecs < 1) {
            now_time_h = 0;
        } else {
            // The gap is turned into whole hours for analytics. For example, 7300 seconds gives 2,
            // which is logged as Last_Game4H.
            now_time_h = (nowSecs / 3600);
        }

        flurry_lastgame(now_time_h);

        if (nowSecs > 0) {
            int now_energy = Integer.parseInt(s_status.St_Energy);
            int Max_Energy = Integer.parseInt(s_status.MAX_ENERGY);
            int Delay_Energy = Integer.parseInt(get_data(BASIC_STATUS_CODE.DELAY_ENERGY));

            // At or above the maximum, no time builds up toward the next unit.
            if (now_energy == Max_Energy) {
                energy_tic = 0;
            } else if (now_energy > Max_Energy) {
                energy_tic = 0;
            } else {
                int prev_delay_tic = Integer.parseInt(s_status.St_Last_Energy_Tic);
                // The leftover seconds from the last refill are carried forward. For example, a
                // tic of 100, a gap of 500 and a delay of 240 give 600 seconds, which is 2 energy
                // with a new tic of 120.
                int all_time = prev_delay_tic + nowSecs;

                // DELAY_ENERGY must be a positive integer, or the division throws an
                // ArithmeticException that nothing here catches.
                int energys = all_time / Delay_Energy;
                energy_tic = all_time % Delay_Energy;

                if (energys > 0) {
                    now_energy = now_energy + energys;
                    // Energy is capped at the maximum, and the partial tic is dropped once full.
                    if (now_energy > Max_Energy) {
                        now_energy = Max_Energy;
                        energy_tic = 0;
                    }

                    s_status.St_Energy = String.valueOf(now_energy);
                }
            }
        } else if (nowSecs <= -1) {
            // Saved time lies ahead of now: remember the gap, capped at a full refill
            int all_time = nowSecs * -1;
            int Max_Energy = Integer.parseInt(s_status.MAX_ENERGY);
            int Delay_Energy = Integer.parseInt(get_data(BASIC_STATUS_CODE.DELAY_ENERGY));

            // The gap is capped at one full refill. For example, a maximum of 10 with a delay of
            // 300 gives at most 3000 seconds.
            if (all_time > Max_Energy * Delay_Energy) {
                all_time = Max_Energy * Delay_Energy;
            }
            s_status.St_Adjust_Time = "YES";
            DELAY_ENERGY_ADJUST_TIME = all_time;

            // The gap is persisted as well as kept in memory. Mode 0 is MODE_PRIVATE, and commit
            // writes before returning.
            SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("DELAY_ENERGY_ADJUST_TIME", all_time);
            editor.commit();
        } else {
            energy_tic = 0;
        }
        // The status layer may not exist yet, so the redraw is skipped until it does.
        if (topstatuslayer != null) {
            topstatuslayer.UpdateEnergy(UpdateType.NONO);
        }
        // This is set on every path that does not throw.
        ADJUST_TIME_DONE = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
