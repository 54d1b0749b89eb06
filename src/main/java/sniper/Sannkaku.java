/*
 * A spinning enemy that crosses the screen horizontally toward the far side, turning a triangle
 * template by 0.1 radian each tick and firing along that angle. It paints the triangle four times,
 * a quarter turn apart, around a yellow and white core.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Sannkaku extends Enemy
{
	static int body_base[][]= { {6,6,17},{5,-5,0}};
	int body[][];
	double rad;
	Sannkaku(int x,int y)
	{
		super(x,y,1);
		setParam(34,34,30,30,12,0,80);
		body=new int[2][3];
		shot_type=6;
		Btype=6;
		if (x>HALF_W)
			spd_x=-6;
		else
			spd_x=6;
	}
	void myMove()
	{
		rad+=0.1;
		shot(x+2*spd_x,y,rad);
		copyBody(body,body_base);
		rotate(body,rad);
	}
	void myPaint(Graphics g)
	{
		g.setColor(Color.yellow);
		for (int i=0;i<4;i++)
		{
		getNowShape(body,x,y,Math.PI/2*i);
		g.fillPolygon(body[0],body[1],3);
		getShape(body,-x,-y);
		}
		Useful.fillOval(g,x,y,3);
		g.setColor(Color.white);
		Useful.fillOval(g,x+1,y+1,1);
	}
}
