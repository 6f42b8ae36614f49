/*
 * Wraps one MIDP Player built from a resource stream: type 0 is MIDI, 1 is WAV and 2 is MP3. Any
 * other type, or any error while creating it, leaves player null, so the play, pause and destroy
 * calls do nothing. WAV plays once, while the other formats loop without end. The player is
 * realized in the constructor so its volume control can be fetched.
 */
package org.briviro.zdj;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.briviro.core123.DeviceManager;

/**
 * 具体音乐类
 */
public class Music {
	private static final String MP3 = "audio/mpeg";
	private static final String MIDI = "audio/midi";
	private static final String WAV = "audio/wav";
	private Player player;
	private InputStream in;
	public int music_vol = 0;
	/**
	 * 构造方法
	 * @param path
	 * @param type
	 */
	public Music(String path ,int  type){
		try {
			in = DeviceManager.device
					.getResourceAsStream("/" + path);
			if(type ==  0){
				//加载MIDI格式
				player = Manager.createPlayer(in,MIDI);
			}else if(type == 1 ){
				//加载WAV格式
				player = Manager.createPlayer(in,WAV);
			}else if (type == 2){
				//加载MP3格式
				player = Manager.createPlayer(in,MP3);
			}
			if (player != null) {
				if(type == 1){
					//如果是WAV格式播放1次
					player.setLoopCount(1);
				}else{
					//其他格式不限制播放次数
					player.setLoopCount(-1);
				}
				//实现音乐
				player.realize();
				// getControl needs a realized player, and it returns null when the player offers
				// no VolumeControl.
				bass_vc = (VolumeControl) player.getControl("VolumeControl");
			}
		} catch (Exception ev) {
			ev.printStackTrace();
		}
	}
	public VolumeControl bass_vc ;
	
	public void bass_volumControl() {
	}
	
	/**
	 * 销毁音乐方法
	 */
	public void destroyMusic() {
		// A closed player cannot be started again, so the reference is cleared and later play and
		// pause calls do nothing.
		if (player != null) {
			//如果播放器不为null销毁
			player.close();
			player = null;
		}
		if (in != null) {
			try {
				in=null;
			} catch (Exception ev) {
				ev.printStackTrace();
			}
		}
		System.gc();
	}
	
	/**
	 * 停止播放
	 */
	public void pauseMusic(){
		// stop keeps the media position, so a later playMusic resumes from there.
		if(player != null ){
			try{
				//播放器停止播放
				player.stop();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 开始播放
	 */
	public void playMusic(){
		if (player != null) {
			try {
				//控制声音
				bass_volumControl();
				//播放器播放
				player.start();
			} catch (MediaException ev) {
				ev.printStackTrace();
			}
		}
	}
}
