package com.galrivel.MovieStar;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Level;
import com.galrivel.MovieStar.data.Story_Talk;
import com.galrivel.MovieStar.data.Talk_Item;
import java.util.ArrayList;

public class AppDelegate extends Application {

    public ArrayList<Level> Level_list;
    public ArrayList<Story_Talk> story_list;

    // Area codes
    public enum AREA_CODE{
        /**
         * The codes are fixed in each constructor, so value() keeps its number even if constants
         * are reordered.
         */
        eMOVIE_CITY(0),
        eGALLYWOOD(1),
        eVENUS(2);

        final private int value;
        public int value(){
            return value;
        }

        private AREA_CODE(int val){
            value = val;
        }

    }
    // Select Area
    public AREA_CODE selectedArea;

    /**
     * value() gives the fixed code for each constant, from ER_NO = 0 up to ER_AirTicket = 8.
     */
    public enum Event_RewardType {
        ER_NO(0),
        ER_Star(1),
        ER_Acting(2),
        ER_Attractive(3),
        ER_Coin(4),
        ER_Cash(5),
        ER_Stress(6),
        ER_Energy(7),
        ER_AirTicket(8);

        final private int value;
        public int value(){
            return value;
        }

        private Event_RewardType(int val){
            value = val;
        }

    }

    public enum Reward_Kind{
        RK_Percent(0),
        RK_Number(1);

        final private int value;
        public int value(){
            return value;
        }

        private Reward_Kind(int val){
            value = val;
        }
    }

    public enum Param_Type{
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

        final private int value;
        public int value(){
            return value;
        }
        private Param_Type(int val){ value = val; }
    }

    public enum Face_Type{
        FT_Normal(0),
        FT_Angry(1),
        FT_Happy(2),
        FT_Sad(3),
        FT_Surprized(4);

        final private int value;
        public int value(){
            return value;
        }
        private Face_Type(int val){value = val;}
    }


    /**
     * The codes follow declaration order, so SB_Shop is 8 and SB_Restaurant is 9.
     */
    public enum Story_Location{
        SB_First(0),
        SB_Home(1),
        SB_Acting(2),
        SB_Beauty(3),
        SB_Agency_Romance(4),
        SB_Agency_Drama(5),
        SB_Agency_Horror(6),
        SB_Agency_Action(7),
        SB_Shop(8),
        SB_Restaurant(9);

        final private int value;
        public int value(){
            return value;
        }
        private Story_Location(int val){ value = val;}
    }

    //--------------------------------------------------------------------------------
    // Story_Talk init
    //--------------------------------------------------------------------------------

