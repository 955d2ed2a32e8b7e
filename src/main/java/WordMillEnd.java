/*
 * Ends a round: start either shows a form asking for a name, when the score beats the lowest table
 * entry, or offers Play directly. Saving the form inserts the score into the shared, descending
 * high-score table, rebuilds the record store from the table and then offers Play. paint draws the
 * table and the player's score, and pintados forces that repaint to finish before returning.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

public class WordMillEnd extends Canvas implements CommandListener{
    WordMill wordmill;
    Display display;
    Font f;
    Form frmHighScore;
    TextField tfHighScore;
    private Command cmdExit;
    private Command cmdPlay;
    private Command cmdHelp;
    Command cmdHighScore = new Command("Save", Command.OK, 1);
    
    int width;
    int height;

    public WordMillEnd(WordMill wordmill, Display d) {
        this.wordmill = wordmill;
        display = d;


        cmdExit = new Command("Exit", Command.EXIT, 0);
        cmdPlay = new Command("Play", Command.SCREEN, 0);
		
        frmHighScore = new Form("High Score");
        // The name field holds at most 5 characters, the same slot width paint gives a name.
        tfHighScore = new TextField("High Score","",5, TextField.ANY);
        frmHighScore.append(tfHighScore);
        frmHighScore.addCommand(cmdHighScore);
        frmHighScore.setCommandListener(this);

        this.addCommand(cmdExit);
        this.setCommandListener(this);
	
        f = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        width = this.getWidth();
        height = this.getHeight();
    }

    public void paint(Graphics g) {
        g.setFont(f);
        // Fills the whole canvas in the current colour before switching to white for the text.
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);
		g.drawString("HIGH SCORE",30, 5, Graphics.TOP|Graphics.LEFT);
		g.drawString("Your score: "+wordmill.score, 25, 80, Graphics.TOP|Graphics.LEFT);
        for (int i = 0; i < 5; i++) {
            if (wordmill.highScores[i]>0) {
				// Rows are 13 pixels apart starting at y=20, so the five entries span y=20 to 72
				// and clear the score line at y=80. Only positive scores are drawn, so empty slots
				// leave gaps rather than zero rows.
				g.drawString((i+1)+"."+wordmill.highNames[i].toLowerCase(), 20, (13 * i)+20, Graphics.TOP|Graphics.LEFT);
				g.drawString(Integer.toString(wordmill.highScores[i]), 70, (13 * i)+20, Graphics.TOP|Graphics.LEFT);
            }
		}
    }
    
    public void commandAction(Command c, Displayable d) {
        if (c == cmdExit) {
			  wordmill.notifyDestroyed();
        }
		if (c == cmdPlay) {
			// Removing Play when it is pressed lets start or Save add it again later without a
			// duplicate.
			this.removeCommand(cmdPlay);
            wordmill.startGame();
        }

		if (c == cmdHighScore) {
            // insert the new score into the sorted table, shifting lower entries down
            for (int i=0; i<5; i++) {
                // The comparison is strictly greater, so a tie goes below the equal entry. With
                // 50,40,30,0,0 and score 35, i is 2, 30 moves to slot 3 and the table becomes
                // 50,40,35,30,0.
                if ( wordmill.score > wordmill.highScores[i]) {

 					for (int j=4; j>i; j--) {
 						wordmill.highScores[j] = wordmill.highScores[j-1];
 						wordmill.highNames[j] = wordmill.highNames[j-1];
 					}
 					wordmill.highScores[i] = wordmill.score;
 					wordmill.highNames[i] = tfHighScore.getString();
       				break;
                }
             }
			 
			 wordmill.lowScore = wordmill.highScores[4];
			 wordmill.hiscore = wordmill.highScores[0];
			 
			 // rebuild the record store from scratch
			 wordmill.closeRMS();
			 wordmill.closeRMS();
			 // The store is closed before deletion because MIDP refuses to delete an open record
			 // store, and the catch would hide that refusal.
			 wordmill.deleteRMS();
			 wordmill.openRMS();

			 // Writes from the lowest slot to the highest and skips zero entries, so the rebuilt
			 // store holds one record per filled slot.
			 for(int i=4; i>=0; i--) {
			   if (wordmill.highScores[i]>0) {
					wordmill.writeRMS(wordmill.highScores[i], wordmill.highNames[i]);
               }
			 }
			 display.setCurrent(this);
			 this.addCommand(cmdPlay);
			 pintados();
             return;
        }
	   
   }

	public void pintados() {
      this.repaint();
      this.serviceRepaints();
    }

	public void start() {
	  // The comparison is strictly greater, so a score equal to the fifth entry gets no name
	  // prompt.
	  if (wordmill.score > wordmill.lowScore) {
	   display.setCurrent(frmHighScore);
	  } else {
		this.addCommand(cmdPlay);
	  }
	  pintados();
	}
}
