/*
 * Plays the app's startup sequence as a chain of timed cocos2d actions: an optional splash when
 * KAKAO_BINARY is 1, then the picto logo with a version line, then a company logo and, for some
 * stores, an age-grade notice, ending in goStartDo. goStartDo shows the loading art, starts music
 * chosen by the saved NOW_CITY, and either shows a login panel (KAKAO or CHINA builds without a
 * stored ID) or schedules goStartScene. The login panels start login through AppDelegate and poll
 * its flags every 0.5 s until login finishes. goStartScene makes blocking HTTP POSTs to the game
 * server and loads saved data into AppDelegate fields, then Go_Start_Scene checks that data and
 * replaces this scene. All shared state lives on the AppDelegate application object and in the
 * private SharedPreferences file "MyPrefsFile".
 */
package com.galrivel.MovieStar;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galrivel.MovieStar.Layer.AnimationLayer;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Extra_Data;
import com.galrivel.MovieStar.data.KaKao_InviteList;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Status;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Every step is reached by method name through CCCallFunc.action or schedule, which look the
 * method up by name at runtime, so renaming or changing the signature of a step method breaks the
 * chain without a compile error.
 */
public class IntroScene extends CCScene {
	/**
	 * Root of all intro art; every later sprite and label is added to it and centred against its
	 * content size, so it must exist before any step method runs.
	 */
	public CCSprite BgSprite; 
	public CCSprite PictoSprite;
	public CCSprite blueSprite;
	public CCSprite KaKaoSprite;
	public CCSprite GradeSprite;
	
	/**
	 * Login panel built in goKakao and hidden by KaKaoLogin_Done once login completes.
	 */
	public CCSprite KaKao_Bg_Sprite;
	
	CCMenu KaKaoBtn;
	/**
	 * Set only by add_loading_img in the KAKAO build, so goStartScene null-checks it before hiding
	 * it.
	 */
	CCSprite KaKao_loading_Sprite;
	
	CCSprite RenRen_Bg_Sprite;
	CCMenu RenRenBtn;
	
	/**
	 * Created in goPicto and hidden in goblue, so goblue depends on goPicto having run first.
	 */
	CCLabel VersionLabel;
	
	/**
	 * Holds the result of KAKAO_Valid() captured in goStartDo for the KAKAO build.
	 */
	boolean kakao_ok = false;
	
