import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Game screen. A game is three words of two minutes each: the scrambled word is shown one letter
 * to a box, and the player types words spelled from its letters on the keypad. Each word of the
 * row found for the first time in a round adds WMDictionary.determinePoints to the score.
 */
class WordMillBoard extends Canvas implements Runnable {

    /** The letters of keys 2 to 9, as on a phone keypad. */
    private static final String[] KEY_LETTERS = {"ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    private static final int GAME_SECONDS = 360;
    private static final int WORD_SECONDS = 120;
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
    private static final int TOP_RIGHT = Graphics.TOP | Graphics.RIGHT;

    private final WordMill wordmill;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private volatile Thread animationThread = null;
    private boolean playing = false;
    int row;
    private char[] letters;
    private char[] typed;
    private int box;
    private int lastKey = -1;
    private int tap;
    private boolean[] found;
    String message = "";

    WordMillBoard(WordMill wordmill, Display display) {
        this.wordmill = wordmill;
    }

    void startAnimation() {
        animationThread = new Thread(this);
        animationThread.start();
    }

    void stopAnimation() {
        animationThread = null;
    }

    /** Counts the game time down once a second until stopAnimation is called. */
    public void run() {
        while (animationThread == Thread.currentThread()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if (tick()) {
                wordmill.end();
            }
        }
    }

    /**
     * Takes one second off a running game and brings the next word when a word's time is up.
     * Returns true when the game time is gone.
     */
    private synchronized boolean tick() {
        if (!playing) {
            return false;
        }
        wordmill.currTimer--;
        if (wordmill.currTimer <= 0) {
            playing = false;
            return true;
        }
        if (wordmill.currTimer % WORD_SECONDS == 0) {
            start(true);
        }
        repaint();
        return false;
    }

    /**
     * start(false) begins a new game with the full time; start(true) brings the next word of the
     * running game. Either way the word comes with fresh boxes and flags.
     */
    synchronized void start(boolean nextWord) {
        if (!nextWord) {
            wordmill.currTimer = GAME_SECONDS;
        }
        row = WMDictionary.getWordID();
        letters = WMDictionary.getCharArrayValue(WMDictionary.getRandomWordValue(row, 0));
        found = new boolean[WMDictionary.getWordValueLength(row)];
        message = "";
        clearBoxes();
        playing = true;
        repaint();
    }

    private void clearBoxes() {
        typed = new char[letters.length];
        box = 0;
        lastKey = -1;
    }

    /** 2-9 type letters, # moves to the next box, * is back space and 0 enters the word. */
    public synchronized void keyPressed(int key) {
        if (!playing) {
            return;
        }
        if (key >= KEY_NUM2 && key <= KEY_NUM9) {
            String keyLetters = KEY_LETTERS[key - KEY_NUM2];
            tap = (key == lastKey) ? (tap + 1) % keyLetters.length() : 0;
            lastKey = key;
            typed[box] = keyLetters.charAt(tap);
        } else if (key == KEY_POUND) {
            if (typed[box] != 0 && box < typed.length - 1) {
                box++;
            }
            lastKey = -1;
        } else if (key == KEY_STAR) {
            if (typed[box] == 0 && box > 0) {
                box--;
            }
            typed[box] = 0;
            lastKey = -1;
        } else if (key == KEY_NUM0) {
            enter(new String(typed, 0, typed[box] == 0 ? box : box + 1));
        }
        repaint();
    }

    private void enter(String word) {
        int position = WMDictionary.searchPosition(row, word);
        if (word.length() < 3) {
            message = "Too short: min of 3 letters";
        } else if (position < 0) {
            message = word + " is not in the list";
        } else if (found[position]) {
            message = word + " was found already";
        } else {
            found[position] = true;
            int points = WMDictionary.determinePoints(row, word);
            wordmill.score += points;
            message = word + " +" + points;
        }
        clearBoxes();
    }

    public synchronized void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        int line = font.getHeight();
        g.setFont(font);
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(0x000000);
        if (letters == null) {
            return;
        }
        int seconds = wordmill.currTimer;
        g.drawString("Score " + wordmill.score, 2, 0, TOP_LEFT);
        g.drawString(seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60, width - 2, 0, TOP_RIGHT);
        g.drawString("Word " + ((GAME_SECONDS - seconds) / WORD_SECONDS + 1) + "/3", 2, line, TOP_LEFT);
        g.drawString("Best " + wordmill.hiscore, width - 2, line, TOP_RIGHT);
        drawBoxes(g, letters, -1, 2 * line + 4);
        drawBoxes(g, typed, box, 3 * line + 12);
        g.drawString(message, 2, 4 * line + 20, TOP_LEFT);

        // the words found, in columns as far as the screen has room
        int top = 5 * line + 22;
        int x = 2;
        int y = top;
        for (int i = 0; i < found.length && x < width; i++) {
            if (found[i]) {
                g.drawString(WMDictionary.getWordValue(row, i), x, y, TOP_LEFT);
                y += line;
                if (y + line > height) {
                    y = top;
                    x += width / 3;
                }
            }
        }
    }

    /** Draws one letter to a box; the current box gets a double frame. */
    private void drawBoxes(Graphics g, char[] chars, int current, int y) {
        int size = font.getHeight() + 2;
        for (int i = 0; i < chars.length; i++) {
            int x = 8 + i * 16;
            g.drawRect(x, y, 14, size);
            if (i == current) {
                g.drawRect(x + 1, y + 1, 12, size - 2);
            }
            if (chars[i] != 0) {
                g.drawChar(chars[i], x + 8, y + 2, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }
}
