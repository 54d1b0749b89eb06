/*
 * Builds the game's main AWT window with Game and Config menus, and acts as the listener for every
 * menu item, Config-dialog button and checkbox. actionPerformed and itemStateChanged look up the
 * event's label in a fixed string table and switch on the index, so any label change must be
 * mirrored in that table. The Config item makes a fresh dialog through setDialog, which stores the
 * speed readout in a field that the speed buttons then update. All settings live in static flags
 * on Sniper, GameCharacter and Mine, which this window writes and the game reads.
 */
package sniper;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

public class MyFrame extends Frame implements ActionListener,ItemListener{
	
	Sniper sniper;
	Dialog d;
	/**
	 * Speed readout of the most recent Config dialog; null until setDialog first runs, and
	 * replaced each time the dialog opens.
	 */
	Label game_speed;
	/**
	 * Owner passed to the Config dialog; set to this frame in the constructor.
	 */
	Frame f;
	
	MyFrame(Sniper sniper){
		this.sniper=sniper;
		
		//ウィンドウをセット
		this.setTitle("The Sniper");
		this.setResizable(false);
		f=this;
		
		//背景色
		this.setBackground(Color.gray);
		
		//メニューバー
		MenuBar menubar=new MenuBar();
		this.setMenuBar(menubar);
		
		//ゲーム
		Menu game_menu=new Menu("Game");
		menubar.add(game_menu);
			MenuItem reset_item=new MenuItem("Reset (R)");
			MenuItem pause_item=new MenuItem("Pause (P)");
			MenuItem quit_item=new MenuItem("Quit (Q)");
			reset_item.addActionListener(this);
			pause_item.addActionListener(this);
			quit_item.addActionListener(this);
			game_menu.add(reset_item);
			game_menu.add(pause_item);
			game_menu.add(quit_item);
		
		//設定
		Menu config_menu=new Menu("Config");
		menubar.add(config_menu);
			MenuItem config_item=new MenuItem("Config");
			config_item.addActionListener(this);
			config_menu.add(config_item);

		//ウィンドウを閉じる
		this.addWindowListener(new WindowAdapter(){
			// Closing the window does the same as the Quit item: raise quit_FLG, stop all sounds,
			// then dispose.
			public void windowClosing(WindowEvent e){
				Sniper.quit_FLG=true;
				Sniper.getSoundPlayer().stopAll();
				dispose();
			}
			// Gaining focus clears stop_FLG and losing it sets it, so the game halts while the
			// window is in the background.
			public void windowActivated(WindowEvent e){
				Sniper.stop_FLG=false;
			}
			public void windowDeactivated(WindowEvent e){
				Sniper.stop_FLG=true;
			}
		});
		
		//位置
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		// Minus binds tighter than >>, so this halves the leftover space; a 1920-wide screen and a
		// 640-wide canvas give x = 640, and y is raised a further 20 px.
		this.setLocation((d.width-Sniper.CANVAS_WIDTH>>1),(d.height-Sniper.CANVAS_HEIGHT>>1)-20);
	}//コンストラクタ


