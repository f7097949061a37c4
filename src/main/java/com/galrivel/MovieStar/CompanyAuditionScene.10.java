package com.galrivel.MovieStar;
import android.graphics.Bitmap;
import com.galrivel.MovieStar.Layer.PopUpLayer;
import com.galrivel.MovieStar.data.Audition;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CompanyAuditionScene extends CCScene {

	// Z orders of the layers
	public enum Z {
		
		// All Layers
		kBg(0)
		,kScroll(1)
		,kNormal(2)
		,kAni(3) 
		,kAni_up(4) 
		,kPop_up(5)
		,kLoading(6)
		;

		private final int value;
		public int value() { return value; }
		private Z(int value) {
			this.value = value;
		}
	}
	
	public int number_result;
	public int number_ani_num;
	public float number_ani_time;
	
	/**
	 * Called once per scheduled tick under the name "go_number_ani_doing". It counts up towards
	 * number_result and then shows the signed total with any bonus.
	 */
	public void go_number_ani_doing(float dt){
		
		number_ani_num++;
		
		
		// Integer division first: a result of 57 steps by 5, showing 5, 10, … 50 on the first ten
		// calls. The exact value is only written when the animation stops. Any result below 10
		// keeps this at zero for every call.
		int tem_num= (int) ((number_result/10)*number_ani_num);
		// while the counted value is still zero, flicker between 0 and 1
		if(tem_num==0){
			int rand_num=(int) (Math.random()*10000);
			tem_num=rand_num%2;
		}
		
		NowAniLabel.setString(String.format("%d", tem_num));
		
		// dt is ignored. The run lasts a fixed number of calls, each counted as 0.1, so a
		// number_ani_time of 1.5 stops on the 15th call however long the frames really took.
		if(number_ani_num*0.1>=number_ani_time){
			
			// Stops the per-call updates, so the final string written below is not overwritten.
			this.unschedule("go_number_ani_doing");
			
			
			// A zero result is shown without a sign and never gets a bonus label.
			if(number_result==0){
				NowAniLabel.setString(String.format("%d", number_result));
			}else{
				String kiho;
				if(IS_PLUS==true){
					kiho="+";
				}else{
					kiho="-";
				}
				
				AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
				
				// Both stored values must parse as decimal integers, even when neither buff flag
				// is set. Otherwise parseInt throws.
				int buff_movie_coin_int=Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_movie_coin));
				int buff_movie_star_int=Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.buff_movie_star));
				
				// The coin bonus wins when both flags are set. At most one bonus label is added.
				if(IS_BUFF_COIN==true && buff_movie_coin_int!=0){
					
					// Bonus is the result times the stored percentage, truncated. For example, 57
					// at 10 gives 5.7, which becomes 5. Anything that truncates to zero or below
					// becomes 1, so 5 at 10 (0.5) still shows +1.
					buff_coin= (int)((float)number_result*((float)buff_movie_coin_int/100.0));
					if(buff_coin<=0)buff_coin=1;
					
					// Set before the bonus label is built, because that label's x is taken from
					// this label's content width. A stale string would misplace it.
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
					CCLabelAtlas BufferLabel_ = appDelegate.label(String.format("+%d",buff_coin), "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
					BufferLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
					BufferLabel_.setColor(ccColor3B.ccc3(250, 10, 10));
					BufferLabel_.setPosition(CGPoint.ccp(NowAniLabel.getPosition().x+NowAniLabel.getContentSize().width+(3*appDelegate.Retina),NowAniLabel.getPosition().y));
					// The bonus label is attached to Film_done_bg, which must already exist.
					Film_done_bg.addChild(BufferLabel_);
					
				}else if(IS_BUFF_STAR==true && buff_movie_star_int!=0){
					
					buff_star= (int)((float)number_result*((float)buff_movie_star_int/100.0));
					if(buff_star<=0)buff_star=1;
					
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
					CCLabelAtlas BufferLabel_ = appDelegate.label(String.format("+%d",buff_star), "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
					BufferLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
					BufferLabel_.setColor(ccColor3B.ccc3(250, 10, 10));
					BufferLabel_.setPosition(CGPoint.ccp(NowAniLabel.getPosition().x+NowAniLabel.getContentSize().width+(3*appDelegate.Retina),NowAniLabel.getPosition().y));
					Film_done_bg.addChild(BufferLabel_);
					
				}else{
					
					NowAniLabel.setString(String.format("%s%d",kiho,number_result));
					
				}

			}

			
			
		}
		
		
	}
	
	
	public CCLabelAtlas NowAniLabel;
	public boolean IS_PLUS;
	
	public CCMenuItem CloseItem;
	
	public Audition NowAudition;
	public CCSprite Film_done_bg;
	
	public boolean IS_BUFF_COIN;
	public boolean IS_BUFF_STAR;
	public int buff_coin;
	public int buff_star;
	
	
	public void MakePopUp(AppDelegate.PopUp_Type popup_type,String TextString)
	{
		
		AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
		
		// Buttons are disabled before the popup is built.
		disable_btn();
		
		PopUpLayer popup = new PopUpLayer("pop_01.png");
		popup.setAnchorPoint(CGPoint.ccp(0, 0));
		popup.setPosition(appDelegate.ccp(0,0));
		popup.setBgTypefull(false);
		
		
		// Every branch below assigns CloseItem. The star and stress rows further down read its
		// height, so it must be set before them.
		CloseItem = null;
		
		if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Pass){
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "PassClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
		
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			// This centring expression is repeated for every single-button popup and for the text
			// label. Keep the copies in step when changing one.
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					CloseItem.getContentSize().width/2 -
					(143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2 -50*appDelegate.Retina));
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Fail){
			
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "FailClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Money){
			
			CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CCMenuItem ok_item	= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Bank");
			ok_item.setAnchorPoint(CGPoint.ccp(0,0));
				
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem,ok_item);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(CGPoint.ccp(0,0));
			
			// The close and OK pair is centred as a unit whose width is both buttons plus a
			// 4*Retina gap.
			CloseItem.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-(appDelegate.Width_Gap))/2 - 
					((CloseItem.getContentSize().width+4*appDelegate.Retina+ok_item.getContentSize().width)/2)
					- (143*appDelegate.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			// Placed from CloseItem's position, so CloseItem must be positioned first.
			ok_item.setPosition(CGPoint.ccp(
					CloseItem.getPosition().x+CloseItem.getContentSize().width+(4*appDelegate.Retina),
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-(50.5f*appDelegate.Retina)- appDelegate.n_Margin_Y));
		
			
			
			
			popup.addChild(PopupMenu);
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Need_Energy || 
				popup_type==AppDelegate.PopUp_Type.POUP_Need_Rest){
			
			CloseItem = appDelegate.item("btn_close_n.png", "btn_close_c.png", this, "ClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CCMenuItem ok_item	= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "Go_Restaurant");
			ok_item.setAnchorPoint(CGPoint.ccp(0,0));
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem,ok_item);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(CGPoint.ccp(0,0));
			
			CloseItem.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					((CloseItem.getContentSize().width+4*appDelegate.Retina+ok_item.getContentSize().width)/2)
					- (143*appDelegate.Retina)/2,
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			ok_item.setPosition(CGPoint.ccp(
					CloseItem.getPosition().x+CloseItem.getContentSize().width+(4*appDelegate.Retina),
					popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-(50.5f*appDelegate.Retina)- appDelegate.n_Margin_Y));
			
			popup.addChild(PopupMenu);
			
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Done){
			
			CloseItem = appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "FilmDoneClosePopup");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
				
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_A_Facebook){
			
			CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup_facebook");
			CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
			CloseItem.setPosition(CGPoint.ccp(0,0));
			
			
			CCMenu PopupMenu = CCMenu.menu(CloseItem);
			PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
			PopupMenu.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2
					- CloseItem.getContentSize().width/2
					- (143*appDelegate.Retina)/2
					,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
			
			
			popup.addChild(PopupMenu);
		
		}else{
		
		CloseItem					= appDelegate.item("btn_ok_n.png", "btn_ok_c.png", this, "ClosePopup");
		CloseItem.setAnchorPoint(CGPoint.ccp(0,0));
		CloseItem.setPosition(CGPoint.ccp(0,0));
		
		
		CCMenu PopupMenu = CCMenu.menu(CloseItem);
		PopupMenu.setAnchorPoint(CGPoint.ccp(0,0));
		PopupMenu.setPosition(appDelegate.ccp_reverse(
				(popup.getContentSize().width-appDelegate.Width_Gap)/2
				- CloseItem.getContentSize().width/2
				- (143*appDelegate.Retina)/2
				,popup.getContentSize().height/2 - CloseItem.getContentSize().height/2-50*appDelegate.Retina));
		
		
		popup.addChild(PopupMenu);
			
		}


		
		// Longer text gets a smaller font. At 50 or more characters this is 0, at 40–49 it is 1,
		// at 20–39 it is 2, and below 20 it is 3. With font_adjust 0 and Retina 2, a 30-character
		// text is sized (12+2+0)*2 = 28. TextString must not be null, and font_adjust must parse
		// as an integer.
		int adjust_font=(TextString.length()>=50)?0:(TextString.length()>=40 && TextString.length()<50)?1:(TextString.length()>=20 && TextString.length()<40)?2:3;
		// Wrapping uses the same width and font size as the label below. Change both together or
		// the wrapped lines will not fit the 220 by 64 box.
		String Textstring_Temp=appDelegate.Get_Trans_Ments(
									TextString,
									220*appDelegate.Retina,
									(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina
									);
		CCLabel Textlabel_Temp =CCLabel.makeLabel(Textstring_Temp,
										CGSize.make(220*appDelegate.Retina,64*appDelegate.Retina), 
										CCLabel.TextAlignment.CENTER, 
										CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), 
										(12+adjust_font+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))*appDelegate.Retina);
		Textlabel_Temp.setAnchorPoint(CGPoint.ccp(0, 0));
		Textlabel_Temp.setPosition(appDelegate.ccp_reverse(
				((popup.getContentSize().width-appDelegate.Width_Gap)/2) -  
				Textlabel_Temp.getContentSize().width/2 -
				(143*appDelegate.Retina)/2,
				(popup.getContentSize().height/2 - Textlabel_Temp.getContentSize().height/2)));
		popup.addChild(Textlabel_Temp);
		
		
		
		
		
		if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Pass){
			
			CCSprite StarTextSprite = appDelegate.sprite("icon_star.png");
			StarTextSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			
			popup.addChild(StarTextSprite);
			
			
			// The atlas texture is loaded as ARGB_8888, and the previous default is restored right
			// after so later textures keep their usual format.
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas StarLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			

			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			String do_star=String.format("+%s", NowAudition.Pass_Star);
			StarLabel_.setString(do_star);
			StarLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			popup.addChild(StarLabel_);
			
			
			CCSprite MoneySprite = appDelegate.sprite("icon_coin.png");
			MoneySprite.setAnchorPoint(CGPoint.ccp(0, 0));
			popup.addChild(MoneySprite);
			
			
			
			// Reuses the format saved above, so the same restore applies to this label.
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas FPSLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			
			String do_coin=String.format("+%s", NowAudition.Pass_Coin);
			FPSLabel_.setString(do_coin);
					
			
			FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			
			
			// Star icon, star label, coin icon and coin label are centred as one row. The gaps are
			// 3, 4 and 3 times Retina. Each later item is placed from the previous one's position,
			// so these calls must stay in this order.
			StarTextSprite.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					(
					(StarTextSprite.getContentSize().width+3*appDelegate.Retina)+
					(StarLabel_.getContentSize().width+4*appDelegate.Retina)+
					(MoneySprite.getContentSize().width+3*appDelegate.Retina)+
					(FPSLabel_.getContentSize().width)
					)/2
					- (143*appDelegate.Retina)/2
					,(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-13*appDelegate.Retina));
			// Labels sit 1*Retina higher than their icons (12 against 13).
			StarLabel_.setPosition(CGPoint.ccp(
					StarTextSprite.getPosition().x+StarTextSprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-12*appDelegate.Retina- appDelegate.n_Margin_Y));
			MoneySprite.setPosition(CGPoint.ccp(
					StarLabel_.getPosition().x+StarLabel_.getContentSize().width+ (4*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-13*appDelegate.Retina- appDelegate.n_Margin_Y));
			FPSLabel_.setPosition(CGPoint.ccp(
					MoneySprite.getPosition().x+MoneySprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-12*appDelegate.Retina- appDelegate.n_Margin_Y));
			popup.addChild(FPSLabel_);
			
			
			
		}else if(popup_type==AppDelegate.PopUp_Type.POUP_Aud_Fail){
			
			CCSprite StressSprite = appDelegate.sprite("icon_stress.png");
			StressSprite.setAnchorPoint(CGPoint.ccp(0, 0));
			
			popup.addChild(StressSprite);
			
			
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			CCLabelAtlas StressLabel_ = appDelegate.label("0", "avatar_number.png", (int) appDelegate.Retina*6, (int) appDelegate.Retina*9, '+');
			
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			StressLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
			String fail_stress=String.format("+%s", NowAudition.Fail_Stress);
			StressLabel_.setString(fail_stress);
			
			
			
			// Same centring as the pass row, for an icon and label with a 3*Retina gap.
			StressSprite.setPosition(appDelegate.ccp_reverse(
					(popup.getContentSize().width-appDelegate.Width_Gap)/2 - 
					((StressSprite.getContentSize().width+3*appDelegate.Retina)+(StressLabel_.getContentSize().width))/2
					- (143*appDelegate.Retina)/2
					,(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-10*appDelegate.Retina));
			StressLabel_.setPosition(CGPoint.ccp(
					StressSprite.getPosition().x+StressSprite.getContentSize().width+ (3*appDelegate.Retina)
					,
					(popup.getContentSize().height/2 - CloseItem.getContentSize().height/2)-9*appDelegate.Retina- appDelegate.n_Margin_Y));
			popup.addChild(StressLabel_);
			
			
		}
		
		
		
		
		// The popup is added at kPop_up, above every layer but kLoading, with tag 10000.
		this.addChild(popup,Z.kPop_up.value(),10000);
		
	}
	
}
