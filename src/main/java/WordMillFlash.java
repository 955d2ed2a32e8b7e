/*
 * Shows a splash canvas that draws a logo image at the top-left corner and offers Play, Help, Key
 * Map and Exit commands. Play and the FIRE game action both call startGame on the WordMill object.
 * Exit drops the animation thread reference, then calls exitRequested. Help and Key Map switch the
 * display to prebuilt alerts. The animation thread asks for a single repaint when started.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class WordMillFlash extends Canvas implements CommandListener, Runnable {

    private final WordMill wordmill;
    private final Display display;
    private final Command exitCommand;
    private final Command startCommand;
    private final Command helpCommand;
    private final Command keymapCommand;
    /**
     * Holds the thread from the last startAnimation call; stopAnimation only clears this
     * reference.
     */
    private volatile Thread animationThread = null;
    /**
     * Stays null when the resource could not be loaded (see loadImage).
     */
    Image logo = null;
    Alert help;
    Alert keymap;

    WordMillFlash(WordMill wordmill, Display display) {
        this.wordmill = wordmill;
        this.display = display;

        this.setCommandListener(this);
        startCommand = new Command("Play", Command.SCREEN, 1);
        helpCommand = new Command("Help", Command.SCREEN, 1);
        keymapCommand = new Command("Key Map", Command.SCREEN, 1);
        exitCommand = new Command("Exit", Command.EXIT, 1);

        help = new Alert("Help");
        help.setString("Put to test your vocabulary and texting skills.  Form as many words as you can (min of 3 letters) from the given word.\n\nYou have 6 minutes to WORDMILL as much as you can from 3 words (2min / word).");

        keymap = new Alert("Help");
        keymap.setString("* - Back space\n0 - Enter word\n# - Next box");

        this.addCommand(startCommand);
        this.addCommand(helpCommand);
        this.addCommand(keymapCommand);
        this.addCommand(exitCommand);

        // The leading slash makes the path absolute from the root of the application's resources.
        logo = loadImage("/gnawmfsh.png");
    }

    void startAnimation() {
        animationThread = new Thread(this);
        animationThread.start();
    }

    void stopAnimation() {
        animationThread = null;
    }

    public void run() {
        this.repaint();
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == helpCommand) {
            display.setCurrent(help);

        } else if (command == keymapCommand) {
            display.setCurrent(keymap);

        } else if (command == exitCommand) {
            // Clears the thread reference before control passes to exitRequested.
            this.stopAnimation();
            wordmill.exitRequested();

        } else if (command == startCommand) {
            wordmill.startGame();

        }
    }

    public void update() {
        this.repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(logo, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Loads an image resource; returns null if it cannot be loaded.
     */
    private Image loadImage(String imageName) {
        Image useImage = null;
        try {
            useImage = Image.createImage(imageName);
        } catch (Exception e) {
        }
        return useImage;
    }

    public void keyPressed(int key) {
        // getGameAction turns the device's own key code into a game action, so FIRE matches
        // whichever key the handset assigns to it. Every other key is ignored.
        switch (this.getGameAction(key)) {
            case Canvas.FIRE:
                wordmill.startGame();
                break;

            default:
                break;
        }
    }
}
