package com.galrivel.MovieStar;

import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Movie;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * Scene part for the profile box (star, acting, attraction, trophy counts and per-genre movie
 * bars) and for committing edits of the star name or the status message.
 */
public class MyBookProfileScene extends CCScene {
    public boolean IS_UP;
    public CCSprite ProfileBox;
    public CCSprite MovieTopBg2Sprite;
    public CCSprite NameStarSprite;
    public CCLabel star_title;
    public CCLabel star_name;
    public CCSprite ProfileName;
    public boolean isNameEdit;
    public CCMenuItem EditMenuItem;
    public CCMenu EditMenu;
    public CCSprite status_bgSprite;
    public CCLabel MentsTitleLabel;
    public CCLabel MentsLabel;
    public CCMenuItem EditMentMenuItem;
    public CCMenu EditMentMent;
    public CCSprite ments_bg_Sprite;

    /**
     * Draw order for addChild; a higher value draws above a lower one, so the profile box at kTTop
     * (6) sits over everything up to kLoading (5).
     */
    public enum Z {
        kBg(0), kScroll(1), kNormal(2), kMember(3), kTop(4), kLoading(5), kTTop(6), kTTop2(7);
        private final int value;

        public int value() {
            return value;
        }

        Z(int v) {
            value = v;
        }
    }

    /**
     * Called through the scheduler once text entry ends. isNameEdit picks which field the text
     * belongs to. app.EditText_Str must be non-null on entry, because both branches call length()
     * on it first.
     */
    public void EditTextDoneDo(float dt) {
        // Unscheduling first makes this callback run once per schedule instead of on every tick.
        unschedule("EditTextDoneDo");

        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        if (!isNameEdit) {
            app.HiddenEditText();
            // Status messages over 100 characters are rejected. The toast is shown and the edit
            // field reopens with the text kept, so nothing is committed.
            if (app.EditText_Str.length() > 100) {
                app.ToastMsg(CCDirector.sharedDirector()
                        .getActivity()
                        .getResources()
                        .getString(R.string.msg_too_long));

                app.ShowEditText();
            } else {
                // The full text is stored. The label only shows what Get_My_Name returns for a
                // 205*Retina width.
                app.s_status.Ments = app.EditText_Str;
                MentsLabel.setString(app.Get_My_Name(app.s_status.Ments,
                        205 * app.Retina, 13 * app.Retina));
                // Ment 위치를 고려해 EditButton Position 설정
                float temp_ments_size = MentsLabel.getPosition().x
                        + MentsLabel.getContentSize().width + 6 * app.Retina;
                float temp_ment_title_size = MentsTitleLabel.getPosition().x
                        + MentsTitleLabel.getContentSize().width + 6
                        * app.Retina;

                float t_result_w2;

                if (temp_ments_size > temp_ment_title_size) {
                    t_result_w2 = temp_ments_size;
                } else {
                    t_result_w2 = temp_ment_title_size;
                }
                float editx2 = t_result_w2 + 6 * app.Retina;

                // Clamps the button to 240*Retina so a long message cannot push it outside the
                // status box.
                if (editx2 > 240 * app.Retina) {
                    editx2 = 240 * app.Retina;
                }

                EditMentMenuItem.setPosition(CGPoint.ccp(editx2,
                        status_bgSprite.getContentSize().height / 2
                                - EditMentMenuItem.getContentSize().height / 2));
                ments_bg_Sprite.setVisible(false);
                MentsLabel.setVisible(true);
                MentsTitleLabel.setVisible(true);
                EditMentMent.setVisible(true);
                EditMentMent.setIsTouchEnabled(true);
                enable_btn();
                // The keyboard-busy flag is cleared only when IS_UP is set.
                if (IS_UP)
                    app.KEYBOARD_BUSY = false;
                // Clearing only happens on the accepted path. Rejected input stays in EditText_Str
                // for the reopened field.
                app.EditText_Str = null;

            }
        } else if (isNameEdit) {
            app.HiddenEditText();
            // Names over 40 characters get a toast and reopen the field. An empty name reopens it
            // silently. In both cases the old name is kept.
            if (app.EditText_Str.length() > 40) {
                app.ToastMsg(CCDirector.sharedDirector()
                        .getActivity()
                        .getResources()
                        .getString(R.string.name_too_long));
                app.ShowEditText();
            } else if ("".equals(app.EditText_Str)) {
                app.ShowEditText();
            } else {
                // The quest trigger fires only when the name actually changes. Re-entering the
                // same name does not count.
                if (!app.s_chracter.name.equals(app.EditText_Str))
                    app.DoneTriger("quest8");
                if (!"".equals(app.EditText_Str))
                    app.s_chracter.name = app.EditText_Str;
                star_name.setString(app.Get_My_Name(app.s_chracter.name,
                        90 * app.Retina, 15 * app.Retina));
                // Name 위치를 고려해 EditButton Position 설정
                float title = star_title.getPosition().x
                        + star_title.getContentSize().width;
                float name = star_name.getPosition().x
                        + star_name.getContentSize().width;
                float t_result_w;

                if (title > name) {
                    t_result_w = title;
                } else {
                    t_result_w = name;
                }
                // Places the edit button 6*Retina right of whichever is wider, title or name. For
                // example, with Retina 2, a title edge of 100 and a name edge of 130: 130 + 12 =
                // 142, under the 326 cap.
                float editx = t_result_w + 6 * app.Retina;

                if (editx > 163 * app.Retina) {
                    editx = 163 * app.Retina;

                }

                EditMenuItem.setPosition(CGPoint.ccp(editx,
                        MovieTopBg2Sprite.getContentSize().height / 2
                                - EditMenuItem.getContentSize().height / 2));
                // Resetting isNameEdit here means the next call is treated as a status edit unless
                // the flag is set again.
                isNameEdit = false;
                NameStarSprite.setVisible(true);
                star_name.setVisible(true);
                star_title.setVisible(true);
                ProfileName.setVisible(false);
                EditMenu.setVisible(true);
                EditMenu.setIsTouchEnabled(true);
                enable_btn();
                app.EditText_Str = null;

            }
        }
    }

