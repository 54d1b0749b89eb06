/*
 * Draws a text string that can move by a fixed step each frame and shift its color toward target
 * limits. The step can be capped at a frame count. paint() first calls move(), which moves the
 * text while the cap allows, lets rainbow mode pick the next color target and steps the color. It
 * then draws the text, optionally with an offset shadow drawn beneath it. Measuring and drawing
 * swap in this object's font when one is set, and the measuring methods put the caller's font back
 * afterwards.
 */
package sniper;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class FlowString{
    /**
     * R, G and B are the current color, and RR, GG and BB are the amounts added to each channel
     * per frame. x and y are the drawString baseline.
     */
    int x, y, R, G, B, RR, GG, BB;
    /**
     * move_max is the cnt value at which movement stops, and a negative value means no cap. cnt
     * counts calls to move().
     */
    int Rlim, Glim, Blim, move_max, cnt, speed_x, speed_y;
    Font font;
    boolean grad_FLG, rainbow_FLG, shade_FLG;
    Color shade_color;
    /**
     * Offset of the shadow copy from the main text, 2 px right and 2 px down by default.
     */
    private int shade_xx = 2, shade_yy = 2;
    String str;

    FlowString(){
        // str stays null here, so it must be assigned before the string is measured or drawn.
        this(null, null, 0, 0);
    }
    /**
     * Defaults are black stepping 15 per channel toward white with the gradient on, so white is
     * reached after 17 frames (17*15 = 255). Movement has no cap.
     */
    FlowString(Font font, String str, int x, int y){
        this.str = str;
        this.x = x;
        this.y = y;
        this.move_max = -1;
        R = 0;
        G = 0;
        B = 0;
        RR = 15;
        GG = 15;
        BB = 15;
        Rlim = 255;
        Glim = 255;
        Blim = 255;
        grad_FLG = true;
        this.font = font;
    }
    FlowString(Font font, String str, int x, int y,
               int s_x, int s_y, int move_max){
        this(font, str, x, y);
        this.speed_x = s_x;
        this.speed_y = s_y;
        this.move_max = move_max;
    }
    /**
     * Half the text width is subtracted from the center. For example, a width of 100 with center_x
     * 320 gives x = 270.
     */
    void setXYCenter(Graphics g, int center_x, int y){
        Font tmp = g.getFont();
        if(font != null) g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        x = center_x - (fm.stringWidth(str)>>1);
        this.y = y;
        g.setFont(tmp);
    }
    /**
     * The metrics are read before the caller's font is restored, so they describe this string's
     * font.
     */
    int getXLength(Graphics g){
        Font tmp = g.getFont();
        if(font != null) g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        g.setFont(tmp);
        return fm.stringWidth(str);
    }
    int getCenterX(Graphics g){
        return x + (getXLength(g)>>1);
    }
    void gradOK(boolean grad_FLG) {
        this.grad_FLG = grad_FLG;
    }
    void rainbowOK(boolean rainbow_FLG){
        this.rainbow_FLG = rainbow_FLG;
        // R 255 with B 64 matches the first case in rainbow(), which starts the color cycle. G is
        // left as it is.
        if(rainbow_FLG){
            R = 255;
            B = 64;
        }
    }
    void shadeOK(boolean shade_FLG){
        this.shade_FLG = shade_FLG;
    }
    void setShadeLocation(int shade_xx, int shade_yy){
        this.shade_xx = shade_xx;
        this.shade_yy = shade_yy;
    }
    void setShadeColor(Color shade_color){
        this.shade_color = shade_color;
    }

    void setXY(int x, int y){
        this.x = x;
        this.y = y;
    }
    void setSpeed(int s_x, int s_y){
        // Plain speeds remove any frame cap.
        this.move_max = -1;
        this.speed_x = s_x;
        this.speed_y = s_y;
    }
    /**
     * Converts polar speed to x and y steps, truncating toward zero. The frame cap is left
     * unchanged.
     */
    void getSpeed(int speed, double rad){
        this.speed_x = (int)(speed * Math.cos(rad));
        this.speed_y = (int)(speed * Math.sin(rad));
    }
    void setSpeed(int s_x, int s_y, int move_max){
        setSpeed(s_x, s_y);
        setMoveMax(move_max);
    }
    void setColor(Color fc){
        setRGB(fc.getRed(), fc.getGreen(), fc.getBlue());
    }
    void setRGB(int R, int G, int B){
        this.R = R;
        this.G = G;
        this.B = B;
    }
    void setRGBGrad(int R, int G, int B){
        RR = R;
        GG = G;
        BB = B;
    }
    void setColorLim(Color fc){
        setRGBLim(fc.getRed(), fc.getGreen(), fc.getBlue());
    }
    /**
     * Each step's sign is flipped to point toward its new limit. For example, R 255 with RR 15 and
     * limit 64 gives 15*(64-255) < 0, so RR becomes -15. The gradient is then switched on.
     */
    void setRGBLim(int R, int G, int B){
        Rlim = R;
        Glim = G;
        Blim = B;
        if(RR*(Rlim-this.R) < 0) RR = -RR;
        if(GG*(Glim-this.G) < 0) GG = -GG;
        if(BB*(Blim-this.B) < 0) BB = -BB;
        gradOK(true);
    }
    void setRGBs(int r, int g, int b, int rl, int gl, int bl, int rg, int gg, int bg){
        setRGB(r, g, b);
        setRGBGrad(rg, gg, bg);
        // The limit is set last so the sign check uses the new color and step.
        setRGBLim(rl, gl, bl);
    }
    void setFont(Font font) {
        this.font = font;
    }
    /**
     * The cap is relative to the current count: with cnt 40, setMoveMax(30) stops movement once
     * cnt reaches 70.
     */
    void setMoveMax(int move_max){
        this.move_max = this.cnt + move_max;
    }

    Color getColor(){ return new Color(R, G, B); }

    void move(){
        // Movement happens while under the cap. Rainbow then picks a target before gradColor steps
        // toward it.
        if(move_max < 0 || cnt < move_max){
            x += speed_x;
            y += speed_y;
        }
        if(rainbow_FLG) rainbow();
        gradColor();
        cnt++;
    }
    void gradColor(){
        if(!grad_FLG) return ;
        R += RR;
        G += GG;
        B += BB;
        // A negative product means the channel went past its limit, so it is clamped. For example,
        // R 250 + 15 = 265 gives 15*(255-265) < 0, so R becomes 255.
        if(RR*(Rlim-R) < 0) R = Rlim;
        if(GG*(Glim-G) < 0) G = Glim;
        if(BB*(Blim-B) < 0) B = Blim;
    }

    /**
     * Each color test matches exactly because gradColor clamps every channel onto its limit. When
     * more than one test matches, the later call decides the target.
     */
    void rainbow(){
        /* 現在の色に応じて次の目標色を設定し、色を循環させる */
        if(R == 255 && B == 64)		setRGBLim(255, 255, 0);
        if(R == 255 && G == 255)	setRGBLim(64, 255, 0);
        if(R == 64 && G == 255)		setRGBLim(0, 255, 128);
        if(G == 255 && B == 128)	setRGBLim(0, 64, 255);
        if(G == 64 && B == 255)		setRGBLim(255, 0, 255);
        if(R == 255 && B == 255)	setRGBLim(255, 0, 64);
    }

    void paint(Graphics g){
        move();
        paintOnly(g);
    }
    void paintOnly(Graphics g){
        if(font != null) g.setFont(font);
        // Clamped because setRGB accepts any int, and the Color constructor rejects values outside
        // 0 to 255.
        if(R > 255) R = 255;
        else if(R < 0) R = 0;
        if(G > 255) G = 255;
        else if(G < 0) G = 0;
        if(B > 255) B = 255;
        else if(B < 0) B = 0;
        Color tmp = new Color(R, G, B);
        if(!shade_FLG) g.setColor(tmp);
        if(shade_FLG){
            if(shade_color != null) g.setColor(shade_color);
            else g.setColor(tmp.darker().darker());
            // The shadow is drawn first so the main text lands on top of it.
            g.drawString(str, x+shade_xx, y+shade_yy);
            g.setColor(tmp);
        }
        g.drawString(str, x, y);
    }
}
