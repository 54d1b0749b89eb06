/*
 * Static drawing helpers that take a center point instead of the top-left corner that Graphics
 * expects. Rectangles subtract half their size; ovals and arcs take radii, subtract them and
 * double them for the size. The text helpers use the current font's metrics to center a string in
 * an area.
 */
package sniper;

import java.awt.FontMetrics;
import java.awt.Graphics;

public abstract class Useful{
	public static void drawRect(Graphics g,int x,int y,int row,int height){
		// Halving rounds down, so an odd size puts the extra pixel right and below: x=10, row=5
		// gives left 8.
		g.drawRect(x-(row>>1),y-(height>>1),row,height);
	}
	public static void fillRect(Graphics g,int x,int y,int row,int height){
		g.fillRect(x-(row>>1),y-(height>>1),row,height);
	}
	public static void drawRoundRect(Graphics g,int x,int y,int row,int height,int a,int b){
		g.drawRoundRect(x-(row>>1),y-(height>>1),row,height,a,b);
	}
	public static void fillRoundRect(Graphics g,int x,int y,int row,int height,int a,int b){
		g.fillRoundRect(x-(row>>1),y-(height>>1),row,height,a,b);
	}
	
	public static void drawRect(Graphics g,int x,int y,int k){
		g.drawRect(x-(k>>1),y-(k>>1),k,k);
	}
	public static void fillRect(Graphics g,int x,int y,int k){
		g.fillRect(x-(k>>1),y-(k>>1),k,k);
	}
	public static void drawRoundRect(Graphics g,int x,int y,int k,int a){
		g.drawRoundRect(x-(k>>1),y-(k>>1),k,k,a,a);
	}
	public static void fillRoundRect(Graphics g,int x,int y,int k,int a){
		g.fillRoundRect(x-(k>>1),y-(k>>1),k,k,a,a);
	}
	
	public static void drawOval(Graphics g,int x,int y,int a,int b){
		// a and b are horizontal and vertical radii, so the bounding box is twice each.
		g.drawOval(x-a,y-b,a<<1,b<<1);
	}
	public static void fillOval(Graphics g,int x,int y,int a,int b){
		g.fillOval(x-a,y-b,a<<1,b<<1);
	}
	
	public static void drawOval(Graphics g,int x,int y,int r){
		g.drawOval(x-r,y-r,r<<1,r<<1);
	}
	public static void fillOval(Graphics g,int x,int y,int r){
		g.fillOval(x-r,y-r,r<<1,r<<1);
	}
	public static void drawArc(Graphics g,int x,int y,int a,int b,int c,int d){
		g.drawArc(x-a,y-b,a<<1,b<<1,c,d);
	}
	public static void fillArc(Graphics g,int x,int y,int a,int b,int c,int d){
		g.fillArc(x-a,y-b,a<<1,b<<1,c,d);
	}
	public static void drawArc(Graphics g,int x,int y,int r,int a,int b){
		g.drawArc(x-r,y-r,r<<1,r<<1,a,b);
	}
	public static void fillArc(Graphics g,int x,int y,int r,int a,int b){
		g.fillArc(x-r,y-r,r<<1,r<<1,a,b);
	}
	public static void drawLine(Graphics g,int a,int b,double rad,int r){
		// Draws from (a,b) a segment of length r at angle rad; screen y grows downward, so
		// positive angles turn clockwise, and the casts truncate toward zero.
		g.drawLine(a,b,(int)(r*Math.cos(rad))+a,(int)(r*Math.sin(rad))+b);
	}
	public static void drawPolygon(Graphics g,int[][] shape,int n){
		// shape[0] holds x coordinates and shape[1] y coordinates; only the first n vertices are
		// used.
		g.drawPolygon(shape[0],shape[1],n);
	}
	public static void fillPolygon(Graphics g,int[][] shape,int n){
		g.fillPolygon(shape[0],shape[1],n);
	}
	public static void centeringMsg(String s,Graphics g,int width,int height){
		FontMetrics f=g.getFontMetrics();
		// Shift binds looser than minus, so this is (width-stringWidth)>>1: width 200 and a
		// 60-pixel string give x 70. The baseline sits at half height plus the descent.
		g.drawString(s,width-f.stringWidth(s)>>1,(height>>1)+f.getDescent());
	}
	public static int getXCenter(String s,Graphics g,int width){
		FontMetrics f=g.getFontMetrics();
		return width-f.stringWidth(s)>>1;
	}
	public static int getYCenter(String s,Graphics g,int height){
		FontMetrics f=g.getFontMetrics();
		return (height>>1)+f.getDescent();
	}
	public static int getXLength(String s,Graphics g){
		FontMetrics f=g.getFontMetrics();
		return f.stringWidth(s);
	}
	public static int getYLength(Graphics g){
		FontMetrics f=g.getFontMetrics();
		return f.getHeight();
	}
}
