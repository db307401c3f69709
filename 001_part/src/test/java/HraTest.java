/*
 * Drives the game's Swing window, held in the static Game.win, from the test thread. Each test
 * starts with a click on the new-game menu item, and commands are typed into the text field and
 * fired on the event thread. Output is read as the text appended to the output document since the
 * call began. Modal messages are clicked open, read and disposed, and other windows are disposed
 * after each test. Game state carries over between hraj calls within one test, so later assertions
 * depend on the earlier moves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game through its window, as the program joins it: Game.win with its menu, command
 * field and button. 002_part runs these same tests against its own Game and Grafika.
 */
public class HraTest
{
    /**
     * Order matters: giving the bunda away before visiting the bufet frees weight so both houska
     * and cokolada can be taken, and hladovy_st must get the houska before patro_B2 is reachable.
     */
    private static final String VYHRA_CESTA[] = { "jdi chodba", "jdi satna", "dej bunda satnarka",
        "jdi chodba", "jdi hala", "jdi bufet", "seber houska", "seber cokolada", "jdi hala",
        "jdi chodba", "jdi budova_B", "jdi schody_B", "dej houska hladovy_st", "jdi patro_B2",
        "jdi PCchip", "dej chip ctecka", "jdi studovna_382", "dej cokolada mlsny_st", "jdi windows" };

    @Before
    public void novaHra() throws Exception
    {
        // invokeAndWait blocks until the reset has run on the event thread, so each test starts
        // from the initial room and inventory.
        SwingUtilities.invokeAndWait(() -> Game.win.novaHra.doClick());
    }

    @After
    public void zavriOkna()
    {
        // getWindows also returns hidden windows, so only showing ones are disposed, and the game
        // window is kept for the next test; a dialog left open by a failed test would otherwise be
        // found by cekejNa later.
        for (Window w : Window.getWindows()) {
            if (w != Game.win && w.isShowing()) {
                w.dispose();
            }
        }
    }

    /** Types each command into the field, fires it, and returns what the commands printed. */
    private static String hraj(String... prikazy) throws Exception
    {
        Document doc = Game.win.vystup.getDocument();
        // Only text past this offset is returned; if the document holds 120 characters and the
        // commands append 40, characters 120 to 160 come back.
        int zacatek = doc.getLength();
        for (String prikaz : prikazy) {
            // Each command gets its own invokeAndWait, so its handler finishes before the next
            // command is typed; postActionEvent fires the field's action listeners as Enter would.
            SwingUtilities.invokeAndWait(() -> {
                Game.win.text.setText(prikaz);
                Game.win.text.postActionEvent();
            });
        }
        return doc.getText(zacatek, doc.getLength() - zacatek);
    }

    /** Clicks a menu item that opens a modal message and returns the message. */
    private static String zprava(JMenuItem polozka) throws Exception
    {
        // invokeLater is needed because showing a modal dialog blocks the click until the dialog
        // closes; invokeAndWait would wait forever, since the dispose below would never be
        // reached.
        SwingUtilities.invokeLater(polozka::doClick);
        JOptionPane dialog = cekejNa(JOptionPane.class);
        String text = String.valueOf(dialog.getMessage());
        // Disposing the dialog's window ends the modal wait, letting the pending click return.
        SwingUtilities.getWindowAncestor(dialog).dispose();
        return text;
    }