    public void Story_talk_init(){
        //check list init
        if( story_list != null )
            story_list.clear();

        XmlResourceParser xml_parser = null;

        // The selected area picks which XML set is loaded. This method has to run again after
        // selectedArea changes, or story_list keeps the old area's stories.
        if(selectedArea == AREA_CODE.eMOVIE_CITY)
            xml_parser = getResources().getXml(R.xml.story_talk_item);
        else if(selectedArea == AREA_CODE.eGALLYWOOD)
            xml_parser = getResources().getXml(R.xml.story_talk_itemg);
        else if(selectedArea == AREA_CODE.eVENUS)
            xml_parser = getResources().getXml(R.xml.story_talk_itemv);

        // Results are built in a separate list and assigned to the field only after the whole
        // document parses. A failed parse therefore never leaves a partly filled list in
        // story_list.
        ArrayList<Story_Talk> tmpStoryList = new ArrayList<Story_Talk>();

        // Starting at -1 matches no parser event, so the first pass only reaches the next() at the
        // bottom of the loop. That call moves the parser onto the document's first event before
        // any tag is checked.
        int eventType = -1;

        // Any exception ends parsing and is swallowed. story_list then keeps the list object that
        // was cleared above, so callers see it empty. This also happens when selectedArea is null:
        // no parser is chosen and the first next() call throws.
        try {
            while( eventType != XmlResourceParser.END_DOCUMENT ){
                if( eventType == XmlResourceParser.START_TAG ) {
                    String item_name = null;
                    item_name = xml_parser.getName();

                    if("item".equals(item_name)){
                        xml_parser.getName();

                        Story_Talk story = new Story_Talk();
                        story.talks = new ArrayList<Talk_Item>();

                        // Each story starts with both flags false.
                        story.Story_Done = false;
                        story.Triger_Done = false;

                        // RK_Number is the default. Only "p" switches to RK_Percent, and any other
                        // reward_kind text keeps the default.
                        story.reward_kind = Reward_Kind.RK_Number;

                        for(;;) {
                            item_name = xml_parser.getName();

                            // Every field check also requires a START_TAG event. After a block
                            // advances to the tag's TEXT, item_name still holds the tag name, and
                            // this test stops the later checks from matching it again. A field is
                            // set only when the tag's next event is TEXT, so an empty element
                            // leaves that field unassigned.
                            if( "storyid".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.StoryId = xml_parser.getText();
                                }
                            }

                            if( "location".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Location text must match one of these words exactly,
                                    // including case. Any other text leaves Location unassigned.
                                    if( "First".equals(xml_parser.getText()) ){
                                        story.Location = Story_Location.SB_First;
                                    }else if( "Home".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Home;
                                    }else if( "Acting".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Acting;
                                    }else if( "Beauty".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Beauty;
                                    }else if( "Agency_Romance".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Romance;
                                    }else if( "Agency_Drama".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Drama;
                                    }else if( "Agency_Horror".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Horror;
                                    }else if( "Agency_Action".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Agency_Action;
                                    }else if( "Restaurant".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Restaurant;
                                    }else if( "Shop".equals(xml_parser.getText())){
                                        story.Location = Story_Location.SB_Shop;
                                    }
                                }
                            }

                            if( "sub_location".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.Sub_Location = xml_parser.getText();
                                }
                            }

                            if( "status".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.Status = xml_parser.getText();
                                }
                            }

                            if( "talk_num".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    story.talk_num = xml_parser.getText();
                                }
                            }

                            if( "reward_type".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "star".equals(xml_parser.getText()) ){
                                        story.reward_type = Event_RewardType.ER_Star;
                                    }else if( "acting".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Acting;
                                    }else if( "attractive".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Attractive;
                                    }else if( "coin".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Coin;
                                    }else if( "cash".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Cash;
                                    }else if( "stress".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Stress;
                                    }else if( "energy".equals(xml_parser.getText())){
                                        story.reward_type = Event_RewardType.ER_Energy;
                                    }else{
                                        story.reward_type = Event_RewardType.ER_Energy;
                                    }
                                }
                            }

                            if( "reward_val".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Every '+' is removed and the value stays a string. For
                                    // example, "+50" becomes "50".
                                    String tmp = xml_parser.getText().replaceAll("[+]", "");
                                    story.reward_val = tmp;
                                }
                            }

                            if( "reward_kind".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "n".equals(xml_parser.getText())){
                                        story.reward_kind = Reward_Kind.RK_Number;
                                    }else if( "p".equals(xml_parser.getText())){
                                        story.reward_kind = Reward_Kind.RK_Percent;
                                    }
                                }
                            }


                            if( "talk".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                item_name = xml_parser.getName();

                                // Collects each <ment> in document order until the closing
                                // </talk>. Other tags met on the way are stepped over.
                                for(;;){
                                    item_name = xml_parser.getName();

                                    if( "ment".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                        Talk_Item t = new Talk_Item();
                                        t.Npc_Id = xml_parser.getAttributeValue(null, "npc");
                                        // "my_name" and "me" both map to Param_MyName. If the
                                        // attribute is missing, getAttributeValue returns null, no
                                        // test matches, and the result is Param_NO.
                                        if( "my_name".equals(xml_parser.getAttributeValue(null, "param" ))
                                        ||  "me".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_MyName;
                                        }else if( "rival_name".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_RivalName;
                                        }else if( "man_name".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_ManName;
                                        }else if( "friend".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Friend;
                                        }else if( "star".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Star;
                                        }else if( "acting".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param =Param_Type.Param_Acting;
                                        }else if( "beauty".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Attractive;
                                        }else if( "stress".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Stress;
                                        }else if( "coin".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Coin;
                                        }else if( "cash".equals(xml_parser.getAttributeValue(null, "param" ))){
                                            t.Param = Param_Type.Param_Cash;
                                        }else{
                                            t.Param = Param_Type.Param_NO;
                                        }

                                        // A missing or unknown emotion attribute gives FT_Normal.
                                        if( "angry".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Angry;
                                        }else if( "happy".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Happy;
                                        }else if( "sad".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Sad;
                                        }else if( "surprized".equals(xml_parser.getAttributeValue(null, "emotion" ))){
                                            t.FaceType=Face_Type.FT_Surprized;
                                        }else{
                                            t.FaceType=Face_Type.FT_Normal;
                                        }

                                        // The line id is the element's text. An empty <ment/>
                                        // leaves Ments_id unassigned, but the item is still added.
                                        eventType = xml_parser.next();
                                        if( eventType == XmlResourceParser.TEXT ){
                                            t.Ments_id = xml_parser.getText();
                                        }

                                        story.talks.add(t);
                                    }

                                    if( "talk".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                        break;
                                    }
                                    eventType = xml_parser.next();
                                }
                            }

                            // A story joins the list only when its closing </item> is reached, so
                            // an item cut short by a parse error is never added.
                            if( "item".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                tmpStoryList.add(story);
                                break;
                            }

                            eventType = xml_parser.next();
                        }
                    }
                }

                eventType = xml_parser.next();
            }

            // story_listに代入
            story_list = tmpStoryList;

        }catch(Exception e){

        }
    }

    //--------------------------------------------------------------------------------
    // Level list init
    //--------------------------------------------------------------------------------

    public void init_level_list(){
        //check list init
        if( Level_list != null )
            Level_list.clear();

        XmlResourceParser xml_parser = null;

        // The selected area picks which XML set is loaded. This method has to run again after
        // selectedArea changes for Level_list to match it.
        if(selectedArea == AREA_CODE.eMOVIE_CITY)
            xml_parser = getResources().getXml(R.xml.level_item);
        else if(selectedArea == AREA_CODE.eGALLYWOOD)
            xml_parser = getResources().getXml(R.xml.level_itemg);
        else if(selectedArea == AREA_CODE.eVENUS)
            xml_parser = getResources().getXml(R.xml.level_itemv);

        // Results are built here and assigned to Level_list only after the whole document parses.
        ArrayList<Level> tmpLevelList = new ArrayList<Level>();

        // Starting at -1 matches no parser event, so the first pass only calls next() and moves
        // onto the document's first event before any tag is checked.
        int eventType = -1;

        // Any exception ends parsing and is swallowed. Level_list then keeps the cleared list, so
        // it reads as empty. This also happens when selectedArea is null, since no parser is
        // chosen.
        try {
            while( eventType != XmlResourceParser.END_DOCUMENT ){
                if( eventType == XmlResourceParser.START_TAG ) {
                    String item_name = null;
                    item_name = xml_parser.getName();

                    if("item".equals(item_name)){
                        xml_parser.getName();

                        Level level_t = new Level();

                        for(;;) {
                            item_name = xml_parser.getName();

                            // Every field check also requires a START_TAG event, because item_name
                            // is read only once per pass. After a block advances to TEXT, no later
                            // check can match the stale name. An empty element leaves its field
                            // unassigned.
                            if( "itemid".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    level_t.itemid = xml_parser.getText();
                                }
                            }

                            if( "min_star".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Star bounds are stored as raw text and are not converted to
                                    // numbers here.
                                    level_t.min_star = xml_parser.getText();
                                }
                            }

                            if( "max_star".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    level_t.max_star = xml_parser.getText();
                                }
                            }

                            if( "reward_type".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    if( "star".equals(xml_parser.getText()) ){
                                        level_t.reward_type = Event_RewardType.ER_Star;
                                    }else if( "acting".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Acting;
                                    }else if( "attractive".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Attractive;
                                    }else if( "coin".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Coin;
                                    }else if( "cash".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Cash;
                                    }else if( "stress".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Stress;
                                    }else if( "energy".equals(xml_parser.getText())){
                                        level_t.reward_type = Event_RewardType.ER_Energy;
                                    }else{
                                        level_t.reward_type = Event_RewardType.ER_Energy;
                                    }
                                }
                            }

                            if( "reward_val".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.START_TAG ) {
                                eventType = xml_parser.next();
                                if( eventType == XmlResourceParser.TEXT ){
                                    // Every '+' is removed and the value stays text. For example,
                                    // "+100" becomes "100".
                                    String tmp = xml_parser.getText().replaceAll("[+]", "");
                                    level_t.reward_val = tmp;
                                }
                            }

                            // A level joins the list only at its closing </item>, so a level cut
                            // short by a parse error is never added.
                            if( "item".equals( item_name ) && xml_parser.getEventType() == XmlResourceParser.END_TAG ) {
                                String.format("%s %s", level_t.itemid, level_t.reward_val);
                                tmpLevelList.add(level_t);
                                break;
                            }

                            eventType = xml_parser.next();
                        }
                    }
                }

                eventType = xml_parser.next();
            }

            // Level_listに代入
            Level_list = tmpLevelList;

        }catch(Exception e){

        }
    }

}
