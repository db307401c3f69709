/*
 * Loads the named classpath resource into a read-only JEditorPane inside a scroll pane of this
 * dialog. A missing file gives a null URL, which makes setPage throw; the catch then shows an
 * error message, and the empty pane is still added.
 */
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class Help extends JDialog {

    private URL helpFile;
    private JEditorPane explorer;

    public Help (String soubor) {
        explorer = new JEditorPane();
        explorer.setEditable(false);

        try{
            helpFile = getClass().getResource(soubor);
            explorer.setPage (helpFile);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog (null,"Soubor s nápovědou nenalezen","Chyba!!!", JOptionPane.INFORMATION_MESSAGE);
        }
        getContentPane().add (new JScrollPane (explorer));
    }

}
