package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Audition;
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

/**
 * Scene that rolls an audition result into stars, stress, star points, coins, cash and trophies,
 * then builds the hidden result window.
 */
public class CompanyAuditionScene extends CCScene {
	public CCSprite Left_frame;
	public CCSprite star1, star2, star3, star4, star5;
	public CCLabelAtlas StarDoneLabel;
	public CCLabelAtlas trophyDoneLabel;
	public CCLabelAtlas StressDoneLabel;
	public CCLabelAtlas CoinDoneLabel;
	public CCLabelAtlas CashDoneLabel;
	public CCSprite Film_done_bg;
	public CCMenu Film_Donmenu;
	public CCMenuItem Film_DoneMenuItem;
	public CCMenuItem FaceBookMenuItem;

	public CCSprite StarBarSprite;

	AppDelegate.AuditionType audtion_type;
	public boolean MovieDoneBUSY;
	public boolean item_refresh;

	/**
	 * Draw order for children; a higher value is drawn above a lower one.
	 */
	public enum Z {
		kBg(0), kScroll(1), kNormal(2), kAni(3), kAni_up(4), kPop_up(5), kLoading(
				6);
		private final int value;

		public int value() {
			return value;
		}

		private Z(int value) {
			this.value = value;
		}
	}

	public String Film_Movie_Title;
	public String Film_Movie_Role;
	public float done_ani_first_delay_time;
	public int Done_Star_Number;
	public int Done_reward_star_min;
	public int Done_reward_star_max;
	public int Done_reward_star;
	public int Done_reward_stress;
	public int Done_reward_coin;
	public int Done_reward_cash;
	public int Done_reward_thropy;

