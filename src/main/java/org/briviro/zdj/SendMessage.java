package org.briviro.zdj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class SendMessage {
	public static boolean is_about = false;
	public static boolean send;//是否发送过短信
	public static boolean SETTIME;
	public static boolean is_BBX = false;
	public static short RMS_0;
	public static short RMS_1;
	public static short RMS_2;
	public static short RMS_3;
	public static short RMS_4;
	public static short RMS_5;
	public static short RMS_6;
	public static short RMS_7;
	public static boolean IS_SU;// 已成功发短信
	public static boolean IS_SU_ONE ; // 是否有支付成功的道具
	public static boolean IS_FA;
	public static byte Copy_State;
	public static byte sms_state;
	public static String[][] pay;
	public static String[] pay_S;
	public static String str_Dictate;// 短信发送指令
	public static String str_Port;// 短信端口
	public static String str_MP, str_MD;// 手机号、手机号短信指令
	public static String str_Sms, str_url;
	public static String str_Exit;
	public static int IS_UP;
	public static Image[] payDJ;
	public static boolean is_Data;
	public static boolean is_prop;
	public static int prop;
	public static boolean is_more;
	public static boolean is_FLY;
	public static boolean is_continue;
	public static boolean is_FH;
	public static boolean is_Try;
	public static boolean is_Wap = false;
	public static boolean is_Try_Time;
	public static boolean is_onlyopen = false;
	public static boolean is_shibai = false;
	public static boolean is_ForceSend;
	public static boolean is_Double;
	public static boolean is_forceurl;
	public static boolean is_shieldKE;
	public static int LOGO_NUM;
	public static long TIME;
	public static long Try_Time;
	public static int money;
	public static int demo;
	public static int[] MessageNum = { 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	public static int[] MessageNumNow = new int[9];
	public static String pay_0 = "尊敬的用户，您现在使用的未激活正版的游戏，您可以选择发送短信激活正版，激活后将获得开启本游戏50%关卡的服务，随心畅激活正版需4元，发送2条短信(2元/条，不含通信费，）。激活正版后还将附送：生命条数永久+1本游戏正式激活共需6元，如果您对游戏满意，仅需再支付2元即可永久激活。";
	public static String pay_1 = "尊敬的用户，恭喜你已经顺利完成了游戏的前19关，您可以选择发送短信激活正版，永久开启本游戏剩余的所有关卡，随心畅游海底世界，只需2元，发送1条短信(2元/条，不含通信费）。";
	public static String pay_2 = "尊敬的用户，您是否为每次全军覆灭后又要从头开始而苦恼，只需开启关卡自动保存，每过1关，系统均会自动为您存档，无需从来再来，立即继续挑战，本次操作需要2元，需发送1条短信。"
			+ "(2元/条，不含通信费)。";
	public static String pay_3 = "当前初始生命条数为“?”，开启生命加1后，您的生命条数会增加为“？+1”，让你轻松的玩转海底世界。本次操作需2元，需发送1条短信"
			+ "（2元/条，不含通信费）。\n";
	public static String pay_4 = "是否觉得敌人实在太过厉害？没关系，只需开启“无敌”状态，本关您将不会再受到任何的外界威胁了，大鱼吃不了你，鱼雷炸不死你，为了成长的目标疯狂吧！此功能只限当前本次关卡有效。"
			+ "本次操作需支付2元，需发1条短信，2元/条(不含通信费) 。\n";
	public static String pay_5 = "你还在一条条的吃鱼吗？你还在为了吃掉一条小鱼疯狂的追逐吗？我们这里为你提供了最新最强大的鱼群吞噬功能，只要开启这个功能在一定范围内的猎物都将成为你的口腹中之美味！只需2元，发送1条短信(2元/条，不含通信费）。";
	public static String pay_6 = "尊敬的用户，计时模式与挑战模式是区别于普通模式的另外2种玩法，可以让你体验海底世界的其它精彩，更加紧张刺激的游戏内容在等待着你。开启计时模式与挑战模式，只需2元，发送1条短信(2元/条，不含通信费）。";
	public static String pay_7 = "尊敬的用户，您是否为每次全军覆灭后又要从头开始而苦恼，仅需支付2元购买原地复活，便可继续游戏。发送1条短信(2元/条，不含通信费，）。\n";
	
	
	public static void Copy_Str(int index, int num) {
		if (GM_Canvas.STATE != GM_Canvas.ST_21_GAME_SMS) {
			Copy_State = GM_Canvas.STATE;
		}
		pay_S = FromQY.parseTxt(pay[index][num], GM_Canvas.SCREEN_W
				- GM_Canvas.FONT_W * 8, GM_Canvas.smallFont, '\n');
		sms_state = (byte) num;
	}

	/**
	 * 读取信息数据
	 */
	public static void DataLoad() {
		ByteArrayInputStream bais = null;
		DataInputStream in = null;
		RecordStore recordStore = null;

		try {
			recordStore = RecordStore.openRecordStore("XJKPPAY", false);

			if (recordStore != null) {
				if (recordStore.getNumRecords() > 0) {
					byte[] data = recordStore.getRecord(1);
					bais = new ByteArrayInputStream(data);
					in = new DataInputStream(bais);
					RMS_0 = in.readShort();
					RMS_1 = in.readShort();
					RMS_2 = in.readShort();
					RMS_3 = in.readShort();
					RMS_4 = in.readShort();
					RMS_5 = in.readShort();
					RMS_6 = in.readShort();
					for (int i = 0; i < MessageNumNow.length; i++) {
						if(i!=1&&i!=2){
						    MessageNumNow[i] = in.readInt();
						}
					}
					recordStore.closeRecordStore();
				} else {
					throw new Exception();
				}
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			try {
				if (recordStore != null) {
					recordStore.closeRecordStore();
				}
			} catch (Exception err) {
			}
			DataSave();
		}
	}

	/**
	 * 
	 * 保存游戏数据
	 * 
	 */
	public static void DataSave() {
		ByteArrayOutputStream baos = null;
		DataOutputStream out = null;
		RecordStore recordStore = null;

		try {
			recordStore = RecordStore.openRecordStore("XJKPPAY", true);

			baos = new ByteArrayOutputStream();
			out = new DataOutputStream(baos);
			out.writeShort(RMS_0);
			out.writeShort(RMS_1);
			out.writeShort(RMS_2);
			out.writeShort(RMS_3);
			out.writeShort(RMS_4);
			out.writeShort(RMS_5);
			out.writeShort(RMS_6);
			for (int i = 0; i < MessageNumNow.length; i++) {
				if(i!=1&&i!=2){
				    out.writeInt(MessageNumNow[i]);
				}
			}

			byte data[] = baos.toByteArray();
			System.out.println("data.length = " + data.length);

			if (recordStore.getNumRecords() > 0) {
				recordStore.setRecord(1, data, 0, data.length);
			} else {
				recordStore.addRecord(data, 0, data.length);
			}

			recordStore.closeRecordStore();
		} catch (Exception e) {
			try {
				if (recordStore != null) {
					try {
						recordStore.closeRecordStore();
					} catch (Exception e2) {
					}
				}
			} catch (Exception err) {
			}
		}
	}

	public static void Succeed(int index) {
		MessageNumNow[index] = 1;
		switch (index) {
		case 0:
			RMS_0++;
			break;
		case 1:// 生命条数 永久加 ?条生命
		    if(MessageNumNow[index] >= MessageNum[index]){
		        RMS_1 = (short) (RMS_1 + GM_Canvas.ItemNum[index]);
		        GM_MIDlet.canvas.Role.Role_Life += GM_Canvas.ItemNum[index];
		        System.out.println(GM_MIDlet.canvas.Role.Role_Life);
		    }
		    break;
		case 2:
		    if(MessageNumNow[index] >= MessageNum[index]){
			    RMS_2 = (short) (RMS_2 + GM_Canvas.ItemNum[index]);
		    }
			break;
		case 3:
			RMS_3 = (short) (RMS_3 + GM_Canvas.ItemNum[index]);
			break;
		case 4:
			RMS_4 = (short) (RMS_4 + GM_Canvas.ItemNum[index]);
			MessageNumNow[index] = 0;
			break;
		case 5:
			RMS_5 = (short) (RMS_5 + GM_Canvas.ItemNum[index]);
			break;
		case 6:// 变鸡
			RMS_6++;
			GM_Data.V1_X = 21;
			GM_Data.VT2_Y = -22;
			if (GM_MIDlet.canvas.AI != null) {
				GM_MIDlet.canvas.AI.LoadAnimation("chicken1.dat");
				GM_Canvas.Img_Role = GM_Canvas.loadImage("/chicken1.png");
			}
			break;
		case 8:
			break;
		default:
			break;
		}
		System.out.println("<<<<<<<<<<<<<< RMS_0 = " + RMS_0);
		System.out.println("<<<<<<<<<<<<<< RMS_1 = " + RMS_1);
		System.out.println("<<<<<<<<<<<<<< RMS_2 = " + RMS_2);
		System.out.println("<<<<<<<<<<<<<< RMS_3 = " + RMS_3);
		System.out.println("<<<<<<<<<<<<<< RMS_4 = " + RMS_4);
		System.out.println("<<<<<<<<<<<<<< RMS_5 = " + RMS_5);
		System.out.println("<<<<<<<<<<<<<< RMS_6 = " + RMS_6);
		IS_SU_ONE = true;
		DataSave();
	}

	public static void send(int i) {
		if (!is_Double || IS_FA) {
			IS_FA = false;
			for (int j = MessageNumNow[i]; j < MessageNum[i]; j++) {
				if (sendSuc(str_Port, str_Dictate)) {
					MessageNumNow[i] = j + 1;
					Succeed(i);
					if (MessageNumNow[i] == MessageNum[i]) {
						IS_SU = true;
						if(i == 1){
						    MessageNumNow[i] = 0;
						}else if(i == 2){
						    MessageNumNow[i] = 0;
						}
						break;
					} else if (!is_ForceSend) {
						if (is_Double) {
							Copy_Str(0, i);
						}
						return;
					}
				} else {
					IS_SU_ONE = IS_SU = false;
					if (is_Double) {
						Copy_Str(0, i);
					}
					return;
				}
			}
		} else {
            if (sendSuc(str_MP, str_MD)) {
                IS_FA = true;
                pay_S = FromQY.parseTxt(pay[1][i], GM_Canvas.SCREEN_W
                        - GM_Canvas.FONT_W * 8, GM_Canvas.smallFont, '\n');
            } else {
                IS_FA = false;
                IS_SU = false;
            }
        }
	}

	public static boolean sendSuc(String str_1, String str_2) {
		send = true;
		return true;
	}
}
