/*
 * Starts Plug through MicroEmulator's argument path and watches each repaint of the shared display
 * component. The first frame must be white with ink in its middle, and some later frame must show
 * the cover and bar colors. A latch waits up to five seconds for that cover frame.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;

/* 启动: MicroEmulator 像 README 的启动命令那样载入 Plug, GameLoop 画出 "请稍等..." 再画出封面 */
public class StartTest {
    @Test
    public void startShowsLoadingThenGameLoopDrawsCover () throws Exception {
	// Used only for its pixel helpers; pointing its image at each frame lets rgb and inked read
	// that frame.
	final PlugTest phone = new PlugTest ();
	final boolean loading[] = new boolean[1];
	final CountDownLatch cover = new CountDownLatch (1);
	PlugTest.displayComponent.addDisplayRepaintListener (new DisplayRepaintListener () {
	    boolean first = true;
	    public void repaintInvoked (MutableImage frame) {
		phone.image = frame;
		if (first)
		    loading[0] = phone.rgb (0, 0) == PlugTest.WHITE && phone.inked (60, 120, 120, 30);
		first = false;
		if (phone.rgb (120, 120) == PlugTest.COVER && phone.rgb (120, 250) == PlugTest.BAR)
		    cover.countDown ();
	    }
	});
	Common emulator = new Common (PlugTest.context);
	emulator.initParams (new ArrayList (Arrays.asList (new String[] {"--device", "plug/device.xml", "Plug"})), null, J2SEDevice.class);
	emulator.initMIDlet (true);
	assertTrue (cover.await (5, TimeUnit.SECONDS));
	assertTrue (loading[0]);
    }
}
