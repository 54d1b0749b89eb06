/*
 * Runs an enemy that flies at speed 3 toward the centre until it is inside a circle of radius
 * HALF_W-40. It then orbits that circle at 0.04 rad per frame. Its wings flap between about -PI/12
 * and PI/4 in steps of 0.08. The body is drawn turned to rad, and it calls shot every frame.
 */
package sniper;

import java.awt.Color;
import java.awt.Graphics;

final class Kumo extends Enemy {
	static int[][] body_base = {{-8,-12,-12,-8,8,12,12,8,7},
				{-6,-2,2,6,6,2,-2,-6,0}};
	static int[][] wing1_base = {{-10,5,20,5},{5,14,5,10}};
	static int[][] wing2_base = {{-10,5,20,5},{-5,-14,-5,-10}};

	int[][] body;
	int[][] wing1;
	int[][] wing2;

	double wrad = Math.PI/5;
	double rad;
	double crad;
	boolean circle_FLG;
	boolean wing_FLG;

	Kumo(int x, int y) { 
		super(x,y,10);
		setParam(30,30, 26,26, 70, -3, 200);
		Btype = 8;
		cnt = 1;

		body = new int[2][9];
		wing1 = new int[2][4];
		wing2 = new int[2][4];

		return;
	}
	void myMove() {
		copyBody(wing1, wing1_base);
		copyBody(wing2, wing2_base);
		rotate(wing1, wrad);
		rotate(wing2, -wrad);
		copyBody(body, body_base);
		rad = getRad(x, y);
		shot(x, y);
		if(wing_FLG) wrad += 0.08;
		else wrad -= 0.08;
		// Direction flips only after a bound is crossed, so the wings may overshoot by one step.
		if(Math.PI/4 < wrad || wrad < -Math.PI/12) wing_FLG = !wing_FLG;
		if(!circle_FLG) {
			getSpd(getRad(x, y), 3);
			x += spd_x; y += spd_y;
			// Squared distances are compared, which avoids a square root.
			if(Math.pow(x-HALF_W, 2)+Math.pow(y-HALF_H, 2) < Math.pow(HALF_W-40, 2)) {
				circle_FLG = true;
				// The orbit angle is taken from the centre to where it crossed in, so it continues
				// from there on the circle.
				crad = getRad(HALF_W, HALF_H, x, y);
				spd_x = spd_y = 0;
			}
		}
		if(circle_FLG) {
			x = (int)((HALF_W-40)*Math.cos(crad))+HALF_W;
			y = (int)((HALF_W-40)*Math.sin(crad))+HALF_H;
			crad += 0.04;
		}
		return;
	}



	/**
	 * This enemy shows no energy bar.
	 */
	void paintEnergy(Graphics g) { return; }
	void myPaint(Graphics g) {
		getNowShape(wing1, x, y, rad);
		getNowShape(wing2, x, y, rad);
		g.setColor(Color.yellow);
		g.fillPolygon(wing1[0],wing1[1],4);
		g.fillPolygon(wing2[0],wing2[1],4);
		g.setColor(new Color(150,150, 150));
		getNowShape(body, x, y, rad);
		// Only the first 8 points form the hull; point 8 is the eye position.
		g.fillPolygon(body[0],body[1],8);
		g.setColor(Color.red);
		Useful.fillOval(g, body[0][8], body[1][8], 3);
		g.setColor(Color.white);
		Useful.fillOval(g, body[0][8]-1, body[1][8]-1, 2);
		return;
	}
}