	/**
	 * Builds the static background, then hands control to the first timed step; nothing later runs
	 * until that action fires.
	 */
	public IntroScene()
	{
		// 앱 시작 화면
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// Registers this scene with AppDelegate's scaling so the coordinates from appdelegate.ccp
		// below map to the screen.
		appdelegate.setScaleNode(this);
		
		//animation
		AnimationLayer nodes = new AnimationLayer();
		nodes.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
		nodes.setPosition(appdelegate.ccp(0, 0));
		addChild(nodes);
		
		// The two side bars sit just outside the design width, one ending at x = 0 and one
		// starting at Configs.I_WIDTH, so they cover whatever the screen shows beyond the play
		// area; z 9999999 keeps them above every other child.
		if (appdelegate.Show_Black_Side)
		{
			CCSprite LeftSprite = appdelegate.sprite("Black_Side.png");
	    	LeftSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	LeftSprite.setPosition(appdelegate.ccp(0 - LeftSprite.getContentSize().width, 0));
	    	addChild(LeftSprite, 9999999);
	    	
	    	CCSprite RightSprite = appdelegate.sprite("Black_Side.png");
	    	RightSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	RightSprite.setPosition(appdelegate.ccp(Configs.I_WIDTH, 0));
	    	addChild(RightSprite, 9999999);
		}
		
		BgSprite = appdelegate.sprite("intro_bg.png");
    	BgSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	BgSprite.setPosition(appdelegate.ccp(0, 0));
    	addChild(BgSprite);

    	CCSprite blankSprite = appdelegate.sprite("blankdot.png");
    	blankSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	// Centres the carrier sprite in the background; for a 480-wide background and a 2-wide
    	// dot, x = 240 - 1 = 239.
    	blankSprite.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - blankSprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - blankSprite.getContentSize().height/2));
    	BgSprite.addChild(blankSprite);
    	
    	// The blank sprite only carries the delayed call; the 0.1 s delay lets the scene go on
    	// stage before the first logo is built.
    	if (AppDelegate.KAKAO_BINARY == 1)	
    	{
    		CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(org.cocos2d.actions.interval.CCDelayTime.action_3(0.1f), org.cocos2d.actions.instant.CCCallFunc.action(this,"goKaKao"));
        	blankSprite.runAction(action);
    	}
    	else //배급사 로고 
    	{
    		CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(org.cocos2d.actions.interval.CCDelayTime.action_3(0.1f), org.cocos2d.actions.instant.CCCallFunc.action(this,"goPicto"));
        	blankSprite.runAction(action);	
    	}
	}
	
	/**
	 * Splash step for the KAKAO build; after its fade it calls goPicto, so it only delays the
	 * common path.
	 */
	public void goKaKao()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// Saves the current default texture format and switches to ARGB_8888 while the splash
		// texture is created, then restores it at the end so textures loaded later keep the
		// previous format.
		Bitmap.Config current = org.cocos2d.opengl.CCTexture2D.defaultAlphaPixelFormat();
		org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
		
		KaKaoSprite = appdelegate.sprite("kakao_splash.png");
    	KaKaoSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	// Centres the splash inside BgSprite in its own coordinate space, which is why the
    	// background's content size is used rather than the screen size.
    	KaKaoSprite.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2 - KaKaoSprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - KaKaoSprite.getContentSize().height/2));
    	BgSprite.addChild(KaKaoSprite);
    	
    	// Starts fully transparent so the fade-in ramps from zero.
    	KaKaoSprite.setOpacity(0);
    	CCFiniteTimeAction fadein = org.cocos2d.actions.interval.CCFadeIn.action_3(0.4f);
    	CCFiniteTimeAction fadeout = org.cocos2d.actions.interval.CCFadeOut.action_3(0.8f);
    	
    	// Timeline is 0.4 s fade-in, 1 s hold and 0.8 s fade-out, so goPicto is called about 2.2 s
    	// after this step starts.
    	CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(fadein,org.cocos2d.actions.interval.CCDelayTime.action_3(1f),fadeout,org.cocos2d.actions.instant.CCCallFunc.action(this,"goPicto"));
    	KaKaoSprite.runAction(action);
    	
    	org.cocos2d.opengl.CCTexture2D.setDefaultAlphaPixelFormat(current);
	}
	
	
	/**
	 * Shows the picto logo and the version line, then hands off to goblue after the same 2.2 s
	 * timeline as the splash.
	 */
	public void goPicto()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

	    PictoSprite = appdelegate.sprite("picto.png");
    	PictoSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	PictoSprite.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2 - PictoSprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - PictoSprite.getContentSize().height/2));
    	BgSprite.addChild(PictoSprite);
    	
    	PictoSprite.setOpacity(0);
    	//Version
    	String version = String.format("This game is powered by Example Soft Development Support Platform Common Module v%s", appdelegate.picto_version);
    	// The label box is 450 by 40 scaled by Retina, and the font size is the integer resource
    	// font_adjust plus 12, scaled by Retina; with font_adjust "2" and Retina 2 the size is (2
    	// + 12) * 2 = 28. A non-integer resource makes parseInt throw here.
    	VersionLabel = CCLabel.makeLabel(version, CGSize.make(450 * appdelegate.Retina, 40 * appdelegate.Retina), CCLabel.TextAlignment.CENTER, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 12) * appdelegate.Retina);
    	VersionLabel.setColor(ccColor3B.ccc3(0, 0, 0));
    	VersionLabel.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	// Centred horizontally and lifted 10 * Retina above the bottom edge of the background.
    	VersionLabel.setPosition(CGPoint.ccp(BgSprite.getContentSize().width/2 - VersionLabel.getContentSize().width/2, 10 * appdelegate.Retina));
    	BgSprite.addChild(VersionLabel);
    	
    	CCFiniteTimeAction fadein= org.cocos2d.actions.interval.CCFadeIn.action_3(0.4f);
    	CCFiniteTimeAction fadeout= org.cocos2d.actions.interval.CCFadeOut.action_3(0.8f);
    	// 0.4 s in, 1 s hold, 0.8 s out, then goblue.
    	CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(fadein,org.cocos2d.actions.interval.CCDelayTime.action_3(1f),fadeout,org.cocos2d.actions.instant.CCCallFunc.action(this,"goblue"));
    	PictoSprite.runAction(action);
	}

	/**
	 * Hides the version line left by goPicto, then shows the company logo and picks whether the
	 * grade notice follows.
	 */
	public void goblue()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		//Picto Version
		VersionLabel.setVisible(false);
		
		// The CHINA build shows a different logo image; placement and timing are the same.
		if (AppDelegate.CHINA_BINARY == 1)
		{
			blueSprite = appdelegate.sprite("galrivelWimo.png");
		}
		else{
			blueSprite = appdelegate.sprite("galrivel_logo.png");
		}
		blueSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	blueSprite.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - blueSprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - blueSprite.getContentSize().height/2));
    	BgSprite.addChild(blueSprite);
    	
    	blueSprite.setOpacity(0);
    	// The logo uses quicker fades: 0.2 s in, 1.3 s hold and 0.2 s out, 1.7 s in all.
    	CCFiniteTimeAction fadein= org.cocos2d.actions.interval.CCFadeIn.action_3(0.2f);
    	CCFiniteTimeAction fadeout= org.cocos2d.actions.interval.CCFadeOut.action_3(0.2f);
    	
    	// GOOGLE_GLOBAL, or GOOGLE_KR with all four KAKAO_* store flags at 0, skips the grade
    	// notice and calls goStart() directly; every other store goes through goGrade first.
    	if (appdelegate.target_store == AppDelegate.StoreType.GOOGLE_GLOBAL || (appdelegate.target_store == AppDelegate.StoreType.GOOGLE_KR && AppDelegate.KAKAO_NAVER == 0 && AppDelegate.KAKAO_OLLEH == 0 && AppDelegate.KAKAO_OZ == 0 && AppDelegate.KAKAO_SK == 0))
    	{
    		CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(fadein,org.cocos2d.actions.interval.CCDelayTime.action_3(1.3f),fadeout,org.cocos2d.actions.instant.CCCallFunc.action(this,"goStart"));
        	blueSprite.runAction(action);
    	}
    	else
    	{
    		CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(fadein,org.cocos2d.actions.interval.CCDelayTime.action_3(1.3f),fadeout,org.cocos2d.actions.instant.CCCallFunc.action(this,"goGrade"));
        	blueSprite.runAction(action);	
    	}
	}
	
	/**
	 * Shows the grade badge and two notice lines, then calls goStart() after the badge's timeline.
	 */
	public void goGrade()
	{
		// The earlier logos have already faded to zero opacity; hiding them keeps them from
		// drawing under the notice.
		PictoSprite.setVisible(false);
		blueSprite.setVisible(false);
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		GradeSprite = appdelegate.sprite("grade.png");
		GradeSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
		// Puts the badge in the top-right corner with a 15 * Retina margin; with a 480x320
		// background, a 60x60 badge and Retina 1 it lands at (405, 245).
		GradeSprite.setPosition(org.cocos2d.types.CGPoint.ccp((BgSprite.getContentSize().width - GradeSprite.getContentSize().width) - (15 * appdelegate.Retina), (BgSprite.getContentSize().height - GradeSprite.getContentSize().height) - (15 * appdelegate.Retina)));
    	BgSprite.addChild(GradeSprite);
    	
		// LGT, LGT_AL, and GOOGLE_KR with KAKAO_OZ set get the longer two-line notice; inside it,
		// KAKAO_OZ picks between the two classification-number strings.
		if (appdelegate.target_store == AppDelegate.StoreType.LGT || appdelegate.target_store == AppDelegate.StoreType.LGT_AL || (appdelegate.target_store == AppDelegate.StoreType.GOOGLE_KR && AppDelegate.KAKAO_OZ == 1))
    	{
			CCLabel TitleLabel = CCLabel.makeLabel("본 게임은 LGU+의 자율등급분류 기준에 의거,", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * appdelegate.Retina);
	    	TitleLabel.setColor(ccColor3B.ccc3(0, 0, 0));
	    	TitleLabel.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	// The two lines are centred horizontally at heights 155 and 115 times Retina; they are
	    	// not faded and stay until goStartDo adds the loading art over them.
	    	TitleLabel.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2, 155 * appdelegate.Retina));
	    	BgSprite.addChild(TitleLabel);
	    	
	    	CCLabel TitleLabel2;
	    	if (AppDelegate.KAKAO_OZ == 1)
	    		TitleLabel2 = CCLabel.makeLabel("전체이용가로 서비스됩니다.(등급분류번호 : 120509-1208)", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * appdelegate.Retina);
	    	else
	    		TitleLabel2 = CCLabel.makeLabel("전체이용가로 서비스됩니다.(등급분류번호 : 120509-785)", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 17) * appdelegate.Retina);
	    	TitleLabel2.setColor(ccColor3B.ccc3(0, 0, 0));
	    	TitleLabel2.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	TitleLabel2.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - TitleLabel2.getContentSize().width/2, 115 * appdelegate.Retina));
	    	BgSprite.addChild(TitleLabel2);
    	}
    	else
    	{
    		// Other stores get the shorter two-line notice at a font size 3 points larger before
    		// Retina scaling.
    		CCLabel TitleLabel = CCLabel.makeLabel("본 게임은 모든 연령이 이용할 수 있는", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 20) * appdelegate.Retina);
	    	TitleLabel.setColor(ccColor3B.ccc3(0, 0, 0));
	    	TitleLabel.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	TitleLabel.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - TitleLabel.getContentSize().width/2, 155 * appdelegate.Retina));
	    	BgSprite.addChild(TitleLabel);
	    	
	    	CCLabel TitleLabel2 = CCLabel.makeLabel("전체이용가 게임입니다.", CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 20) * appdelegate.Retina);
	    	TitleLabel2.setColor(ccColor3B.ccc3(0, 0, 0));
	    	TitleLabel2.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
	    	TitleLabel2.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - TitleLabel2.getContentSize().width/2, 115 * appdelegate.Retina));
	    	BgSprite.addChild(TitleLabel2);
    	}
		
    	// Only the badge fades: 0.2 s in, 2.5 s hold and 0.2 s out, so goStart() fires about 2.9 s
    	// later.
    	GradeSprite.setOpacity(0);
    	CCFiniteTimeAction fadein = org.cocos2d.actions.interval.CCFadeIn.action_3(0.2f);
    	CCFiniteTimeAction fadeout = org.cocos2d.actions.interval.CCFadeOut.action_3(0.2f);
    	CCIntervalAction action = org.cocos2d.actions.interval.CCSequence.actions(fadein,org.cocos2d.actions.interval.CCDelayTime.action_3(2.5f),fadeout,org.cocos2d.actions.instant.CCCallFunc.action(this,"goStart"));
    	GradeSprite.runAction(action);
	}
	
	/**
	 * Scheduler-style variant taking the tick delta; it unschedules itself so it runs once, and
	 * GradeSprite is null-checked because the grade step may have been skipped.
	 */
	public void goStart(float dt)
	{
		unschedule("goStart"); // 감지되는 액션 지운다
		if(GradeSprite != null)
			GradeSprite.setVisible(false);
		
		goStartDo();
	}
	
	/**
	 * Variant that CCCallFunc calls with no arguments from goblue or goGrade; on both paths
	 * PictoSprite and blueSprite have already been created.
	 */
	public void goStart()
	{
		PictoSprite.setVisible(false);
		blueSprite.setVisible(false);
		goStartDo();
	}
	
	/**
	 * Blocking load of all saved game data into AppDelegate fields. It first asks the server
	 * whether fresh data should be downloaded, then runs the per-type loaders.
	 */
	public void load_data()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
    	StringBuffer sb = new StringBuffer();
    	
    	try
    	{
    		// The POST form carries action, UDID and TYPE.
    		List nameValuePairs = new ArrayList(3);
    		nameValuePairs.add(new BasicNameValuePair("action", "get_server_load"));
    		// The UDID field is the stored KAKAO_ID or RENREN_ID in those builds ("-" if nothing
    		// is stored), otherwise the device identifier from AppDelegate.
    		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
    		if(AppDelegate.KAKAO_BINARY == 1)
    		{
    			nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("KAKAO_ID", "-")));
    		}
    		else if(AppDelegate.CHINA_BINARY == 1)
    		{
    			nameValuePairs.add(new BasicNameValuePair("UDID", settings.getString("RENREN_ID", "-")));
    		}
    		else
    		{
    			nameValuePairs.add(new BasicNameValuePair("UDID", appdelegate.uniqueGlobalDeviceIdentifier()));	
    		}
    		nameValuePairs.add(new BasicNameValuePair("TYPE", "Android"));
    		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
    		HttpResponse httpResponse = httpClient.execute(httpPost);
    		InputStream inputStream = httpResponse.getEntity().getContent();
    		// Reads the body in 256-byte chunks until read returns -1, decoding each chunk with
    		// the platform default charset.
    		byte[] bytes = new byte[256];
    	    int read;
    		while(-1!=(read = inputStream.read(bytes)))
    		{
    			sb.append(new String(bytes,0,read));
    		}
    		inputStream.close();
    		
    	}catch(Exception e){} 
    	finally
    	{
    		// Releases the client's connections whether the request succeeded or threw.
    		httpClient.getConnectionManager().shutdown();
    	}
    	
    	// Only a body that is exactly "YES" after trimming turns DATA_SERVER_LOAD on; an empty
    	// body from a failed request turns it off.
    	if("YES".equals(sb.toString().trim()))
    	{
    		appdelegate.DATA_SERVER_LOAD = true;
    	}
    	else
    	{
    		appdelegate.DATA_SERVER_LOAD = false;
    	}
    	
    	//일반버전에서도 설치후 인트로 데이터서버에서 1회 무조건 다받게 한다
    	if (AppDelegate.KAKAO_BINARY == 0)
    	{
    		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
			boolean Is_First_load = settings.getBoolean("NORMAL_FIRST_LOAD", false);
			if (Is_First_load == false)
			{
				appdelegate.DATA_SERVER_LOAD = true;
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("NORMAL_FIRST_LOAD", true);
				editor.commit();
			}
    	}
    	
    	// A download happens only when both the server answer (or first-run force) and
    	// AppDelegate's ALLOW_DATA_SERVER_LOAD agree.
    	if (appdelegate.DATA_SERVER_LOAD && appdelegate.ALLOW_DATA_SERVER_LOAD)
    		appdelegate.get_add_data();
    	//여기서 데이터를 읽는다 +
    	System.out.println("LoadD go1");
    	
    	// Each holder is created fresh just before the load_data call for its DataType, so a
    	// loader always writes into the object assigned on the line before it.
    	appdelegate.s_status = new Status();
    	appdelegate.load_data(AppDelegate.DataType.t_Status);

    	appdelegate.s_money = new Money();
    	appdelegate.load_data(AppDelegate.DataType.t_Money);

    	appdelegate.s_chracter = new Chracter();
    	appdelegate.load_data(AppDelegate.DataType.t_Chracter);
    	
    	appdelegate.s_status_garlic = new Status_garlic();
    	appdelegate.load_data(AppDelegate.DataType.t_Status_garlic);
    	
    	appdelegate.s_chracter_garlic = new Chracter_garlic();
    	appdelegate.load_data(AppDelegate.DataType.t_Chracter_garlic);
    	
    	// The third-city holders are created only when THIRD_CITY is 1; otherwise they keep
    	// whatever value they already had, which Go_Start_Scene null-checks for the eVENUS area.
    	if (AppDelegate.THIRD_CITY == 1)
    	{
        	appdelegate.s_status_venus = new Status_venus();
        	appdelegate.load_data(AppDelegate.DataType.t_Status_venus);

        	appdelegate.s_chracter_venus = new Chracter_venus();
        	appdelegate.load_data(AppDelegate.DataType.t_Chracter_venus);
    	}
    	
    	if (AppDelegate.KAKAO_BINARY == 1)
    	{
    		appdelegate.s_kakao_invite = new KaKao_InviteList();
        	appdelegate.load_data(AppDelegate.DataType.t_kakao);
    	}
    	
    	// Extra_Data is loaded only when PET_SHOP or CHOCO_EVENT is enabled; CheckChocoEvent
    	// writes into this object and so relies on it.
    	if (AppDelegate.PET_SHOP == 1 || AppDelegate.CHOCO_EVENT == 1)
    	{
    		appdelegate.s_extra_data = new Extra_Data();
        	appdelegate.load_data(AppDelegate.DataType.t_Extra_Data);
    	}
    	
    	// When the loaded status says server data was not used, the movie XML is merged from local
    	// data.
    	if (appdelegate.s_status.IS_SERVER_LOAD == false)
    	{
    		//서버 자료 가져 오기 실패 했으므로 혹시 xml 데이터중에 바뀐게 있는지 여기서 체크 하고 어팬드 한다
    		//영화제목을 어팬드한다
    		appdelegate.load_server_movie_xml();
    	}
	}
	
	/**
	 * Asks the server for coin and cash corrections for this user and stores them in adjust_coin
	 * and adjust_cash, which Go_Start_Scene applies. It blocks the calling thread until the reply
	 * is read.
	 */
	public void ChecknLoadAdjustMoney()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

		HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
    	StringBuffer sb = new StringBuffer();
    	
    	try
    	{
    		List nameValuePairs = new ArrayList(2);
    		nameValuePairs.add(new BasicNameValuePair("action", "do_adjust_user_money"));
    		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
    		// The UserID is the stored KAKAO_ID in the KAKAO build, otherwise the device
    		// identifier.
    		if(AppDelegate.KAKAO_BINARY == 1)
    		{
    			nameValuePairs.add(new BasicNameValuePair("UserID", settings.getString("KAKAO_ID", "-")));
    		}
    		else
    		{
    			nameValuePairs.add(new BasicNameValuePair("UserID", appdelegate.uniqueGlobalDeviceIdentifier()));	
    		}
    		
    		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
    		HttpResponse httpResponse = httpClient.execute(httpPost);
    		InputStream inputStream = httpResponse.getEntity().getContent();
    		byte[] bytes = new byte[256];
    	    int read;
    		while(-1!=(read = inputStream.read(bytes)))
    		{
    			sb.append(new String(bytes,0,read));
    		}
    		inputStream.close();
    		
    	}catch(Exception e){}
    	finally
    	{
    		httpClient.getConnectionManager().shutdown();
    	}
    	
    	String data = sb.toString();
    	// Expects a reply like "AdjustGetMoneyData!100!-5!x": more than three parts, with the
    	// marker as the first part. If the marker is missing, both fields keep their previous
    	// values.
    	if(data.indexOf("AdjustGetMoneyData!") != -1)
    	{
    		String[] listItems = data.split("!");
    		// split drops trailing empty strings, so "AdjustGetMoneyData!100!-5!" gives only three
    		// parts and is ignored, while "AdjustGetMoneyData!100!-5!x" sets coin 100 and cash -5.
    		if(listItems.length > 3)
    		{
    			String moneyFlag = listItems[0];
        		if("AdjustGetMoneyData".equals(moneyFlag))
        		{
        			// If either number fails to parse, both corrections are reset to 0, so a
        			// partly valid reply changes nothing.
        			try
        			{
        				appdelegate.adjust_coin = Integer.parseInt(listItems[1].trim());
                		appdelegate.adjust_cash = Integer.parseInt(listItems[2].trim());
        			}catch(Exception e)
        			{
        				appdelegate.adjust_coin = 0;
                		appdelegate.adjust_cash = 0;
        			}
        		}
    		}
    	}
	}
	
	/**
	 * Last intro step: covers the logos with the loading art, starts music, then either shows
	 * login or moves on to goStartScene.
	 */
	public void goStartDo()
	{
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		CCSprite LoadingSprite = appdelegate.sprite("intro_real.png");
		LoadingSprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
		LoadingSprite.setPosition(org.cocos2d.types.CGPoint.ccp(0,0));
    	BgSprite.addChild(LoadingSprite);
    	
    	//배경음악 (만화면 , gallywood 면)
    	SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
		settings.edit();
    	// NOW_CITY defaults to -1 when no city has been saved, which plays the main theme; a saved
    	// value matching none of the three area codes starts no music.
    	int now_city_num = settings.getInt("NOW_CITY", -1);
    	
    	SoundEngine.sharedEngine().setSoundVolume(1);
    	if (now_city_num == -1)
    	{
    		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.main_bgm, true);
    	}
    	else
    	{
    		if (now_city_num == AppDelegate.AREA_CODE.eMOVIE_CITY.value())
    		{
    			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.main_bgm, true);
    		}
    		else if (now_city_num == AppDelegate.AREA_CODE.eGALLYWOOD.value())
    		{
    			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.garlic_bgm, true);
    		}
    		else if (now_city_num == AppDelegate.AREA_CODE.eVENUS.value())
    		{
    			SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.venus_bgm, true);
    		}
    	}
    	
    	// The KAKAO build without a stored KAKAO_ID resets KaKao_Login_Start and opens the login
    	// panel via goKakao after 0.1 s; with an ID it shows the loading overlay and goes straight
    	// to goStartScene.
    	if(AppDelegate.KAKAO_BINARY == 1)
    	{
    		MovieStarActivity	m_star_activity = (MovieStarActivity)appdelegate.Get_MainActivity();
    		kakao_ok = m_star_activity.KAKAO_Valid();
    		
    		//로그인 되어있지 않다면..카카오 로그인을 시킨다
    		if("".equals(settings.getString("KAKAO_ID", "")))
    		{
    			appdelegate.KaKao_Login_Start = false;
    			schedule("goKakao", 0.1f);
    		}
    		else	// 카카오 로그인이 되었다. 인트로 넘어간다
    		{
    			appdelegate.ShowLoading();
    			add_loading_img();
    			schedule("goStartScene", 0.1f); 		// 시간 감지 StartScene으로..
    		}
    	}
    	else if(AppDelegate.CHINA_BINARY == 1)
    	{
    		//로그인 되어있지 않다면..런런 로그인을 시킨다
    		if("".equals(settings.getString("RENREN_ID", "")))
    		{
    			appdelegate.RenRen_Login_Start = false;
    			schedule("goRenRen", 0.1f);
    		}
    		else	// 런런 로그인이 되었다. 인트로 넘어간다
    		{
    			appdelegate.ShowLoading();
    			add_loading_img();
    			schedule("goStartScene", 0.1f); 		// 시간 감지 StartScene으로..
    		}
    	}
    	else
    	{
    		// Builds with neither flag need no login and always go on to goStartScene after 0.1 s.
    		appdelegate.ShowLoading();
    		add_loading_img();
    		schedule("goStartScene", 0.1f); 		// 시간 감지 StartScene으로..
    	}
	}
	
	/**
	 * One-shot step (it unschedules itself) that builds the CHINA login panel centred on the
	 * background.
	 */
	public void goRenRen(float dt)
	{
		unschedule("goRenRen");
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		RenRen_Bg_Sprite = appdelegate.sprite2("renren_login_bg.png");
		RenRen_Bg_Sprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
		RenRen_Bg_Sprite.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - RenRen_Bg_Sprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - RenRen_Bg_Sprite.getContentSize().height/2));
    	BgSprite.addChild(RenRen_Bg_Sprite);
    	
    	//로그인버튼
    	CCMenuItem RenRenNormalMenuItem = org.cocos2d.menus.CCMenuItemImage.item("renren_login_n.png", "renren_login_c.png" , this, "RenRenLogin");
    	RenRenNormalMenuItem.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	RenRenNormalMenuItem.setPosition(org.cocos2d.types.CGPoint.ccp(RenRen_Bg_Sprite.getContentSize().width/2 - RenRenNormalMenuItem.getContentSize().width/2, RenRen_Bg_Sprite.getContentSize().height/2 - RenRenNormalMenuItem.getContentSize().height/2));
    	
    	RenRenBtn = org.cocos2d.menus.CCMenu.menu(RenRenNormalMenuItem);
    	RenRenBtn.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	// The menu sits at the panel's origin, so the item's position is relative to the panel and
    	// centres the button on it.
    	RenRenBtn.setPosition(org.cocos2d.types.CGPoint.ccp(0, 0));
    	RenRen_Bg_Sprite.addChild(RenRenBtn);
	}
	
	/**
	 * Sets RenRen_Login_Start before starting login, and schedules the 0.5 s poll first so that
	 * polling runs even if RENREN_Login throws.
	 */
	public void RenRenLogin(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appdelegate.RenRen_Login_Start = true;
		schedule("RenRenLogin_Done", 0.5f); // 시간 감지
		
		try
		{
			appdelegate.RENREN_Login();
		}
		catch(Exception e){}
	}
	
	/**
	 * Poll run every 0.5 s. It reacts to two AppDelegate flags that the login code sets, and both
	 * can be handled in the same tick.
	 */
	public void RenRenLogin_Done(float dt)
    {
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		// When a login result arrives, the panel and button are hidden and disabled, and the flag
		// is cleared so this block runs once per result; add_loading_img adds nothing in the CHINA
		// build.
		if (appdelegate.RenRen_login_done_moment == true)
		{	
			RenRenBtn.setIsKeyEnabled(false);
			RenRenBtn.setVisible(false);
			RenRen_Bg_Sprite.setVisible(false);
			
			//로그연타 방지
			appdelegate.RenRen_login_done_moment = false;
			
			add_loading_img();
		}
		
		// Polling stops only once RenRen_Login_Start reads false again; then goStartScene is
		// scheduled 0.1 s later.
		if (appdelegate.RenRen_Login_Start == false)
    	{
			unschedule("RenRenLogin_Done"); // 감지되는 액션 지운다
			schedule("goStartScene", 0.1f); 		// run 호출
    	}
    }
	
		
	/**
	 * One-shot step that builds the KAKAO login panel, laid out like goRenRen.
	 */
	public void goKakao(float dt)
	{
		unschedule("goKakao");
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		KaKao_Bg_Sprite = appdelegate.sprite2("kakatalk_login_bg.png");
		KaKao_Bg_Sprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
		KaKao_Bg_Sprite.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - KaKao_Bg_Sprite.getContentSize().width/2, BgSprite.getContentSize().height/2 - KaKao_Bg_Sprite.getContentSize().height/2));
    	BgSprite.addChild(KaKao_Bg_Sprite);
    	
    	//카카로 로그인 버튼
		CCMenuItem KaKaoNormalMenuItem = org.cocos2d.menus.CCMenuItemImage.item("kakao_login_n.png", "kakao_login_c.png" , this, "KaKaoLogin");
    	KaKaoNormalMenuItem.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	KaKaoNormalMenuItem.setPosition(org.cocos2d.types.CGPoint.ccp(KaKao_Bg_Sprite.getContentSize().width/2 - KaKaoNormalMenuItem.getContentSize().width/2, KaKao_Bg_Sprite.getContentSize().height/2 - KaKaoNormalMenuItem.getContentSize().height/2));
    	
    	KaKaoBtn = org.cocos2d.menus.CCMenu.menu(KaKaoNormalMenuItem);
    	KaKaoBtn.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
    	KaKaoBtn.setPosition(org.cocos2d.types.CGPoint.ccp(0, 0));
    	KaKao_Bg_Sprite.addChild(KaKaoBtn);
	}
	
	/**
	 * Same flow as RenRenLogin: mark login as started, start the 0.5 s poll, then call
	 * KAKAO_Login, ignoring any exception it throws.
	 */
	public void KaKaoLogin(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		appdelegate.KaKao_Login_Start = true;
		schedule("KaKaoLogin_Done", 0.5f); // 시간 감지
		
		
		try
		{
			appdelegate.KAKAO_Login();
		}
		catch(Exception e){}
	}
	
	/**
	 * Poll for the KAKAO login, using the same two-flag handshake as RenRenLogin_Done.
	 */
	public void KaKaoLogin_Done(float dt)
    {
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		if (appdelegate.KaKao_login_done_moment == true)
		{	
			KaKaoBtn.setIsKeyEnabled(false);
			KaKaoBtn.setVisible(false);
			KaKao_Bg_Sprite.setVisible(false);
			
			//로그연타 방지
			appdelegate.KaKao_login_done_moment = false;
			
			add_loading_img();
		}
		
		// On finish it also shows the loading overlay, which goStartScene hides again with
		// HiddenLoading before switching scenes.
		if (appdelegate.KaKao_Login_Start == false)
    	{
			unschedule("KaKaoLogin_Done"); // 감지되는 액션 지운다
			appdelegate.ShowLoading();
			schedule("goStartScene", 0.1f); 		// run 호출
    	}
    }
	
	/**
	 * Adds the loading badge 15 * Retina above centre, but only in the KAKAO build; the CHINA
	 * branch and other builds add nothing. Each call adds a new sprite, and the field keeps the
	 * latest one.
	 */
	public void add_loading_img()
	{
		if(AppDelegate.KAKAO_BINARY == 1)
		{
			AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
			
			KaKao_loading_Sprite = appdelegate.sprite2("kakatalk_loading.png");
			KaKao_loading_Sprite.setAnchorPoint(org.cocos2d.types.CGPoint.ccp(0, 0));
			KaKao_loading_Sprite.setPosition(org.cocos2d.types.CGPoint.ccp(BgSprite.getContentSize().width/2 - KaKao_loading_Sprite.getContentSize().width/2, (BgSprite.getContentSize().height/2 - KaKao_loading_Sprite.getContentSize().height/2) + (15 * appdelegate.Retina)));
	    	BgSprite.addChild(KaKao_loading_Sprite);
		}
		else if(AppDelegate.CHINA_BINARY == 1)
		{
			
		}
	}
	
	
	/**
	 * One-shot step that does all blocking startup work and then switches scenes. The KAKAO build
	 * first asks the server whether the account is blocked.
	 */
	public void goStartScene(float dt)
	{
		unschedule("goStartScene"); // 감지되는 액션 지운다 
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		boolean IS_BLOCK = false;
		if(AppDelegate.KAKAO_BINARY == 1)
		{
			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
			HttpClient httpClient = new DefaultHttpClient();
	    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
	    	StringBuffer sb = new StringBuffer();
			try
	    	{
	    		List nameValuePairs = new ArrayList(2);
	    		nameValuePairs.add(new BasicNameValuePair("action", "get_kakao_fuck"));
	    		// Sends the stored KAKAO_ID, or an empty string if none is stored.
	    		nameValuePairs.add(new BasicNameValuePair("KaKaoID", settings.getString("KAKAO_ID", "")));
	    		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	    		HttpResponse httpResponse = httpClient.execute(httpPost);
	    		InputStream inputStream = httpResponse.getEntity().getContent();
	    		byte[] bytes = new byte[256];
	    	    int read;
	    		while(-1!=(read = inputStream.read(bytes)))
	    		{
	    			sb.append(new String(bytes,0,read));
	    		}
	    		inputStream.close();
	    		
	    	}catch(Exception e){}
	    	finally
	    	{
	    		httpClient.getConnectionManager().shutdown();
	    	}
			
			String IS_BLOCK_RESULT = sb.toString();
			
			// The account counts as blocked if the marker appears anywhere in the reply; a failed
			// request leaves the body empty and so never blocks.
			if(IS_BLOCK_RESULT.indexOf("YES_KAKAO_BLOCK") != -1)
				IS_BLOCK = true;
		}
		
		// A blocked account gets the loading UI hidden, a toast message and KAKAO_BLOCK, and no
		// scene change happens here.
		if(IS_BLOCK)
		{
			appdelegate.HiddenLoading();
			if(KaKao_loading_Sprite != null)
				KaKao_loading_Sprite.setVisible(false);
			
			appdelegate.ToastMsg("현재 탈퇴처리된 계정입니다. 내일 정상적으로 게임이 진행됩니다.");
			appdelegate.KAKAO_BLOCK();
		}
		else
		{
			// The server checks run before load_data, so adjust_coin and adjust_cash are ready
			// when Go_Start_Scene applies them.
			ChecknLoadAdjustMoney();
			if (AppDelegate.THIRD_CITY == 1)
				CheckVenusEvent();
			
			if (AppDelegate.KAKAO_BINARY == 1 && AppDelegate.NewAD_Kakao == 1)
				CheckNewAD();
			
			try
			{
				//여기서 데이터를 읽는다 +
				if(AppDelegate.KAKAO_BINARY == 1)
				{
					// Data is reloaded only when the login-load-done flag is false; every build
					// that is not KAKAO, including the general one, checks RenRen_login_load_done.
					// get_data_numbering runs before load_data in both branches.
					if(appdelegate.Kakao_login_load_done == false)
					{
						appdelegate.get_data_numbering();
				    	load_data();
					}
				}
				else
				{
					if(appdelegate.RenRen_login_load_done == false)
					{
						appdelegate.get_data_numbering();
				    	load_data();
					}
				}
			
			}catch(Exception e){}
			
			if (AppDelegate.KAKAO_BINARY == 1)
				appdelegate.KAKAO_getFriend();
			else if (AppDelegate.CHINA_BINARY == 1)
				appdelegate.RENREN_getFriend();
			
			// If Start_Init throws, movie_title_init is skipped because both share one try block.
			try
			{	
				appdelegate.Start_Init();
				
				appdelegate.movie_title_init();
			}catch(Exception e){}
			
			try
			{	
				// Purges the texture and sprite-frame caches before leaving, so intro textures are
				// not carried into the next scene.
				CCTextureCache.sharedTextureCache().removeUnusedTextures();
		        CCSpriteFrameCache.purgeSharedSpriteFrameCache();
		        CCTextureCache.purgeSharedTextureCache();
					
			    CCDirector.sharedDirector().purgeCachedData();
			        
			    CCDirector.sharedDirector().getSendCleanupToScene();
			        
			    // Stops any selectors still scheduled on this scene, such as a login poll, so none
			    // of them fire after the switch.
			    unscheduleAllSelectors();
			    cleanup();
			    
				
			}catch(Exception e){}
			
			appdelegate.HiddenLoading();
			
			Go_Start_Scene();
		}
	}
	
	/**
	 * Checks the data of the selected area, applies coin and cash corrections, and picks the next
	 * scene; GAME_LOAD_DONE is set at the end on every path except the restart.
	 */
	public void Go_Start_Scene()
	{				
		AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		//잘못된 DB 데이타가 들어 오면 BUG_Notise 를 불러오는 부분 
		if (appdelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
		{
			if (appdelegate.s_status == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status.St_Star == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status.St_Acting == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status.St_Attraction == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money.Mo_Cash == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_chracter.OwnerClothArr == null)
				appdelegate.find_bug = true;
		}
		else if (appdelegate.selectedArea == AppDelegate.AREA_CODE.eGALLYWOOD)
		{
			if (appdelegate.s_status_garlic == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_garlic.St_Star == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_garlic.St_Acting == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_garlic.St_Attraction == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money.Mo_Cash == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_chracter_garlic.OwnerClothArr == null)
				appdelegate.find_bug = true;
		}
		else if (appdelegate.selectedArea == AppDelegate.AREA_CODE.eVENUS)
		{
			if (appdelegate.s_status_venus == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_venus.St_Star == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_venus.St_Acting == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_status_venus.St_Attraction == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_money.Mo_Cash == null)
				appdelegate.find_bug = true;
			else if (appdelegate.s_chracter_venus.OwnerClothArr == null)
				appdelegate.find_bug = true;
		}
		// Only the KAKAO build shows the bug notice and skips the switch; other builds go on even
		// when find_bug is set.
		if(AppDelegate.KAKAO_BINARY == 1 && appdelegate.find_bug == true)
		{
			appdelegate.Bug_Notise();
		}
		else
		{
			SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			
			// Scans the owned items of every loaded city for event item IDs and sets matching
			// preference flags to true; flags are never reset to false here, so once earned they
			// stay set.
			if (AppDelegate.KAKAO_BINARY == 1 && AppDelegate.WINTER_EVENT_ENABLE)
			{
				//산타 아이템 이벤트 여부를 결정한다
				if (appdelegate.s_chracter.OwnerClothArr != null)
				{
					for (int j = 0; j < appdelegate.s_chracter.OwnerClothArr.size(); j++)
					{
						// Each list element is cast to String, so the list must hold only Strings
						// or a ClassCastException is thrown.
						String ar_item_id = (String)appdelegate.s_chracter.OwnerClothArr.get(j);
						if ("winter_acc14".equals(ar_item_id))
							editor.putBoolean("SANTA_EVENT_ITEM1", true);
						else if ("winter_bag8".equals(ar_item_id))
							editor.putBoolean("SANTA_EVENT_ITEM2", true);
						else if ("winter_shoes13".equals(ar_item_id))
							editor.putBoolean("SANTA_EVENT_ITEM3", true);
						else if ("winter_one12".equals(ar_item_id))
							editor.putBoolean("SANTA_EVENT_ITEM4", true);
						else if ("choco_pet".equals(ar_item_id))
							editor.putBoolean("CHOCO_EVENT_ITEM3", true);
					}
				}
				
				//산타 아이템 이벤트 여부를 결정한다 ( 갈릭)
				if (appdelegate.s_chracter_garlic != null)
				{
					if (appdelegate.s_chracter_garlic.OwnerClothArr != null)
					{
						for (int j = 0; j < appdelegate.s_chracter_garlic.OwnerClothArr.size(); j++)
						{
							String ar_item_id = (String)appdelegate.s_chracter_garlic.OwnerClothArr.get(j);
							if ("winter_acc14".equals(ar_item_id))
								editor.putBoolean("SANTA_EVENT_ITEM1", true);
							else if ("winter_bag8".equals(ar_item_id))
								editor.putBoolean("SANTA_EVENT_ITEM2", true);
							else if ("winter_shoes13".equals(ar_item_id))
								editor.putBoolean("SANTA_EVENT_ITEM3", true);
							else if ("winter_one12".equals(ar_item_id))
								editor.putBoolean("SANTA_EVENT_ITEM4", true);
							else if ("choco_pet".equals(ar_item_id))
								editor.putBoolean("CHOCO_EVENT_ITEM3", true);
						}
					}
				}
				//산타 아이템 이벤트 여부를 결정한다 (베누스)
				if (AppDelegate.THIRD_CITY == 1)
				{
					if (appdelegate.s_chracter_venus != null)
					{
						if (appdelegate.s_chracter_venus.OwnerClothArr != null)
						{
							for (int j = 0; j < appdelegate.s_chracter_venus.OwnerClothArr.size(); j++)
							{
								String ar_item_id = (String)appdelegate.s_chracter_venus.OwnerClothArr.get(j);
								if ("winter_acc14".equals(ar_item_id))
									editor.putBoolean("SANTA_EVENT_ITEM1", true);
								else if ("winter_bag8".equals(ar_item_id))
									editor.putBoolean("SANTA_EVENT_ITEM2", true);
								else if ("winter_shoes13".equals(ar_item_id))
									editor.putBoolean("SANTA_EVENT_ITEM3", true);
								else if ("winter_one12".equals(ar_item_id))
									editor.putBoolean("SANTA_EVENT_ITEM4", true);
								else if ("choco_pet".equals(ar_item_id))
									editor.putBoolean("CHOCO_EVENT_ITEM3", true);
							}
						}
					}
				}
				//저장하기
				editor.commit();
			}
			
			//코인과 캐쉬양을 더하거나 뺀다
			if(appdelegate.adjust_coin != 0)
			{
				// Coins are stored as a decimal string and clamped at zero after adding the
				// correction; "30" with adjust_coin -50 gives -20, stored as "0". A non-numeric
				// Mo_Coin makes parseInt throw.
				int now_coin = Integer.parseInt(appdelegate.s_money.Mo_Coin);
				now_coin += appdelegate.adjust_coin;
				if(now_coin < 0)
					now_coin = 0; // 마이너스 애러 방지
				appdelegate.s_money.Mo_Coin = String.valueOf(now_coin);
			}
			if(appdelegate.adjust_cash != 0)
			{
				// Cash follows the same parse, add and clamp steps as coins.
				int now_cash = Integer.parseInt(appdelegate.s_money.Mo_Cash);
				now_cash += appdelegate.adjust_cash;
				if(now_cash < 0) 
					now_cash = 0; // 마이너스 애러 방지
				appdelegate.s_money.Mo_Cash = String.valueOf(now_cash);
			}
			
			// A KAKAO build that reaches this point without a stored KAKAO_ID restarts the intro
			// with a fresh IntroScene and returns before GAME_LOAD_DONE is set.
			if (AppDelegate.KAKAO_BINARY == 1 && "".equals(settings.getString("KAKAO_ID", "")))
			{
				IntroScene scene = new IntroScene();
				CCDirector.sharedDirector().replaceScene(scene);
				
				appdelegate.ToastMsg("죄송합니다. 제대로 로그인이 되지 않았습니다. 다시 시작됩니다.");
				return;
			}
			else
			{
				// When stop_for_error is set, no scene is switched, but GAME_LOAD_DONE is still
				// set below.
				if (!appdelegate.stop_for_error)
				{
					// Goes to MainScene for a returning player whose intro is done, or whenever
					// Story_num is above 1; e.g. Story_num 2 reaches MainScene even if IS_FIRST is
					// true. Otherwise FirstScene starts.
					if((appdelegate.IS_FIRST == false && appdelegate.INTRO_DONE) || appdelegate.s_status.Story_num > 1) // 첫실행이 아니라면.. 
					{
						MainScene scene = new MainScene();
						CCDirector.sharedDirector().replaceScene(scene);
						
						// After the switch, a duplicate login triggers KAKAO_Double_Login instead
						// of the notice popup.
						if (appdelegate.duple_login)
							appdelegate.KAKAO_Double_Login();
						else
							appdelegate.Go_Notice(scene);
					}
					else
					{
						FirstScene scene = new FirstScene();
						CCDirector.sharedDirector().replaceScene(scene);
					}
				}
			}
		}
		appdelegate.GAME_LOAD_DONE = true;	//데이터 받기 완료
	}
	
	/**
	 * Reads the new-ad switch from the server into the NEW_AD_ENABLE preference, blocking until
	 * the reply is read.
	 */
	public void CheckNewAD()
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
		HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
    	StringBuffer sb = new StringBuffer();
    	
        try
        {
            List nameValuePairs = new ArrayList(1);
            nameValuePairs.add(new BasicNameValuePair("action", "chk_NewAd_kakao"));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            InputStream inputStream = httpResponse.getEntity().getContent();
            byte[] bytes = new byte[256];
            
            int read;
            while(-1!=(read = inputStream.read(bytes))) {
                sb.append(new String(bytes,0,read));
            }
            inputStream.close();
        }catch(Exception e){}
        finally
        {
        	httpClient.getConnectionManager().shutdown();
        }

        String data = sb.toString();
        // Expects "NewAd!ENABLE!dummy": more than two parts, with the third containing "dummy"; if
        // that check fails, the stored preference is left unchanged.
        if(data.indexOf("NewAd!") != -1)
        {
            String[] listItems = data.split("!");
            if(listItems.length > 2)
            {
                SharedPreferences.Editor editor = settings.edit();
                
                String newad_enable = listItems[1];
                String dummy_str = listItems[2];
                if(dummy_str.indexOf("dummy") != -1)
                {
                    // Any second field other than exactly "ENABLE" after trimming stores false.
                    if ("ENABLE".equals(newad_enable.trim()))
        				editor.putBoolean("NEW_AD_ENABLE", true);
                    else
                    	editor.putBoolean("NEW_AD_ENABLE", false);
                    editor.commit();
                }
            }
        }
	}
	
	/**
	 * Reads the chocolate-event and popup switches into preferences. Enabling the event needs
	 * s_extra_data to already exist, which load_data ensures only when PET_SHOP or CHOCO_EVENT is
	 * 1.
	 */
	public void CheckChocoEvent()
	{
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
		
		HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
    	StringBuffer sb = new StringBuffer();
    	
		try
    	{
    		List nameValuePairs = new ArrayList(1);
    		nameValuePairs.add(new BasicNameValuePair("action", "chk_choco_event"));
    		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
    		HttpResponse httpResponse = httpClient.execute(httpPost);
    		InputStream inputStream = httpResponse.getEntity().getContent();
    		byte[] bytes = new byte[256];
    	    int read;
    		while(-1!=(read = inputStream.read(bytes)))
    		{
    			sb.append(new String(bytes,0,read));
    		}
    		inputStream.close();
    		
    	}catch(Exception e){}
    	finally
    	{
    		httpClient.getConnectionManager().shutdown();
    	}
		
		String data = sb.toString();
		// Expects "ChocoEvent!event!popup!dummy": at least four parts, with the fourth containing
		// "dummy" before anything is written.
		if(data.indexOf("ChocoEvent!") != -1)
	    {
		    String[] listItems = data.split("!");
		    if(listItems.length > 3)
		    {
		        SharedPreferences.Editor editor = settings.edit();
		        
		        String choco_event = listItems[1];
		        String choco_popup = listItems[2];
		        String dummy_str = listItems[3];
		        if(dummy_str.indexOf("dummy") != -1)
		        {
		            // When the event is enabled and Extra_Data1 is null, "0" or empty, it is set
		            // to the fixed five-field default; an existing value is kept.
		            if ("ENABLE".equals(choco_event.trim()))
		            {
		            	editor.putBoolean("CHOCO_EVENT", true);
		            	//실제 데이타 적용하게
		            	AppDelegate	appdelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		            	//초콜릿 이벤트 체크후 세팅한다
		            	if (appdelegate.s_extra_data.Extra_Data1 == null || "0".equals(appdelegate.s_extra_data.Extra_Data1) || "".equals(appdelegate.s_extra_data.Extra_Data1))
							appdelegate.s_extra_data.Extra_Data1 = "0!NO!NO!NO!NO";
		            }
		            else
		            	editor.putBoolean("CHOCO_EVENT", false);
		            
		            // The popup flag is stored independently of the event flag.
		            if ("ENABLE".equals(choco_popup.trim()))
		            	editor.putBoolean("CHOCO_POPUP", true);
		            else
		                editor.putBoolean("CHOCO_POPUP", false);
		            
		            //커밋한다
		            editor.commit();
		        }
		    }
		}
	}
	//Venus Event Check
	//리턴값을 받는다
	//VenusEvent!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!ENABLE!dummy
	public void CheckVenusEvent()
	{
		// Reads venus event switches from the server into preferences, blocking until the reply is
		// read.
		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", CCDirector.sharedDirector().getActivity().MODE_PRIVATE);
		
		HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httpPost = new HttpPost("http://game-server.example/service");
    	StringBuffer sb = new StringBuffer();
    	
		try
    	{
    		List nameValuePairs = new ArrayList(1);
    		nameValuePairs.add(new BasicNameValuePair("action", "chk_VenusEvent"));
    		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
    		HttpResponse httpResponse = httpClient.execute(httpPost);
    		InputStream inputStream = httpResponse.getEntity().getContent();
    		byte[] bytes = new byte[256];
    	    int read;
    		while(-1!=(read = inputStream.read(bytes)))
    		{
    			sb.append(new String(bytes,0,read));
    		}
    		inputStream.close();
    		
    	}catch(Exception e){}
    	finally
    	{
    		httpClient.getConnectionManager().shutdown();
    	}
		
		String data = sb.toString();
		if(data.indexOf("VenusEvent!") != -1)
	    {
		    String[] listItems = data.split("!");
		    // Needs at least 14 parts; fields 1 to 4 and 12 are used, fields 5 to 11 are skipped,
		    // and field 13 must contain "dummy" before anything is written.
		    if(listItems.length > 13)
		    {
		        SharedPreferences.Editor editor = settings.edit();
		        
		        String energy_event = listItems[1];	//1 에너지 이벤트
		        String air_event = listItems[2];	//2 초대 이벤트
		        String o_event1 = listItems[3];	//3 에너지 할인
		        String o_event2 = listItems[4];	//4 포스팅 이벤트
		        String o_event10 = listItems[12];	//12
		        String dummy_str = listItems[13]; 
		        
		        if(dummy_str.indexOf("dummy") != -1)
		        {
		            //1 에너지 이벤트
		            if ("ENABLE".equals(energy_event.trim()))
		            	editor.putBoolean("V_ENERGY_EVENT", true);
		            else
		            	editor.putBoolean("V_ENERGY_EVENT", false);
		            
		            //2 초대 이벤트
		            if ("ENABLE".equals(air_event.trim()))
		            	editor.putBoolean("V_INVITE_EVENT", true);
		            else
		            	editor.putBoolean("V_INVITE_EVENT", false);
		            
		            //3 에너지 할인
		            if ("ENABLE".equals(o_event1.trim()))
		            	editor.putBoolean("V_SALE_ENERGY_EVENT", true);
		            else
		            	editor.putBoolean("V_SALE_ENERGY_EVENT", false);
		            
		            //4 포스팅 이벤트
		            if ("ENABLE".equals(o_event2.trim()))
		            {
		            	// An enabled posting event also sets V_POSTING_POPUP_SHOW, and a disabled
		            	// one clears it.
		            	editor.putBoolean("V_POSTING_EVENT", true);
		            	editor.putBoolean("V_POSTING_POPUP_SHOW", true);
		            }
		            else
		            {
		            	editor.putBoolean("V_POSTING_EVENT", false);
		            	editor.putBoolean("V_POSTING_POPUP_SHOW", false);
		            }
		            	
		            //12 민트샵 (DISABLE 일 때만 끈다)
		            if ("DISABLE".equals(o_event10.trim()))
		            	editor.putBoolean("V_MINTSHOP", false);
		            else
		            	editor.putBoolean("V_MINTSHOP", true);
		            
		            
		            //커밋한다
		            editor.commit();
		        }
		    }
		}
	}
	
}