	/**
	 * Rolls 0 to 4 stars and derives every reward from that roll, so the roll must come first.
	 * Parses the reward bounds with Integer.parseInt, so a non-numeric bound throws before any
	 * state changes.
	 */
	public void Audition_done_Reward(Audition aud_data) {

		AppDelegate Delegate = (AppDelegate) CCDirector
				.sharedDirector().getActivity().getApplication();
		MovieDoneBUSY = false;
		disable_btn();
		// 별의 보상계산을 먼저 합니다.
		double rand = Math.random();
		int rand_num = (int) (10000 * rand);
		// rand_num is 0..9999 and 10000 is a multiple of 100, so each value 0..99 is equally
		// likely. The split is 10% / 25% / 30% / 25% / 10% for 0..4 stars, and the default of 2 is
		// never kept.
		int temp_for_starnum = rand_num % 100;
		int result_star_number = 2;
		if ((0 <= temp_for_starnum) && (temp_for_starnum < 10)) {
			result_star_number = 0;
		} else if ((10 <= temp_for_starnum) && (temp_for_starnum < 35)) {
			result_star_number = 1;
		} else if ((35 <= temp_for_starnum) && (temp_for_starnum < 65)) {
			result_star_number = 2;
		} else if ((65 <= temp_for_starnum) && (temp_for_starnum < 90)) {
			result_star_number = 3;
		} else if ((90 <= temp_for_starnum) && (temp_for_starnum < 100)) {
			result_star_number = 4;
		}

		// The else-if means a 4-star roll fires only quest_movie5, not quest_movie4 as well.
		if (result_star_number == 4) {
			Delegate.DoneTriger("quest_movie5");
		} else if (result_star_number >= 3) {
			Delegate.DoneTriger("quest_movie4");
		}

		Done_Star_Number = result_star_number;

		int get_stress = 0, max_stress, stress_step;

		max_stress = Integer.parseInt(Delegate.s_status.MAX_STRESS);
		// Stress is highest at both extremes. With MAX_STRESS 100 the step is 25: 0 or 4 stars
		// give 50, 1 or 3 give 25, and 2 gives 0.
		stress_step = max_stress / 4;
		if (result_star_number == 0) {
			get_stress = stress_step * 2;
		} else if (result_star_number == 1) {
			get_stress = stress_step;
		} else if (result_star_number == 2) {
			get_stress = 0;
		} else if (result_star_number == 3) {
			get_stress = stress_step;
		} else if (result_star_number == 4) {
			get_stress = stress_step * 2;
		}
		Done_reward_stress = get_stress;

		boolean IS_GET_THROPHY = false;

		int reward_star_min = Integer.parseInt(aud_data.Reward_Star_min);
		int reward_star_max = Integer.parseInt(aud_data.Reward_Star_max);

		Done_reward_star_max = reward_star_max;
		Done_reward_star_min = reward_star_min;

		int reward_star = 0;// 최종실제 획득 스타
		int reward_star_range = (reward_star_max - reward_star_min);
		int reward_star_step = (reward_star_range / 5);
		// With a range below 5 the integer step would be 0, so it is raised to 1 to keep more
		// stars worth more.
		if (reward_star_step <= 0) {
			reward_star_step = 1;
		}
		int reward_star_plus = reward_star_step * result_star_number;
		double rand2 = Math.random();
		int rand_num2 = (int) (10000 * rand2);
		int rand_star_num = 0;
		// Leftover room above min + 4 steps. With min 100 and max 200 the step is 20 and this is
		// 20, so 3 stars give 160..179. If it is 0, the modulo throws ArithmeticException and the
		// catch falls back to 0. A negative divisor still gives a non-negative result here,
		// because Java's % takes the sign of the dividend.
		int rand_star_range = (reward_star_max - (reward_star_min + reward_star_step * 4));
		try {
			rand_star_num = (int) (rand_num2 % rand_star_range);// 차이값에다가 랜덤으로 더해서
																// 적용되는 숫자
		} catch (Exception e) {
			rand_star_num = 0;
		}
		reward_star = reward_star_min + reward_star_plus + rand_star_num;

		if (result_star_number == 4) {
			reward_star = reward_star_max;// 별 4개면 무조건 최대치
		}
		// The step clamp and the random part can go past the maximum, so it is capped here.
		if (reward_star > reward_star_max) {
			reward_star = reward_star_max;// 최대치보다 더 들어갈수는 없당....
		}
		// 어쨌든 계산한 수치를 트로피가 등장하는 기준과 비교해 봅니다.
		// reward_star_max 에다가 0.85를 곱합니다.
		if ((reward_star >= (int) (reward_star_max * 0.85))
				&& (result_star_number == 4)) {
			// true , 트로피를 획득하도록 하죠...
			IS_GET_THROPHY = true;
			int trophy_cnt;
			// Trophy count is stored as a string, so it is parsed, incremented and written back.
			trophy_cnt = Integer.parseInt(Delegate
					.get_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt));
			trophy_cnt++;
			Delegate.set_data(AppDelegate.BASIC_STATUS_CODE.Trophy_Cnt,
					String.valueOf(trophy_cnt));
			Done_reward_thropy = 1;
		}
		Done_reward_star = reward_star;

		int reward_coin_min = Integer.parseInt(aud_data.Reward_Coin_min);
		int reward_coin_max = Integer.parseInt(aud_data.Reward_Coin_max);
		int reward_coin = 0;// 최종실제 획득 코인
		// Coins use the same formula as stars but with no step clamp and no cap. With min 50 and
		// max 100 the step is 10 and the random part is 0..9, so 4 stars give 90..99.
		int reward_coin_range = (reward_coin_max - reward_coin_min);
		int reward_coin_step = (reward_coin_range / 5);
		int reward_coin_plus = reward_coin_step * result_star_number;
		double rand3 = Math.random();
		int rand_num3 = (int) (10000 * rand3);
		// 차이값에다가 랜덤으로 더해서 적용되는 숫자
		int rand_coin_num = (int) (rand_num3 % (reward_coin_max - (reward_coin_min + reward_coin_step * 4)));
		reward_coin = reward_coin_min + reward_coin_plus + rand_coin_num;
		Done_reward_coin = reward_coin;

		Delegate.s_status.Quest_Movie_Money += reward_coin;
		if (Delegate.s_status.Quest_Movie_Money >= Delegate.MOVIE_MONEY_MAX) {
			Delegate.DoneTriger("quest_movie_money");
		}

		// create the audition reward CASH !!!.
		int reward_cash_min = Integer.parseInt(aud_data.Reward_Cash_min);
		int reward_cash_max = Integer.parseInt(aud_data.Reward_Cash_max);

