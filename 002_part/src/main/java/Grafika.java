/*
 * Builds a Swing window for a text game with a coloured output pane in the centre, a "Batoh" panel
 * of item images on the right, a command field and button at the bottom, and a menu bar. Text
 * entered by Enter or by the button is echoed in red and passed to the shared Game through
 * zpracujPrikaz. Game output is appended in blue through show. New game replaces the Game instance
 * and starts it with hraj. obnovitBatoh empties the item panel and pridejObr adds one label per
 * call.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Main frame. Every handler reaches the game through the game field at the moment it runs, so
 * replacing that field switches all later commands to the new instance.
 */
public class Grafika extends JFrame
{
    private Game game;     // Textové jádro hry
    private Boolean vlozenPrikaz;
    private JPanel panel1;         // Panel pro centrální oblast
    private JPanel panel2;         // Panel pro pravou oblast
    private JPanel panel3;         // Panel pro spodní oblast
    JMenuBar panelMenu;     // Panel s rolovací nabídkou
    JMenu hra;              // Položka hlavního menu
    JMenu napoveda;         // Položka hlavního menu
    JMenuItem novaHra;      // Položka menu
    JMenuItem vycisti;      // Položka menu
    JMenuItem konecHry;     // Položka menu
    JMenuItem napovedaFile; // Lokální nápověda ze souboru
    JMenuItem vychody;
    JMenuItem about;     // O autorovi
    JTextField text;
    JTextPane vystup;        // Textové pole pro výpis
    StyledDocument styledDoc; // Pro definici stylů
    Style style;              // Styl 1
    Style stylePrikaz;        // Styl pro výpis zadaného příkazu - barva červená
    private JLabel popisek;   // Popisek ve spodní části
    private Icon obrazek;
    private JLabel obr1;
    private JButton tlacitko; // Tlačítko ve spodní části

    public Grafika()
    {
        game = new Game();
        
        /* Rozmístění prvků okna */
        panel1 = new JPanel( new BorderLayout() );
        // GridLayout with three rows and one column: with four labels, the fixed three rows force
        // (4+2)/3 = 2 columns.
        panel2 = new JPanel( new GridLayout( 3,1 ) );  // Panel s rámečkem
        panel3 = new JPanel( new BorderLayout() );
        text = new JTextField(30);
        vystup = new JTextPane();
        // Both styles belong to this document and have no parent style, so they carry only the
        // foreground colour set below.
        styledDoc = vystup.getStyledDocument();
        style = styledDoc.addStyle("Styl", null);
        stylePrikaz = styledDoc.addStyle("Styl2", null);
        
        // Closing the window ends the whole JVM, the same as the "Konec hry" menu item.
        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        setTitle( "MakroRun v. 2.1" );
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( panel1, BorderLayout.CENTER );
        getContentPane().add( panel2, BorderLayout.EAST );
        getContentPane().add( panel3, BorderLayout.SOUTH );
        
        panel1.setPreferredSize( new Dimension( 300,350 ) );
        
        panel2.setPreferredSize( new Dimension( 100,350 ) );
        panel2.setBackground( Color.white );
        panel2.setBorder( new TitledBorder("Batoh") );
        
        panel3.setPreferredSize( new Dimension( 400,50 ) );
        panel3.setBorder( new TitledBorder("Vkládání příkazů") );
        
        // Red marks echoed commands and blue marks game output; show and showPrikaz pick between
        // them.
        StyleConstants.setForeground(stylePrikaz, Color.red);
        StyleConstants.setForeground(style, Color.blue);
        
        panelMenu = new JMenuBar();
        // The menu bar sits in the NORTH region of the content pane, beside the three panels added
        // above.
        getContentPane().add( panelMenu, BorderLayout.NORTH );
        
        hra = new JMenu( "Hra" );
        panelMenu.add( hra );
        napoveda = new JMenu( "Nápověda" );
        panelMenu.add( napoveda );
        
        novaHra = new JMenuItem( "Nová hra" );
        // Unlike the other handlers, NewGame receives the frame explicitly and works through that
        // reference.
        novaHra.addActionListener( new NewGame(this) );
        hra.add( novaHra );
        
        vycisti = new JMenuItem( "Vyčisti konzoli" );
        vycisti.addActionListener( new KonzoleClean() );
        hra.add( vycisti );
        
        hra.addSeparator();
        
        konecHry = new JMenuItem( "Konec hry" );
        konecHry.addActionListener( new KonecHry() );
        hra.add( konecHry );
        
        vychody = new JMenuItem( "Kam mám teď jít" );
        vychody.addActionListener(new KamJit());
        napoveda.add( vychody );
        
        napovedaFile = new JMenuItem("Podrobná nápověda");
        napovedaFile.addActionListener(new OknoNapovedy());
        napoveda.add( napovedaFile );
        
        about = new JMenuItem("O autorovi");
        about.addActionListener(new OAutorovi());
        napoveda.add( about );
        
        // The user cannot edit the pane; all text gets in through show, showPrikaz or the clearing
        // handler.
        vystup.setEditable(false); // Výstupní políčko je pouze pro čtení
        vystup.setSize(200,100);
        panel1.add(vystup,BorderLayout.SOUTH);
        // Pole má rolovací lištu při delším textu
        panel1.add(new JScrollPane(vystup));
        
        popisek = new JLabel( "Zadej příkaz:  " );
        panel3.add( popisek , BorderLayout.WEST );
        // Pressing Enter in the field fires an action event, so Enter and the button both send a
        // command.
        text.addActionListener(new OdesilaniPrikazu());
        panel3.add( text , BorderLayout.CENTER );
        
        tlacitko = new JButton( "Zpracuj příkaz" );
        tlacitko.addActionListener( new OvladacTlacitka() );
        panel3.add( tlacitko, BorderLayout.EAST );
    }
    
