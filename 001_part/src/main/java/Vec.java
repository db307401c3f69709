/*
 * Describes a game item: a name, a carry flag, a weight and a file name, plus a list of states
 * walked by aktualniStav. setStav appends a text and an associated Vec as one state, getStav and
 * getStavovyPredmet read the current one, and zmenStav advances it.
 */
import java.util.ArrayList;

public class Vec {

    private String nazev;
    private int aktualniStav;
    private boolean prenositelne;
    private double vaha;
    private String soubor;
    private ArrayList stav;
    private ArrayList stavovyPredmet;

    public Vec(String nazev, boolean nositelne, double vaha, String soubor) {
        this.nazev = nazev;
        prenositelne = nositelne;
        aktualniStav = 0;
        this.vaha = vaha;
        this.soubor = soubor;
        stav = new ArrayList();
        stavovyPredmet = new ArrayList();
    }

    public String getNazev() {
        return nazev;
    }

    public String getSoubor() {
        return soubor;
    }

    /**
     * The two lists grow together, so index i of each belongs to state i.
     */
    public void setStav(String text, Vec predmet) {
        stav.add(text);
        stavovyPredmet.add(predmet);
    }

    public String getStav()
    {
        if (aktualniStav >= stav.size()) {
            return "!!! CHYBA - stav nebyl zadan !!!";
        }
        return (String) stav.get(aktualniStav);
    }

    public Vec getStavovyPredmet()
    {
        if (aktualniStav >= stav.size()) {
            return null;
        }
        return (Vec) stavovyPredmet.get(aktualniStav);
    }

    /**
     * The index keeps rising past the last state; after that getStav gives the error text and
     * getStavovyPredmet gives null.
     */
    public void zmenStav()
    {
        aktualniStav++;
        if (aktualniStav >= stav.size()) {
            return;
        }
    }

    public boolean getPrenositelnost()
    {
        return prenositelne;
    }

    public double getVaha()
    {
        return vaha;
    }



}
