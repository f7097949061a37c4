package com.galrivel.MovieStar;
import android.content.SharedPreferences;

import com.galrivel.MovieStar.AppDelegate.AREA_CODE;
import com.galrivel.MovieStar.AppDelegate.Event_Level;
import com.galrivel.MovieStar.AppDelegate.Face_Type;
import com.galrivel.MovieStar.data.Friend;
import com.galrivel.MovieStar.data.profile_npc_ment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Scene built around ProfileBox. setNPCMents fills it with an NPC line chosen for either the
 * player or the friend held in now_friend.
 */
public class MyBookProfileScene extends CCScene {
    public   Friend                 now_friend;
    public   CCSprite               ProfileBox;
    /**
     * Sends the stored KAKAO_ID with action kakao_posting to the game server. A missing id is sent
     * as an empty string. Only success is handled, by a long toast, so a failed request shows
     * nothing.
     */
    public void upload_posting_event()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
        String Kakao_Id = prefs.getString("KAKAO_ID","");
        params.put("action", "kakao_posting");
        params.put("KaKaoID",Kakao_Id);
        client.post("http://game-server.example/movieStarSng", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication()).ToastMsg_Long("포스팅 이벤트 참여완료 되었습니다!");
            }});
     }
   /**
    * Picks one NPC line whose event level is E_ALL or the current level, then adds that NPC's face
    * and text to ProfileBox, followed by the bottom bar. ProfileBox must be set before the call.
    * When is_friend is true, now_friend must be set, since its Level_Id and Movie_Earning are
    * read.
    */
   public void setNPCMents(boolean is_friend)
    {

        AppDelegate appDelegate = ((AppDelegate) CCDirector.sharedDirector().getActivity().getApplication());
        // These default to the player's own level and area and are replaced only when is_friend is
        // true.
        Event_Level now_event_level = appDelegate.now_event_level;
        AppDelegate.AREA_CODE now_area = appDelegate.selectedArea;
        if(is_friend)
        {
            // Any Level_Id other than Level1 to Level8, null included, falls back to E_ALL.
            // Calling equals on the literal keeps a null Level_Id from throwing.
            if("Level1".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev1;
            else if("Level2".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev2;
            else if("Level3".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev3;
            else if("Level4".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev4;
            else if("Level5".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev5;
            else if("Level6".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev6;
            else if("Level7".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev7;
            else if("Level8".equals(now_friend.Level_Id))  now_event_level = AppDelegate.Event_Level.E_Lev8;
            else now_event_level = AppDelegate.Event_Level.E_ALL;

            // Movie_Earning is compared against area names here. Any other value, null included,
            // maps to eMOVIE_CITY, so on the friend path now_area is always one of the three
            // areas.
            if("GallyWood".equals(now_friend.Movie_Earning)) now_area = AppDelegate.AREA_CODE.eGALLYWOOD;
            else if("VENUS".equals(now_friend.Movie_Earning))  now_area = AppDelegate.AREA_CODE.eVENUS;
            else  now_area = AppDelegate.AREA_CODE.eMOVIE_CITY;

            // The loop below reads appDelegate.profile_ments, so this call with the friend's area
            // has to come before it. The call at the end of the method passes the player's own
            // selectedArea again.
            appDelegate.set_profile_npc_ments(now_area);
        }
        ArrayList<profile_npc_ment> profile_list_r = new ArrayList<>();
        for(int i = 0;i < appDelegate.profile_ments.size(); i++)
        {
            profile_npc_ment   event_talk_t = appDelegate.profile_ments.get(i);
            // E_ALL lines are kept at every level. When the level has fallen back to E_ALL (an
            // unknown or null Level_Id), only E_ALL lines survive, because both tests then match
            // the same entries.
            if(event_talk_t.event_level == Event_Level.E_ALL ||
                    event_talk_t.event_level == now_event_level)
            {
                profile_list_r.add(event_talk_t);
            }
        }
        // When no line matches, no face and no text are added, but the bottom bar below is still
        // added.
        if(profile_list_r.size() != 0) {
            int rand_num = (int) (Math.random() * 10000);
            // rand_num lies in 0..9999, so the index is always within the list. For example, 3
            // lines and rand_num 7 give 7 % 3 = 1.
            int st_val = rand_num % profile_list_r.size();
            profile_npc_ment temp_profile = profile_list_r.get(st_val);
            String Npc_id    = temp_profile.ments.Npc_Id;
            Face_Type facetype = temp_profile.ments.FaceType;
            String Img_name = null;
            // "no" and any id not listed below both show blank.png.
            if ("no".equals(Npc_id)) {
                Img_name = "blank.png";
            } else if ("black".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    Img_name = "black.png";
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "black_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    Img_name = "black_v.png";
                }
            } else if ("manager".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    // Only faces that have their own art get a separate file. Every other face
                    // falls back to the base image, as throughout this chain.
                    if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_happy.png";
                    } else {
                        Img_name = "manager.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "manager_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "manager_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "manager_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "manager_g_surprise.png";
                    } else {
                        Img_name = "manager_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "manager_v.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "manager_v_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "manager_v_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "manager_v_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "manager_v_surprise.png";
                    } else {
                        Img_name = "manager_v.png";
                    }
                }
            } else if ("fashion".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "fashion_happy.png";
                } else {
                    Img_name = "fashion.png";
                }
            } else if ("acting_girl".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "acting_girl_happy.png";
                } else {
                    Img_name = "acting_girl.png";
                }
            } else if ("fan_girl".equals(Npc_id)) {
                Img_name = "fan_girl.png";
            } else if ("fan".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    Img_name = "fan.png";
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "fan_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "fan_v.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "fan_v_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "fan_v_smile.png";
                    } else {
                        Img_name = "fan_v.png";
                    }
                }


            } else if ("beauty_girl".equals(Npc_id) || "Beauty_girl".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Happy) {
                        Img_name = "Beauty_girl_happy.png";
                    } else {
                        Img_name = "Beauty_girl.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    Img_name = "Beauty_girl_g.png";
                } else if (now_area == AREA_CODE.eVENUS) {
                    // In VENUS this id shows the lucy art, the same files as the "lucy" branch
                    // below, so changes to one should be mirrored in the other.
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "lucy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "lucy_sad.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "lucy_smile.png";
                    } else {
                        Img_name = "lucy.png";
                    }
                }
            } else if ("lucy".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "lucy.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "lucy_sad.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "lucy_smile.png";
                } else {
                    Img_name = "lucy.png";
                }
            } else if ("vanessa".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "vanessa.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "vanessa_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "vanessa_smile.png";
                } else {
                    Img_name = "vanessa.png";
                }
            } else if ("man".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "man.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "man_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "man_happy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "man_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "man_surprise.png";
                    } else {
                        Img_name = "man.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "man_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "man_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "man_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "man_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "man_g_surprise.png";
                    } else {
                        Img_name = "man_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    // In VENUS "man" shows the jiu art, the same files as the "jiu" branch below.
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "jiu.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "jiu_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "jiu_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "jiu_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "jiu_surprise.png";
                    } else {
                        Img_name = "jiu.png";
                    }
                }
            } else if ("jiu".equals(Npc_id)) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "jiu.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "jiu_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "jiu_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "jiu_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "jiu_surprise.png";
                } else {
                    Img_name = "jiu.png";
                }
            } else if ("fat_rival".equals(Npc_id)) {
                Img_name = "fat_rival.png";
            } else if ("rival".equals(Npc_id)) {
                if (now_area == AREA_CODE.eMOVIE_CITY) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "rival.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "rival_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "rival_happy.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "rival_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "rival_surprise.png";
                    } else {
                        Img_name = "rival.png";
                    }
                } else if (now_area == AREA_CODE.eGALLYWOOD) {
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "rival_g.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "rival_g_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "rival_g_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "rival_g_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "rival_g_surprise.png";
                    } else {
                        Img_name = "rival_g.png";
                    }
                } else if (now_area == AREA_CODE.eVENUS) {
                    // In VENUS "rival" shows the leah art, the same files as the "leah" branch
                    // below.
                    if (facetype == Face_Type.FT_Normal) {
                        Img_name = "leah.png";
                    } else if (facetype == Face_Type.FT_Angry) {
                        Img_name = "leah_angry.png";
                    } else if (facetype == Face_Type.FT_Happy) {
                        Img_name = "leah_smile.png";
                    } else if (facetype == Face_Type.FT_Sad) {
                        Img_name = "leah_sad.png";
                    } else if (facetype == Face_Type.FT_Surprized) {
                        Img_name = "leah_surprise.png";
                    } else {
                        Img_name = "leah.png";
                    }
                }
            } else if (Npc_id.equals("leah")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "leah.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "leah_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "leah_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "leah_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "leah_surprise.png";
                } else {
                    Img_name = "leah.png";
                }
            } else if (Npc_id.equals("beggar")) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "beggar_smile.png";
                } else {
                    Img_name = "beggar.png";
                }
            } else if (Npc_id.equals("mask")) {
                Img_name = "mask.png";
            } else if (Npc_id.equals("simon")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "simon.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "simon_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "simon_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "simon_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "simon_surprise.png";
                } else {
                    Img_name = "simon.png";
                }
            } else if (Npc_id.equals("acting_man")) {
                if (facetype == Face_Type.FT_Happy) {
                    Img_name = "acting_man_smile.png";
                } else {
                    Img_name = "acting_man.png";
                }
            } else if (Npc_id.equals("new_rival")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "anna.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "anna_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "anna_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "anna_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "anna_surprise.png";
                } else {
                    Img_name = "anna.png";
                }
            } else if (Npc_id.equals("arab_prince")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "arab_man.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "arab_man_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "arab_man_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "arab_man_sad.png";
                } else {
                    Img_name = "arab_man.png";
                }
            } else if (Npc_id.equals("designer")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "fashion_g.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "fashion_g_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "fashion_g_smile.png";
                } else {
                    Img_name = "fashion_g.png";
                }
            } else if (Npc_id.equals("director")) {
                if (facetype == Face_Type.FT_Normal) {
                    Img_name = "jeff.png";
                } else if (facetype == Face_Type.FT_Angry) {
                    Img_name = "jeff_angry.png";
                } else if (facetype == Face_Type.FT_Happy) {
                    Img_name = "jeff_smile.png";
                } else if (facetype == Face_Type.FT_Sad) {
                    Img_name = "jeff_sad.png";
                } else if (facetype == Face_Type.FT_Surprized) {
                    Img_name = "jeff_surprise.png";
                } else {
                    Img_name = "jeff.png";
                }
            } else {
                Img_name = "blank.png";
            }

            CCSprite Ch_Face = appDelegate.sprite(Img_name);
            // Anchor (0, 0) makes the position refer to the sprite's bottom-left corner.
            Ch_Face.setAnchorPoint(CGPoint.ccp(0, 0));

            // GALLYWOOD and VENUS faces are drawn at 0.8 and 0.7 scale and placed at x 228. Other
            // areas use full scale at x 217.
            if (now_area == AREA_CODE.eGALLYWOOD) {
                Ch_Face.setScale(0.8f);
                Ch_Face.setPosition(CGPoint.ccp(228, 12));
            } else if (now_area == AREA_CODE.eVENUS) {
                Ch_Face.setScale(0.7f);
                Ch_Face.setPosition(CGPoint.ccp(228, 12));
            } else {
                Ch_Face.setPosition(CGPoint.ccp(217, 12));
            }
            this.ProfileBox.addChild(Ch_Face);
            String Ments = temp_profile.ments.Ments_id;
            // Ments_id is lowercased and looked up as a string resource name. getIdentifier
            // returns 0 when no such resource exists, and getString(0) then throws
            // Resources.NotFoundException.
            int ResId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Ments.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
            // The text box is 80 by 40, scaled by Retina. Font size is font_adjust plus 8, times
            // Retina: font_adjust "2" with Retina 2 gives (2 + 8) * 2 = 20. A non-numeric
            // font_adjust throws NumberFormatException.
            CCLabel Textlabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ResId), CGSize.make(80 * appDelegate.Retina, 40 * appDelegate.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
                    (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 8) * appDelegate.Retina);


            Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
            Textlabel.setPosition(CGPoint.ccp(222 * appDelegate.Retina, 85 * appDelegate.Retina));
            Textlabel.setColor(ccColor3B.ccc3(0, 0, 0));
            this.ProfileBox.addChild(Textlabel);
        }
        // This is added after the face and the label with the same default z order, so it is drawn
        // on top of them.
        CCSprite npc_bar = appDelegate.sprite("npc_bottom_bar.png");
        npc_bar.setAnchorPoint(CGPoint.ccp(0, 0));
        npc_bar.setPosition(CGPoint.ccp(214 * appDelegate.Retina,12 * appDelegate.Retina));
        this.ProfileBox.addChild(npc_bar);
        // This runs on every call, friend or not, and only after the loop has read profile_ments.
        // It is passed selectedArea, not the friend's area used earlier.
        appDelegate.set_profile_npc_ments(appDelegate.selectedArea);

    }
}