    /**
     * Appends at the end of the document with a leading newline, so each message starts a new
     * line: on content "A", show("B") gives "A\nB".
     */
    public void show(String zprava)
    {
        try
        {
            styledDoc.insertString(styledDoc.getLength(), "\n" + zprava, style);
        }
        catch (BadLocationException e)
        {
            // On a bad insert position, it reports the failure by appending a fixed message
            // through show itself.
            show("Chyba stylu");
        }
    }
    
    /**
     * Same as show but uses the red command style.
     */
    public void showPrikaz(String zprava)
    {
        try
        {
            styledDoc.insertString(styledDoc.getLength(), "\n" + zprava,  stylePrikaz);
        }
        catch (BadLocationException e)
        {
            show("Chyba stylu");
        }
    }
    
    /**
     * Vyprázdní dialog batohu a překreslí jej 
     */
    public void obnovitBatoh()
    {
        // Drops every label that pridejObr added; later calls to pridejObr fill the grid again
        // from its first cell.
        panel2.removeAll();
        panel2.repaint();
    }
    
    /** 
     * Přidá další obrázek do dialogu; pokud obrázek chybí, přidá jen název souboru
     */
    public void pridejObr( String soubor )
    {
        panel2.setVisible(true);
        // Resolves the name as a classpath resource relative to this class; null means not found,
        // and the label then shows the plain file name, e.g. "klic.png".
        URL adresa = getClass().getResource( soubor );
        ImageIcon obrazek = adresa == null ? null : new ImageIcon( adresa );
        if (obrazek == null)
        {
            JLabel popis = new JLabel(soubor);
            panel2.add( popis );
        }
        else
        {
            JLabel pict = new JLabel( obrazek );
            panel2.add( pict );
            // Echoes the icon's text form in the command style.
            showPrikaz("NEW icon = " + obrazek);
        }        
        // Lays out the newly added label, otherwise the panel stays blank.
        panel2.revalidate();
    }
    
    /**
     * On Enter with text in the field, writes it in the output style and clears the field. It does
     * not pass the text to the game.
     */
    private class KI extends KeyAdapter
    {
        @Override
        public void keyPressed(KeyEvent e)
        {	if (e.getKeyChar() == '\n' && text.getText() != "")
            {
                show(text.getText());
                text.setText("");
            }
	}
    }
	
    /**
     * Obsluha zajišťující řešení příkazu po stisku tlačítka
     */
    private class OvladacTlacitka implements ActionListener
    {
        /**
         * Clears the field before handing over, so it is empty while the game processes the
         * command. The echo gets an extra trailing newline, leaving a blank line after it.
         */
        public void actionPerformed( ActionEvent e) {
        // Vypíše příkaz do konzole a předá řešení jádru hry.
        String obsahPrikazu = text.getText();
        text.setText("");
        showPrikaz(obsahPrikazu + "\n"); // Příkaz přidá do okna
        // Passes the raw text, including an empty string, to the game.
        game.zpracujPrikaz(obsahPrikazu);
        }
    }
    
    /**
     * Obsluha zajišťující vypsání nápovědy z externího souboru
     */
    class OknoNapovedy implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Opens a separate help window for "help.html" at a fixed position and size, 350 by
            // 350 at (200,100).
            Help wokno = new Help("help.html");
            wokno.setLocation(200,100);
            wokno.setSize(350,350);
            wokno.setVisible(true);
        }
    }
    
    class KamJit implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // An exit string that is exactly "jdi -> ", with nothing after it, lists no exit and
            // is shown as the end of the game; any longer string is shown as the list of exits.
            String exit = game.vychody();
            if (!"jdi -> ".equals(exit))
            JOptionPane.showMessageDialog(null,"Odsud můžete jít jedním z následujících příkazů:\n" + exit,"Seznam východů",JOptionPane.INFORMATION_MESSAGE);
            else
            JOptionPane.showMessageDialog(null,"Hra skončila - můžete si ji spustit znovu.","Seznam východů",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    class OAutorovi implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
        // Fixed information dialog; with a null parent it is centred on the screen.
        JOptionPane.showMessageDialog( null,"MakroRun 2.1\nNová verze předchozí textové adventury\nKarel Svoboda","O autorovi",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    class KonecHry implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            // Releases the window first, then stops the JVM with status 0.
            dispose(); // Zavřít okno
            System.exit( 0 ); // Zastavit program
        }
    }
    
    /**
     * Obsluha pro novou hru - nahradí jádro hry novým
     */
    class NewGame implements ActionListener
    {
        private Grafika okno;

        public NewGame(Grafika okno)
        {
            this.okno = okno;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Clears only the input field; the console keeps the previous game's text until
            // "Vyčisti konzoli" is used.
            okno.text.setText("");
            // Replaces the shared game before starting it, so the very next command from either
            // input path reaches the new instance.
            okno.game = new Game();
            okno.game.hraj();
        }
    }
    
    /**
     * Obsluha pro smazání konzole
     */
    class KonzoleClean implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // setText on the pane replaces the content of the same document, so styledDoc and both
            // styles stay valid for later output.
            vystup.setText("");
        }
    }
    
    class OdesilaniPrikazu implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String obsahPrikazu = text.getText();
            text.setText("");
            // Unlike the button handler, it echoes the command without an extra newline.
            showPrikaz(obsahPrikazu);
            game.zpracujPrikaz(obsahPrikazu);
        }
    }
}
