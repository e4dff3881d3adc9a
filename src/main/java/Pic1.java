/*
 * Loads five PNG images from the classpath root into static fields on construction, so every new
 * instance reloads and replaces the shared references.
 */
import javax.microedition.lcdui.Image;

/* 游戏用到的图片 */
public class Pic1 {
    static Image cover;
    static Image bar;
    static Image rule;
    static Image pattern;
    static Image buttons;
    public Pic1 () {
	try {
	    cover = Image.createImage ("/cover.png");
	    bar = Image.createImage ("/bar.png");
	    rule = Image.createImage ("/rule.png");
	    pattern = Image.createImage ("/pattern.png");
	    buttons = Image.createImage ("/buttons.png");
	} catch (Exception e) {
	    // A failed load skips the images after it, which keep their earlier values.
	    System.out.println ("[ Pic1 ] " + e);
	}
    }
}
