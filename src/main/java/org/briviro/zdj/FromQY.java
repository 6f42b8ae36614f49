package org.briviro.zdj;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.briviro.core123.DeviceManager;

/**
 * Loads a resource of length-prefixed text fields in a fixed order and serves them through
 * getters. The read order in the constructor is the file layout, since nothing marks where one
 * field ends.
 */
public class FromQY { 
	
	private String strAbout;
	private String strUrl;
	private boolean isDouble;
	private boolean isLink2Wap;
	private boolean isTryPlay;
	private boolean isForceSend;
	private boolean isBBX;
	private int perPrice;
	private int totalPrice;
	private String strWholeContentDes;
	private String strContentDes;
	private String strWholePortDes;
	private String strPortDes;
	private String strAddString;
	private int channelID;
	private int logoNum;
	private String strExitString;
	private byte SentenceCount;//短信套餐短信个数
	public short[]  SentenceStart;
	public short[]  SentenceEnd;
	public String    Sentence;
		
	/**
	 * If an IOException occurs, every field not yet read keeps its default (null, 0 or false). Bad
	 * numeric text or an odd byte count throws an unchecked exception, which is not caught here.
	 */
	public FromQY(String path,String tempString){
		try {
			InputStream is = DeviceManager.device.getResourceAsStream(path);
			DataInputStream dis = new DataInputStream(is);
			int xa = dis.readUnsignedByte();
			// The length is a big-endian unsigned 16-bit byte count. For example, bytes 0x01 0x04
			// give 260 bytes, which is 130 chars.
			int xx = (xa<<8) + dis.readUnsignedByte();
			byte bb[]= new byte[xx];//读取配置文件
			dis.readFully(bb);
			StringBuffer sb = new StringBuffer();
			// Each byte pair (hi, lo) becomes one char, ((hi-7)<<8) + ((lo+9)&0xff). For example,
			// hi=7 and lo=56 give char 65. The count must be even, or the pair read runs past the
			// array.
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			strAbout = new String(sb);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			strUrl = new String(sb);
			
			if(null != strAddString) {
				isDouble = getAddString(0).compareTo("1") == 0;
			}
			// Each of these four flags is one byte, and only the value 1 means true.
			isLink2Wap = (dis.readUnsignedByte() == 1);
			isTryPlay = (dis.readUnsignedByte() == 1);
			isForceSend = (dis.readUnsignedByte() == 1);
			isBBX = (dis.readUnsignedByte() == 1);
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			String price = new String(sb);
			// An empty field leaves the price at 0. Non-numeric text throws NumberFormatException.
			if(!price.equals(""))perPrice = Integer.parseInt(price);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			price = new String(sb);
			if(!price.equals(""))totalPrice = Integer.parseInt(price);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			strWholeContentDes = new String(sb);
			
			if(!strWholeContentDes.equals("") && strWholeContentDes != null) {
				// This is the proportional face, plain style, small size. Only the first wrapped
				// line is kept here. The whole text is kept so lines can be looked up by index
				// later.
				strContentDes = parseTxt(strWholeContentDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[0];
			}
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			
			strWholePortDes = new String(sb);
			if(!strWholePortDes.equals("") && strWholePortDes != null) {
				strPortDes = parseTxt(strWholePortDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[0];
			}
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			strAddString = new String(sb);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			String channelString = new String(sb);
			if(!channelString.equals(""))channelID = Integer.parseInt(channelString);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			String logoString = new String(sb);
			if(!logoString.equals(""))logoNum = Integer.parseInt(logoString);
			
			xa = dis.readUnsignedByte();
			xx = (xa<<8) + dis.readUnsignedByte();
			bb = new byte[xx];//读取配置文件
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<xx;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			strExitString = new String(sb);
			
			// This is a signed byte, so values above 127 read as negative. There is one more slot
			// than the count because n separators split the text into n+1 segments.
			SentenceCount = dis.readByte();
			int cip;
			// This is a byte count, and it includes the '|' separators. cip>>1 is the char count.
			cip=((dis.readUnsignedByte()<<8) + dis.readUnsignedByte());//其中包括|个数
			SentenceStart=new short[SentenceCount+1];
			SentenceEnd=new short[SentenceCount+1];
			bb= new byte[cip];
			dis.readFully(bb);
			sb = new StringBuffer();
			for(int i=0;i<cip;i+=2)
			{
			    int a=bb[i]-7;
			    int b=bb[i+1]+9;
			    sb.append((char)((a<<8)+(b&0xff)));
			}
			Sentence = new String(sb);
			int j=-1;
			int m=0;
				// 124 is '|'. Each separator closes the segment from j+1 to i-1, and j starts at
				// -1 so the first segment begins at 0. For example, "ab|cd" gives 0..1 and 3..4.
				// More separators than SentenceCount overflow the arrays.
				for(int i=0;i<(cip>>1);i=(short)(i+1)){
					if(sb.charAt(i)==124)
					{
						 SentenceStart[m]=(short)(++j);
						 SentenceEnd[m]=(short)(i-1); 
						j=i;//保存|号位置
						m++;
						m=(byte)m;
					}		 
				}
				
				// The text after the last separator runs to the end. Slots beyond the separators
				// found stay 0..0.
				SentenceStart[m]=(short)(++j);
				SentenceEnd[m]=(short)((cip>>1)-1);
		}catch (IOException ie){
		}
	}
	
	/**
	 * Splits text at newLineChar and wraps it so no line is wider than w pixels. Empty text
	 * returns an empty array, so callers indexing [0] throw. A trailing newline adds no empty
	 * line. A leading newline or two in a row each add "". A single char wider than w still gets a
	 * line of its own, because cnt starts at 1.
	 */
	public static String[] parseTxt(String text, int w, Font font,char newLineChar) {
		Vector txtV = new Vector();
		int textLength = text.length();
		int start = 0;
		while(start < textLength) {
			if(text.charAt(start) == newLineChar) {
				txtV.addElement(new String(""));
				start++;
				continue;
		}
		boolean lineEnded = false;
		for(int cnt = 1;start + cnt < textLength;cnt++) {
			if(text.charAt(start + cnt) == newLineChar) {
				txtV.addElement(text.substring(start,start + cnt));
				start = start + cnt + 1;
				lineEnded = true;
				break;
			}
		// This measures the chars from start through start+cnt. If that is too wide, the line ends
		// just before start+cnt.
		if(font.charsWidth(text.toCharArray(),start,cnt + 1) > w) {
			txtV.addElement(text.substring(start,start + cnt));
			start = start + cnt;
			lineEnded = true;
			break;
		}
		}
		// 剩余文本作为最后一行
		if(!lineEnded) {
			txtV.addElement(text.substring(start));
			break;
		}
		}
		String []txtStr = new String[txtV.size()];
		for(int cnt = 0;cnt < txtStr.length;cnt++)
		txtStr[cnt] = (String)txtV.elementAt(cnt);
		return txtStr;
	}
	
	/**
	 * Returns null if the reader cannot be opened. On a read error it returns whatever text was
	 * decoded so far.
	 */
	public static String read(String from)
	{
	    String content = null;
	    InputStreamReader isr = null;
	    try
	    {
	        isr = new InputStreamReader(DeviceManager.device.getResourceAsStream("/"+from),"UTF-8");
	    }
	    catch (Exception e)
	    {
	        return content;
	    }
	    StringBuffer sb = new StringBuffer();
	    int temp;
	    try
	    {
	    	// Drops the first decoded char, so a file that starts with a byte-order mark loses
	    	// only the mark. A file without one loses its first real char.
	    	isr.skip(1);
	        while ((temp = isr.read()) != -1)
	        {
	            sb.append((char) temp);
	        }
	    }
	    // 若出现 I/O 异常, 显示堆栈信息
	    catch (IOException io)
	    {
	        io.printStackTrace();
	    }
	    finally
	    {
	        try
	        {
	            isr.close();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	    content = sb.toString();
	    // The string was already built by toString, so clearing the buffer does not change
	    // content.
	    sb.delete(0, sb.capacity());
	    return content;
	}
	
	/**
	 * Splits /yicha.txt, read in the platform default encoding, at its first '|'. For example,
	 * "a|b|c" gives "a" and "b|c". Text with no '|' makes substring(0,-1) throw.
	 */
	public static String[] read()
	{
	    String content = null;
	    InputStreamReader isr = null;
	    try
	    {
	        isr = new InputStreamReader(DeviceManager.device.getResourceAsStream("/yicha.txt"));
	    }
	    catch (Exception e)
	    {
	        return null;
	    }
	    StringBuffer sb = new StringBuffer();
	    int temp;
	    try
	    {
	        while ((temp = isr.read()) != -1)
	        {
	            sb.append((char) temp);
	        }
	    }
	    // 若出现 I/O 异常, 显示堆栈信息
	    catch (IOException io)
	    {
	        io.printStackTrace();
	    }
	    finally
	    {
	        try
	        {
	            isr.close();
	        }
	        catch (IOException e)
	        {
	            e.printStackTrace();
	        }
	    }
	    content = sb.toString();
	    int pos = content.indexOf('|');
	    String[] part = new String[2];
	    part[0] = content.substring(0,pos);
	    part[1] = content.substring(pos+1);
	    sb.delete(0, sb.capacity());
	    return part;
	}
	
	/*
	 * 获取about内容
	 */
	public String getAboutString() {
		return strAbout;
	}
	
	/*
	 * 获取url字符串
	 */
	public String getUrlString() {
		return strUrl;
	}
	
	/*
	 * 是否双扣
	 */
	public boolean getIsDouble() {
		return isDouble;
	}
	
	/*
	 * 是否链接至wap
	 */
	public boolean getIsLink2Wap() {
		return isLink2Wap;
	}
	
	/*
	 * 是否提示试听
	 */
	public boolean getIsTryPlay() {
		return isTryPlay;
	}

	/*
	 * 是否强制提交端口
	 */
	public boolean getIsForceSend() {
		return isForceSend;
	}
	
	/*
	 * 是否BBX
	 */
	public boolean getIsBBX() {
		return isBBX;
	}
	
	/*
	 * 仅一次计费
	 */
	public int getPerPrice() {
		return perPrice;
	}
	
	/*
	 * 总共价格
	 */
	public int getTotalPrice() {
		return totalPrice;
	}
	
	/*
	 * 短信列表内容
	 */
	public String getContentString() {
		return strContentDes;
	}
	
	/*
	 * 获取短信列表信息(某一具体的短信其中的 ID)
	 */
	public String getStrContentDesFromID(int id) {
		// id must be below the number of wrapped lines. The text is re-split on every call.
		return parseTxt(strWholeContentDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[id];
	}
	
	/*
	 * 获取短信列表信息(某一具体的短信其中的 term)
	 */
	public String getStrContentDesFromTerm(String term) {
		// An unknown model maps to id 0, so it gets the first line.
		return parseTxt(strWholeContentDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[getIdFromTerm(term)];
	}
	
	/*
	 * 获取短信端口实际信息(某一具体的短信其中的 term)
	 */
	public String getStrPortDesFromTerm(String term) {
		return parseTxt(strWholePortDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[getIdFromTerm(term)];
	}
	
	/*
	 * 获取短信端口实际信息(某一具体的短信其中的 ID)
	 */
	public String getStrPortDesFromID(int id) {
		return parseTxt(strWholePortDes, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[id];
	}
	
	/*
	 * 根据机型，获取id
	 */
	public int getIdFromTerm(String term) {
		// Matching ignores case, and a null term throws. Models that are not listed return 0, the
		// same as n7210.
		int id = 0;
		String temString = term.toLowerCase();
		if(temString.equals("n7210")) id = 0;
		else if(temString.equals("n7260")) id = 1;
		else if(temString.equals("n6101")) id = 2;
		else if(temString.equals("n7610")) id = 3;
		else if(temString.equals("qd")) id = 4;
		else if(temString.equals("n7370")) id = 5;
		else if(temString.equals("n73")) id = 6;
		else if(temString.equals("n6230i")||temString.equals("n6230")) id = 7;
		else if(temString.equals("n5500")) id = 8;
		else if(temString.equals("n3650")) id = 9;
		else if(temString.equals("e62")) id = 10;
		else if(temString.equals("5800xm")) id = 11;
		else if(temString.equals("c650")) id = 12;
		else if(temString.equals("l6")) id = 13;
		else if(temString.equals("v600")) id = 14;
		else if(temString.equals("e398")) id = 15;
		else if(temString.equals("k1")) id = 16;
		else if(temString.equals("l7")) id = 17;
		else if(temString.equals("e680")) id = 18;
		else if(temString.equals("e6")) id = 19;
		else if(temString.equals("e2")) id = 20;
		else if(temString.equals("v8")) id = 21;
		else if(temString.equals("k300")) id = 22;
		else if(temString.equals("k506")) id = 23;
		else if(temString.equals("k700c")||temString.equals("k700")) id = 24;
		else if(temString.equals("s700")) id = 25;
		else if(temString.equals("k790")||temString.equals("k790c")) id = 26;
		else if(temString.equals("w958")||temString.equals("w958c")) id = 27;
		else if(temString.equals("x108")) id = 28;
		else if(temString.equals("e108")) id = 29;
		else if(temString.equals("e258")) id = 30;
		else if(temString.equals("d508")) id = 31;
		else if(temString.equals("d608")) id = 32;
		else if(temString.equals("p318")) id = 33;
		else if(temString.equals("w629")) id = 34;
		else if(temString.equals("x800")) id = 35;
		else if(temString.equals("mx6")) id = 36;
		else if(temString.equals("s1")) id = 37;
		else if(temString.equals("kg90n")) id = 38;
		else if(temString.equals("kg70")) id = 39;
		else if(temString.equals("kg90")) id = 40;
		else if(temString.equals("kg77")) id = 41;
		else if(temString.equals("p908")) id = 42;
		else if(temString.equals("a760")) id = 43;
		else if(temString.equals("a668")) id = 44;
		else if(temString.equals("v878")) id = 45;
		else if(temString.equals("v800")) id = 46;
		else if(temString.equals("s9")) id = 47;
		else if(temString.equals("el71")) id = 48;
		else if(temString.equals("e767")) id = 49;
		
		return id;
	}
	
	/*
	 * 根据机型，获取id(Sina版)
	 */
	public int getIdFromTermForSina(String term) {
		// Models that are not listed return 0 from the final else. Several models share an id.
		int id = 378;
		String temString = term.toLowerCase();
		if(temString.equals("n7210")) id = 146;
		else if(temString.equals("n7260")) id = 369;
		else if(temString.equals("n6101")) id = 375;
		else if(temString.equals("n7610")) id = 333;
		else if(temString.equals("qd")) id = 131;
		else if(temString.equals("n7370")) id = 377;
		else if(temString.equals("n73")) id = 381;
		else if(temString.equals("n6230i")||temString.equals("n6230")) id = 376;
		else if(temString.equals("n5500")) id = 380;
		else if(temString.equals("n3650")) id = 332;
		else if(temString.equals("e62")) id = 388;
		else if(temString.equals("5800xm")) id = 394;
		else if(temString.equals("c650")) id = 350;
		else if(temString.equals("l6")) id = 370;
		else if(temString.equals("v600")) id = 321;
		else if(temString.equals("e398")) id = 334;
		else if(temString.equals("k1")) id = 382;
		else if(temString.equals("l7")) id = 372;
		else if(temString.equals("e680")) id = 352;
		else if(temString.equals("e6")) id = 385;
		else if(temString.equals("e2")||temString.equals("v8")) id = 378;
		else if(temString.equals("k300")) id = 365;
		else if(temString.equals("k506")) id = 366;
		else if(temString.equals("k700c")||temString.equals("k700")) id = 335;
		else if(temString.equals("s700")) id = 374;
		else if(temString.equals("k790")||temString.equals("k790c")) id = 408;
		else if(temString.equals("w958")||temString.equals("w958c")) id = 392;
		else if(temString.equals("x108")) id = 349;
		else if(temString.equals("e108")) id = 348;
		else if(temString.equals("e258")) id = 383;
		else if(temString.equals("d508")) id = 371;
		else if(temString.equals("d608")) id = 386;
		else if(temString.equals("p318")) id = 390;
		else if(temString.equals("w629")) id = 390;
		else if(temString.equals("x800")) id = 367;
		else if(temString.equals("mx6")) id = 389;
		else if(temString.equals("s1")) id = 406;
		else if(temString.equals("kg90n")) id = 403;
		else if(temString.equals("kg70")) id = 403;
		else if(temString.equals("kg90")) id = 402;
		else if(temString.equals("kg77")) id = 402;
		else if(temString.equals("p908")) id = 390;
		else if(temString.equals("a760")) id = 351;
		else if(temString.equals("a668")) id = 396;
		else if(temString.equals("v878")) id = 343;
		else if(temString.equals("v800")) id = 391;
		else if(temString.equals("s9")) id = 406;
		else if(temString.equals("el71")) id = 402;
		else if(temString.equals("e767")) id = 402;
		else id = 0;
		
		return id;
	}
	
	/*
	 * 获取扣费号码
	 */
	public String getSendString(int id) {
		// The end index of substring is exclusive, so the +1 includes the last char. id ranges
		// from 0 to SentenceCount. For "a||b", the middle segment gives start = end+1, which is
		// "".
		return Sentence.substring(SentenceStart[id], (SentenceEnd[id]+1));
	}
	
	/*
	 * 获取其他附属信息
	 */
	public String getAddString(int id) {
		// Throws if strAddString is still null or has fewer lines than id+1.
		return parseTxt(strAddString, 1000, Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL), '\n')[id];
	}
	
	/*
	 * 获取频道id
	 */
	public int getChannelID() {
		return channelID;
	}
	
	/*
	 * 获取频道 logo 帧数
	 */
	public int getLogoNum() {
		return logoNum;
	}
	
	/*
	 * 获取弹出退出软件信息
	 */
	public String getExitString() {
		return strExitString;
	}
	
	/* 
	 * 根据机型，获取IfengStrDes
	 */
	public String getIfengStrDesFromTerm(String term) {
		String temString = term.toLowerCase();
		if(temString.equals("n7370")) return "1026a";
		else if(temString.equals("n73")) return "1031a";
		else if(temString.equals("n7610")) return "1007a";
		else if(temString.equals("k700c")||temString.equals("k700")) return "0001a";
		else if(temString.equals("d608")) return "1019a";
		else if(temString.equals("k790")) return "1036a";
		else if(temString.equals("l7")) return "0001a";
		else if(temString.equals("e258")) return "0001a";
		else if(temString.equals("e398")) return "1010a";
		else if(temString.equals("n7260")) return "0001a";
		
		// Models that are not listed get the same value as n73.
		return "1031a";
	}

}
