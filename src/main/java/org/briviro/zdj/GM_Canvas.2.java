package org.briviro.zdj;

import com.qy.rank.AppState;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;

/**
 * 游戏画布
 */
public class GM_Canvas extends Canvas implements Runnable {

  public static int SCREEN_H, SCREEN_W;

  public static int IN_MAP;
 
  public static Image Img_Menu[], Img_TitleArrow,Img_NewGame,Img_Buffer,Img_CG[];
  public static boolean is_continue;

  public static byte STATE;
  public static boolean IS_MUSIC=true;
  public static GM_Canvas instanse = null;
  public static Music music;
  public static  MySoundPool[] mysounds=new MySoundPool[3];
  public static int []scene_bg=new int[]{0,1,2,3};
  public static int temp=0;
  public static Graphics gb;
  public static Image Img_PAUSE;
  public static boolean dome=false;
  public static long Game_S_M_timer=1,Game_S_S_timer=45,Game_E_M_timer=1,Game_E_S_timer=45,COPY_Game_E_M_timer=1,COPY_Game_Pause_timer=1;
  public static long timer;
  public static short Map_ID1=-1;
  /**
   * Evaluated when the class loads, while SCREEN_W is still 0, so the entries are fixed at -73,
   * -66, … -10 and do not follow the later screen size.
   */
  public static int[] start_X1=new int[]{(SCREEN_W>>1) -3 -70,(SCREEN_W>>1) -3 -63,(SCREEN_W>>1) -3 -56,
    (SCREEN_W>>1) -3 -49,(SCREEN_W>>1) -3 -42,(SCREEN_W>>1) -3 -35,(SCREEN_W>>1) -3 -28,
    (SCREEN_W>>1) -3 -21,(SCREEN_W>>1) -3 -14,(SCREEN_W>>1) -3 -7};
  public static int[] vool=new int[2];
  public static int copyLevelsDigitalNum=1;
  public static int LevelsDigitalNum=1,LevelsStartNum=1;
  public static int StartFram=0,Role_state=1,ClipMenu=2;
  public static final int[] StartFram0=new int[]{};
  public static final int[] StartFram1=new int[]{};
  public static final int[] StartFram2=new int[]{};
  public static final int[] StartFram3=new int[]{};
  public static final int[] StartFram4=new int[]{};
  public static byte Sprite_dir=0;
  public static  boolean is_Continue;
  public static String[] titleString = {"开始游戏", "继续游戏", "游戏帮助",  "游戏关于","游戏设置", "退出游戏" }, menuString={
    "返回游戏",
    "游戏帮助",
    "游戏设置",
    "返回选择场景"
  }, helpString={
    "游戏帮助",
    "游戏关于",
    "是否退出游戏？"
  }, mapString={
    "地图：草园",
    "地图：雪谷",
    "地图：倾城"
  }, maplockString={
    "未解锁",
    "已开启"
  }, TXT_HELP = {
    "【红心】\n增加生命值\n【火箭筒】\n可以让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍\n【弹射鞋】\n拥有弹射鞋就会让你跳的更高更远！\n【原地复活】\n死亡后不会从头开始\n【自动存档】\n永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼\n【武装飞鸟】\n武装后小鸡的能力会得以巨额提升",
    "\n【跳跃】：\n  点击右边屏幕进行跳跃\n  长按屏幕可跳得更高更远\n\n【加速】：\n  在加速开启时,点击左边屏幕进行加速\n",
    "关于\n本游戏的版权归示例游戏公司所有，游戏中的文字和图片等内容均为游戏版权的个人态度或立场，中国电信对此不承担任何法律责任。\n游戏名称：一起来玩战斗鸡\n游戏类型：休闲类\n公司名称：示例游戏公司\n客服电话：000-00000000\n客服邮箱：service@company.example\n版本编号：v1.0"
  };
  public static String TXT_FALSE = "【触摸火箭筒图标】：在购买此道具的情况下使用火箭筒自动飞行\n【触摸商城图标】：进入游戏商城\n";

