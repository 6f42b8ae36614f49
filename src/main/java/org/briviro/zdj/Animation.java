/*
 * Parses a binary animation resource into flat short arrays: modules, then sprites with optional
 * attack and collision boxes and their module placements, then actions made of sprite and duration
 * pairs. dataType picks whether coordinate fields are read as bytes (1) or shorts (2), and flag0
 * picks which box arrays exist. LoadAnimation must run before the public arrays are read, since
 * they start as null. On an IOException it only prints a message, and whatever was parsed before
 * the failure stays in the fields.
 */
package org.briviro.zdj;

import java.io.DataInputStream;
import java.io.IOException;

import org.briviro.core123.DeviceManager;

public class Animation {
	/**
	 * Linear search that returns the first matching index, or -1 when nothing matches; a null name
	 * throws NullPointerException.
	 */
	public static int getIdinArray(String[] list, String name) {
		for (int i = 0; i < list.length; i++) {
			if (name.equals(list[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Number of shorts stored per record in each array: 5 per module, 4 per module placement in a
	 * sprite, 4 per box and 2 per action step.
	 */
	public static final byte MODULE_INFO_SIZE = 5;
	public static final byte SPRITE_INFO_SIZE = 4;
	public static final byte ATTBOX_INFO_SIZE = 4;
	public static final byte COLBOX_INFO_SIZE = 4;
	public static final byte ACTION_INFO_SIZE = 2;

	public short mod[] = null;
	public short fra[][] = null;
	public short attBox[][] = null;
	public short colBox[][] = null;
	public short act[][] = null;
	public byte dataType = 0;
	public byte flag0 = 0;
	public byte flag1 = 0;
	/**
	 * Step count of each action, equal to act[i].length / ACTION_INFO_SIZE.
	 */
	byte[] nFra;

	public void LoadAnimation(String animPath) {
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(DeviceManager.device
					.getResourceAsStream("/" + animPath));
			dataType = dis.readByte(); // 数据类型
			// flag0为1-->只有攻击盒,flag0为2-->只有碰撞盒,flag为3-->攻击和碰撞盒都有
			flag0 = dis.readByte(); // flag0
			flag1 = dis.readByte(); // flag1
			// 拆解模块信息数据块
			mod = new short[dis.readShort() * MODULE_INFO_SIZE];
			for (int i = 0; i < mod.length; i += MODULE_INFO_SIZE) {
				mod[i] = dis.readShort(); // id
				mod[i + 1] = dis.readShort();
				// For any dataType other than 1 or 2, slots i+2 and i+3 stay 0 and no bytes are
				// read for them.
				if (dataType == 1) {
					mod[i + 2] = dis.readByte();
					mod[i + 3] = dis.readByte();
				} else if (dataType == 2) {
					mod[i + 2] = dis.readShort();
					mod[i + 3] = dis.readShort();
				}
				mod[i + 4] = dis.readByte();
			}
			// 拆解精灵信息数据块
			byte sLength = dis.readByte(); // 精灵总个数
			fra = new short[sLength][];// 精灵基本信息
			// 以下依flag0的不同而变化
			switch (flag0) {
			case 1: // flag0为1-->只有攻击盒
				attBox = new short[sLength][];// 攻击盒
				break;
			case 2: // flag0为2-->只有碰撞盒
				colBox = new short[sLength][];// 碰撞盒
				break;
			case 3: // flag0为3-->攻击和碰撞盒都有
				attBox = new short[sLength][];// 攻击盒
				colBox = new short[sLength][];// 碰撞盒
				break;
			}
			for (int j = 0; j < sLength; j++) {
				// Per sprite, the stream holds the boxes first and then the module list, so this
				// order must match the file layout.
				switch (flag0) {
				case 1: // flag0为1-->只有攻击盒
					attBox[j] = new short[ATTBOX_INFO_SIZE];// 攻击盒
					for (int i = 0; i < ATTBOX_INFO_SIZE; i++) {
						if (dataType == 1) {
							attBox[j][i] = dis.readByte(); // 攻击盒
						} else if (dataType == 2) {
							attBox[j][i] = dis.readShort(); // 攻击盒
						}
					}
					break;
				case 2: // flag0为2-->只有碰撞盒
					colBox[j] = new short[COLBOX_INFO_SIZE];// 碰撞盒
					for (int i = 0; i < COLBOX_INFO_SIZE; i++) {
						if (dataType == 1) {
							colBox[j][i] = dis.readByte(); // 碰撞盒
						} else if (dataType == 2) {
							colBox[j][i] = dis.readShort(); // 碰撞盒
						}

					}
					break;
				case 3: // flag0为3-->攻击和碰撞盒都有
					// 攻击盒
					attBox[j] = new short[ATTBOX_INFO_SIZE];
					for (int i = 0; i < ATTBOX_INFO_SIZE; i++) {
						if (dataType == 1) {
							attBox[j][i] = dis.readByte();
						} else if (dataType == 2) {
							attBox[j][i] = dis.readShort();
						}
					}
					// 碰撞盒
					colBox[j] = new short[COLBOX_INFO_SIZE];
					for (int i = 0; i < COLBOX_INFO_SIZE; i++) {
						if (dataType == 1) {
							colBox[j][i] = dis.readByte();
						} else if (dataType == 2) {
							colBox[j][i] = dis.readShort();
						}
					}
					break;
				}
				// 处理所有精灵都有的数据
				byte tempLength = dis.readByte(); // 该精灵含有的模块总数
				// Each placement holds two coordinates (byte or short by dataType), a byte and a
				// short, e.g. 2 placements give 8 entries.
				fra[j] = new short[tempLength * SPRITE_INFO_SIZE];
				for (int i = 0; i < fra[j].length; i += SPRITE_INFO_SIZE) {
					if (dataType == 1) {
						fra[j][i] = dis.readByte();
						fra[j][i + 1] = dis.readByte();
					} else if (dataType == 2) {
						fra[j][i] = dis.readShort();
						fra[j][i + 1] = dis.readShort();
					}
					fra[j][i + 2] = dis.readByte();
					fra[j][i + 3] = dis.readShort();
				}
			}
			byte tempLength = dis.readByte();// 以MODEL为单位的动作总数
			nFra = new byte[tempLength];
			act = new short[tempLength][];
			for (int i = 0; i < act.length; i++) {
				byte t = dis.readByte(); // 该MODEL图素的动作包含总个数
				nFra[i] = t;
				act[i] = new short[t * ACTION_INFO_SIZE];
				for (int j = 0; j < act[i].length; j += ACTION_INFO_SIZE) {
					act[i][j] = dis.readByte();// 该动作包含的精灵id
					act[i][j + 1] = dis.readByte();// 状态持续时间.
				}
			}
			dis.close();
		} catch (IOException ioe) {
			System.out.println("Load Animation:" + animPath + "  Err");
		}
	}
}