		double rand4 = Math.random();
		int rand_num4 = (int) (10000 * rand4);
		// 차이값에다가 랜덤으로 더해서 적용되는 숫자
		int rand_cash_num = (int) (rand_num4 % (reward_cash_max - reward_cash_min + 1));
		int reward_cash = reward_cash_min + rand_cash_num;

		if (IS_GET_THROPHY == true) {
			reward_cash = reward_cash_max;// 트로피를 땄을 경우라면...
		}

		// Applied after the trophy override. A trophy needs 4 stars, so the two rules never
		// conflict.
		if (result_star_number < 3) // 별이 3개 미만일때는 무조건 캐쉬를 얻을수 없음 !
		{
			reward_cash = 0;
		}
		Done_reward_cash = reward_cash;

		Movie movie_1 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		Movie movie_2 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		Movie movie_3 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		Movie movie_4 = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		Movie servermovie = (Movie) Delegate
				.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		// Only the movie slot that matches the audition type is marked finished. A server audition
		// also clears the load flag and banner and records the movie's version.
		if (audtion_type == AppDelegate.AuditionType.aud_romantic) {
			movie_1.IS_FILM_MOVIE = false;
			movie_1.IS_INIT_TITLE = false;
			movie_1.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_drama) {
			movie_2.IS_FILM_MOVIE = false;
			movie_2.IS_INIT_TITLE = false;
			movie_2.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_horror) {
			movie_3.IS_FILM_MOVIE = false;
			movie_3.IS_INIT_TITLE = false;
			movie_3.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_action) {
			movie_4.IS_FILM_MOVIE = false;
			movie_4.IS_INIT_TITLE = false;
			movie_4.IS_FILM_DONE = true;
		} else if (audtion_type == AppDelegate.AuditionType.aud_server) {
			servermovie.IS_FILM_MOVIE = false;
			servermovie.IS_INIT_TITLE = false;
			servermovie.IS_FILM_DONE = true;
			Delegate.s_status.IS_SERVER_LOAD = false;
			Delegate.s_status.Movie_Banner = null;
			Delegate.s_status.server_version = servermovie.version;
		}
		item_refresh = true; // 아이템을 다시 구성할 필요가 있습니다.

		// After_Init_Film is skipped for the server movie.
		if (audtion_type != AppDelegate.AuditionType.aud_server) {
			After_Init_Film();
		}

		// ///////////////////////////////////////////////////////////////////////////////////////
		// 여기부터, 영화를 다 찍었을 경우, 보여주는 창을 만들겁니다.
		// /////////////////////////////////////////////////////////////////////////////////////
		String film_done_bg_name;
		if (IS_GET_THROPHY == true) {
			film_done_bg_name = "agency_pop2.png";
		} else {
			film_done_bg_name = "agency_pop1.png";
		}

		Film_done_bg = Delegate.sprite(film_done_bg_name);
		Film_done_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		// The anchor is (0,0), so half of each size is subtracted to centre the window in
		// Left_frame.
		Film_done_bg.setPosition(Delegate.ccp(Left_frame.getContentSize().width
				/ 2 - Film_done_bg.getContentSize().width / 2, Left_frame
				.getContentSize().height
				/ 2
				- Film_done_bg.getContentSize().height / 2));
		addChild(Film_done_bg, Z.kAni.value());