  public static String[] pay;
  
  private int CG;
  boolean CGvisible=false;
  private int CGY0=-160;
  private int CGY1=151;
  private int CGX1=31;
  private int CGY2=0;
  private int CGY3=1;
  public boolean is_break;
  CG cg;

  public static boolean []boolean_maplock=new boolean[]{
    true,true,true,true
  };
  /**
   * The index order is map, then 3, then 4; the constructor sets [IN_MAP][0][0].
   */
  public static boolean[][][] boolean_lock = new boolean[4][3][4];
  public static int run_tip1 = 3;
  public static int run_tip2 = 2;
  public static int len = 5;
  public GM_Canvas() {
    setFullScreenMode(true);
    SCREEN_W=this.getWidth();
    SCREEN_H=this.getHeight();
    // The measured size is overwritten: all layout and the back buffer assume a fixed 480x320
    // screen.
    SCREEN_W = 480;
    SCREEN_H = 320;
    instanse = this;
    boolean_lock[IN_MAP][0][0] = true;
    STATE = 0;
    timer = System.currentTimeMillis();
    Img_Menu=new Image[8];
    music=new Music("player0.mid",0);
    IS_MUSIC=true;
  	mysounds[0]=new MySoundPool(1);
  	mysounds[0].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.touch,1);
    mysounds[1]=new MySoundPool(1);
  	mysounds[1].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.failure,1);
  	mysounds[2]=new MySoundPool(1);
  	mysounds[2].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.winning,1);
    FromQY qy = new FromQY("/qy", "n73");
    SendMessage.is_Try = qy.getIsTryPlay(); 
    SendMessage.is_Try = true; 
    SendMessage.is_Wap = qy.getIsLink2Wap(); 
    SendMessage.is_BBX = qy.getIsBBX(); 
    SendMessage.is_Double = qy.getIsDouble(); 
    SendMessage.is_ForceSend = qy.getIsForceSend(); 
    SendMessage.LOGO_NUM = qy.getLogoNum(); 
    SendMessage.money = qy.getPerPrice(); 
    SendMessage.str_Exit = qy.getExitString(); 
    SendMessage.str_url = qy.getUrlString(); 
    SendMessage.str_Dictate = qy.getStrContentDesFromID(0); 
    SendMessage.str_Port = qy.getStrPortDesFromID(0); 
    SendMessage.str_MD = qy.getStrContentDesFromID(1); 
    SendMessage.str_MP = qy.getStrPortDesFromID(1); 
    SendMessage.str_Sms = qy.getSendString(0); 
    SendMessage.LOGO_NUM = qy.getLogoNum(); 
    // Forced to 2, so the check below always creates the intro and shows it.
    SendMessage.LOGO_NUM = 2;
    SendMessage.is_more	=qy.getAddString(0).equals("1"); 
    SendMessage.is_shieldKE = qy.getAddString(1).equals("1"); 
    SendMessage.is_onlyopen = qy.getAddString(2).equals("1"); 
    SendMessage.is_continue = qy.getAddString(3).equals("1"); 
    SendMessage.is_forceurl = qy.getAddString(4).equals("1"); 
    // On this path the constructor returns before the intro, payment strings, back buffer and
    // init() are set up; is_break marks that partial state.
    if (SendMessage.is_shieldKE) { 
      if (isEmulator()) { 
        is_break = true;
        return; 
      } 
    } 
    if (SendMessage.LOGO_NUM == 0) { 
        CGvisible=false;
    } 
    else{
    	cg=new CG();
    	CGvisible=true;
    }
    // Two rows read send strings 0..13, at index i*7+j.
    if (SendMessage.is_Double) { 
      SendMessage.pay = new String[2][7]; 
      for (int i = 0; i < SendMessage.pay.length; i++) { 
        for (int j = 0; j < SendMessage.pay[i].length; j++) { 
          SendMessage.pay[i][j] = qy.getSendString(i * SendMessage.pay[i].length + j); 
        } 
      } 
    } 
    else{ 
      // One row reads send strings 7..12, at index (i+1)*7+j; the last slot is filled separately.
      SendMessage.pay = new String[1][7]; 
      for (int i = 0; i < SendMessage.pay.length; i++) { 
        for (int j = 0; j < SendMessage.pay[i].length - 1; j++) { 
          SendMessage.pay[i][j] = qy.getSendString((i + 1) * SendMessage.pay[i].length + j); 
        } 
      } 
      SendMessage.pay[0][6] = "test"; 
    } 
    // Fixed counters replace stored data, and the threshold check below then compares against
    // these values.
    if (SendMessage.is_BBX) { 
      SendMessage.RMS_0 = 10; 
      SendMessage.RMS_1 = 2; 
      SendMessage.RMS_2 = 0; 
      SendMessage.RMS_3 = 0; 
      SendMessage.RMS_4 = 10; 
      SendMessage.RMS_5 = 10; 
     
    } 
    else {
      SendMessage.DataLoad(); 
    } 
    if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) { 
      DataLoad(); 
    }
    // Created only once; later instances reuse the same buffer and its Graphics.
    if(Img_Buffer==null) {
			Img_Buffer=Image.createImage(SCREEN_W,SCREEN_H);
			gb=Img_Buffer.getGraphics();
		}
    init();
    // initData() runs only when neither condition holds, and only then is the continue flag
    // cleared.
    if(SendMessage.is_BBX||SendMessage.RMS_5>=SendMessage.MessageNum[5]){
    	
    }else {
      initData();
      is_Continue = false;

    }
    AppState.init("一起来玩战斗鸡",BriviroActivity.instance);
   
  }
  