	public void actionPerformed(ActionEvent e){
		String command=e.getActionCommand();
		int i;
		String[] commands={"Reset (R)","Pause (P)","Quit (Q)","Config","SPEED UP","SPEED DOWN","OK"};
		
		// Linear search; with no match i ends at commands.length and no switch case runs.
		for(i=0;(i<commands.length)&&(!(command.equals(commands[i]))) ;i++);
		
		switch(i){
		case 0:sniper.AllInitialize();break;//リセット
        case 1://ポーズ
           	// Pause is ignored during the opening and after game over; unpausing resets
           	// pause_msg.cnt.
           	if(Sniper.open_FLG || Sniper.gameover_FLG) break;
           	Sniper.pause_FLG=!Sniper.pause_FLG;
           	if(!Sniper.pause_FLG) Sniper.pause_msg.cnt=0;
           	break;				        
        case 2:
			Sniper.quit_FLG=true;
			Sniper.getSoundPlayer().stopAll();
			dispose();
			break;
		case 3://設定
			// A new dialog is built on every click, overwriting d and game_speed.
			d=new Dialog(f,"Config");
			d.setBackground(Color.lightGray);
			setDialog();
			d.setResizable(true);
			d.setSize(160,300);
			Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
			this.d.setLocation((screenSize.width-Sniper.CANVAS_WIDTH>>1),(screenSize.height-Sniper.CANVAS_HEIGHT>>1)-20);
			this.d.setVisible(true);
			break;
		case 4://UP
			// SPEED UP lowers sleep_time and SPEED DOWN raises it, clamped to 1..100; pressing UP
			// at 1 leaves it at 1.
			if(--Sniper.sleep_time<1) Sniper.sleep_time=1;
			game_speed.setText(""+Sniper.sleep_time);
			break;
		case 5://DOWN
			if(++Sniper.sleep_time>100)Sniper.sleep_time=100;
			game_speed.setText(""+Sniper.sleep_time);
			break;				
		case 6://OK
			// Closes whichever window holds the OK button, which is the Config dialog.
			SwingUtilities.getWindowAncestor((Component)e.getSource()).dispose();
			break;
		}//switch
	}//action
	
	
	public void itemStateChanged(ItemEvent e){
		Checkbox cb=(Checkbox)e.getItemSelectable();
		String command=cb.getLabel();
		int i;
		
		String[] commands={"Sniper Mode","Rennda Mode","Sound","BGM","Display Game Speed"};
		
		// Each match flips its flag rather than reading the checkbox, so the two stay in step only
		// because setDialog seeds every checkbox from the current flag.
		for(i=0;(i<commands.length)&&(!(command.equals(commands[i])));i++);
		
		switch(i){
		case 0: GameCharacter.sniper_mode_FLG=!GameCharacter.sniper_mode_FLG;break;
		case 1: Mine.rennda_FLG=!Mine.rennda_FLG;break;
		case 2: Sniper.toggleSoundPlayable();break;
		case 3: Sniper.toggleBgmPlayable();break;
		case 4: Sniper.paint_sleep_FLG=!Sniper.paint_sleep_FLG;break;
		}
	}

	/**
	 * Requires d to be assigned first; fills it with the speed controls, five toggles and an OK
	 * button.
	 */
	void setDialog(){
		Panel p0=new Panel();
		Panel p1=new Panel();
		
		Label game_speed_txt=new Label("Game Speed : ");
		game_speed=new Label(""+Sniper.sleep_time);
		
		
		// Eight rows: the speed label row, two speed buttons and five checkboxes.
		p0.setLayout(new GridLayout(8,1));
		
		Button up=new Button("SPEED UP");
		Button down=new Button("SPEED DOWN");
		up.addActionListener(this);
		down.addActionListener(this);
		Panel pp=new Panel(new FlowLayout(FlowLayout.LEFT));
		pp.add(game_speed_txt);
		pp.add(game_speed);
		p0.add(pp);
		p0.add(up);
		p0.add(down);
		
		Checkbox c_sniper=new Checkbox("Sniper Mode");
		Checkbox c_rennda=new Checkbox("Rennda Mode");
		Checkbox c_sound=new Checkbox("Sound");
		Checkbox c_bgm=new Checkbox("BGM");
		Checkbox c_paint_sleep=new Checkbox("Display Game Speed");
		c_sniper.setState(GameCharacter.sniper_mode_FLG);
		c_rennda.setState(Mine.rennda_FLG);
		c_sound.setState(Sniper.getSoundPlayer().isPlayable());
		c_bgm.setState(Sniper.getBgmPlayer().isPlayable());
		c_paint_sleep.setState(Sniper.paint_sleep_FLG);
		c_sniper.addItemListener(this);
		c_rennda.addItemListener(this);
		c_sound.addItemListener(this);
		c_bgm.addItemListener(this);
		c_paint_sleep.addItemListener(this);
		p0.add(c_sniper);
		p0.add(c_rennda);
		p0.add(c_sound);
		p0.add(c_bgm);
		p0.add(c_paint_sleep);
		
		Button ok=new Button("OK");
		ok.addActionListener(this);
		p1.add(ok);

		d.add(p0,"Center");
		d.add(p1,"South");
		
		d.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				e.getWindow().dispose();
			}
		});	
		// pack sizes the dialog, but the caller's later setSize(160,300) overrides it.
		d.pack();
		
	}

}
