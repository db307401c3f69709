/*
 * Builds the Swing window of a text adventure and sends player input to a Game. Commands typed
 * into the text field (Enter) or sent with the button are echoed in red through showPrikaz and
 * then passed to Game.zpracujPrikaz. show appends messages in blue to the same styled document.
 * Menu items start a fresh Game, clear the console, quit, list exits or open the Help dialog. The
 * right-hand panel titled Batoh is filled through pridejObr and emptied through obnovitBatoh.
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

public class Grafika extends JFrame {

    /**
     * Reassigned by NovaHra, so each listener reads this field when it runs and talks to the Game
     * current at that moment.
     */
    private Game game;

    private JPanel panel1, panel2, panel3;
    JMenuBar panelMenu;
    JMenu hra, napoveda;
    JMenuItem novaHra, vycisti, konecHry;
    JMenuItem napovedaFile, about, vychody;
    JTextField text;
    JTextPane vystup;

    /**
     * Document behind vystup; show and showPrikaz both append at its end, so messages and echoed
     * commands interleave in call order.
     */
    private StyledDocument styledDoc;
    private Style style, stylePrikaz;

    private JLabel popisek;

    private Icon obrazek;
    private JLabel obr1;
    private Boolean vlozenPrikaz;
    private JButton tlacitko;

    public Grafika() {
        game = new Game();

        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("MakroRun v. 2.1");

        text = new JTextField(30);
        vystup = new JTextPane();
        styledDoc = vystup.getStyledDocument();
        style = styledDoc.addStyle("Styl", null);
        stylePrikaz = styledDoc.addStyle("Styl2", null);

        panel1 = new JPanel(new BorderLayout());
        // Three fixed rows: because the row count is nonzero, a fourth item added by pridejObr
        // makes the layout open a second column instead of a fourth row.
        panel2 = new JPanel(new GridLayout(3, 1));
        panel3 = new JPanel(new BorderLayout());

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel1, BorderLayout.CENTER);
        getContentPane().add(panel2, BorderLayout.EAST);
        getContentPane().add(panel3, BorderLayout.SOUTH);

        panel1.setPreferredSize(new Dimension(300,350));
        panel2.setPreferredSize(new Dimension(100, 350));
        panel2.setBackground(Color.white);
        panel2.setBorder(new TitledBorder("Batoh"));
        panel3.setPreferredSize(new Dimension(400, 50));
        panel3.setBorder(new TitledBorder("Vkládání příkazů"));

        StyleConstants.setForeground(stylePrikaz, Color.red);
        StyleConstants.setForeground(style, Color.blue);


        panelMenu = new JMenuBar();
        // Added to the NORTH slot of the content pane rather than set with setJMenuBar, so it
        // takes part in the BorderLayout like the panels.
        getContentPane().add(panelMenu, BorderLayout.NORTH);
        
        hra = new JMenu("Hra");
        panelMenu.add(hra);
        
        napoveda = new JMenu("Nápověda");
        panelMenu.add(napoveda);

        novaHra = new JMenuItem("Nová hra");
        novaHra.addActionListener(new NovaHra());
        hra.add(novaHra);
        
        vycisti = new JMenuItem("Vyčisti konzoli");
        vycisti.addActionListener(new KonzoleClean());
        hra.add(vycisti);
        
        hra.addSeparator();
        
        konecHry = new JMenuItem("Konec hry");
        konecHry.addActionListener(new KonecHry());
        hra.add(konecHry);

        vychody = new JMenuItem("Kam mám teď jít");
        vychody.addActionListener(new KamJit());
        napoveda.add(vychody);

        napovedaFile = new JMenuItem("Podrobná nápověda");
        napovedaFile.addActionListener(new OknoNapovedy());
        napoveda.add(napovedaFile);
        
        about = new JMenuItem("O autorovi");
        about.addActionListener(new OAutorovi());
        napoveda.add(about);


        vystup.setEditable(false);
        vystup.setSize(200, 100);
        panel1.add(vystup,BorderLayout.SOUTH);

        // Wrapping vystup makes the scroll pane its parent and takes it out of the SOUTH slot it
        // was just given; the scroll pane itself lands in the CENTER of panel1.
        JScrollPane scrollPane = new JScrollPane(vystup);
        panel1.add(scrollPane);

        popisek = new JLabel("Zadej příkaz:  ");
        panel3.add(popisek, BorderLayout.WEST);

        // A JTextField fires its ActionListener when Enter is pressed, which gives the keyboard
        // the same processing the button offers.
        text.addActionListener(new OdesilaniPrikazu());
        panel3.add(text, BorderLayout.CENTER);

        tlacitko = new JButton("Zpracuj příkaz");
        tlacitko.addActionListener(new OvladacTlacitka());
        panel3.add(tlacitko, BorderLayout.EAST);
        panel2.setSize(40, 400);

        
    }
    
     
    
    private class KI extends  KeyAdapter {
        /**
         * Reacts to the newline key by passing the field text to show, in the blue message style,
         * rather than to the Game.
         */
        public void keyPressed (KeyEvent e) {
          if (e.getKeyChar() == '\n') {
              if (text.getText() != "") {
                  show(text.getText());
                  text.setText("");
              }
          }
        }
    }
    


    class OdesilaniPrikazu implements ActionListener {

        public void actionPerformed (ActionEvent e) {
          // The field is read and cleared before echoing, so it is empty again while the command
          // is shown in red, and only afterwards is the text handed to the Game.
          String obsahPrikazu = text.getText();
          text.setText("");
          showPrikaz(obsahPrikazu);            
          game.zpracujPrikaz(obsahPrikazu);
        }
    }

    private class OvladacTlacitka implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String obsahPrikazu = text.getText();
            text.setText("");
            // Unlike the Enter path, the button echo adds a trailing newline; since show also
            // prefixes one, the next appended text follows an empty line.
            showPrikaz(obsahPrikazu + "\n");
            game.zpracujPrikaz(obsahPrikazu);
        }
        
    }

    

    class NovaHra implements ActionListener {
        public void actionPerformed (ActionEvent e) {
            // Replaces the Game and calls hraj on it; the console text and the Batoh panel are
            // left as they are.
            text.setText("");
            game = new Game();
            game.hraj();
        }

    }

    class NewGame implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            text.setText("");
            game = new Game();
            game.hraj();
        }

    }

    class KonzoleClean implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            vystup.setText("");
        }

    }

     class KonecHry implements ActionListener {

          public void actionPerformed(ActionEvent e) {
            dispose();
            System.exit(0);
          }

        }

     class OAutorovi implements ActionListener {

          public void actionPerformed(ActionEvent e) {
              JOptionPane.showMessageDialog(null, "MakroRun 2.1\nNová verze předchozí textové adventury\nKarel Dvořák", "O autorovi", JOptionPane.INFORMATION_MESSAGE);
          }

        }

    class KamJit implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            // A result of exactly "jdi -> ", the bare prefix with no exit names after it, is taken
            // to mean the game has ended; anything longer is shown as the exit list.
            String exit = game.vychody();
            if (!"jdi -> ".equals(exit)) {
                JOptionPane.showMessageDialog(null, "Odsud můžete jít jedním z následujících příkazů:\n" + exit, "Seznam východů", JOptionPane.INFORMATION_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(null, "Hra skončila - můžete si ji spustit znovu.", "Seznam východů", JOptionPane.INFORMATION_MESSAGE);
            }
        }

      }


    class OknoNapovedy implements ActionListener {
        public void actionPerformed (ActionEvent e) {
            // help.html is looked up as a resource next to the Help class, and Help itself reports
            // when it is missing.
            Help wokno = new Help("help.html");
            wokno.setLocation (200,100);
            wokno.setSize (350,350);
            wokno.setVisible(true);
        }
    }


    /**
     * Each message gets a leading newline and goes at the current end of the document in the blue
     * style; a BadLocationException leads to one more show call with an error text.
     */
    public void show (String zprava) {
        try {
            styledDoc.insertString(styledDoc.getLength(), "\n" + zprava, style);
        }
        catch(BadLocationException e) {
            show("Chyba stylu");
        }


    }

    public void showPrikaz (String zprava) {
        try {
            styledDoc.insertString(styledDoc.getLength(), "\n" + zprava, stylePrikaz);
        } catch (BadLocationException e) {
            show("Chyba stylu");
        }
    }
    

    /**
     * Empties the Batoh panel and repaints it; the layout is not revalidated here.
     */
    public void obnovitBatoh () {
        panel2.removeAll();
        panel2.repaint();
    }


    public void pridejObr (String soubor) {

        panel2.setVisible(true);
        // a missing image falls back to a text label
        URL adresa = getClass().getResource(soubor);
        ImageIcon obrazek = (adresa == null) ? null : new ImageIcon(adresa);


        if (obrazek == null) {
            JLabel popis = new JLabel(soubor);
            panel2.add (popis);

        }
        else {
            JLabel pict = new JLabel(obrazek);
            panel2.add (pict);

        }

        // revalidate makes the layout place the new label, which repaint alone would not do.
        panel2.repaint();
        panel2.revalidate();
    }


 }
