package com.galrivel.MovieStar;

import android.app.Activity;
import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.Layer.CharacterLayer;
import com.galrivel.MovieStar.Layer.TopStatusLayer;
import com.galrivel.MovieStar.data.Ani_Item;
import com.galrivel.MovieStar.data.Audition;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

@SuppressWarnings("unused")
public class CompanyAuditionScene extends CCScene {

    public enum Z {
        kBg(0),
        kScroll(1),
        kNormal(2),
        kAni(3),
        kAni_up(4),
        kPop_up(5),
        kLoading(6);
        private final int value;

        public int value() {
            return value;
        }

        Z(int value) {
            this.value = value;
        }
    }

    ;

    public TopStatusLayer topstatusLayer;
    public AnimationLayer animationLayer;
    public CharacterLayer characterLayer;

    public CCMenuItem DoFilmMenuItem;
    public Audition NowAudition;

    /**
     * Completes one filming of NowAudition. It spends the audition's energy, adds its star and
     * coin, animates each change, advances quest counters, redraws the graph and saves.
     */
    public void Update_Film() {

        Activity activity = org.cocos2d.nodes.CCDirector.sharedDirector().getActivity();
        SoundEngine.sharedEngine().playEffect(activity, R.raw.film);

        characterLayer.ChangeFace(AppDelegate.Face_Type.FT_Happy);

        AppDelegate app = (AppDelegate) (org.cocos2d.nodes.CCDirector.sharedDirector().getActivity().getApplication());
        // 에너지 다운
        int num = Integer.parseInt(app.s_status.St_Energy);
        // Stats are stored as strings, and Integer.parseInt throws NumberFormatException on a null
        // or non-numeric value. A parse failure further down leaves the earlier updates applied
        // and skips the save at the end.
        int do_energy = Integer.parseInt(NowAudition.Do_Energy);
        num -= do_energy;
        app.s_status.St_Energy = String.valueOf(num);
        topstatusLayer.UpdateEnergy(AppDelegate.UpdateType.DOWN);

        Ani_Item aniItem3 = new Ani_Item();
        aniItem3.ani_cate = AppDelegate.Ani_CateGory.Ani_Energy;
        aniItem3.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        aniItem3.update_type = AppDelegate.UpdateType.DOWN;
        aniItem3.IS_IMG_ANI = false;
        // After_Val is the energy spent, not the remaining total.
        aniItem3.After_Val = do_energy;
        animationLayer.GoAnimation(aniItem3);

        // 스타업
        num = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
        num += Integer.parseInt(NowAudition.Do_Star);
        app.set_data(AppDelegate.BASIC_STATUS_CODE.St_Star, String.valueOf(num));

        // 코인업
        num = Integer.parseInt(app.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
        num += Integer.parseInt(NowAudition.Do_Coin);
        app.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(num));

        Ani_Item aniItem = new Ani_Item();
        aniItem.ani_cate = AppDelegate.Ani_CateGory.Ani_Star;
        aniItem.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        // Start points scale with app.Retina. With Retina 2 the star starts at (180, 330).
        aniItem.StartX = 90.0f * app.Retina;
        aniItem.StartY = 165.0f * app.Retina;
        aniItem.during_time = 0.4f;
        aniItem.update_type = AppDelegate.UpdateType.UP;
        aniItem.IS_IMG_ANI = true;
        aniItem.After_Val = Integer.parseInt(NowAudition.Do_Star);
        animationLayer.GoAnimation(aniItem);

        Ani_Item aniItem2 = new Ani_Item();
        aniItem2.ani_cate = AppDelegate.Ani_CateGory.Ani_Coin;
        aniItem2.fix_type = AppDelegate.Ani_Fix_Type.Nothing;
        aniItem2.StartX = 130.0f * app.Retina;
        aniItem2.StartY = 165.0f * app.Retina;
        aniItem2.during_time = 0.6f;
        aniItem2.update_type = AppDelegate.UpdateType.UP;
        aniItem2.IS_IMG_ANI = true;
        aniItem2.After_Val = Integer.parseInt(NowAudition.Do_Coin);
        animationLayer.GoAnimation(aniItem2);

        //  업데이트된 데이타를 다시 그래프에 업데이트한다.
        // quest processing
        app.s_status.Quest_Movie_Money += Integer.parseInt(NowAudition.Do_Coin);
        // The test is >=, so the trigger fires on every film once the total has reached
        // MOVIE_MONEY_MAX.
        if (app.s_status.Quest_Movie_Money >= app.MOVIE_MONEY_MAX) app.DoneTriger("quest_movie_money");
        // This runs after the star and coin values are stored, so the graph shows the updated
        // data.
        audition_graph(DoFilmMenuItem, NowAudition, DoFilmMenuItem.getContentSize().width / 2, 11f, true);
        app.DoneTriger("quest6");
        // Saves last, after every field above has been written.
        app.data_save_witout_network(false);
    }
}
