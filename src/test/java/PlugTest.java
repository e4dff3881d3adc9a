/*
 * Runs the Plug MIDlet on a MicroEmulator device with no window, tapping it by pixel coordinates
 * and painting each screen into an off-screen image whose pixels the tests check. The static
 * context and display component are built once; device() installs the device once per class, and
 * then start() gives each test a fresh MIDlet context and game, found through the current
 * displayable. The helpers chain from cover to picker to board, so each test reaches its screen by
 * the same taps a player would make, and it checks results through Plug's fields as well as pixel
 * colors.
 */
import static org.junit.Assert.*;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/* 在 MicroEmulator 的无界面设备上, 像手机一样点击并绘制 Plug 的画面 */
public class PlugTest {
    /**
     * Expected colors with no alpha byte, matching what rgb returns.
     */
    static final int COVER = 0x336699, BAR = 0x555555, RULE = 0xaaaaaa, PATTERN = 0x999966, WHITE = 0xffffff;
    /**
     * Pairs of card index and tap count, read two at a time by solve; for example 23, 2 taps card
     * 23 twice.
     */
    static final int LEVEL1[] = {23, 2, 25, 2, 35, 1, 43, 1, 44, 1, 46, 3, 47, 2, 53, 3, 54, 1, 56, 1,
	57, 2, 63, 2, 64, 1, 66, 2, 67, 2, 72, 3, 73, 2, 74, 2, 76, 1, 77, 3};
    /**
     * Same pairs for round 11, the last level.
     */
    static final int LEVEL12[] = {11, 2, 12, 2, 14, 3, 16, 3, 18, 2, 22, 3, 23, 3, 25, 2, 32, 3, 33, 3,
	35, 3, 36, 3, 41, 3, 42, 3, 44, 2, 45, 2, 51, 3, 52, 3, 58, 3, 62, 3, 63, 2, 65, 3, 66, 1, 67, 3,
	68, 2, 71, 2, 72, 3, 73, 3, 74, 1, 75, 1, 76, 1, 77, 3, 78, 2, 82, 3, 83, 1, 85, 2, 87, 3};
    /**
     * Also used by StartTest, which adds a repaint listener to it.
     */
    static NoUiDisplayComponent displayComponent = new NoUiDisplayComponent ();
    static EmulatorContext context = new EmulatorContext () {
	InputMethod inputMethod = new J2SEInputMethod ();
	DeviceDisplay deviceDisplay = new J2SEDeviceDisplay (this);
	FontManager fontManager = new J2SEFontManager ();
	public DisplayComponent getDisplayComponent () { return displayComponent; }
	public InputMethod getDeviceInputMethod () { return inputMethod; }
	public DeviceDisplay getDeviceDisplay () { return deviceDisplay; }
	public FontManager getDeviceFontManager () { return fontManager; }
	// Resources resolve through the test class, so images and the device file come from the test
	// classpath.
	public InputStream getResourceAsStream (String name) { return PlugTest.class.getResourceAsStream (name); }
	public boolean platformRequest (String url) { return false; }
    };
    Plug plug;
    Plug.Screen screen;
    Image image;
    Graphics g;

    @BeforeClass
    public static void device () throws Exception {
	// Must run before start(), because Display.getDisplay needs the installed device.
	new Common (context).setDevice (DeviceImpl.create (context, PlugTest.class.getClassLoader (), "plug/device.xml", J2SEDevice.class));
    }

    @Before
    public void start () throws Exception {
	MIDletBridge.setThreadMIDletContext (new MIDletContext ()); /* 每个测试一部新手机, 如 MicroEmulator 载入 MIDlet 时 */
	plug = new Plug ();
	plug.startApp ();
	Display display = Display.getDisplay (plug);
	// Polls up to 500 times at 10 ms, about five seconds, because the displayable may become
	// current after startApp returns.
	for (int t = 0; t < 500 && display.getCurrent () == null; t++)
	    Thread.sleep (10);
	screen = (Plug.Screen) display.getCurrent ();
	// Every tap and frame paints into this 240 by 276 image, which rgb and inked read back.
	image = Image.createImage (240, 276);
	g = image.getGraphics ();
    }

    void frame () { screen.paint (g); }
    /**
     * The press is handled first, so the paint shows its result.
     */
    void tap (int x, int y) { screen.pointerPressed (x, y); screen.paint (g); }
    /**
     * Cards lie in a grid of 10 columns of 24-pixel cells starting at y 20; card 45 is tapped at
     * its center, x 5*24+12 = 132, y 20+4*24+12 = 128.
     */
    void tapCard (int k) { tap (k % 10 * 24 + 12, 20 + k / 10 * 24 + 12); }
    void cover () { frame (); frame (); }
    /**
     * The tap at (30, 250) on the bar opens the level picker.
     */
    void picker () { cover (); tap (30, 250); frame (); }
    void board (boolean last) {
	picker ();
	// One left arrow from round 0 wraps to round 11, as levelPickerWrapsBothWays checks.
	if (last)
	    tap (35, 80);
	tap (120, 170);
    }
    /* 依次点击卡片, 最后一下前检查灯还没全亮 */
    void solve (int taps[]) {
	for (int i = 0; i < taps.length; i += 2)
	    for (int n = 0; n < taps[i + 1]; n++) {
		// Every tap but the last must leave some bulb unlit, so a solution that finishes early
		// fails.
		assertTrue (plug.current_bulb < plug.no_bulb);
		tapCard (taps[i]);
	    }
	assertEquals (plug.no_bulb, plug.current_bulb);
    }
    int rgb (int x, int y) {
	int pixel[] = new int[1];
	image.getRGB (pixel, 0, 1, x, y, 1, 1);
	// Masks off alpha so the result compares directly with the color constants.
	return pixel[0] & 0xffffff;
    }
    /**
     * Scans row by row and stops at the first non-white pixel; a zero width or height gives false.
     */
    boolean inked (int x, int y, int w, int h) {
	for (int j = y; j < y + h; j++)
	    for (int i = x; i < x + w; i++)
		if (rgb (i, j) != WHITE)
		    return true;
	return false;
    }

