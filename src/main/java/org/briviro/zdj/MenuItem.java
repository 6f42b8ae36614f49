/*
 * Holds an image and its top-left position, draws it there, and tests whether a point falls on it.
 */
package org.briviro.zdj;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 菜单
 */
public class MenuItem {
	public int x;
	public int y;
	public Image image;

	public MenuItem(String path,int x,int y){
		// A load failure is ignored and leaves image null.
		try {
			image = Image.createImage(path);
		} catch(Exception e){}
		this.x = x;
		this.y = y;
	}

	public MenuItem(Image image,int x,int y){
		this.image = image;
		this.x = x;
		this.y = y;
	}

	/**
	 * 获取高度
	 * @return int
	 */
	public int getHeight(){
		return image.getHeight();
	}

	/**
	 * 获取宽度
	 * @return int
	 */
	public int getWidth(){
		return image.getWidth();
	}

	/**
	 * 渲染方法
	 * @param graphics
	 */
	public void paint(Graphics graphics){
		graphics.drawImage(image, x, y, 0);
	}

	public boolean test(int x2,int y2){
		// Bounds are inclusive, so points on x + width or y + height also count as hits.
		return (x2>=x && x2<=x+getWidth() && y2>=y && y2<=y+getHeight());
	}
}
