package com.galrivel.MovieStar;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Friend;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MyBookProfileScene extends CCScene{
	public String zMessage;
	public CCMenu Friend_FuncMenu;
	
	
	public boolean IS_UP;
	


	public void SendMessagePopup(Object sender)
	{		
		// Real 전송 타겟 등록 후 전송 한다
		AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();

		zMessage = appdelegate.EditText_Str;
			
		if(zMessage==null)return;
		
		if(zMessage.length()>400)
		{
			appdelegate.ToastMsg(((CCDirector) CCDirector
					.sharedDirector()).getActivity().getResources().getString(R.string.msg_too_long));
			return;
		}		
		if(zMessage.replaceAll(" ", "").equals(""))return;
		
		appdelegate.mybookprofilescene=this;
		    
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String url = "http://moviestar.example/movieStarSng";

		params.put("action", "insert_network");			
		params.put("SEND_UDID", appdelegate.uniqueGlobalDeviceIdentifier());
		params.put("SEND_NAME", appdelegate.s_chracter.name.replaceAll(" ", "&nbsp;"));
		params.put("GET_UDID", now_friend.UDID);
		params.put("ZTYPE", "MESSAGE");
		params.put("ZVAL", zMessage.replaceAll(" ", "&nbsp;"));
		params.put("ISGET", "NO");

		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String msg) {
				AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
						.sharedDirector()).getActivity().getApplication();
				
				if (msg.indexOf("Network!MessageDone") != -1) {
					
					if(appdelegate.mybookscene!=null)
					{
						appdelegate.mybookscene.enableSeneMessage();	
						appdelegate.ToastMsg(((CCDirector) CCDirector
								.sharedDirector()).getActivity().getResources().getString(R.string.msg_done));
					}
					if(appdelegate.mybookprofilescene!=null)
					{
						appdelegate.mybookprofilescene.enableSeneMessage();	
						appdelegate.ToastMsg(((CCDirector) CCDirector
								.sharedDirector()).getActivity().getResources().getString(R.string.msg_done));
					}

					// 푸시 메세지 보내줍니다
					String[] push_msgs=msg.split(" ");
					appdelegate.Push_Message("Message", push_msgs[1],"push_get_msg",appdelegate.s_chracter.name);
				}
				
				if (msg.indexOf("Network!StarDone") != -1) {
					String[] push_msgs=msg.split(" ");
					appdelegate.Push_Message("Like", push_msgs[1],"push_get_like",appdelegate.s_chracter.name);
				}
				
			}
		});
		
		Friend_FuncMenu.setIsTouchEnabled(false);	
		CloseMakeMessagePopup(null);
		
				
		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.mail_send);// 버튼

	}
	
	

	public void CloseMakeMessagePopup(Object sender) {
		AppDelegate appdelegate = (AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();

		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.btn_press);// 버튼

		removeChildByTag(10000, true);

		enable_btn();
		if (IS_UP)
			appdelegate.KEYBOARD_BUSY = false;
		appdelegate.HiddenEditText();

		Friend_FuncMenu.setIsTouchEnabled(true);

		appdelegate.EditText_Str = null;

	}
	
	public void enableSeneMessage()
	{
		Friend_FuncMenu.setIsTouchEnabled(true);
	}

	
	public void MakePopUp(AppDelegate.PopUp_Type type,String msg)
	{
		CCLabel Textlabel;
		
		AppDelegate appdelegate=(AppDelegate) ((CCDirector) CCDirector
				.sharedDirector()).getActivity().getApplication();
		
		PopUpLayer pop=new PopUpLayer("pop_01.png");
		pop.setAnchorPoint(CGPoint.ccp(0, 0));
		pop.setPosition(appdelegate.ccp(0, 0));
		pop.setBgTypefull(true);
		if(type==AppDelegate.PopUp_Type.POUP_Posting)
		{
			CCMenuItem CloseItem=appdelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenuItem OKItem=appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "PostingReal");
			OKItem.setAnchorPoint(CGPoint.ccp(0, 0));
			
			CCMenu popupMenu=CCMenu.menu(CloseItem,OKItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(CGPoint.ccp(0, 0));
			CloseItem.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-(CloseItem.getContentSize().width+(4*appdelegate.Retina)+OKItem.getContentSize().width)/2, pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50*appdelegate.Retina)+(15*appdelegate.Retina)));
			OKItem.setPosition(CGPoint.ccp(CloseItem.getPosition().x+ CloseItem.getContentSize().width+(4*appdelegate.Retina), pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50.5f*appdelegate.Retina)-(appdelegate.n_Margin_Y)+(15*appdelegate.Retina)));
			pop.addChild(popupMenu);	
		}
		else
		{
			CCMenuItem CloseItem=appdelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0, 0));
			CloseItem.setPosition(CGPoint.ccp(0, 0));
			CCMenu popupMenu=CCMenu.menu(CloseItem);
			popupMenu.setAnchorPoint(CGPoint.ccp(0, 0));
			popupMenu.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-CloseItem.getContentSize().width/2, pop.getContentSize().height/2-CloseItem.getContentSize().height/2-(50*appdelegate.Retina)+(15*appdelegate.Retina)));
			pop.addChild(popupMenu);
			
		}
		int adjust_font;
		if(msg.length()>=50)adjust_font=0;
		else if(msg.length()>=40 && msg.length()<50)adjust_font=1;
		else if(msg.length()>=20 && msg.length()<40)adjust_font=2;	
		else adjust_font=3;
	
		
		msg=appdelegate.Get_Trans_Ments(msg, 220*appdelegate.Retina, ((12+adjust_font)+Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust)))*appdelegate.Retina);
		
		Textlabel=CCLabel.makeLabel(msg, CGSize.make(220*appdelegate.Retina, 64*appdelegate.Retina),
				   CCLabel.TextAlignment.CENTER,((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_name), ((12+adjust_font)+Integer.parseInt(((CCDirector) CCDirector.sharedDirector()).getActivity().getResources().getString(R.string.font_adjust)))*appdelegate.Retina);
		Textlabel.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel.setPosition(appdelegate.ccp_reverse((pop.getContentSize().width-appdelegate.Width_Gap)/2-Textlabel.getContentSize().width/2,pop.getContentSize().height/2-Textlabel.getContentSize().height/2+(10*appdelegate.Retina)));
		pop.addChild(Textlabel);
		
	
		addChild(pop,Z.kTTop.value(),10000);
		enable_btn();
				
	}
	
	public enum Z {
		kBg(0), kScroll(1), kNormal(2), kMember(3), kTop(4), kLoading(5), kTTop(
				6), kTTop2(7);
		private final int value;

		public int value() {
			return value;
		}

		private Z(final int v) {
			this.value = v;
		}

	}
	
	public void ClosePopup(Object sender)
	{				
		if(AppDelegate.POSTING_FUNC==1)
		{
			if(AppDelegate.KAKAO_BINARY==1 && PostingMenu!=null)
				PostingMenu.setVisible(true);
			if(EditMenu!=null)
				EditMenu.setVisible(true);
			if(EditMentMent!=null)
				EditMentMent.setVisible(true);

		}
		
		SoundEngine.sharedEngine().playEffect(
				((CCDirector) CCDirector.sharedDirector()).getActivity(),
				R.raw.btn_press);// 버튼

		removeChildByTag(10000, true);
		enable_btn();
	
		
	}
	CCMenu PostingMenu;
	public CCMenu EditMenu;
	
	public CCMenu EditMentMent;
	
	// 메시지를 받을 친구
	public Friend now_friend;
	
	

}
