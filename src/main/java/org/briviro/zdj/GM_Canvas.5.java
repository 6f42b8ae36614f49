package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
	public  static 	Image      Img_Scene,Img_BackGround,Img_LoadChicken,Img_Loading,Img_Load,Img_Back,Img_Arrow;
	public static 	boolean    is_Step[],IS_MUSIC=true,is_Create,is_Continue,New_Best,is_Die,is_Success,is_auto_Time,
							   is_auto_run1,is_Map_Num,is_continue,is_drawLife,is_drawPower,is_Right,is_Back,is_Step_UP,
							   is_Step_UP1,is_Step_UP2,is_copy_Life,is_Continue_STATE,is_timer_Life;
	public static 	int        LoadNum,tile_H[],Map_S_Y,Randomtask,RandomtaskY,RandomtaskY1,Randomtask1,copy_Randomtask,
							   copy_Randomtask1,copy_Last1,copy_Last,Role_State_boolean1,copy_Die_I,Map_W[],
							   backImg_X,Role_State_boolean2,Role_State_boolean3,change_BF,change_BF_A,amplification,
							   Success_count,Role_S_Y,LifeCount,PowerCount,IN_MAP,Map_H[],copyOptions,copyLevelsDigitalNum;
	public static 	int        map_Tile_Num,map_Tile_State,Transparent,menu,options,LevelsDigitalNum,ClipMenu;
	public static 	long       Game_S_M_timer,Game_S_S_timer,Game_E_M_timer,Game_E_S_timer,COPY_Game_E_M_timer;
	public static 	short 	   get_tile_ID[][],tile_ID[],copy_tile_ID[];
	public static 	byte       STATE,BREAK_THE_NEXT_STATE;
	public static   String     menuString[];
	public static   final Font font;
	/******************************************/
	short          mapID[];
	public static short   Map_ID;
	GM_Start       StartCopy;
	GM_Role        Role;
	GM_Map         Map;
	Map            e_Map;
	Sprite         Spr,Spr_Up,Spr_Heart;
	Animation      AI,AI_Heart,AI_Up,AI_Start,AI_Bird,AI_Dust,AI_Fire;
	Sprite         Spr_Start[],Spr_Bird[],Spr_Dust[],Spr_Fire[];
	GM_Start       Start3[],Start[],Start2[],Start4[];
	public static int     record_start,record_start1,record_start2;
	public static int     record_start_Y,shake_Min,shake_Max,record_start_X;
	Random         task = new Random();
	public static int     start_Y[],start_X[];
	/******************************************/
	public static  final short  mapID0[];
	public static  final short  mapID1[];
	public static  final short  mapID2[];
	/******************************************/
	public static int     Up_Effect;
	/******************************************/
	public  static  int SCREEN_W,SCREEN_H;
	/******************************************/
	private void drawGAME_LOADING_RUN(Graphics g) 
	{

		FullScreen(g, 0x000000);// 画一个黑色的屏幕
		if (Img_BackGround !=null){}else{Img_BackGround=GM_Canvas.loadImage("/background.png");//背景
		}
		// LoadNum grows by 10 on every call, and only 10, 20, 30, 40, 60 and 80 do work, so the
		// loading runs one step per frame in this order. Step 60 needs the map and step 80 needs
		// Role, Map and tile_H, so the steps must not be reordered.
		switch (LoadNum += 10) 
		{

		case 10:
			//数据初始化
			is_Continue=true;
			copyOptions=options;
			copyLevelsDigitalNum=LevelsDigitalNum;
			is_Create=true;
			StartCopy=null;
			Up_Effect=0;
			break;
		case 20:
			//释放菜单资源
			clear_Menu();
			break;

		case 30:
			load_Game();
			break;
		case 40:

			//怪物动画
			AI = new Animation();Spr=new Sprite(AI);
			//方块动画
			AI_Start = new Animation();
			//尘土、翅膀飞的动画
			AI_Dust = new Animation();Spr_Dust= new Sprite[3];Spr_Bird=new Sprite[2];
			//生命
			AI_Heart = new Animation();Spr_Heart=new Sprite(AI_Heart);
			AI_Bird = new Animation();
			//升级效果
			AI_Up= new Animation();Spr_Up=new Sprite(AI_Up);
			//烟花
			AI_Fire = new Animation();Spr_Fire= new Sprite[3];
			for (int i=0;i<Spr_Fire.length;i++){Spr_Fire[i]=new Sprite(AI_Fire);}
			for (int i=0;i<Spr_Bird.length;i++){Spr_Bird[i]=new Sprite(AI_Bird);}
			for (int i=0;i<Spr_Dust.length;i++){Spr_Dust[i]=new Sprite(AI_Dust);}
			Spr_Start = new Sprite[5];
			start_Y = new int[10];
			start_X = new int[10];
			Start = new GM_Start[40];
			Start2 = new GM_Start[6];
			Start3 = new GM_Start[5];
			Start4 = new GM_Start[40];
			record_start = 0;
			record_start1 = 0;
			record_start2 = 0;
			record_start_Y=0;
			record_start_X=0;
			for (int i=0; i<Spr_Start.length;i++){Spr_Start[i] = new Sprite(AI_Start);}
			for (int i=0; i<start_Y.length;i++){ start_Y[i] = 0;start_X[i] = 0;}
			// The map is only reloaded when is_continue is set. Otherwise the previous e_Map is
			// reused.
			if (is_continue)
            {is_continue=false;
            e_Map= new Map();
 			if (options==0)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/m"+LevelsDigitalNum,"map0");
 			}else{if (options==1)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/z"+LevelsDigitalNum,"map1");
 			}else if (options==2)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/d"+LevelsDigitalNum,"map2");}}}

			if (SendMessage.RMS_6>0 && !SendMessage.is_BBX)
			{AI.LoadAnimation("chicken1.dat");
			GM_Data.V1_X=21;GM_Data.VT2_Y=-22;}else{
				AI.LoadAnimation("chicken.dat");
			}

			AI_Start.LoadAnimation("start.dat");
			AI_Dust.LoadAnimation("dust.dat");
			AI_Heart.LoadAnimation("heart.dat");
			AI_Bird.LoadAnimation("bird.dat");
			AI_Up.LoadAnimation("up.dat");
			AI_Fire.LoadAnimation("fireworks.dat");
			// is_Step needs one flag per map row.
			is_Step = new boolean[e_Map.tileHSize];
			break;
		case 60:
			if (e_Map.tileWSize>=1000){
				Game_S_M_timer=2;
			Game_S_S_timer=15;
			Game_E_M_timer=2;
			Game_E_S_timer=15;
			COPY_Game_E_M_timer=2;
			}else{Game_S_M_timer=1;
			Game_S_S_timer=45;
			Game_E_M_timer=1;
			Game_E_S_timer=45;
			COPY_Game_E_M_timer=1;
			}
			Map_W=new int[e_Map.tileWSize];Map_H=new int[e_Map.tileWSize];
			tile_ID=new short[e_Map.tileWSize];copy_tile_ID=new short[e_Map.tileWSize];
			get_tile_ID=new short[e_Map.tileWSize][e_Map.tileHSize]; 
			tile_H=new int[e_Map.tileWSize];mapID=new short[6];
			// A MapImg other than 1, 2 or 3 leaves mapID all zeros.
			for (int i = 0; i < mapID.length; i++){if (e_Map.MapImg==1){mapID[i] = mapID0[i];}
			else{if (e_Map.MapImg==2){ mapID[i] = mapID1[i]; }else if (e_Map.MapImg==3){ mapID[i] = mapID2[i]; }}}
			Role = new GM_Role(0, 0);
			Map = new GM_Map(0, 0); 
			// Without is_Continue_STATE, the saved columns are restored instead of drawing new
			// ones, so a retried level reuses the same positions.
			if (!is_Continue_STATE)
		    {Randomtask=copy_Randomtask;Randomtask1=copy_Randomtask1;
		    }else{RandomtaskY=-100;Randomtask=(task.nextInt() >>> 1)%(e_Map.tileWSize-160+SCREEN_W/e_Map.tileW)+(SCREEN_W/e_Map.tileW);
		    RandomtaskY1=-100;Randomtask1=(task.nextInt() >>> 1)%(e_Map.tileWSize-160+SCREEN_W/e_Map.tileW)+(SCREEN_W/e_Map.tileW);
		    copy_Randomtask=Randomtask;copy_Randomtask1=Randomtask1;}
		    is_Continue_STATE=false;

		     // This takes the first blocking row from the top of the chosen column. If the column
		     // has none, RandomtaskY keeps its earlier value.
		     for (int j = 0; j < e_Map.tileHSize; j++){ if (!e_Map.getTilePassage(0, j, Randomtask)){RandomtaskY=j;break; }}
		     for (int j1 = 0; j1 < e_Map.tileHSize; j1++){ if (!e_Map.getTilePassage(0, j1, Randomtask1)){RandomtaskY1=j1;break; }}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     // Map_W[j] is -1 for a column with no blocking tile, otherwise it is the column
			     // index j.
			     Map_W[j]=-1;for (int i = 0; i < e_Map.tileHSize; i++){ if (!e_Map.getTilePassage(0, i, j)){Map_W[j] = j; }}}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     // A column with no blocking tile keeps 0 from the fresh array.
			     for (int i = 0; i < e_Map.tileHSize; i++){if (!e_Map.getTilePassage(0, i, j)){Map_H[j]=i;break;}}}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     for (int i = 0; i < e_Map.tileHSize; i++){get_tile_ID[j][i]= e_Map.getTitleID(0, i, j);}}
		     // This finds the topmost tile that is one of the six mapID tiles or an ID from 7 to
		     // 13. Each miss writes -1 and 0, so a column with no match ends as -1 and 0.
		     for (int j = 0; j < e_Map.tileWSize; j++)
				{for (int i = 0; i < e_Map.tileHSize; i++)
				{if (get_tile_ID[j][i] == mapID[0]){tile_ID[j] = mapID[0];tile_H[j] = i;break;} else 
				{if (get_tile_ID[j][i] == mapID[1]){tile_ID[j] = mapID[1];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[2]){tile_ID[j] = mapID[2];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[3]){tile_ID[j] = mapID[3];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[4]){tile_ID[j] = mapID[4];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[5]){tile_ID[j] = mapID[5];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == 7||get_tile_ID[j][i] == 8||get_tile_ID[j][i]==9||get_tile_ID[j][i]==10||get_tile_ID[j][i]==11||get_tile_ID[j][i]==12||get_tile_ID[j][i]==13){tile_ID[j] = get_tile_ID[j][i];tile_H[j] = i;break;}
				else{ tile_ID[j] = -1;tile_H[j] = 0; }
	}
	}
	}
	}
	}
	}
	}
	}
				System.out.println("tile_ID[Randomtask1] = "+tile_ID[Randomtask1]);

				//如果是危险的块则更改坐标位置
				for (int i=0;i<mapID.length;i++) {
					
					// If the second column's top tile is one of the six mapID tiles, -100 hides
					// that item.
					if (tile_ID[Randomtask1]==mapID[i])
					{
						RandomtaskY1=-100;
					}
					
				}
		
		    // This scans from the right for a column whose left neighbour has no blocking tile.
		    // Since it stops at 1, copy_Last stays unchanged when no such column exists.
		    for (int i1 = e_Map.tileWSize-1; i1 > 0; i1--){ 
                   if (Map_W[i1-1]==-1){copy_Last=i1;break;}
                   } 

		    break;
		case 80:
			System.out.println("copy_Last = "+copy_Last);
			System.out.println("e_Map.tileWSize = "+e_Map.tileWSize);
			Role.Role_S_Y = tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH - Role.Role_S_H + Map.Map_S_Y;
			Role.Role_S_Y=SCREEN_H>>1;
		    Role_S_Y=Role.Role_S_Y;Role.Role_fact_Y=Role.Role_S_Y;
		    // The map is offset so the role, pinned at mid-screen, stands on the top tile of its
		    // start column.
		    Map.Map_S_Y = Role_S_Y - (tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH - Role.Role_S_H);
		    Map_S_Y=tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH;
		    // Without is_BBX, both items are hidden.
		    if (!SendMessage.is_BBX)
		    {RandomtaskY=-100;RandomtaskY1=-100;}
		    System.out.println(Randomtask+","+RandomtaskY);
		    System.out.println(Randomtask1+","+RandomtaskY1);
			Role.Role_State = 0;
			shake_Min=(SCREEN_H>>1)-16;shake_Max=(SCREEN_H>>1)+16;
			shake_Min=(SCREEN_H>>1);shake_Max=(SCREEN_H>>1);
		    is_copy_Life= false; is_Step_UP= false;is_Step_UP1= false;is_Step_UP2= false;
		    map_Tile_State = 0;map_Tile_Num=0; Map_ID=0;is_Map_Num=false;
		    is_auto_run1= false; is_auto_Time= false;is_Success=false;New_Best=false;is_Die=false;is_Right=false;is_drawLife=false;is_drawPower=false;is_Back=false;is_timer_Life=true;SendMessage.is_FLY=false;
		    LifeCount=0;PowerCount=0;backImg_X=0;copy_Last1=0;
		    Role_State_boolean1= 0;Role_State_boolean2= 0;Role_State_boolean3= 0;change_BF_A=0;change_BF=0;amplification=0;Success_count=0;copy_Die_I=0;Transparent=180;
		    ClipMenu=2;
		    if (SendMessage.RMS_5>=SendMessage.MessageNum[5])
		    {DataSave();}
		    // The full grid is only needed to derive tile_ID and tile_H, so it is dropped here.
		    get_tile_ID=null;
			break;
		default:
			break;
		}
		g.drawImage(Img_BackGround, 0, 0, Graphics.TOP|Graphics.LEFT);

		g.drawImage(Img_Loading, (SCREEN_W-Img_Loading.getWidth()) >> 1, (SCREEN_H-Img_Loading.getHeight()) >>1, Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_LoadChicken,(SCREEN_W-Img_Loading.getWidth()>>1)+LoadNum,(SCREEN_H-Img_Loading.getHeight()>>1)-20,Graphics.TOP | Graphics.LEFT);
	    // A clip width of LoadNum reveals the bar in step with the chicken's x offset.
	    g.setClip((SCREEN_W-Img_Load.getWidth())>>1,(SCREEN_H-Img_Loading.getHeight()>>1)+2,LoadNum,Img_Load.getHeight());
		g.drawImage(Img_Load, (SCREEN_W-Img_Load.getWidth()) >> 1, (SCREEN_H-Img_Loading.getHeight()>>1)+2, Graphics.TOP|Graphics.LEFT);
		setClip(g);
		// Once the bar reaches the image width, loading ends and the saved next state takes over.
		// Music tracks 1 to 4 cycle with the level number.
		if (LoadNum >= Img_Load.getWidth()) 
		{
			LoadNum = 0;
			STATE = BREAK_THE_NEXT_STATE;
			if (IS_MUSIC){ GM_Canvas.playMusic((LevelsDigitalNum%4)+1);}
		}

	}
	private void drawGAME_MENU(Graphics g) 
	{

		FullScreen(g, 0x000000);// 画一个黑色的屏幕
		if (Img_Scene !=null){Img_Scene=null;}
		if (Img_BackGround !=null){}else{Img_BackGround=GM_Canvas.loadImage("/background.png");//背景
		}
		g.drawImage(Img_BackGround,0,0,Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight()-10,Graphics.TOP | Graphics.LEFT);
		// The arrow is drawn at quarter size, one 40-pixel row per menu index, starting 80 above
		// the centre.
		g.drawImage(GM_Canvas.resizeImage(Img_Arrow, Img_Arrow.getWidth()>>2, Img_Arrow.getHeight()>>2), (SCREEN_W>>1)-60, (SCREEN_H>>1)-80+(menu*40), Graphics.TOP | Graphics.HCENTER);
		for (int i=0;i<menuString.length;i++){
		// White text one pixel up and left under the blue text gives a shadow.
		g.setFont(font);g.setColor(0xffffff);g.drawString(menuString[i],(SCREEN_W>>1)-1,(SCREEN_H>>1)-1-80+(i*40),Graphics.TOP | Graphics.HCENTER);
		g.setColor((255 & 0x0000ff));g.drawString(menuString[i],(SCREEN_W>>1),(SCREEN_H>>1)-80+(i*40),Graphics.TOP | Graphics.HCENTER);
		}
	}

	
}
