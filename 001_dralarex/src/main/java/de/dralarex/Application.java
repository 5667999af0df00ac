/*
 * Runs a flash-card quiz: on start the shared vocable store is loaded and a random vocable is
 * shown, and each press of Next alternates between revealing the answer on the same form and
 * replacing the form with a fresh vocable. The showResult flag carries that alternation between
 * command callbacks, and Exit ends the application.
 */
package de.dralarex;

import de.dralarex.base.Vocable;
import de.dralarex.database.Database;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Application extends MIDlet implements CommandListener {
    private Display display;
    private Form form;
    private final Command exitCommand = new Command("Exit",
            Command.EXIT, 1);
    private final Command nextCommand = new Command("Next",
            Command.OK, 2);

    private Vocable currentVoc;
    // true while the answer of the current vocable has not been shown yet
    private boolean showResult;

    protected void startApp() throws MIDletStateChangeException {
        Database.getInstance().load();
        display = Display.getDisplay(this);
        setNextVoc();
    }

    public void setNextVoc() {
        currentVoc = Database.getInstance().getNextVocable();
        // With an empty store no form is built, so form stays null and no Next command can ever
        // arrive.
        if (currentVoc != null) {
            form = new Form("translate this:");
            form.addCommand(exitCommand);
            form.addCommand(nextCommand);
            form.setCommandListener(this);
            form.append(currentVoc.getWord());
            display.setCurrent(form);
            showResult = true;
        }
    }
    public void showResult() {
        form.append("\n");
        // getResult only holds a value after getWord has run for this vocable, which setNextVoc
        // guarantees before the form is shown.
        form.append(currentVoc.getResult());
        showResult = false;
    }

    protected void pauseApp() {

    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }
    public void exitMIDlet() {
        display.setCurrent(null);
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable s) {
        if (c == exitCommand) {
            exitMIDlet();
        }
        if (c == nextCommand) {
            // The first Next reveals the answer, and the second moves on to a new vocable.
            if (showResult) {
                showResult();
            } else {
                setNextVoc();
            }
        }
    }


}
