/*
 * On start, loads the HUD images and then shows a new game screen; when the MIDlet is destroyed,
 * releases the images.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    protected void startApp() {
        GameHud.loadImages();
        Display.getDisplay(this).setCurrent(new Core.GameScreen());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameHud.releaseImages();
    }
}
