package org.briviro.zdj;

import javax.microedition.lcdui.Graphics;

public class GM_Map {
	
	public int Map_S_X ;
	public int Map_S_Y ;
	
	public int Map_A_X ;
	public int Map_A_Y ;
	
	public int Map_V0_X;
	public int Map_V0_Y;
	
	public int Map_S_W;
	public int Map_S_H;
	
	public GM_Map(int w,int h) {
		this.Map_S_X=0;
		this.Map_S_Y=0;
		this.Map_S_W=w;
		this.Map_S_H=h;
		
		this.Map_V0_X=-7;
		this.Map_V0_Y=0;
		
		
	}
	
	public void drawMap(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(Map_S_X, Map_S_Y, Map_S_W, Map_S_H);
		// Draws a white mark every 200 px, from Map_S_X up to the width.
		for (int i = Map_S_X;i <Map_S_W; i += 200) {
			g.setColor(0xffffff);
			g.fillRect(i, Map_S_Y, 10, 20);
		}
	}
	
	public int getMap_X(){
		return	Map_S_X;
	}
	public int getMap_Y(){
		return	Map_S_Y;
	}
	
	public	void setMap_V0_X(){
		// Velocity grows only while it is above -22. For example, starting at -7 with an
		// acceleration of -4 it goes -11, -15, -19, -23 and then stops, overshooting by up to one
		// step.
		if(Map_V0_X>-22){
		Map_V0_X+=Map_A_X;
		}
	}
	public	void setMap_V0_Y(){
		Map_V0_Y+=Map_A_Y;
	}
	
	public void setMap_X() {
		Map_S_X+=Map_V0_X;
	}
	public void setMap_Y() {
		Map_S_Y+=Map_V0_Y;
	}

}