		// 색채우기 작업
		CCSprite movie_done_white_bg;
		movie_done_white_bg = Delegate.sprite("movie_done_white_back.png");
		movie_done_white_bg.setAnchorPoint(CGPoint.ccp(0, 0));
		movie_done_white_bg.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				/ 2
				- movie_done_white_bg.getContentSize().width / 2, 41
				* Delegate.Retina));
		Film_done_bg.addChild(movie_done_white_bg);

		// Total delay grows with the stars shown. star1 is always added, so Done_Star_Number 2
		// shows three stars: 0.2 + 0.6 + 0.8 × 2 = 2.6.
		done_ani_first_delay_time = 0.2f;

		// Every star sprite is created even when it is not added, so star1..star5 are never null
		// after this call.
		star1 = Delegate.sprite("agency_star.png");
		star1.setAnchorPoint(CGPoint.ccp(0, 0));
		star1.setPosition(CGPoint.ccp(-145 * Delegate.Retina, 350
				* Delegate.Retina));
		Film_done_bg.addChild(star1, Z.kAni_up.value());
		done_ani_first_delay_time += 0.6;

		star2 = Delegate.sprite("agency_star.png");
		star2.setAnchorPoint(CGPoint.ccp(0, 0));
		star2.setPosition(CGPoint.ccp(-18 * Delegate.Retina, 360
				* Delegate.Retina));
		if (Done_Star_Number >= 1) {
			Film_done_bg.addChild(star2, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star3 = Delegate.sprite("agency_star.png");
		star3.setAnchorPoint(CGPoint.ccp(0, 0));
		star3.setPosition(CGPoint
				.ccp(109.3f * Delegate.Retina, 370 * Delegate.Retina));
		if (Done_Star_Number >= 2) {
			Film_done_bg.addChild(star3, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star4 = Delegate.sprite("agency_star.png");
		star4.setAnchorPoint(CGPoint.ccp(0, 0));
		star4.setPosition(CGPoint
				.ccp(237.0f * Delegate.Retina, 380 * Delegate.Retina));

		if (Done_Star_Number >= 3) {
			Film_done_bg.addChild(star4, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		star5 = Delegate.sprite("agency_star.png");
		star5.setAnchorPoint(CGPoint.ccp(0, 0));
		star5.setPosition(CGPoint.ccp(365.5f * Delegate.Retina, 390
				* Delegate.Retina));

		if (Done_Star_Number >= 4) {
			Film_done_bg.addChild(star5, Z.kAni_up.value());
			done_ani_first_delay_time += 0.8;
		}

		CCLabel TitleLabel = CCLabel.makeLabel(Film_Movie_Title, CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_name), (Integer.parseInt(CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_adjust)) + 12)
				* Delegate.Retina);
		TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		TitleLabel.setPosition(CGPoint.ccp(Film_done_bg.getContentSize().width
				/ 2 - TitleLabel.getContentSize().width / 2, 134
				* Delegate.Retina));
		Film_done_bg.addChild(TitleLabel);// 타이틀 네임

		// 역할 이름에 해당하는 string 리소스 id를 가져옵니다.
		int resId = CCDirector
				.sharedDirector()
				.getActivity()
				.getResources()
				.getIdentifier(aud_data.sTitle.toLowerCase().toLowerCase(),
						"string",
						CCDirector.sharedDirector().getActivity()
								.getPackageName());

		// 역할에 대한 부분도 보여줍니다.
		String RoleLabelName = String.format("%s : %s", CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.film_role), CCDirector.sharedDirector()
				.getActivity().getResources().getString(resId));
		Film_Movie_Role = aud_data.sTitle;

		CCLabel RoleLabel = CCLabel.makeLabel(RoleLabelName, CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_name), (Integer.parseInt(CCDirector
				.sharedDirector().getActivity().getResources()
				.getString(R.string.font_adjust)) + 11)
				* Delegate.Retina);
		RoleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		RoleLabel.setPosition(CGPoint.ccp(Film_done_bg.getContentSize().width
				/ 2 - RoleLabel.getContentSize().width / 2,
				90 * Delegate.Retina));
		Film_done_bg.addChild(RoleLabel);// 역할 네임

		// 아이템들의 보상에  대한 스프라이트 입니다.
		CCSprite StarDoneSprite = Delegate.sprite("icon_star.png");
		StarDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarDoneSprite.setPosition(CGPoint.ccp(20 * Delegate.Retina, 66
				* Delegate.Retina));
		Film_done_bg.addChild(StarDoneSprite);

		CCSprite StarBarBgSprite = Delegate.sprite("aud_done_bar_bg.png");
		StarBarBgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarBarBgSprite.setPosition(CGPoint.ccp(StarDoneSprite.getPosition().x
				+ StarDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(StarBarBgSprite);

		StarBarSprite = Delegate.sprite("aud_done_bar.png");
		StarBarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		StarBarSprite.setPosition(CGPoint.ccp(1 * Delegate.Retina, 1
				* Delegate.Retina));
		// The bar starts at zero width inside its background.
		StarBarSprite.setScaleX(0);
		StarBarBgSprite.addChild(StarBarSprite);

		// The format is saved once and restored after every atlas label. Only these labels load as
		// ARGB_8888, and later textures use the earlier format.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		StarDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);

		StarDoneLabel.setString("0");
		StarDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		StarDoneLabel.setPosition(CGPoint.ccp(StarDoneSprite.getPosition().x
				+ StarDoneSprite.getContentSize().width + 86 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(StarDoneLabel);

		CCSprite trophyDoneSprite = Delegate.sprite("icon_trophy.png");
		trophyDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		trophyDoneSprite.setPosition(CGPoint.ccp(185 * Delegate.Retina, 66
				* Delegate.Retina));
		Film_done_bg.addChild(trophyDoneSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		trophyDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		trophyDoneLabel.setString("0");
		trophyDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		trophyDoneLabel.setPosition(CGPoint.ccp(trophyDoneSprite.getPosition().x
				+ trophyDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				68 * Delegate.Retina));
		Film_done_bg.addChild(trophyDoneLabel);

		CCSprite StressDoneSprite1 = Delegate.sprite("icon_stress.png");
		StressDoneSprite1.setAnchorPoint(CGPoint.ccp(0, 0));
		StressDoneSprite1.setPosition(CGPoint.ccp(20 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(StressDoneSprite1);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		StressDoneLabel = Delegate.label("0", "item_number_s.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');

		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		StressDoneLabel.setString("0");
		StressDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		StressDoneLabel.setPosition(CGPoint.ccp(
				StressDoneSprite1.getPosition().x
						+ StressDoneSprite1.getContentSize().width
						+ 3 * Delegate.Retina, 50 * Delegate.Retina));
		Film_done_bg.addChild(StressDoneLabel);

		CCSprite CoinDoneSprite = Delegate.sprite("icon_coin.png");
		CoinDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		CoinDoneSprite.setPosition(CGPoint.ccp(82 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(CoinDoneSprite);
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CoinDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CoinDoneLabel.setString("0");
		CoinDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		CoinDoneLabel.setPosition(CGPoint.ccp(CoinDoneSprite.getPosition().x
				+ CoinDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				50 * Delegate.Retina));
		Film_done_bg.addChild(CoinDoneLabel);

		CCSprite CashDoneSprite = Delegate.sprite("icon_cash.png");
		CashDoneSprite.setAnchorPoint(CGPoint.ccp(0, 0));
		CashDoneSprite.setPosition(CGPoint.ccp(185 * Delegate.Retina, 48
				* Delegate.Retina));
		Film_done_bg.addChild(CashDoneSprite);

		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		CashDoneLabel = Delegate.label("0", "item_number.png", (int) Delegate.Retina * 6,// width
				(int) Delegate.Retina * 8, '+');
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		CashDoneLabel.setAnchorPoint(CGPoint.ccp(0, 0));
		CashDoneLabel.setPosition(CGPoint.ccp(CashDoneSprite.getPosition().x
				+ CashDoneSprite.getContentSize().width + 3 * Delegate.Retina,
				50 * Delegate.Retina));
		Film_done_bg.addChild(CashDoneLabel);

		Film_DoneMenuItem = Delegate.item("btn_ok_n.png", "btn_ok_c.png", this,
				"Film_Done_OK");
		Film_DoneMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		Film_DoneMenuItem.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				/ 2 - Film_DoneMenuItem.getContentSize().width / 2,
				10 * Delegate.Retina));

		FaceBookMenuItem = Delegate.item("btn_facebook.png",
				"btn_facebook_t.png", this, "Facebook_Share");
		FaceBookMenuItem.setAnchorPoint(CGPoint.ccp(0, 0));
		FaceBookMenuItem.setPosition(CGPoint.ccp(Film_done_bg
				.getContentSize().width
				- FaceBookMenuItem.getContentSize().width - 19
				* Delegate.Retina, 14 * Delegate.Retina));

		Film_Donmenu = CCMenu.menu(Film_DoneMenuItem);
		Film_Donmenu.setAnchorPoint(CGPoint.ccp(0, 0));
		Film_Donmenu.setPosition(CGPoint.ccp(0, 0));
		Film_done_bg.addChild(Film_Donmenu);

		// 창과 버튼들은 잠시 안보이도록 처리합니다.
		Film_done_bg.setVisible(false);
		Film_DoneMenuItem.setVisible(false);
		FaceBookMenuItem.setVisible(false);

		schedule("go_FilmDone_ani_doing1", 0.5f);

	}// Audition_done_Reward()

}
