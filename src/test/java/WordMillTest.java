/*
 * Drives the WordMill MIDlet through MicroEmulator's headless launcher, pressing keys and firing
 * commands as a player would, then checking screens, score, timer and the high-score table. Before
 * each test a MIDlet starts with memory record storage and lands on the splash screen, and after
 * it destroyApp ends it. Screen changes and key handling finish asynchronously, so each check that
 * follows one polls through waitFor, which fails after about five seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Runs the MIDlet as MicroEmulator starts it, without a display, and plays it through its keys and commands. */
public class WordMillTest {

    /**
     * Letters of keys 2 to 9 in order: index k is key KEY_NUM2 + k, and a letter's position in its
     * string is how many extra presses it takes.
     */
    private static final String[] KEYPAD = "ABC DEF GHI JKL MNO PQRS TUV WXYZ".split(" ");

    private WordMill wordmill;
    private DisplayAccess display;

    @Before
    public void startMidlet() throws Exception {
        start("memory");
    }

    @After
    public void stopMidlet() {
        wordmill.destroyApp(true);
    }

    private void start(String rms) throws Exception {
        // With the system class loader the MIDlet's classes are the test's own, so the cast below
        // works and fields can be read and set directly.
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "WordMill"});
        wordmill = (WordMill) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Start returns only once the splash screen is current, so every test begins there.
        current(WordMillFlash.class);
    }

    @Test
    public void splashOffersPlayHelpKeyMapAndExit() throws Exception {
        WordMillFlash flash = current(WordMillFlash.class);
        assertNotNull("the logo placeholder loads", flash.logo);
        assertNotNull(command("Play"));
        assertNotNull(command("Exit"));
        // Help and Key Map each open an Alert in place of the splash, so the splash is set current
        // again between them.
        display.commandAction(command("Help"), flash);
        assertTrue(current(Alert.class).getString().contains("6 minutes"));
        display.setCurrent(flash);
        current(WordMillFlash.class);
        display.commandAction(command("Key Map"), flash);
        assertTrue(current(Alert.class).getString().contains("0 - Enter word"));
    }

    @Test
    public void fireKeyStartsAGameAtZero() throws Exception {
        wordmill.score = 99;
        wordmill.currTimer = 5;
        // FIRE is a game action, so getKeyCode turns it into this device's key code before
        // pressing it.
        display.keyPressed(((Canvas) display.getCurrent()).getKeyCode(Canvas.FIRE));
        current(WordMillBoard.class);
        assertEquals(0, wordmill.score);
        assertEquals(360, wordmill.currTimer);
    }

    @Test
    public void typedWordsScoreTheirLengthTimesTheBaseLength() throws Exception {
        WordMillBoard board = play();
        String base = WMDictionary.data[board.row][0];
        String word = WMDictionary.data[board.row][1];
        // a letter too many, taken back with *
        enter(board, word + "S*");
        // A word scores its length times the base word's length, so a 4-letter word in a row whose
        // base has 6 letters adds 24.
        assertEquals(word.length() * base.length(), wordmill.score);
        assertEquals(word.toUpperCase() + " +" + wordmill.score, board.message);
        enter(board, base);
        // The base word itself earns twice the plain rule, 2 × base × base, so a 3-letter word and
        // a 6-letter base total 3×6 + 72 = 90.
        assertEquals((word.length() + 2 * base.length()) * base.length(), wordmill.score);
    }

    @Test
    public void shortMadeUpAndRepeatedWordsScoreNothingAndSayWhy() throws Exception {
        WordMillBoard board = play();
        enter(board, "ab");
        assertEquals("Too short: min of 3 letters", board.message);
        enter(board, "qqqq");
        assertEquals("QQQQ is not in the list", board.message);
        String word = WMDictionary.data[board.row][1];
        enter(board, word);
        int score = wordmill.score;
        // The second entry finds its position already flagged, so the score stays the same.
        enter(board, word);
        assertEquals(word.toUpperCase() + " was found already", board.message);
        assertEquals(score, wordmill.score);
    }

    @Test
    public void wordTimeUpBringsTheNextWordAndGameTimeUpOpensTheEndScreen() throws Exception {
        WordMillBoard board = play();
        enter(board, WMDictionary.data[board.row][1]);
        int score = wordmill.score;
        // At 241 the next tick reaches 240, a multiple of the two-minute word time, and the next
        // word's start clears the message.
        wordmill.currTimer = 241;
        waitFor(() -> board.message.length() == 0);
        assertEquals(240, wordmill.currTimer);
        assertEquals(score, wordmill.score);

        // The next tick reaches 0, so the timer thread calls wordmill.end, which shows a Form
        // here.
        wordmill.currTimer = 1;
        current(Form.class);
        assertEquals(score, wordmill.score);
    }

    @Test
    public void endScreenSavesQualifyingScoresInOrderAndOffersPlay() throws Exception {
        save(100, "ann");
        save(300, "bob");
        // 200 lands between the others, pushing 100 to third place; hiscore follows the top entry.
        save(200, "cy");
        assertEquals(300, wordmill.highScores[0]);
        assertEquals("cy", wordmill.highNames[1]);
        assertEquals(100, wordmill.highScores[2]);
        assertEquals("ann", wordmill.highNames[2]);
        assertEquals(300, wordmill.hiscore);

        // a score that beats no fifth place gets Play straight away
        wordmill.lowScore = 100;
        wordmill.score = 100;
        wordmill.end();
        current(WordMillEnd.class);
        display.commandAction(command("Play"), display.getCurrent());
        current(WordMillBoard.class);
        // Play on the end screen starts a new game with the score reset to 0.
        assertEquals(0, wordmill.score);
    }

    @Test
    public void storedScoresAreLoadedWhenTheMidletStarts() throws Exception {
        wordmill.destroyApp(true);
        // Removes the emulator's storage under the user's home so the file-backed run starts with
        // no stored scores.
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        start("file");
        save(100, "ann");
        save(300, "bob");
        wordmill.destroyApp(true);

        start("file");
        assertEquals(300, wordmill.hiscore);
        assertEquals("bob", wordmill.highNames[0]);
        assertEquals(100, wordmill.highScores[1]);
        // With two scores stored lowScore is still 0, so 50 still gets a name entry and lands
        // third.
        assertEquals(0, wordmill.lowScore);
        save(50, "cy");
        assertEquals("ann", wordmill.highNames[1]);
        assertEquals(50, wordmill.highScores[2]);
    }

    @Test
    public void exitEndsTheMidlet() {
        display.commandAction(command("Exit"), display.getCurrent());
        // Exit destroys the MIDlet, so the bridge no longer returns this instance.
        assertNotSame(wordmill, MIDletBridge.getCurrentMIDlet());
    }

    /**
     * Ends a game with the given score, types the name into the end Form's first item and saves
     * it.
     */
    private void save(int score, String name) throws Exception {
        wordmill.score = score;
        wordmill.end();
        Form form = current(Form.class);
        ((TextField) form.get(0)).setString(name);
        display.commandAction(command("Save"), form);
        current(WordMillEnd.class);
        assertNotNull("Play is offered after Save", command("Play"));
    }

    private WordMillBoard play() throws Exception {
        // Play resets the score, so starting at 99 shows the reset happened.
        wordmill.score = 99;
        display.commandAction(command("Play"), display.getCurrent());
        assertEquals(0, wordmill.score);
        return current(WordMillBoard.class);
    }

    /** Types the word on the keypad, # after each letter, and enters it with 0. */
    private void enter(WordMillBoard board, String word) throws Exception {
        board.message = "";
        // Uppercase because the keypad strings hold capitals; a * presses the back-space key in
        // place of a letter.
        for (char letter : word.toUpperCase().toCharArray()) {
            if (letter == '*') {
                display.keyPressed(Canvas.KEY_STAR);
                continue;
            }
            for (int key = 0; key < KEYPAD.length; key++) {
                // indexOf is -1 on every key but the letter's own, so only that key is pressed,
                // once more than the letter's position: C on ABC takes three presses.
                for (int tap = 0; tap <= KEYPAD[key].indexOf(letter); tap++) {
                    display.keyPressed(Canvas.KEY_NUM2 + key);
                }
            }
            // # moves to the next box and forgets the last key, so the same key pressed again
            // starts a new letter instead of cycling the old one.
            display.keyPressed(Canvas.KEY_POUND);
        }
        display.keyPressed(Canvas.KEY_NUM0);
        // Every entered word sets a message on the board, so a non-empty one shows the 0 key was
        // handled.
        waitFor(() -> board.message.length() > 0);
    }

    private Command command(String label) {
        // Commands held by the emulator's UI for the current screen; null when no label matches.
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    /** Waits for the screen that Display.setCurrent shows once its event is handled. */
    private <T> T current(Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(display.getCurrent()));
        return type.cast(display.getCurrent());
    }

    /**
     * Contents go before the directory, since a directory that still has files in it is not
     * deleted; listFiles gives null for plain files and missing paths.
     */
    private static void delete(File file) {
        File[] inside = file.listFiles();
        for (int i = 0; inside != null && i < inside.length; i++) {
            delete(inside[i]);
        }
        file.delete();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms up to 100 times, then asserts once more so a timeout fails with the
        // message below.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue("waited 5 seconds", condition.call());
    }
}
