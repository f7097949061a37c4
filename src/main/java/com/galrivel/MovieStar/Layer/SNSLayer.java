/*
 * Builds a cocos2d popup layer for adding a friend by identifier and for sending invites through
 * Facebook or the Go_KaKao share. The constructor lays out the sprites, labels and menus, reads
 * the active Facebook session, and shows one of two overlaid invite menus. It also places a native
 * edit box through AppDelegate, whose EditText_Str field is read back by GoAddFriend. The public
 * entry points ConnectDone, ProfileImgDone, SetFriendSchedule and FB_BUSY_CHECK only schedule a
 * selector on this layer, and each selector unschedules itself so it runs once. Most shared state,
 * such as login flags, the cached profile picture and the loading indicator, lives on the
 * AppDelegate application object.
 */
package com.galrivel.MovieStar.Layer;

import android.graphics.Bitmap;

import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.R;
import com.facebook.Session;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class SNSLayer extends CCLayer {

	/**
	 * Z-order values passed to addChild; of these, only kNormal is used in this class.
	 */
	public static enum Z {
        kBg(0),
        kScroll(1),
        kNormal(2),
        kLoading(3),
        KTTop(4);
       
       private final int value;
       public int value() {
           return value;
       }
       private Z(int value) {
           this.value = value;
       }
	}
   
	public CCMenuItem FbMenuItem;
	public CCMenu InvitedMenu,InvitedMenu2,fbloginMenu;
	public CCMenuItem fbMenuItem;
	public boolean IS_FB_SESSION_OK,IS_FB_LOGIN;
	public CCSprite Loading_Back;
	/**
	 * Set when the constructor asks for the user's own info, and cleared by End_Fb_Busy and
	 * Check_FriendLoad.
	 */
	public boolean IS_BUSY;
	public CCLabel GKStatusLabel,FbStatusLabel;
	/**
	 * Holds whatever text GoAddFriend read from AppDelegate.EditText_Str at the time of the tap.
	 */
	public String FriendID;
	/**
	 * Tick counter for Check_FriendLoad. It is set to 0 only in the constructor, so the count
	 * carries over if SetFriendSchedule is called again on the same layer.
	 */
	public int tempi;
	/**
	 * Set to ME_INFO just before facebook_requstme(this), so code that receives this layer can
	 * tell which request it made.
	 */
	public int req_type;
	
	public static final int UITEXTFIELD_TAG = 101;
	public static final int FBTAG = 39;
	public static final int ME_INFO = 0;
	public static final int FRIEND_LIST = 1;

	// Builds the invite-friends popup
	public SNSLayer()
	{
		
		setIsTouchEnabled(false);
		tempi=0;
		// Registers this instance on AppDelegate; ProfileImgDone_do later checks
		// appDelegate.snslayer before attaching the picture.
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.setSnsLayer(this);
        // Saves the current texture format, switches to ARGB_4444 only while the full-screen
        // background is created, then restores it so that later sprites load in the original
        // format.
        Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		
		CCSprite BGSprite = appDelegate.sprite("POPUP_BG.png");
		BGSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BGSprite.setPosition( CGPoint.ccp( 0,0) );
		addChild(BGSprite);
		
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		CCSprite POPUPSprite = appDelegate.sprite("invitefriends_pop_box.png");
		POPUPSprite.setAnchorPoint(CGPoint.ccp(0,0));
		// With anchor (0,0), subtracting half of each size centres the box on the background. For
		// example, a 480x320 background and a 300x200 box give the position (90,60).
		POPUPSprite.setPosition( CGPoint.ccp( BGSprite.getContentSize().width/2-POPUPSprite.getContentSize().width/2,
				BGSprite.getContentSize().height/2-POPUPSprite.getContentSize().height/2) );
		addChild(POPUPSprite);
		
		CCLabel FriendAdd;
		// Font size is the integer font_adjust resource plus 12, times Retina. For example, a
		// font_adjust of 2 with Retina 2 gives 28.
		FriendAdd = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.friend_add_ment),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 12) *appDelegate.Retina);
		FriendAdd.setColor(ccColor3B.ccc3(90, 0, 0));
		FriendAdd.setAnchorPoint(  CGPoint.ccp(0, 0  ));
		// Centres the label horizontally, shifted 2*Retina to the right, at a fixed height of
		// 132*Retina inside the box.
		FriendAdd.setPosition( CGPoint.ccp(   POPUPSprite.getContentSize().width/2 - FriendAdd.getContentSize().width/2 + 2 * appDelegate.Retina
				, 132 * appDelegate.Retina)  );
		POPUPSprite.addChild(FriendAdd);
		
		
		// The last argument names the method on this layer that the tap invokes, so renaming
		// GoAddFriend requires changing this string.
		CCMenuItem FriendAddMenuItem = appDelegate.item(
				"add_button_n.png",
                "add_button_c.png",
                this,
                "GoAddFriend");
		FriendAddMenuItem.setAnchorPoint( CGPoint.ccp(0, 0) );	
		FriendAddMenuItem.setPosition(CGPoint.ccp(248 * appDelegate.Retina
				,151  * appDelegate.Retina
						));
		
		CCLabel FriendAddLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.add_friend),
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 12) * appDelegate.Retina);
		FriendAddLabel.setAnchorPoint(  CGPoint.ccp(0, 0  ));
		FriendAddLabel.setColor(ccColor3B.ccc3(0, 0, 0));
		FriendAddLabel.setPosition( CGPoint.ccp(FriendAddMenuItem.getContentSize().width/2-FriendAddLabel.getContentSize().width/2,
				FriendAddMenuItem.getContentSize().height/2-FriendAddLabel.getContentSize().height/2) );
		// The label is a child of the menu item, so it is centred in the button's own coordinates
		// and moves with it.
		FriendAddMenuItem.addChild(FriendAddLabel,Z.kNormal.value());
		
		CCMenu FriendAddMenu= CCMenu.menu(FriendAddMenuItem);
		FriendAddMenu.setAnchorPoint( CGPoint.ccp(0, 0) );	
		FriendAddMenu.setPosition(CGPoint.ccp(0,0));	
		POPUPSprite.addChild(FriendAddMenu,Z.kNormal.value());
		
		CCSprite FaceBookSprite = appDelegate.sprite("icon_facebook.png");
		FaceBookSprite.setAnchorPoint(CGPoint.ccp(0,0));
		POPUPSprite.addChild(FaceBookSprite,Z.kNormal.value());
		
		// Both flags start false and become true only if an already opened session exists; nothing
		// here opens a session.
		boolean IS_FB_SESSION_OK=false;
		appDelegate.IS_FB_SESSION_OK=false;
		
		CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile",0);
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			IS_FB_SESSION_OK=true;
			appDelegate.IS_FB_SESSION_OK=true;
			// Only when the stored ConnectFBId is the literal "NOT" does the layer mark itself
			// busy and request the user's own info with req_type ME_INFO.
			if (appDelegate.s_status.ConnectFBId.equals("NOT"))
			{
				IS_BUSY=true;
				appDelegate.SNSLayer_IS_BUSY=true;
				this.req_type=ME_INFO;
				appDelegate.facebook_requstme(this);
			}
		}
			
		fbMenuItem = appDelegate.item(
				"invitefriends_pop_button_n.png",
                "invitefriends_pop_button_c.png",
                this,
                "GoFBLogin");
		fbMenuItem.setAnchorPoint( CGPoint.ccp(0, 0));
		
		
		// The button label shows "Log in" or "Connected" depending on the session check above.
		// ConnectDone_do later sets the text to "Connected" without rebuilding the label.
		if (!IS_FB_SESSION_OK) {
		FbStatusLabel = CCLabel.makeLabel("Log in",
				CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 13) * appDelegate.Retina);
			FbStatusLabel.setAnchorPoint(  CGPoint.ccp(0, 0  ));
			FbStatusLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			FbStatusLabel.setPosition( CGPoint.ccp(fbMenuItem.getContentSize().width/2-FbStatusLabel.getContentSize().width/2,
			fbMenuItem.getContentSize().height/2-FbStatusLabel.getContentSize().height/2) );
		} else				
		{
			FbStatusLabel = CCLabel.makeLabel("Connected",
					CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
					((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 11) * appDelegate.Retina);
			FbStatusLabel.setAnchorPoint(  CGPoint.ccp(0, 0  ));
			FbStatusLabel.setColor(ccColor3B.ccc3(0, 0, 0));
			FbStatusLabel.setPosition( CGPoint.ccp(fbMenuItem.getContentSize().width/2-FbStatusLabel.getContentSize().width/2,
					fbMenuItem.getContentSize().height/2-FbStatusLabel.getContentSize().height/2) );		
			
		}
		
		fbMenuItem.addChild(FbStatusLabel,Z.kNormal.value());
		
		fbloginMenu = CCMenu.menu(fbMenuItem);
		fbloginMenu.setAnchorPoint( CGPoint.ccp(0, 0) );	
		fbloginMenu.setPosition(CGPoint.ccp(0,0));	
		POPUPSprite.addChild(fbloginMenu,Z.kNormal.value());
		// When already connected, the login button stays visible but stops taking touches.
		if (IS_FB_SESSION_OK)
			fbloginMenu.setIsTouchEnabled(false);
		
		
		FaceBookSprite.setPosition(CGPoint.ccp(110 * appDelegate.Retina
				, 95 * appDelegate.Retina));
		

		
		fbMenuItem.setPosition(CGPoint.ccp(FaceBookSprite.getPosition().x+FaceBookSprite.getContentSize().width+5*appDelegate.Retina,93.5f * appDelegate.Retina));
		
		// The invite text embeds this device's identifier through the format placeholder in the
		// invite_friend string.
		String invitestr = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_friend),appDelegate.uniqueGlobalDeviceIdentifier());
		
		CCLabel InviteMent = CCLabel.makeLabel(invitestr, "normal",
				((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 12) * appDelegate.Retina);
		InviteMent.setColor(ccColor3B.ccc3(10, 0, 90));
		InviteMent.setAnchorPoint(  CGPoint.ccp(0, 0  ));
		InviteMent.setPosition( CGPoint.ccp(   POPUPSprite.getContentSize().width/2 - InviteMent.getContentSize().width/2 + 2 * appDelegate.Retina
				, 72 * appDelegate.Retina)  );
		POPUPSprite.addChild(InviteMent);
		
		
		CCLabel InviteMentori = CCLabel.makeLabel("INVITE FRIEND",CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name),
				((Integer.parseInt( CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust))) + 17) * appDelegate.Retina);
		InviteMentori.setAnchorPoint(  CGPoint.ccp(0, 0  ));
		InviteMentori.setPosition( CGPoint.ccp(   POPUPSprite.getContentSize().width/2 - InviteMentori.getContentSize().width/2 + 2 * appDelegate.Retina
				, 192 * appDelegate.Retina)  );
		POPUPSprite.addChild(InviteMentori);
		
		// Places the native edit box that GoAddFriend reads through AppDelegate.EditText_Str.
		add_textField();
		
		// Adds a profile picture to the login button once an ID is stored. It uses the cached
		// bitmap if there is one and otherwise fetches the Graph picture URL; if that fetch
		// returns null, no picture is added.
		if (!appDelegate.s_status.ConnectFBId.equals("NOT"))
		{
			if (appDelegate.My_FB_ProfilePic!=null)
			{
				Bitmap pngConversionImage  = appDelegate.My_FB_ProfilePic;

			    CCSprite profileimg = CCSprite.sprite(pngConversionImage,"me");
				profileimg.setAnchorPoint( CGPoint.ccp(0, 0) );
				
				final float ori_width,ori_height;
				float adjust,after_width,after_height;
				float margin_x,margin_y;

				ori_width=profileimg.getContentSize().width;
				ori_height=profileimg.getContentSize().height;
				adjust=0.5f * appDelegate.Retina;
				
				// getContentSize ignores scale, so after_width equals width*0.45*Retina, while the
				// slot is width*0.5*Retina. For a 100x100 image at Retina 1, the margin is
				// (50-45)/2 = 2.5 on each axis, giving an x of 4.5 and a y that centres the
				// 50-pixel slot on the button.
				profileimg.setScale(0.45f * appDelegate.Retina);
				after_width=profileimg.getContentSize().width*0.45f * appDelegate.Retina;
				after_height=profileimg.getContentSize().height*0.45f * appDelegate.Retina;
				
				margin_x=(ori_width*adjust - after_width)/2;
				margin_y=(ori_height*adjust - after_height)/2;
				
				profileimg.setPosition( CGPoint.ccp(2 * appDelegate.Retina+margin_x,(fbMenuItem.getContentSize().height/2-ori_height*adjust/2)+margin_y) );
				fbMenuItem.addChild(profileimg);
			}
			else
			{
				String profilepicPath = String.format("http://graph.facebook.com/%s/picture", appDelegate.s_status.ConnectFBId);
				Bitmap pngConversionImage = appDelegate.GetImageFromURL(profilepicPath);
				if (pngConversionImage!=null)
				{
				    CCSprite profileimg = CCSprite.sprite(pngConversionImage,"me");
					profileimg.setAnchorPoint( CGPoint.ccp(0, 0) );
					
					final float ori_width,ori_height;
					float adjust,after_width,after_height;
					float margin_x,margin_y;
					
					ori_width=profileimg.getContentSize().width;
					ori_height=profileimg.getContentSize().height;
					adjust=0.5f * appDelegate.Retina;
					
					profileimg.setScale(0.45f * appDelegate.Retina);
					after_width=profileimg.getContentSize().width*0.45f * appDelegate.Retina;
					after_height=profileimg.getContentSize().height*0.45f * appDelegate.Retina;
					
					margin_x=(ori_width*adjust - after_width)/2;
					margin_y=(ori_height*adjust - after_height)/2;
					
					profileimg.setPosition( CGPoint.ccp(2 * appDelegate.Retina+margin_x,(fbMenuItem.getContentSize().height/2-ori_height*adjust/2)+margin_y) );
					fbMenuItem.addChild(profileimg);
					
				}
			}
		}
		
		
		
		// Two menus sit at the same positions: InvitedMenu with the working Facebook invite and
		// InvitedMenu2 with a greyed Facebook item. Exactly one of them is visible and touchable
		// at a time.
		CCMenuItem FbInviteMenuItem = appDelegate.item(
				"Invite_fb_n.png",
                "Invite_fb_c.png",
                this,
                "Go_FB");
		FbInviteMenuItem.setAnchorPoint( CGPoint.ccp(0, 0) );	
		FbInviteMenuItem.setPosition(CGPoint.ccp(123 * appDelegate.Retina
				,14 * appDelegate.Retina));

		
		CCMenuItem KakaoMenuItem = appDelegate.item(
				"Invite_kakao_n.png",
                "Invite_kakao_c.png",
                this,
                "Go_KaKao");
		KakaoMenuItem.setAnchorPoint( CGPoint.ccp(0, 0) );	
		KakaoMenuItem.setPosition(CGPoint.ccp(FbInviteMenuItem.getPosition().x+FbInviteMenuItem.getContentSize().width+10*appDelegate.Retina
				,14 * appDelegate.Retina));
	
		
		InvitedMenu = CCMenu.menu(FbInviteMenuItem,KakaoMenuItem);
		InvitedMenu.setAnchorPoint( CGPoint.ccp(0, 0) );	
		InvitedMenu.setPosition(CGPoint.ccp(0,0));	
		POPUPSprite.addChild(InvitedMenu,Z.kNormal.value());
		
		
		// Both images are the pressed "_c" art, so the item looks the same in either state, and
		// its selector Go_FB_dis posts nothing.
		CCMenuItem FbMenuItem_disable = appDelegate.item(
				"Invite_fb_c.png",
                "Invite_fb_c.png",
                this,
                "Go_FB_dis");
		FbMenuItem_disable.setAnchorPoint( CGPoint.ccp(0, 0) );	
		FbMenuItem_disable.setPosition(CGPoint.ccp(123 * appDelegate.Retina
				,14 * appDelegate.Retina));

		CCMenuItem KakaoMenuItem2 = appDelegate.item(
				"Invite_kakao_n.png",
                "Invite_kakao_c.png",
                this,
                "Go_KaKao");
		KakaoMenuItem2.setAnchorPoint( CGPoint.ccp(0, 0) );	
		// The x position is taken from FbInviteMenuItem, not FbMenuItem_disable, so both share
		// buttons line up at the same spot; the two Facebook items have the same position.
		KakaoMenuItem2.setPosition(CGPoint.ccp(FbInviteMenuItem.getPosition().x+FbInviteMenuItem.getContentSize().width+10*appDelegate.Retina
				,14 * appDelegate.Retina));
		
		InvitedMenu2 = CCMenu.menu(FbMenuItem_disable,KakaoMenuItem2);
		InvitedMenu2.setAnchorPoint( CGPoint.ccp(0, 0) );	
		InvitedMenu2.setPosition(CGPoint.ccp(0,0));	
		POPUPSprite.addChild(InvitedMenu2,Z.kNormal.value());
		
		// This toggle is repeated in ConnectDone_do but reads appDelegate.IS_FB_SESSION_OK there.
		// Any change to the rule must be made in both places.
		if (!IS_FB_SESSION_OK)
		{
			InvitedMenu2.setIsTouchEnabled(true);	
			InvitedMenu2.setVisible(true);
			InvitedMenu.setIsTouchEnabled(false);	
			InvitedMenu.setVisible(false);
		}
		else
		{
			InvitedMenu2.setIsTouchEnabled(false);	
			InvitedMenu2.setVisible(false);
			InvitedMenu.setIsTouchEnabled(true);
			InvitedMenu.setVisible(true);			
		}

	}
	
	
	/**
	 * Defers the login-completed UI update by 0.1s through the layer's scheduler instead of
	 * changing nodes in the caller.
	 */
	public void ConnectDone()
	{
		schedule("ConnectDone_do",0.1f);
	}
	
	public void ConnectDone_do(float dt)
	{
		// Unscheduling first turns the repeating schedule into a one-shot call.
		unschedule("ConnectDone_do");
		FbStatusLabel.setString("Connected");
		fbloginMenu.setIsTouchEnabled(false);
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if (!appDelegate.IS_FB_SESSION_OK)
		{
			InvitedMenu2.setIsTouchEnabled(true);	
			InvitedMenu2.setVisible(true);
			InvitedMenu.setIsTouchEnabled(false);	
			InvitedMenu.setVisible(false);
		}
		else
		{
			InvitedMenu2.setIsTouchEnabled(false);	
			InvitedMenu2.setVisible(false);
			InvitedMenu.setIsTouchEnabled(true);
			InvitedMenu.setVisible(true);			
		}		
	}
	
	
	public void ProfileImgDone()
	{
		schedule("ProfileImgDone_do",0.3f);
	}
	
	
	/**
	 * Runs 0.3s after ProfileImgDone. It fetches the Graph picture for the stored ConnectFBId,
	 * caches it in My_FB_ProfilePic so later popups take the cached branch, and attaches it to the
	 * login button with the same scale and margin as the constructor.
	 */
	public void ProfileImgDone_do(float dt)
	{
		unschedule("ProfileImgDone_do");
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		if (appDelegate.s_status.ConnectFBId!=null)
		{
			
			String profilepicPath = String.format("http://graph.facebook.com/%s/picture", appDelegate.s_status.ConnectFBId);
			Bitmap pngConversionImage = appDelegate.GetImageFromURL(profilepicPath);
			if (pngConversionImage!=null)
			{
				appDelegate.My_FB_ProfilePic = pngConversionImage;
				
			    CCSprite profileimg = CCSprite.sprite(pngConversionImage,"me");
				profileimg.setAnchorPoint( CGPoint.ccp(0, 0) );
				
				final float ori_width,ori_height;
				float adjust,after_width,after_height;
				float margin_x,margin_y;
				
				ori_width=profileimg.getContentSize().width;
				ori_height=profileimg.getContentSize().height;
				adjust=0.5f * appDelegate.Retina;
				
				profileimg.setScale(0.45f * appDelegate.Retina);
				after_width=profileimg.getContentSize().width*0.45f * appDelegate.Retina;
				after_height=profileimg.getContentSize().height*0.45f * appDelegate.Retina;
				
				margin_x=(ori_width*adjust - after_width)/2;
				margin_y=(ori_height*adjust - after_height)/2;
				
				// The picture is cached even when no layer is registered; it is attached only
				// while appDelegate.snslayer is non-null.
				if (appDelegate.snslayer!=null)
				{
					profileimg.setPosition( CGPoint.ccp(2 * appDelegate.Retina+margin_x,(fbMenuItem.getContentSize().height/2-ori_height*adjust/2)+margin_y) );
					fbMenuItem.addChild(profileimg);
				}
			}
		}
	}
	
	public void Go_Mail(Object sender) {
		return;
	}


	public void Go_SMS(Object sender) {
		return;
	}
	
	
	public void Go_FB_dis(Object sender) {
		if (!IS_FB_SESSION_OK)
		{
			return;
		}
	}
	
	
	/**
	 * Fills the invite_ments format with the app name, this device's identifier and the store link
	 * text, then hands the result to AppDelegate.FacebookPost.
	 */
	public void Go_FB(Object sender) {
			String link = "http://itunes.apple.com/app/id525680112?mt=8 https://play.google.com/store/apps/details?id=com.galrivel.MovieStar";
			AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			String ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_ments),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.app_name),appDelegate.uniqueGlobalDeviceIdentifier(),link);
			appDelegate.FacebookPost(ments);
			return;
	}
	
	
	/**
	 * Uses the same invite_ments format as Go_FB but with an empty link argument, and hands the
	 * text to AppDelegate.KaKao.
	 */
	public void Go_KaKao(Object sender) {
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		String ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_ments),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.app_name),appDelegate.uniqueGlobalDeviceIdentifier(),"");
		appDelegate.KaKao(ments);
		return;
	}
	
	
	public void GoAddFriend(Object sender) {
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		FriendID = appDelegate.EditText_Str;
		
		// The checks run in order. An identifier equal to this device's own shows the mememe
		// toast, and a null or empty identifier shows empty_text. Only other values reach the
		// server request.
		if (appDelegate.uniqueGlobalDeviceIdentifier().equals(FriendID))
		{
			appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.mememe));
		}
		else if (FriendID==null)
		{
			appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.empty_text));
		}
		else if (FriendID.equals(""))
		{
			appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.empty_text));
		}
		else
		{
			// Posts action=insert_friend with this device's UDID and the typed FRIEND_UDID. The
			// loading indicator shown just before the post is hidden in both the success and
			// failure callbacks.
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			
			params.put("action","insert_friend");
			params.put("UDID", appDelegate.uniqueGlobalDeviceIdentifier());
			params.put("FRIEND_UDID", FriendID);
			
			appDelegate.ShowLoading();
			
			client.post("http://game-server.example/movieStarSng",params,new AsyncHttpResponseHandler() {
	
				@Override
				public void onSuccess(String response) {
					AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
					
					// Only responses that contain INSERT!FRIEND are parsed. The second
					// space-separated token selects FAIL, EXIST or success, and on success that
					// token is formatted into the adddone_friend toast. For example,
					// "INSERT!FRIEND EXIST" shows exist_friend.
					if (response.indexOf("INSERT!FRIEND")!=-1)
					{
						String [] listItems = response.split(" ");
						if (listItems.length>=2)
						{
							String Status = listItems[1];
							if ("FAIL".equals(Status) ) {
								appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.id_wrong));
							} else if ("EXIST".equals(Status) ) {
								appDelegate.ToastMsg(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.exist_friend));
							} else {
								
								appDelegate.FRIEND_BUSY = false;
								
								
								String str = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.adddone_friend),Status);
								appDelegate.ToastMsg(str);
							}
						}
					}
					// Runs for every successful response, including ones without the marker or
					// with a single token, which show no toast.
					appDelegate.HiddenLoading();
					}

				@Override
				public void onFailure(Throwable error, String content) {
					AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
					appDelegate.HiddenLoading();
				}
				});
		}
	}

	
	/**
	 * Configures the shared native edit box on AppDelegate (one line, size 12, fixed width and a
	 * screen-dependent origin), then shows it with ShowEditText.
	 */
	public void add_textField()
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// Both scene references are cleared before the edit box is shown.
		appDelegate.mybookscene=null;
		appDelegate.mybookprofilescene=null;
		appDelegate.EditLine=1;
		appDelegate.EditSize=12f;
		// The (int) cast truncates Retina, so a Retina of 1.5 gives a width of 210, not 315.
		appDelegate.EditWidth=210 * (int) appDelegate.Retina;
		
		// The origin is chosen by the pair ori_with_v and displayHeight, and some pairs are
		// refined further by device model or Retina. Pairs with no branch of their own fall
		// through to the default 97/190.
		if (appDelegate.ori_with_v==800 && appDelegate.displayHeight==480f)
		{
			
			if (appDelegate.ModelEqual("IM-T100"))
			{
				appDelegate.EditX = 100 * (int) appDelegate.Retina;
				appDelegate.EditY = 194 * (int) appDelegate.Retina;
			}
			else
			{
				appDelegate.EditX = 97 * (int) appDelegate.Retina;		
				appDelegate.EditY = 190 * (int) appDelegate.Retina;
			}
		}
		else if (appDelegate.ori_with_v==960 && appDelegate.displayHeight==540f)
		{
				appDelegate.EditX = 112 * (int) appDelegate.Retina;		
				appDelegate.EditY = 193 * (int) appDelegate.Retina;
		}
		else if (appDelegate.ori_with_v==1280 && appDelegate.displayHeight==720f)
		{
			// At 1280x720 with Retina above 1, both values are multiplied. Otherwise the fixed
			// floats 105 and 193 are used, which differ from the 112 x of the scaled case.
			if (appDelegate.Retina>1)
			{
				appDelegate.EditX = 112 * (int) appDelegate.Retina;		
				appDelegate.EditY = 193 * (int) appDelegate.Retina;
			}
			else
			{
				appDelegate.EditX = 105f;		
				appDelegate.EditY = 193f;
			}
		}
		else if (appDelegate.ori_with_v==1280 && appDelegate.displayHeight==800f)
		{
			
			if (appDelegate.ModelEqual("SHV-E140"))
			{
				appDelegate.EditX = 100 * (int) appDelegate.Retina;
				appDelegate.EditY = 205 * (int) appDelegate.Retina;
			}
			else
			{
				appDelegate.EditX = 100 * (int) appDelegate.Retina;		
				appDelegate.EditY = 191 * (int) appDelegate.Retina;
			}

		}
		else if (appDelegate.ori_with_v==1024 && appDelegate.displayHeight==600f)
		{
			appDelegate.EditX = 105 * (int) appDelegate.Retina;		
			appDelegate.EditY = 193 * (int) appDelegate.Retina;
		}
		else if (appDelegate.ori_with_v==480 && appDelegate.displayHeight==320f)
		{
			appDelegate.EditX = 90 * (int) appDelegate.Retina;		
			appDelegate.EditY = 193 * (int) appDelegate.Retina;
		}
		else if (appDelegate.ori_with_v==1280 && appDelegate.displayHeight==768f)
		{
			appDelegate.EditX = 97 * (int) appDelegate.Retina;		
			appDelegate.EditY = 190 * (int) appDelegate.Retina;
		}
		else
		{
			appDelegate.EditX = 97 * (int) appDelegate.Retina;		
			appDelegate.EditY = 190 * (int) appDelegate.Retina;
		}
		
		// This default text is set just before ShowEditText, so the box opens with it.
		appDelegate.EditText_default = "S!N!S";
		appDelegate.ShowEditText();
	}
	
	

	
	/**
	 * Schedules a single End_Fb_Busy call 10 seconds later.
	 */
	public void FB_BUSY_CHECK()
	{
		schedule("End_Fb_Busy",10.0f);
	}
	
	
	/**
	 * Clears only this layer's IS_BUSY flag and hides the loading indicator;
	 * appDelegate.SNSLayer_IS_BUSY is left unchanged.
	 */
	public void End_Fb_Busy(float dt)
	{
		unschedule("End_Fb_Busy");
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		IS_BUSY=false;

		appDelegate.HiddenLoading();
	}
	
	
	/**
	 * Delegates the login flow to AppDelegate.facebook_login.
	 */
	public void GoFBLogin(Object sender)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		appDelegate.facebook_login();
	}
	
	
	/**
	 * Polls once per second with Check_FriendLoad until the friend load flag is set or the tick
	 * limit passes.
	 */
	public void SetFriendSchedule()
	{
		schedule("Check_FriendLoad",1.0f);
	}
	

	/**
	 * Both exit paths hide the loading indicator, clear both busy flags and unschedule the poll.
	 */
	public void Check_FriendLoad(float dt)
	{
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();

		++tempi;
		
		// The seventh tick passes the limit, so the poll gives up after about 7 seconds if
		// IS_FB_FRIEND_LOADING never becomes true.
		if (tempi>6)
		{
			appDelegate.HiddenLoading();
			IS_BUSY=false;
			appDelegate.SNSLayer_IS_BUSY=false;
			unschedule("Check_FriendLoad");
		}
		else
			if (appDelegate.IS_FB_FRIEND_LOADING)
			{
				appDelegate.HiddenLoading();
				IS_BUSY=false;
				appDelegate.SNSLayer_IS_BUSY=false;
				unschedule("Check_FriendLoad");
			}
	}
}