    /**
     * Builds the profile box and all of its children from current app data. Every child is placed
     * in ProfileBox coordinates with a bottom-left anchor.
     */
    public void setProfile() {
        // 프로필 설정
        AppDelegate app = (AppDelegate) CCDirector.sharedDirector()
                .getActivity().getApplication();
        ProfileBox = app.sprite("state_box.png");
        ProfileBox.setAnchorPoint(CGPoint.ccp(0, 0));
        ProfileBox.setPosition(app.ccp(153.5f * app.Retina, 65 * app.Retina));
        this.addChild(ProfileBox, Z.kTTop.value());

        // Star
        final CCSprite StarSprite = app.sprite("icon_avatar_star.png");
        StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        StarSprite.setPosition(CGPoint.ccp(11 * app.Retina, 116 * app.Retina));
        ProfileBox.addChild(StarSprite);
        // The current default pixel format is saved once here. Each atlas label below is created
        // under ARGB_8888, then this saved format is restored right after. That limits the switch
        // to the number atlas, so textures loaded later keep the previous default.
        Bitmap.Config ConfigARGB_8888_1 = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        // The cast binds to Retina before the multiply, so glyph sizes use the whole part of
        // Retina. For example, Retina 1.5 gives 8x10, not 12x15.
        final CCLabelAtlas Starlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        Starlabel.setString(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));
        Starlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Starlabel.setPosition(CGPoint.ccp(StarSprite.getPosition().x
                + StarSprite.getContentSize().width + 3 * app.Retina, 117
                * app.Retina));
        Starlabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Starlabel);

        // Acting
        final CCSprite ActingSprite = app.sprite("icon_avatar_act.png");
        ActingSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        ActingSprite.setPosition(CGPoint.ccp(78 * app.Retina, 117 * app.Retina));
        ProfileBox.addChild(ActingSprite);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Actinglabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        String Attraction_Str;
        // Integer.parseInt throws if the stored value is not an integer string. Values above 99999
        // show as 99999 so the label stays at five digits.
        if (Integer.parseInt(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting)) > 99999) {
            Attraction_Str = "99999";
        } else {
            Attraction_Str = app
                    .get_data(AppDelegate.BASIC_STATUS_CODE.St_Acting);
        }

        Actinglabel.setString(Attraction_Str);
        Actinglabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Actinglabel.setPosition(CGPoint.ccp(ActingSprite.getPosition().x
                + ActingSprite.getContentSize().width + 3 * app.Retina, 117
                * app.Retina));
        Actinglabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Actinglabel);

        // Attraction
        final CCSprite AttractionSprite = app.sprite("icon_avatar_attract.png");
        AttractionSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        AttractionSprite.setPosition(CGPoint.ccp(145 * app.Retina, 117
                * app.Retina));
        ProfileBox.addChild(AttractionSprite);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Attractionlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        String Acting_Str;
        // Same five-digit cap, applied to the attraction value.
        if (Integer.parseInt(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction)) > 99999) {
            Acting_Str = "99999";

        } else {
            Acting_Str = app
                    .get_data(AppDelegate.BASIC_STATUS_CODE.St_Attraction);

        }
        Attractionlabel.setString(Acting_Str);
        Attractionlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Attractionlabel.setPosition(CGPoint.ccp(
                (AttractionSprite.getPosition().x
                        + AttractionSprite.getContentSize().width + 3
                        * app.Retina), 117 * app.Retina));
        Attractionlabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Attractionlabel);

        final CCSprite FilmSprite = app.sprite("icon_movie.png");
        FilmSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        FilmSprite.setPosition(CGPoint.ccp(11 * app.Retina, 93.5f * app.Retina));

        ProfileBox.addChild(FilmSprite);
        // Font size is the base size plus the integer in font_adjust, times Retina. The resource
        // must parse as an int or this throws.
        final CCLabel Movielabel = CCLabel.makeLabel(CCDirector.sharedDirector()
                .getActivity().getResources()
                .getString(R.string.movie_like), CCDirector.sharedDirector()
                .getActivity().getResources()
                .getString(R.string.font_name),
                (12 + Integer.parseInt(CCDirector.sharedDirector()
                        .getActivity().getResources()
                        .getString(R.string.font_adjust)))
                        * app.Retina);
        Movielabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Movielabel.setPosition(CGPoint.ccp(33 * app.Retina, 94 * app.Retina));
        Movielabel.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Movielabel);

        // Trophy
        final CCSprite ThropySprite = app.sprite("icon_trophy.png");
        ThropySprite.setAnchorPoint(CGPoint.ccp(0, 0));
        ThropySprite.setPosition(CGPoint.ccp(140
                * app.Retina, 94.5f * app.Retina));
        ProfileBox.addChild(ThropySprite);
        final CCLabel Throphylabel = CCLabel
                .makeLabel("X", CCDirector.sharedDirector()
                        .getActivity().getResources()
                        .getString(R.string.font_name), (10 + Integer
                        .parseInt(CCDirector.sharedDirector()
                                .getActivity().getResources()
                                .getString(R.string.font_adjust)))
                        * app.Retina);
        Throphylabel.setAnchorPoint(CGPoint.ccp(0, 0));
        Throphylabel.setColor(ccColor3B.ccc3(0, 0, 0));
        Throphylabel.setPosition(CGPoint.ccp(154 * app.Retina, 93.5f * app.Retina));
        ProfileBox.addChild(Throphylabel);
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas Throphylabel2 = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);

        Throphylabel2.setString(app
                .get_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt));

        Throphylabel2.setAnchorPoint(CGPoint.ccp(0, 0));
        // The trophy count follows the "X" label's measured width plus a 2*Retina gap, so it moves
        // with the font.
        Throphylabel2.setPosition(CGPoint.ccp(Throphylabel
                .getPosition().x + Throphylabel.getContentSize().width + 2
                * app.Retina, 95 * app.Retina));
        Throphylabel2.setColor(ccColor3B.ccc3(0, 0, 0));
        ProfileBox.addChild(Throphylabel2);

        // 영화 분야 별 바 표시
        Movie movie_1 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
        Movie movie_2 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
        Movie movie_3 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
        Movie movie_4 = (Movie) app
                .get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);

        // Each bar's length is that genre's share of the four counts combined.
        final int romance_cnt = movie_1.Movie_Cnt;
        final int drama_cnt = movie_2.Movie_Cnt;
        final int horror_cnt = movie_3.Movie_Cnt;
        final int action_cnt = movie_4.Movie_Cnt;
        final int total_cnt = romance_cnt + drama_cnt + horror_cnt + action_cnt;

        // Romance
        final CCSprite RomanceSprite = app.sprite("mini_romance.png");
        RomanceSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        RomanceSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 67.5f * app.Retina));
        ProfileBox.addChild(RomanceSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas RomanceVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        RomanceVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        // A zero count gets no bar, only the label "0". Because a bar is created only when its
        // count is nonzero, total_cnt is at least 1 whenever it is used as a divisor.
        if (romance_cnt == 0) {
            RomanceVlabel.setString("0");
        } else {
            final CCSprite RomanceBarSprite = app.sprite("movie_bar_state.png");
            RomanceBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            RomanceBarSprite.setPosition(CGPoint.ccp(38 * app.Retina, 71
                    * app.Retina));
            // For example, counts 3, 1, 0, 0 give scale 0.75 for romance, 0.25 for drama, and no
            // bars for the rest.
            RomanceBarSprite.setScaleX((float) romance_cnt / total_cnt);
            ProfileBox.addChild(RomanceBarSprite);
            RomanceVlabel.setString(String.valueOf(romance_cnt));

        }
        // shift the count left by one digit width for each extra digit
        int temp_romance = romance_cnt;
        int adjust_x_romance = 0;
        while (temp_romance >= 10) {
            temp_romance = temp_romance / 10;
            adjust_x_romance += (8 * app.Retina);
        }

        // Count labels are grey, while the stat labels above are black.
        RomanceVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        RomanceVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_romance, 71 * app.Retina));
        ProfileBox.addChild(RomanceVlabel);

        // Drama
        final CCSprite DramaSprite = app.sprite("mini_drama.png");
        DramaSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        DramaSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 50.5f * app.Retina));
        ProfileBox.addChild(DramaSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas DramaVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        DramaVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (drama_cnt == 0) {
            DramaVlabel.setString("0");
        } else {
            final CCSprite DramaBarSprite = app.sprite("movie_bar_state.png");
            DramaBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            DramaBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    54 * app.Retina));
            DramaBarSprite.setScaleX((float) drama_cnt / total_cnt);
            ProfileBox.addChild(DramaBarSprite);
            DramaVlabel.setString(String.valueOf(drama_cnt));

        }
        int temp_drama = drama_cnt;
        int adjust_x_drama = 0;
        while (temp_drama >= 10) {
            temp_drama = temp_drama / 10;
            adjust_x_drama += (8 * app.Retina);
        }
        DramaVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        DramaVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_drama, 54 * app.Retina));
        ProfileBox.addChild(DramaVlabel);

        // Horror
        final CCSprite HorrorSprite = app.sprite("mini_horror.png");
        HorrorSprite.setAnchorPoint(CGPoint.ccp(0, 0));
        HorrorSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 33.5f * app.Retina));
        ProfileBox.addChild(HorrorSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas HorrorVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        HorrorVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (horror_cnt == 0) {
            HorrorVlabel.setString("0");
        } else {
            final CCSprite HorrorBarSprite = app.sprite("movie_bar_state.png");
            HorrorBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            HorrorBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    37 * app.Retina));
            HorrorBarSprite.setScaleX((float) horror_cnt / total_cnt);
            ProfileBox.addChild(HorrorBarSprite);
            HorrorVlabel.setString(String.valueOf(horror_cnt));

        }
        int temp_horror = horror_cnt;
        int adjust_x_horror = 0;
        while (temp_horror >= 10) {
            temp_horror = temp_horror / 10;
            adjust_x_horror += (8 * app.Retina);
        }
        HorrorVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        HorrorVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_horror, 37 * app.Retina));
        ProfileBox.addChild(HorrorVlabel);

        // Action
        final CCSprite ActionSprite = app.sprite("mini_action.png");
        ActionSprite.setAnchorPoint(CGPoint.ccp(0, 0f));
        ActionSprite.setPosition(CGPoint
                .ccp(18 * app.Retina, 16.5f * app.Retina));
        ProfileBox.addChild(ActionSprite);

        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        final CCLabelAtlas ActionVlabel = app.label("0", "top_number.png",
                (int) app.Retina * 8, (int) app.Retina * 10, '+');
        CCTexture2D.setDefaultAlphaPixelFormat(ConfigARGB_8888_1);
        ActionVlabel.setAnchorPoint(CGPoint.ccp(0, 0));
        if (action_cnt == 0) {
            ActionVlabel.setString("0");
        } else {
            final CCSprite ActionBarSprite = app.sprite("movie_bar_state.png");
            ActionBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
            ActionBarSprite.setPosition(CGPoint.ccp(38 * app.Retina,
                    20 * app.Retina));
            ActionBarSprite.setScaleX((float) action_cnt / total_cnt);
            ProfileBox.addChild(ActionBarSprite);
            ActionVlabel.setString(String.valueOf(action_cnt));

        }
        int temp_action = action_cnt;
        int adjust_x_action = 0;
        while (temp_action >= 10) {
            temp_action = temp_action / 10;
            adjust_x_action += (8 * app.Retina);
        }
        ActionVlabel.setColor(ccColor3B.ccc3(70, 70, 70));
        ActionVlabel.setPosition(CGPoint.ccp(194
                * app.Retina - adjust_x_action, 20 * app.Retina));
        ProfileBox.addChild(ActionVlabel);
    }
}
