/*
 * Builds the close button once, and the friend rows on a separate layer under LIST_TAG so
 * Update_List can replace them. Each invite button's tag is an index into
 * app.KaKao_Normal_Friends, so that list must stay as it was when the rows were built. enter_scene
 * makes the close run only once.
 */
package com.galrivel.MovieStar;

import com.galrivel.MovieStar.data.KaKaoNormal_Friend;
import com.galrivel.MovieStar.data.KaKao_Invite;

import java.util.ArrayList;
import java.util.Date;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

/**
 * Kakao build only (KAKAO_BINARY == 1): lists the Kakao friends (KaKao_Normal_Friends) with an
 * invite button for each one not yet invited. An invite sends the invite message through
 * KAKAO_Msg and is kept in s_kakao_invite for INVITE_DAYS. The scene registers itself with the
 * activity through ADD_KAKAO_FRIEND, which may call Update_List after a friend load, and leaves
 * through DEL_KAKAO_FRIEND. Closing returns to the friend list (IS_MOVIEBOOK) or the presents.
 */
public class KaKaoInviteScene extends CCScene{
	public boolean IS_MOVIEBOOK = false;
	public boolean enter_scene = false;
	public static final int LIST_TAG = 1;
	/**
	 * At most six rows are shown, 36 points apart: row i sits at y = (220 - 36*i)*Retina, so row 0
	 * is at 220 and row 5 at 40.
	 */
	public static final int LIST_MAX = 6;
	/**
	 * Invite lifetime in days; InviteCallback turns it into seconds (7*24*60*60 = 604800).
	 */
	public static final int INVITE_DAYS = 7;
	
	public KaKaoInviteScene() {
		super();
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		app.setScaleNode(this);
		
		CCSprite BgSprite = app.sprite("bg_menu.png");
		BgSprite.setAnchorPoint(CGPoint.ccp(0,0));
		BgSprite.setPosition(app.ccp(2*app.Retina,2.5f*app.Retina));
		addChild(BgSprite);
		
		CCMenuItem CloseMenuItem = app.item("btn_close1_n.png", "btn_close1_c.png",this,"CloseCallback" );
		CloseMenuItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenuItem.setPosition(CGPoint.ccp(307*app.Retina,260*app.Retina));
		CCMenu CloseMenu = CCMenu.menu(CloseMenuItem);
		CloseMenu.setAnchorPoint(CGPoint.ccp(0,0));
		CloseMenu.setPosition(app.ccp(0,0));
		// The close menu is at z 2, above the list layer Update_List adds at z 1.
		addChild(CloseMenu,2);
		
		// A friend load starts only when both the friend list and the invite store exist;
		// otherwise the list is built from whatever KaKao_Normal_Friends already holds.
		if(app.KaKao_friends != null && app.s_kakao_invite != null)
			app.Start_KaKao_Normal_Friend_Load();
		Update_List();
		// Registered last, after the first list is built, so a later load can call Update_List
		// again.
		app.ADD_KAKAO_FRIEND(this);
	}
	
	/**
	 * Rebuilds the rows from KaKao_Normal_Friends; a row's invite button carries the friend's
	 * index as its tag.
	 */
	public void Update_List()
	{
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The old rows go away with their cleanup. On the first call there is no child with this
		// tag yet.
		removeChildByTag(LIST_TAG, true);
		CCLayer ListLayer = CCLayer.node_2();
		ListLayer.setPosition(app.ccp(0,0));
		addChild(ListLayer,1,LIST_TAG);
		// The layer and menu are added before the null check, so a missing friend list leaves an
		// empty list rather than the old rows.
		CCMenu ListMenu = CCMenu.menu();
		ListMenu.setAnchorPoint(CGPoint.ccp(0,0));
		ListMenu.setPosition(CGPoint.ccp(0,0));
		ListLayer.addChild(ListMenu);
		
		ArrayList<KaKaoNormal_Friend> friends = app.KaKao_Normal_Friends;
		if(friends == null)
			return;
		// Friends after the sixth are not shown.
		for(int i=0;i<friends.size() && i<LIST_MAX;i++)
		{
			KaKaoNormal_Friend friend = friends.get(i);
			// Example at Retina 1: row 2 has y = 220 - 72 = 148, its name at 156 and its button at
			// 148.
			float y = (220 - i*36)*app.Retina;
			
			CCLabel NameLabel = CCLabel.makeLabel(friend.KaKaoName, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (12+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*app.Retina);
			NameLabel.setAnchorPoint(CGPoint.ccp(0,0));
			NameLabel.setPosition(CGPoint.ccp(30*app.Retina, y+8*app.Retina));
			ListLayer.addChild(NameLabel);
			
			// A friend already invited or with messages blocked gets only a name row.
			if(!friend.INVITE && !friend.Msg_Block)
			{
				CCMenuItem InviteItem = app.item("invite_friend_kakao_btn.png", "invite_friend_kakao_btn_t.png",this,"InviteCallback" );
				InviteItem.setAnchorPoint(CGPoint.ccp(0,0));
				InviteItem.setPosition(CGPoint.ccp(220*app.Retina, y));
				InviteItem.setTag(i);
				ListMenu.addChild(InviteItem);
			}
		}
	}
	
	public void InviteCallback(Object sender)
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
		AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		// The tag set in Update_List picks the friend. It is the row index, which here equals the
		// list index.
		KaKaoNormal_Friend friend = app.KaKao_Normal_Friends.get(((CCMenuItem)sender).getTag());
		
		// The invite text takes the app name, this device's id and an empty third argument.
		String ments = String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.invite_ments),CCDirector.sharedDirector().getActivity().getResources().getString(R.string.app_name),app.uniqueGlobalDeviceIdentifier(),"");
		app.KAKAO_Msg(friend.KaKaoID, ments);
		
		// VaildTime uses the clock Start_KaKao_Normal_Friend_Load compares it with.
		Date now_time = new Date();
		int year = now_time.getYear();
		if(year < 2000)
			year += 1900;
		long now_sec = Date.UTC(year, now_time.getMonth()+1, now_time.getDate(), now_time.getHours(), now_time.getMinutes(), now_time.getSeconds())/1000;
		
		KaKao_Invite invite = new KaKao_Invite();
		invite.KaKaoID = friend.KaKaoID;
		// Stored as a string of seconds: now_sec plus 604800 for seven days.
		invite.VaildTime = String.valueOf(now_sec + INVITE_DAYS*24*60*60);
		// The invite list is created on the first invite.
		if(app.s_kakao_invite.Invite_List == null)
			app.s_kakao_invite.Invite_List = new ArrayList<KaKao_Invite>();
		app.s_kakao_invite.Invite_List.add(invite);
		// Marking the friend means a later Update_List leaves out this button. The save keeps both
		// the flag and the invite.
		friend.INVITE = true;
		app.data_save_witout_network(false);
		((CCMenuItem)sender).setIsEnabled(false);
		((CCMenuItem)sender).setVisible(false);
	}
	
	public void CloseCallback(Object sender)
	{
		// Guards against a second tap before the scene changes, which would run DEL_KAKAO_FRIEND
		// and replaceScene twice.
		if(enter_scene == false)
		{
			enter_scene = true;
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_close);
			AppDelegate app = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
			app.DEL_KAKAO_FRIEND(this);
			if(IS_MOVIEBOOK)
				CCDirector.sharedDirector().replaceScene(new MyBookFriendScene());
			else
				CCDirector.sharedDirector().replaceScene(new PresentScene());
		}
	}
}