    /** Waits for a component of that type in a window other than the game's. */
    private static <T extends Component> T cekejNa(Class<T> typ) throws Exception
    {
        // Polls up to 200 times at 50 ms, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // Skipping Game.win keeps the main window's own components from matching.
                T nalezeny = (w != Game.win && w.isShowing()) ? najdi(w, typ) : null;
                if (nalezeny != null) {
                    return nalezeny;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Nenalezeno: " + typ.getSimpleName());
    }

    /**
     * Depth-first search that may return c itself, gives the first match in child order, and
     * returns null when nothing matches.
     */
    private static <T extends Component> T najdi(Component c, Class<T> typ)
    {
        if (typ.isInstance(c)) {
            return typ.cast(c);
        }
        if (c instanceof Container) {
            for (Component dite : ((Container) c).getComponents()) {
                T nalezeny = najdi(dite, typ);
                if (nalezeny != null) {
                    return nalezeny;
                }
            }
        }
        return null;
    }

    /** The Batoh panel's labels, once the pending layout has run. */
    private static Component[] batoh() throws Exception
    {
        // Each empty invokeAndWait lets events queued before it run, so revalidation posted by the
        // last command is done before sizes are read.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
        // Assumes the content pane uses BorderLayout with the inventory panel in EAST; otherwise
        // the casts throw.
        BorderLayout rozlozeni = (BorderLayout) Game.win.getContentPane().getLayout();
        return ((JPanel) rozlozeni.getLayoutComponent(BorderLayout.EAST)).getComponents();
    }

    @Test
    public void help() throws Exception
    {
        String vystup = hraj("help");
        assertTrue(vystup.contains("----   NAPOVEDA   ----"));
        assertTrue(vystup.contains("jdi  konec  help  taska  seber  coje  mluv  dej"));
    }

    @Test
    public void jdi() throws Exception
    {
        assertTrue(hraj("jdi chodba").contains("Tvoje POZICE: chodba vedouci vlevo z haly"));
        assertTrue(hraj("jdi").contains(" (!) Kam mam jit?"));
        assertTrue(hraj("jdi bufet").contains(" (!) Tam se odsud jit neda!"));
        assertTrue(Game.win.text.isEditable());
    }

    @Test
    public void taska() throws Exception
    {
        // The starting inventory is bunda and chip, each listed with its weight.
        assertTrue(hraj("taska").contains("[Obsah tasky:]   o bunda (5.0)  o chip (1.0)"));
    }

    @Test
    public void seber() throws Exception
    {
        assertTrue(hraj("seber").contains(" (!) Co mam sebrat?"));
        // The houska is absent from the starting room but is accepted once the player moves to the
        // bufet.
        assertTrue(hraj("seber houska").contains(" (!) Predmet tu neni"));
        assertTrue(hraj("jdi bufet", "seber houska").contains(" (i) Predmet houska byl pridan do tasky"));
        assertTrue(hraj("seber bageta").contains(" (!) Predmet se neda sebrat"));
        // With bunda, chip and houska carried (11.0 by the listed weights), cokolada is refused as
        // too heavy.
        assertTrue(hraj("seber cokolada").contains(" (!) Predmet je prilis tezky, budes muset neco pouzit"));
        assertTrue(hraj("taska").endsWith("  o bunda (5.0)  o chip (1.0)  o houska (5.0)"));
    }

    @Test
    public void coje() throws Exception
    {
        assertTrue(hraj("coje bunda").contains(" (i) nezbytna soucast obleceni"));
        assertTrue(hraj("jdi bufet", "coje bageta").contains(" (i) vyborna vecicka na zahnani ukrutneho hladu"));
        // A person is not something coje describes.
        assertTrue(hraj("coje satnarka").contains("Nic takoveho neni v dohledu"));
    }

    @Test
    public void mluv() throws Exception
    {
        assertTrue(hraj("mluv satnarka").contains(" (!) Takova osoba neni v mistnosti"));
        // Talking works only in the same room as the person.
        assertTrue(hraj("jdi chodba", "jdi satna", "mluv satnarka").contains(" - Chcete si k nam neco ulozit?"));
    }

    @Test
    public void dej() throws Exception
    {
        String vystup = hraj("jdi chodba", "jdi satna", "dej bunda satnarka");
        assertTrue(vystup.contains(" (i) Predmet bunda byl pouzit"));
        assertTrue(vystup.contains(" (i) Satnarka odnesla bundu na vesak c. 257 "));
        // After the gift the satnarka's reply changes.
        assertTrue(hraj("mluv satnarka").contains(" - Takze to bude cislo 257. Naschledanou."));
        assertTrue(hraj("taska").endsWith("[Obsah tasky:]   o chip (1.0)"));

        hraj("jdi chodba", "jdi hala", "jdi bufet", "seber houska", "jdi hala", "jdi chodba", "jdi budova_B");
        // patro_B2 stays blocked until hladovy_st is fed, after which the same move succeeds.
        assertTrue(hraj("jdi schody_B", "jdi patro_B2").contains(" (!) Tam se odsud jit neda!"));
        assertTrue(hraj("dej houska hladovy_st").contains(" - Diky moc. Zachranil si mi zivot!"));
        assertTrue(hraj("jdi patro_B2").contains("Tvoje POZICE: II. patro v budove B - areal VT"));
    }

    @Test
    public void dejBezUcinkuAChyby() throws Exception
    {
        assertTrue(hraj("dej").contains(" (!) Co mam pouzit?"));
        assertTrue(hraj("dej bunda").contains("Na co / koho to mam pouzit?"));
        assertTrue(hraj("dej houska chip").contains(" (!) Predmet neni v dosahu."));
        assertTrue(hraj("dej bunda nikdo").contains(" (!) Nemuzes predmet pouzit na nikdo"));
        // Using one item on another, or giving satnarka a second item after the bunda, has no
        // effect.
        assertTrue(hraj("jdi bufet", "seber houska", "dej chip houska").endsWith(" (i) Bez ucinku."));
        hraj("jdi hala", "jdi chodba", "jdi satna");
        assertTrue(hraj("dej bunda satnarka", "dej chip satnarka").endsWith(" (i) Bez ucinku."));
    }

    @Test
    public void konec() throws Exception
    {
        // konec with an extra word is refused and the game goes on; the game's end shows as a
        // field that is no longer editable.
        assertTrue(hraj("konec x").contains(" (!) Nerozumim, co ukoncit?"));
        assertTrue(Game.win.text.isEditable());
        assertTrue(hraj("konec").contains("  DIKY, ze jste ztratil cas s touto hrou."));
        assertFalse(Game.win.text.isEditable());
    }

    @Test
    public void neznamyPrikaz() throws Exception
    {
        assertTrue(hraj("skoc bufet").contains(" (!) Nevim co tim myslis .....?"));
    }

    @Test
    public void prohra() throws Exception
    {
        assertTrue(hraj("jdi kancelar").contains(" :o(  Dostal jsi se do kancelare a to je KONEC."));
        assertFalse(Game.win.text.isEditable());
    }

    @Test
    public void vyhra() throws Exception
    {
        String vystup = hraj(VYHRA_CESTA);
        // No "(!)" anywhere in the run means every step of the path was accepted.
        assertFalse(vystup.contains("(!)"));
        assertTrue(vystup.contains(" :oD  Konecne se ti povedlo nalogovat a dostat se na net! Mas vyhrano!"));
        assertFalse(Game.win.text.isEditable());
    }

    @Test
    public void tlacitkoZpracujPrikaz() throws Exception
    {
        BorderLayout rozlozeni = (BorderLayout) Game.win.getContentPane().getLayout();
        JButton tlacitko = najdi(rozlozeni.getLayoutComponent(BorderLayout.SOUTH), JButton.class);
        assertEquals("Zpracuj příkaz", tlacitko.getText());
        Document doc = Game.win.vystup.getDocument();
        int zacatek = doc.getLength();
        SwingUtilities.invokeAndWait(() -> {
            Game.win.text.setText("taska");
            // Setting the text and clicking in one event-thread task makes the button read exactly
            // this command.
            tlacitko.doClick();
        });
        assertTrue(doc.getText(zacatek, doc.getLength() - zacatek).contains("[Obsah tasky:]   o bunda"));
        // The field is cleared after the command is processed.
        assertEquals("", Game.win.text.getText());
    }

    @Test
    public void vycistiKonzoli() throws Exception
    {
        hraj("help");
        SwingUtilities.invokeAndWait(() -> Game.win.vycisti.doClick());
        assertEquals("", Game.win.vystup.getText());
    }

    @Test
    public void novaHraPoKonci() throws Exception
    {
        hraj("jdi chodba", "konec");
        // Calling the @Before method directly repeats the reset mid-test, which must undo the
        // ended state.
        novaHra();
        assertTrue(Game.win.text.isEditable());
        assertEquals("", Game.win.text.getText());
        assertTrue(Game.win.vystup.getText().contains("Vitejte ve hre MAKRO-run!"));
        // The bufet is reachable from the starting room, unlike from chodba.
        assertTrue(hraj("jdi bufet").contains("Tvoje POZICE: Bufet"));
    }

    @Test
    public void kamMamTedJit() throws Exception
    {
        String zprava = zprava(Game.win.vychody);
        assertTrue(zprava.startsWith("Odsud můžete jít jedním z následujících příkazů:\njdi -> "));
        assertTrue(zprava.contains(" | bufet"));
        hraj("jdi poslucharna");
        // After jdi poslucharna the exits menu reports that the game is over, so that move ends
        // the game.
        assertEquals("Hra skončila - můžete si ji spustit znovu.", zprava(Game.win.vychody));
    }

    @Test
    public void oAutorovi() throws Exception
    {
        assertTrue(zprava(Game.win.about).startsWith("MakroRun 2.1\nNová verze předchozí textové adventury"));
    }

    @Test
    public void podrobnaNapoveda() throws Exception
    {
        // The help window holds a JEditorPane, and the test polls up to 100 times at 50 ms because
        // its text may appear after the window shows.
        SwingUtilities.invokeLater(Game.win.napovedaFile::doClick);
        JEditorPane pane = cekejNa(JEditorPane.class);
        assertTrue(SwingUtilities.getWindowAncestor(pane) instanceof Help);
        String text = "";
        for (int i = 0; i < 100 && !text.contains("Vaha tveho batohu je omezena 20 jednotkami."); i++) {
            Thread.sleep(50);
            text = pane.getDocument().getText(0, pane.getDocument().getLength());
        }
        assertTrue(text.contains("Vaha tveho batohu je omezena 20 jednotkami."));
    }

    @Test
    public void panelBatoh() throws Exception
    {
        hraj("jdi bufet");
        Component[] polozky = batoh();
        // One label per carried item: bunda and chip give two, houska makes three, giving the
        // bunda away returns to two.
        assertEquals(2, polozky.length);
        // A nonzero size shows the labels were laid out, which the event flushing in batoh allows.
        assertTrue(polozky[0].getWidth() > 0 && polozky[0].getHeight() > 0);

        hraj("seber houska");
        polozky = batoh();
        assertEquals(3, polozky.length);
        for (Component polozka : polozky) {
            assertTrue(((JLabel) polozka).getIcon() != null);
        }

        hraj("jdi hala", "jdi chodba", "jdi satna", "dej bunda satnarka");
        polozky = batoh();
        assertEquals(2, polozky.length);
        for (Component polozka : polozky) {
            Icon ikona = ((JLabel) polozka).getIcon();
            // Relies on the icon's toString naming its item, so the bunda's icon is gone.
            assertFalse(ikona.toString().contains("bunda"));
        }
    }
}