public static long run_Timer =50 ;
  
  public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_LARGE),
	smallFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL),
	titleFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
    /**
     * Width is measured on a full-width character, so it fits one CJK glyph.
     */
    public final static int FONT_H = smallFont.getHeight(),FONT_W = smallFont.charWidth('宽');
    public static int[][][] copy_end_Num=new int[4][3][4];
    public static int[] price=new int[]{2,2,2,2,2,2};
    /**
     * The volume is zeroed before release, and the field is nulled so that repeated calls do
     * nothing.
     */
    public static void destroyMusic() {
    if(music!=null){
    	music.music_vol=0;
    	music.destroyMusic();
    	music=null;
    }
  }  
  public static void destroyWav() { 
	
  } 
  public static boolean is_Cycle_Fram=false,is_Flip_XFram=false,is_Flip_YFram=false,is_Back_Fram=true;
  
  public static final short mapID0[] = new short[]{35,36,37,38,39,40};

  public static final short mapID1[] = new short[]{
  42,43,44,
  38,39,40
  };
  public static final short mapID2[] = new short[]{
  42,43,44,
  38,39,40
  };
  // 片头动画：按帧计数推进各图层的位置
  private void drawCG(Graphics g) {
	  FullScreen(g, 0);
	  g.drawImage(Img_CG[1], SCREEN_W-Img_CG[1].getWidth(),SCREEN_H-Img_CG[1].getHeight() , Graphics.TOP | Graphics.LEFT);
	  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
	  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
	  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
	  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
	  // The count stops at 100, so once there, the final floating branch runs on every frame.
	  if(CG<100)CG++;else CG=100;
	  if(CG<=24){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // The vertical offset starts at -160: +20 over frames 1-8 gives 0, -10 over 10-12 gives
		  // -30, +15 over 14-15 gives 0, -10 over 17-18 gives -20, and +20 at frame 20 gives 0.
		  // Frames 9, 13, 16 and 19 hold still, so the layer settles at 0.
		  if(CG<=8){
			  CGY0+=20;
		  }else if(CG>9&&CG<13){
			  CGY0-=10;
		  }else if(CG>13&&CG<16){
			  CGY0+=15;
		  }else if(CG>16&&CG<19){
			  CGY0-=10;
		  }else if(CG>19&&CG<21){
			  CGY0+=20;
		  }
	  }else if(CG>24&&CG<32){
		  g.drawImage(Img_CG[5], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=10;CGX1+=3;
	  }else if(CG>=32&&CG<42){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[6], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1+=15;CGX1+=15;
		  
	  }else if(CG>=42&&CG<53){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=20;CGX1-=8;
		  
	  }else if(CG>=53&&CG<64){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // The step cycles 1, 7, 13, 19, 25, 31, then resets to 0 once step+8 reaches 36. Each
		  // frame moves down by step+8 and left by step+3.
		  if(CGY3+8<36)
		   CGY3+=6;
		  else CGY3=0;
		  CGY1+=CGY3+8;CGX1-=CGY3+3;
		  
	  }else if(CG>=64&&CG<81){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=20;CGX1+=4;
	  }else if(CG>=81&&CG<100){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1+=9;CGX1+=3;
		 
	  }else if(CG>=100){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // 在两个高度之间上下浮动
		  if(CGY2==0){
			  if(CGY1>SCREEN_H-Img_CG[8].getHeight()-40)
				  CGY1-=2;
			  else CGY2=1 ;
		  }else if(CGY2==1){
			  if(CGY1<SCREEN_H-Img_CG[8].getHeight()-10)
				  CGY1+=2;
			  else CGY2=0;
		  }
		
	  }
	  // A tenth image is optional; it is drawn only if it exists and was loaded.
	  if(Img_CG.length>9&&Img_CG[9]!=null)
			g.drawImage(Img_CG[9], 0,SCREEN_H,Graphics.BOTTOM|Graphics.LEFT);
	  g.drawImage(Img_TitleArrow, SCREEN_W-115, 70, Graphics.TOP | Graphics.LEFT);
      // Transform 3 is Sprite.TRANS_ROT180, so this is the same arrow turned upside down.
      g.drawRegion(Img_TitleArrow, 0, 0, Img_TitleArrow.getWidth(), Img_TitleArrow.getHeight(), 3, SCREEN_W -150, SCREEN_H - 117, Graphics.TOP | Graphics.LEFT);
	  // Option 0 shows the new-game image unless BBX is set. Other options index Img_Menu
	  // directly, so options must stay below 8.
	  if(options==0)
	     if(!SendMessage.is_BBX)
			g.drawImage(Img_NewGame, SCREEN_W-150,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
		  else g.drawImage(Img_Menu[0], SCREEN_W-160,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
		else g.drawImage(Img_Menu[options], SCREEN_W-160,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
  }
 
  public static int options;
  /**
   * "Yes" is on the bottom-left and "no" on the bottom-right. The pause image hangs from the
   * screen centre by its top edge.
   */
  private void drawASK_BACK_TITLE(Graphics g) {
      g.drawImage(Img_PAUSE, SCREEN_W >> 1, SCREEN_H >> 1,Graphics.TOP|Graphics.HCENTER);
      g.setColor(-1);
      drawString(g, "是", 4, SCREEN_H-4,
              Graphics.BOTTOM | Graphics.LEFT,0x4f6771,-1);
      drawString(g, "否", SCREEN_W-4, SCREEN_H-4,
              Graphics.BOTTOM | Graphics.RIGHT, 0x4f6771, -1);
  }
  private void drawASK_GUIT_GAME(Graphics g) {
  }

  public static int[] ItemNum=new int[]{
  0,5,5,1,6,1,1
  };
  public static int Success_Count=3;
  /**
   * The size comes from Success_Count at class load; changing Success_Count later does not resize
   * this array.
   */
  public static int []Fire_Count=new int[Success_Count];
}
