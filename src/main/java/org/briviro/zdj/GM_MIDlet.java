package org.briviro.zdj;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GM_MIDlet extends MIDlet {
	
	public static GM_MIDlet midlet;
	public static Display display;
	public static GM_Canvas canvas;
	public Thread thread;
	
	public GM_MIDlet() {
		this.midlet = this;
		canvas=new GM_Canvas();
		// Set before start() so the canvas loop sees true on its first check.
		canvas.is_run=true;
		thread=new Thread(canvas);
		display  = Display.getDisplay(this.midlet);

		display.setCurrent(canvas);
		
		thread.start();
	}

	public void destroyApp(boolean unconditional) {
	}

	public void pauseApp() {
		
	}

	public void startApp() {
		
	}

}