    @Test
    public void rulesFromTheBarAndBack () {
	cover ();
	tap (120, 250);
	frame ();
	// The rules image fills the middle, while the corner stays white.
	assertEquals (RULE, rgb (120, 120));
	assertEquals (WHITE, rgb (10, 10));
	tap (120, 120);
	frame ();
	assertEquals (COVER, rgb (120, 120));
    }

    @Test
    public void pickLevelOpensItsBoard () {
	board (false);
	// The first level is round 0 with 4 bulbs.
	assertEquals (0, plug.round);
	assertEquals (4, plug.no_bulb);
	assertEquals (PATTERN, rgb (120, 100));
    }

    @Test
    public void levelPickerWrapsBothWays () {
	picker ();
	tap (35, 80);
	assertEquals (11, plug.round);
	tap (205, 80);
	assertEquals (0, plug.round);
    }

    @Test
    public void playLevelOneThenNext () {
	board (false);
	// This strip stays blank until every bulb is lit, and is blank again once the next round
	// starts.
	assertFalse (inked (60, 26, 120, 16));
	solve (LEVEL1);
	assertTrue (inked (60, 26, 120, 16));
	tap (120, 120);
	frame ();
	assertEquals (1, plug.round);
	assertFalse (inked (60, 26, 120, 16));
    }

    @Test
    public void finishTheLastLevel () {
	board (true);
	assertEquals (11, plug.round);
	solve (LEVEL12);
	tap (120, 120);
	frame ();
	// After the last level a further tap draws into this larger area, and the next tap goes back
	// to the cover.
	assertTrue (inked (60, 85, 120, 45));
	tap (120, 120);
	frame ();
	assertEquals (COVER, rgb (120, 120));
    }

    @Test
    public void backButtonReturnsToCover () {
	board (false);
	tap (190, 265);
	frame ();
	assertEquals (COVER, rgb (120, 120));
    }

    @Test
    public void exitFromTheBar () {
	cover ();
	tap (200, 250);
	// A null MIDlet context shows the emulator has destroyed the game.
	assertNull (MIDletBridge.getMIDletContext (plug));
    }

    @Test
    public void pauseFromTheHostExits () {
	MIDletBridge.getMIDletAccess (plug).pauseApp ();
	assertNull (MIDletBridge.getMIDletContext (plug));
    }

    @Test
    public void exitSoftKeyDestroysTheGame () {
	// Finds the soft button whose command is labelled "退出" and sends it to the screen the way a
	// key press would.
	for (Object button : DeviceFactory.getDevice ().getSoftButtons ()) { /* 如同模拟器按下软键 */
	    Command command = ((SoftButton) button).getCommand ();
	    if (command != null && command.getLabel ().equals ("退出"))
		MIDletBridge.getMIDletAccess (plug).getDisplayAccess ().commandAction (command, screen);
	}
	assertNull (MIDletBridge.getMIDletContext (plug));
    }

    @Test
    public void tapOnEmptyCellOrBorderChangesNothing () {
	board (false);
	// Copied first because the game changes card in place; card 11 must be an empty cell on level
	// one, and (120, 10) lies above the grid, which starts at y 20.
	int card[] = (int[]) plug.card.clone ();
	tapCard (11);
	tap (120, 10);
	assertArrayEquals (card, plug.card);
    }

    /* 电源(44, 向右送电) -> 导线(45) -> 灯(46): 点一下导线, 看电流走到哪里 */
    void turnWire (int wire, int bulb, int wireAfter, int bulbAfter, int lit) {
	// Every card is set to 20 before the source, wire and bulb are placed, so nothing else on the
	// grid can carry current.
	for (int k = 0; k < 100; k++)
	    plug.card[k] = 20;
	plug.card[44] = 22;
	plug.card[45] = wire;
	plug.card[46] = bulb;
	tapCard (45);
	assertEquals (wireAfter, plug.card[45]);
	assertEquals (bulbAfter, plug.card[46]);
	assertEquals (lit, plug.current_bulb);
    }

    @Test
    public void currentFlowsOnlyThroughMatchingGates () {
	// The board only supplies a running screen; turnWire overwrites the grid each time.
	board (false);
	turnWire (0, 13, 31, 43, 1); /* 竖转横: 接通朝左的灯 */
	turnWire (0, 12, 31, 12, 0); /* 朝下的灯接不上 */
	turnWire (1, 43, 0, 13, 0); /* 横转竖: 电路断开, 灯灭 */
    }
}
