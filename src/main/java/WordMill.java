/*
 * Runs the game as a MIDlet: the constructor loads the high-score table from the record store
 * "wordmill", builds the flash, board and end screens, shows the flash screen and starts the
 * board's animation. startGame resets score and hands control to the board, and end switches to
 * the end screen. The score, high-score arrays, hiscore and lowScore are shared fields that the
 * end screen reads and rewrites. Each record holds one int followed by one UTF string, written by
 * writeRMS and read back in the same order by readRMS.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class WordMill extends MIDlet {

    private WordMillFlash  flashCanvas = null;
    private WordMillBoard  gameCanvas = null;
    private WordMillEnd  endCanvas = null;
    public int runCounter = 0;
    /**
     * Stays null if openRMS fails, because its exception is swallowed. Later record calls on it
     * then fail inside their own try blocks.
     */
    RecordStore rs = null;
    public final String RECORD_STORE = "wordmill";
    /**
     * Slot 0 holds the best score. The end screen keeps the array in descending order, and
     * unfilled slots stay 0.
     */
    int[] highScores =  new int[5];
    String[] highNames =  new String[5];
    /**
     * Next slot to fill while reading records. It stops at 4, so any record past the fifth
     * overwrites slot 4.
     */
    int highPtr = 0;
    /**
     * Copied from slot 4, so with fewer than five saved scores it is 0 and any positive score
     * qualifies.
     */
    int lowScore = 0;
    int hiscore=0;
    int score=0;
    int currTimer=360;

    public WordMill() {
        // The stored high scores are loaded once, before any screen reads the table.
        openRMS();
        readRMS();
        flashCanvas = new WordMillFlash(this, Display.getDisplay(this));
        gameCanvas = new WordMillBoard(this, Display.getDisplay(this));
        endCanvas = new WordMillEnd(this, Display.getDisplay(this));
        Display.getDisplay(this).setCurrent(flashCanvas);
        gameCanvas.startAnimation();
    }

    public void startApp() throws MIDletStateChangeException {
    }
	
    public void pauseApp() {
    }

	public void destroyApp(boolean unconditional) {
        if (gameCanvas != null) {
            gameCanvas.stopAnimation();
        }
    }

    void exitRequested() {
        destroyApp(false);
        notifyDestroyed();
	}
	
    public void startGame() {
		// Resets the score before the board starts, so the end screen compares only this game's
		// points against the table.
		score=0;
		Display.getDisplay(this).setCurrent(gameCanvas);
        gameCanvas.start(false);
    }
	
    public void end() {
		Display.getDisplay(this).setCurrent(endCanvas);
        endCanvas.start();
	}
	
	public void closeRMS() {
	  try {rs.closeRecordStore(); }
      catch (Exception e) {}
	}		

    public void deleteRMS() {
        // Deletion is tried only when this suite has at least one record store, because
        // listRecordStores returns null when there are none.
        if ( RecordStore.listRecordStores() != null) {
          try {RecordStore.deleteRecordStore(RECORD_STORE); }
          catch (Exception e) {}
        }
    }

	public void openRMS() {
		try {rs = RecordStore.openRecordStore(RECORD_STORE, true); }
		catch (Exception e) {}
	}		

	public void writeRMS(int saveInt, String saveStr) {

		// The record is an int followed by a modified-UTF string, the exact order readRMS expects.
		ByteArrayOutputStream baos =new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
					   
		try {
			dos.writeInt(saveInt);
			dos.writeUTF(saveStr);
		}
		catch (IOException ie) {}
		byte bt[] = baos.toByteArray();
		try { rs.addRecord(bt,0,bt.length); }
		catch (RecordStoreException rse) {}
    }

	public void readRMS() {
	    int saveInt = 0;
        String saveStr = "";

		RecordEnumeration enumeration = null;
        // With a null comparator, MIDP leaves the enumeration order undefined, so the slots are
        // filled in whatever order the records come back.
        try {enumeration = rs.enumerateRecords(null,null,true); }

		catch (Exception e1) {}
		
		try {
			while (enumeration.hasNextElement()) {
				int id = enumeration.nextRecordId();
				ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(id));
				DataInputStream dis = new DataInputStream(bais);
				try {
					saveInt = dis.readInt();
                    // The score is stored before the name is read. If readUTF hits the end of the
                    // record, that slot keeps the score, the name is not set and the pointer does
                    // not advance.
                    highScores[highPtr] = saveInt;

					saveStr = dis.readUTF();
                    highNames[highPtr] = saveStr;

                    if (highPtr < 4) {
                        highPtr++;
                    }

                } catch (EOFException e) {
				}
			}
			enumeration.destroy();
		}
		catch (RecordStoreException rse) {
		}
		catch (IOException ie) {
        }

        // Read after the loop, so slots that no record filled remain 0 in hiscore and lowScore.
        hiscore=highScores[0];
        lowScore = highScores[4];

    }
}
