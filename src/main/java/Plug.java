/*
 * Runs a MIDP game in which the player rotates cards on a 10x10 grid to carry current from source
 * cards to every bulb. A GameLoop thread asks the Screen canvas to repaint about every 50 ms.
 * Screen.paint is a state machine keyed on game_state that draws and advances the screens:
 * loading, cover, rules, level select, play, level cleared and final congratulations. Key and
 * pointer callbacks only record input into shared fields. paint reads that input on the next frame
 * and then clears it, so a touch acts on exactly one frame.
 */
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Plug extends MIDlet implements CommandListener {

    //游戏部分
    final int board_x = 0;
    final int board_y = 20;
    final int board_w = 240;
    final int board_h = 240;
    /**
     * A 24-pixel cell gives 10 columns across the 240-pixel board, so index i maps to cell (i%10,
     * i/10).
     */
    final int cell_w = 24;
    final int cell_h = 24;
    int dx[] = new int[100];
    int dy[] = new int[100];
    /**
     * Card code per cell, indexed as column + row*10. Powered wires and lit bulbs are stored as
     * their plain code plus 30.
     */
    int card[] = new int[100];
    /**
     * Card codes as last drawn, so play mode repaints only the cells that changed.
     */
    int ocard[] = new int[100];
    int round = 0;
    int oround = 0;
    /**
     * no_bulb counts the bulbs in the level and current_bulb counts the lit ones. The level is won
     * when the two are equal.
     */
    int no_bulb = 0;
    int current_bulb = 0;
    /* 每种卡片上、右、下、左四个方向的接口: 1=可接通, 3=送出电流, 5=亮着的灯 */
    int gate[] = {
	/* 0~9: 导线 */
	1, 0, 1, 0,
	0, 1, 0, 1,
	1, 1, 0, 0,
	0, 1, 1, 0,
	0, 0, 1, 1,
	1, 0, 0, 1,
	1, 1, 0, 1,
	1, 1, 1, 0,
	0, 1, 1, 1,
	1, 0, 1, 1,
	/* 10~13: 灯 */
	1, 0, 0, 0,
	0, 1, 0, 0,
	0, 0, 1, 0,
	0, 0, 0, 1,
	/* 14~20: 不导电 */
	0, 0, 0, 0,
	0, 0, 0, 0,
	0, 0, 0, 0,
	0, 0, 0, 0,
	0, 0, 0, 0,
	0, 0, 0, 0,
	0, 0, 0, 0,
	/* 21~28: 电源 */
	3, 0, 0, 0,
	0, 3, 0, 0,
	0, 0, 0, 3,
	0, 3, 0, 0,
	0, 0, 0, 3,
	0, 3, 0, 0,
	0, 0, 3, 0,
	0, 0, 0, 3,
	/* 29: 不导电 */
	0, 0, 0, 0,
	/* 30~39: 通电的导线 */
	3, 0, 3, 0,
	0, 3, 0, 3,
	3, 3, 0, 0,
	0, 3, 3, 0,
	0, 0, 3, 3,
	3, 0, 0, 3,
	3, 3, 0, 3,
	3, 3, 3, 0,
	0, 3, 3, 3,
	3, 0, 3, 3,
	/* 40~43: 亮着的灯 */
	5, 0, 0, 0,
	0, 5, 0, 0,
	0, 0, 5, 0,
	0, 0, 0, 5,};
    /* 点击卡片后变成的卡片 */
    int next[] = {
	1, 0, 3, 4, 5, 2, 7, 8, 9, 6,
	11, 12, 13, 10, 14, 15, 16, 17, 18, 19,
	20, 22, 23, 21, 25, 24, 27, 28, 26, 29,
	31, 30, 33, 34, 35, 32, 37, 38, 39, 36,
	41, 42, 43, 40,};

    /**
     * One string per round, 100 characters each, one per cell in row-major order. init_game
     * subtracts 40 from each character to get the card code. Twelve strings give rounds 0 to 11.
     */
    String board_string[] = {
	"<<<<<<<<<<<<<<<<<<<<<<<KGH<<<<<<<FRG<<<<<<<GGFJH<<<<<QGFG><<<<<PGHID<<<<RNNGFH<<<<<<<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<<<<<<P<<<<SLGGJF<<<<<GIHFF<<<<<FF?GG<<<<<FFDGF<<<<<FGIKF<<<<<FIFGMP<<<<R<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<<<<R<<<<<<<<JLP<<<<<<<FKP<<<<<<<>GQJ<<<<<<AMQOQ<<<<ID<IK<<<<<HGGH<<<<<<<<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<<<<<<R<<<<<JGFNK<<<<JMFKF<<<<<NFJ>G<<<<<FRHCGS<<<<PRGOHH<<<<<<<HFGQ<<<<<<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<<<<<<<<<<<<JLQ<<<<<<<GFPRH<<<<<F>JJIK<<<<GBGLLH<<<RORFGL<<<<<Q<QFH<<<<<<<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<JNHQK<<<<<FPNJF<<<<QMKKOLK<<<<GMS>RKR<<RHIPCNNK<<<<JLNIP<<<<<RFIP<<<<<<<R<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<<PJJ<IH<<<KORMGIQ<<<GHGNNJS<<<JGJKMHH<<<SOO>ISP<<<JIFBKJH<<<Q<HSIMQ<<<<<<<<<<<<<<<<<<<<<<",
	"<<<<<<<<<<<SJGGJ<<<<<IMFHG<<<<<<IGHFROP<<RHKJNFK<<<<JH=OKIP<<<HKBGHNJ<<IGLHKINH<<RQKRFHIS<<<<<<<<<<<",
	"<<<<<<<<<<<P<<<JK<S<<FKGFKNKF<<JIRKJHPF<<IFFLMNOH<<GS<JK>GS<<NHJKHCNI<<F<OKJJJK<<R<PIIQ<Q<<<<<<<<<<<",
	"<<<<<<<<<<<<QJKKSJQ<<<SNKFGHK<<<IFNLHJH<<<HJIJR><<<<<?SPOD<<<<RCKJMK<<<<HOLIKH<<<<RIHPIP<<<<<<<<<<<<",
	"<<<<<<<<<<<PJOQSLFP<<HINFKOFJ<<JFLKHHII<<QJJ>JGMQ<<RKGDIGHR<<JGKOGJFF<<OKJMJMIH<<QJHPRIFS<<<<<<<<<<<",
	"<<<<<<<<<<<PKSJJSJP<<HMOKJKIK<<RJHIKJOK<<IMJ>JKHJ<<RKHARKIH<<RNH@HHHP<<OLICHOOI<<PIFSRKIS<<<<<<<<<<<",};
    final int frame_period = 50;
    long past_time;
    long now_time;

    final int BLACK = 0x00000000;
    final int DARK_GRAY = 0x00555555;
    final int LIGHT_GRAY = 0x00aaaaaa;
    final int WHITE = 0x00ffffff;
    final int SCREEN_W = 240;
    final int SCREEN_H = 276;

    /**
     * These values equal the MIDP Canvas game action constants returned by getGameAction.
     */
    final int UP = 1;
    final int DOWN = 6;
    final int LEFT = 2;
    final int RIGHT = 5;
    final int FIRE = 8;
    Random rand = new Random(System.currentTimeMillis()); //产生乱数
    /**
     * Returns a value from 0 to max-1 by taking the remainder of a random int and negating it when
     * negative.
     */
    public int rand_no(int max) { //产生乱数
		int	res=rand.nextInt()%max;
		if( res<0 ) res = -res;

		return (res);
  	}
    /**
     * Indexed by game action, so actions 0 to 8 fit. A larger action throws inside keyPressed and
     * that exception is silently caught.
     */
    int key_hit[] = new int[9];
    int key_pressed[] = new int[9];
    int anykey_hit = 0;
    int touched = 0, touch_x = 120, touch_y = 120;
    /* ****************************** */
    /* **     class definition     ** */
    /* ****************************** */
    private Screen pScreen;
    private Display pDisplay;
    /* ****************************** */
    /* **     private members      ** */
    /* ****************************** */
    private GameLoop	    pLoop	= null;
    /**
     * Set while paint runs so the loop thread does not request another repaint until the frame
     * finishes.
     */
    volatile int drawing_flag=0;
    private boolean bExit;
    private Command		    CommandExit;
    private Command		    CommandStart;
    private int iGarbageTimeOut;
    /**
     * Screen state: 0 loading, 10-12 cover and rules, 100-101 level select, 20-22 play, 200-201
     * game completed.
     */
    private int game_state;

    private Pic1 pic1;
    public Plug () {
    }
    /* 检查正在照明的灯 */
    public void check_current(){
	int i,j;
	for( j=1 ; j<9 ; j++ )
	    for( i=1 ; i<9 ; i++ )
		{
		    int k=i+j*10;
		    // Subtracting 30 turns powered wires back into plain wires (30-39 to 0-9) and lit
		    // bulbs back into unlit ones (40-43 to 10-13).
		    if(card[k]>=30) card[k]-=30;
		}
	for( j=1 ; j<9 ; j++ )
	    for( i=1 ; i<9 ; i++ )
		{
		    int k=i+j*10;
		    // Codes 20 to 28 are treated as sources. Code 20 has no outlets in gate, so it powers
		    // nothing.
		    if(card[k]>=20 && card[k]<29)
			release_current(k);
		}
    }
    /**
     * Exit ends the MIDlet. Start recreates the canvas or the loop thread only if either is null.
     */
    public void commandAction (Command c, Displayable s) {
	System.out.println ("[ commandAction ]");
        if (c == CommandExit)
	    destroyApp (false);
        if (c == CommandStart) {
	    if (pScreen == null) {
			pScreen = new Screen ();
	    }	/* if */
	    if (pLoop == null) {
			pLoop = new GameLoop ();
			pLoop.start ();
	    }	/* if */
		}
    }
    public void destroyApp (boolean unconditional) {
	System.out.println ("[ destroyApp ]");

	pLoop = null;
	notifyDestroyed ();
    }
    /* 初始化游戏 */
    public void init_game(int round){
	int i;
	for( i=0 ; i<100 ; i++ ){/* 初始化卡片位置 */
	    dx[i]=i%10;
	    dy[i]=i/10;
	}
	no_bulb=0;
	for( i=0 ; i<100 ; i++ ){
	    card[i]=board_string[round].charAt(i)-40;
	    if( (card[i]>=10 && card[i]<=13)
		|| (card[i]>=40 && card[i]<=43 ))
		no_bulb++;
	}
	check_current();
    }
    /**
     * Pausing ends the application instead of suspending it.
     */
    public void pauseApp () {
	System.out.println ("[ pauseApp ]");
	destroyApp (false);
    }
    /**
     * Depth-first flood from cell z. In each direction where z outputs current (gate value 3), a
     * neighbour whose facing side accepts current (value 1) gets 30 added and is flooded in turn.
     * For example, source 22 outputs to the right. If its right neighbour is wire 1, that wire's
     * left side is 1, so it becomes 31. Wire 31 then outputs both ways, but the source's right
     * side is 3, not 1, so the flood does not go back.
     */
    public void release_current(int z){
	// z has already had 30 added when this runs, so a bulb shows up here as 40-43. A lit bulb's
	// sides are 5, never 1, so no path can re-enter it and each bulb is counted once.
	if( card[z]>=40 && card[z]<=43 )/* 灯 */
	    current_bulb++;
	// A powered wire's sides are 3, not 1, so it is never entered again, and that is what ends the
	// recursion.
	if( gate[card[z]*4]==3 )/* 门 */
	    if( gate[card[z-10]*4+2]==1 ){
		card[z-10]+=30;
		release_current(z-10);
	    }
	if( gate[card[z]*4+1]==3 )/* 门 */
	    if( gate[card[z+1]*4+3]==1 ){
		card[z+1]+=30;
		release_current(z+1);
	    }
	if( gate[card[z]*4+2]==3 )/* 门 */
	    if( gate[card[z+10]*4]==1 ){
		card[z+10]+=30;
		release_current(z+10);
	    }
	if( gate[card[z]*4+3]==3 ) /* 门 */
	    if( gate[card[z-1]*4+1]==1 ){
		card[z-1]+=30;
		release_current(z-1);
	    }
    }
    /**
     * Creates the canvas with its Exit and Start commands, shows it, and starts the repaint thread
     * with the frame timer set to now.
     */
    public void startApp () throws MIDletStateChangeException {
	bExit	= false;
	iGarbageTimeOut=0;
	game_state	= 0;
	pDisplay    = Display.getDisplay (Plug.this);
	pScreen = new Screen ();
	CommandExit = new Command ("退出", Command.EXIT, 1);
	CommandStart = new Command ("开始", Command.SCREEN, 1);
	pScreen.addCommand (CommandExit);
	pScreen.addCommand (CommandStart);
	pScreen.setCommandListener (this);
	pDisplay.setCurrent (pScreen);
	System.out.println ("[ startApp ]");
	pLoop = new GameLoop ();
	pLoop.start ();
	past_time= new Date().getTime();
    }

/**
 * Drives the frame rate. It only requests repaints, and all game logic runs inside paint.
 */
class GameLoop extends Thread {

    GameLoop () {
	    Setup ();
    }
    private void Setup () {
	System.out.println ("[ GameLoop.Setup ]");
	pDisplay.setCurrent (pScreen);
    }
    public void run () {
	    System.out.println ("[ GameLoop.Run ]");
	while (!bExit) {
	    try {
		// Repaints only after more than frame_period ms have passed and no paint is in progress.
		if( drawing_flag==0 && new Date().getTime()-past_time > frame_period ){
		    // Runs a garbage collection roughly every 600 frames, which is about 30 seconds at 50
		    // ms per frame.
		    if (++iGarbageTimeOut >= 600 &&
			game_state != 103) { /* 600 * 50msec */
			iGarbageTimeOut = 0;
			Runtime.getRuntime().gc();
			System.out.println ("[ Garbage collection ]");
		    }	/* if */
		    past_time=new Date().getTime();
		    pScreen.repaint();
		}
	    } catch (Exception e) {
		return;
	    }
	}	/* while */
    }
}

class Screen extends Canvas {
    final int UP = 1;
    final int DOWN = 6;
    final int LEFT = 2;
    final int RIGHT = 5;
    final int FIRE = 8;
    Screen () { }

    /**
     * Draws the rectangle at (nImgX, nImgY) of size nWidth x nHeight from pImg at the canvas
     * position. It does this by clipping to the target rectangle and offsetting the whole image.
     */
    public void drawImageSegment(Image pImg, int nCanvasX, int nCanvasY, int nImgX, int nImgY, int nWidth, int nHeight, Graphics g) {
        g.setClip(nCanvasX, nCanvasY, nWidth, nHeight);
        g.drawImage(pImg, nCanvasX - nImgX, nCanvasY - nImgY, Graphics.TOP | Graphics.LEFT);
    }
    /**
     * Marks the action as both newly hit and held. keyReleased clears only the held flag.
     */
    public void keyPressed (int keyCode){
	try {
	    int gameAction = getGameAction(keyCode);
	    key_hit[gameAction]=1;
	    key_pressed[gameAction]=1;
	    anykey_hit=1;
	} catch (Exception e) {}
    }
    public void keyReleased (int keyCode) {
	try {
	    int gameAction = getGameAction(keyCode);
	    key_pressed[gameAction]=0;
	} catch (Exception e) {}
    }
    /**
     * Each state draws once and moves to a waiting state. Waiting states act only on the touched
     * flag, which is cleared at the end of every call.
     */
    public void paint (Graphics g) {
	drawing_flag=1;
	int i,j;
	if(game_state==0){
	    g.setColor(WHITE);
	    g.fillRect (0, 0, SCREEN_W, SCREEN_H);
	    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));	
	    g.setColor(BLACK);
	    g.drawString ("请稍等...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	    // The loading text is painted in this same frame, before the images are loaded.
	    new Pic1(); /* 载入图片 */
	    game_state=10;
	} else
	    if(game_state==10){
		g.setColor(WHITE);
		g.setClip(0,0,SCREEN_W,SCREEN_H);
		g.fillRect (0, 0, SCREEN_W, SCREEN_H);
		g.drawImage (Pic1.cover, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage (Pic1.bar, 0, 240, Graphics.TOP | Graphics.LEFT);
		game_state = 11;
	    } else
		if(game_state==11){ /* 封面 */
		    // Touch on the cover's bottom bar (y 241 to 266): the left part goes to level select,
		    // the right part exits, and the middle shows the rules.
		    if(touched==1 && touch_y>240 && touch_y<267){ /* 封面 */
			if( touch_x < 77 ){
			    game_state = 100;
			} else if( touch_x > 160 ){
			    destroyApp(false);
			} else {/* 游戏说明 */
			    game_state = 12;
			    g.setColor(WHITE);
			    g.setClip(0,0,SCREEN_W,SCREEN_H);
			    g.fillRect (0,0,SCREEN_W,SCREEN_H);
			    g.setClip(0,0,SCREEN_W,SCREEN_H);
			    g.drawImage (Pic1.rule, 20, 20, Graphics.TOP | Graphics.LEFT);
			}
		    }
		} else
		    if(game_state==12){/* 游戏说明 */
			if(touched==1)
			    game_state=10;
		    } else
			if(game_state==100){ /* 开始界面 */
			    g.setClip(0,0,SCREEN_W,SCREEN_H);
			    g.setColor(WHITE);
			    g.fillRect(0,0,SCREEN_W,SCREEN_H);
			    g.setColor(BLACK);
			    g.fillRect(50,60,140,40);
			    g.setColor(WHITE);
			    g.fillRect(52,62,136,36);
			    g.setColor(BLACK);
			    // The round is shown 1-based, so round 0 appears as 1.
			    g.drawString("第 "+(round+1)+" 关",getWidth()/2,87,Graphics.HCENTER |Graphics.BASELINE);
			    g.setColor(BLACK);
			    g.fillRect(20,60,30,40);
			    g.setColor(WHITE);
			    g.fillRect(22,62,28,36);
			    g.setColor(BLACK);
			    g.fillRect(28,79,16,2);
			    g.setColor(BLACK);
			    g.fillRect(190,60,30,40);
			    g.setColor(WHITE);
			    g.fillRect(190,62,28,36);
			    g.setColor(BLACK);
			    g.fillRect(196,79,16,2);
			    g.fillRect(203,72,2,16);
			    g.setColor(BLACK);
			    g.fillRect(70,150,100,40);
			    g.setColor(WHITE);
			    g.fillRect(72,152,96,36);
			    g.setColor(BLACK);
			    g.drawString("开始",getWidth()/2,177,Graphics.HCENTER |Graphics.BASELINE);
			    game_state=101;
			    oround=round;
			} else
			    if(game_state==101){
				// pointerPressed changes round directly. Here only the label box is redrawn when
				// the value differs from the one last drawn.
				if(oround!=round){
				    g.setClip(0,0,SCREEN_W,SCREEN_H);
				    g.setColor(WHITE);
				    g.fillRect(52,62,136,36);
				    g.setColor(BLACK);
				    g.drawString("第 "+(round+1)+" 关",getWidth()/2,87,Graphics.HCENTER |Graphics.BASELINE);
				}
				oround=round;
			    } else
				if(game_state==20){
				    // Full redraw of rows 1 to 8. ocard is synced so later frames redraw only the
				    // differences.
				    init_game(round);
				    g.setColor(WHITE);
				    g.setClip(0,0,SCREEN_W,SCREEN_H);
				    g.fillRect (0,0,SCREEN_W,SCREEN_H);
				    for( i=10 ; i<90 ; i++ ){
					int mx=i%10*cell_w+board_x;
					int my=i/10*cell_h+board_y;
					g.setClip (mx,my,cell_w,cell_h);
					// Each code picks a 24x24 tile in the pattern image at column code%10 and row
					// code/10. For example, code 31 takes the tile at (24, 72).
					int mx2=card[i]%10*cell_w;
					int my2=card[i]/10*cell_h;
					g.drawImage (Pic1.pattern, mx-mx2, my-my2, Graphics.TOP | Graphics.LEFT);
					ocard[i]=card[i];
				    }
				    g.setClip (0,0,SCREEN_W,SCREEN_H);
				    g.setColor(BLACK);
				    g.drawString("第 "+(round+1)+" 关",board_x,board_y-20,Graphics.TOP |Graphics.LEFT);
				    int mx=board_x +board_w /2;
				    int my=board_y+board_h;
				    // The clip starts at x=120, so only the part of the buttons image right of the
				    // board's midline is shown.
				    g.setClip (mx,0,120,SCREEN_H); 
				    g.drawImage (Pic1.buttons, 20, my-4, Graphics.TOP | Graphics.LEFT);
				    game_state = 21;
				    g.setClip (0,0,SCREEN_W,SCREEN_H);
				} else
				    if(game_state==21){/* 点击卡片使其旋转 */
					if(touched==1){
					    if(touch_x>=board_x&& touch_y>=board_y&&
					       touch_x<board_x+board_w 
					       && touch_y<board_y+board_h){
						// Example: a touch at (130, 75) gives cx=130/24=5 and cy=(75-20)/24=2,
						// which is cell 25.
						int cx=(touch_x-board_x )/cell_w;
						int cy=(touch_y-board_y )/cell_h;
						i=cx+cy*10;
						// next rotates a card through the codes of its own kind. Powered codes map
						// to powered codes, so the +30 mark survives until check_current strips
						// it.
						card[i]=next[card[i]];
					    }
					    // Must be zero before check_current, because release_current only
					    // increments it.
					    current_bulb=0;
					    check_current();
					    for( j=10 ; j<90 ; j++ ){
						if( ocard[j]!=card[j] ){
						    int mx=j%10*cell_w+board_x;
						    int my=j/10*cell_h+board_y;
						    int mx2=card[j]%10*cell_w;
						    int my2=card[j]/10*cell_h;
						    g.setClip (mx,my,cell_w,cell_h);
						    g.drawImage (Pic1.pattern, mx-mx2, my-my2, Graphics.TOP | Graphics.LEFT);
						    
						}
						ocard[j]=card[j];
					    }
					    // Every bulb is lit, so the level is complete and the banner replaces the
					    // round label area.
					    if(current_bulb==no_bulb){
						g.setClip (0,0,SCREEN_W,SCREEN_H);
						g.setColor(WHITE);
						g.fillRect (board_x,board_y,board_w,21);
						g.setColor(BLACK);
						g.drawString("你完成这关了!",
							     getWidth()/2,
							     40,Graphics.HCENTER |Graphics.BASELINE);
						game_state = 22;
					    }
					    int my= board_y+board_h;
					    // Touching the right-hand button under the board returns to the cover.
					    if(touch_x >= 160 && touch_y>= my-4 &&
					       touch_x<= 220)
						game_state = 10;
					}
				    } else
					if(game_state==22){/* 您完成了 */
					    if(touched==1){
						// Round 11 is the last of the twelve layouts.
						if(round == 11 )
						    game_state = 200;
						else{
						    round ++;
						    game_state= 20;
						}
					    }
					} else
					    if(game_state==200){/* 为了恭喜您 */
						g.setColor(WHITE);
						g.setClip(0,0,SCREEN_W,SCREEN_H);
						g.fillRect (0, 0, SCREEN_W, SCREEN_H);
						g.setColor(BLACK);
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));	
						g.drawString("恭喜您!",getWidth()/2,100,Graphics.HCENTER |Graphics.BASELINE);
						g.drawString("你完成整个游戏了!",getWidth()/2,125,Graphics.HCENTER |Graphics.BASELINE);
						game_state = 201;
					    }else
						if(game_state==201){/* 点击后返回封面 */
						    if(touched==1)
							game_state=10;
						} 
	// Clears one-shot input so each press or touch is handled in only one frame. key_pressed is
	// kept for held keys.
	key_hit[RIGHT] = key_hit[LEFT] = key_hit[UP] = key_hit[DOWN] = key_hit[FIRE]=anykey_hit = touched = 0;/* 清除按键与触摸状态 */
	drawing_flag=0;
    }
    /**
     * Records the touch for paint. On the level select screen it handles the minus box, the plus
     * box and the start button immediately.
     */
    public void pointerPressed (int x, int y) {
	touch_x=x;
	touch_y=y;
	touched=1;
	if(game_state==101){
	    if(x>=20 && x<=50 && y>=60 && y<=100){ /* 上一关 */
		round--;
		// The round wraps around the twelve layouts in both directions.
		if(round<0)
		    round=11;
	    } else if(x>=190 && x<=220 && y>=60 && y<=100){ /* 下一关 */
		round++;
                if(round> 11)round=0;
	    } else if(x>=70 && x<=170 && y>=150 && y<=190){ /* 立即进入游戏 */
		game_state = 20;
	    }
	}
    }
}
}	/* Midlet */
