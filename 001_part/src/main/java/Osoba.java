/*
 * Holds a named character whose replies advance through an ordered list of states. setStav appends
 * one entry to each of three parallel lists, and aktualniStav, starting at 0, picks the current
 * text, description and item. zmenStav moves on to the next state.
 */
import java.util.ArrayList;

class Osoba
{
    private String nazev;
    private int aktualniStav;
    private ArrayList stav, popis, stavovyPredmet;

    public Osoba(String jmeno) 
    {
        nazev = jmeno;
        aktualniStav = 0;
        stav = new ArrayList();
        popis = new ArrayList();
        stavovyPredmet = new ArrayList();
    }
	
    public String getNazev() {
        return nazev;
    }

    /**
     * Index i in stav, popis and stavovyPredmet together forms state i, so states must be added in
     * the order they are reached.
     */
    public void setStav(String text, String popisek, Vec predmet) {
        stav.add (text);
        popis.add(popisek);
        stavovyPredmet.add(predmet);
    }

    public String getPopis()
    {
        if (aktualniStav >= stav.size()) {
            return "!!! CHYBA - stav nebyl zadan !!!";
        }
        return (String) popis.get(aktualniStav);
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
     * With two states added, two calls raise the index to 2; from then on getStav and getPopis
     * return the error text and getStavovyPredmet returns null.
     */
    public void zmenStav()
    {
        aktualniStav++;
        if (aktualniStav >= stav.size()) {
            return;
        }
    }


}
