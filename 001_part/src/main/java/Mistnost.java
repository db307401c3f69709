/*
 * Models one location of the adventure: a name, a description and three sets holding neighbouring
 * rooms, Vec items and Osoba characters. Rooms compare and hash by name only, so the exit set
 * keeps one neighbour per name. dlouhyPopis joins the description with the exit, person and item
 * lists built by the list methods. The lookup methods scan those sets for a name and return null
 * when nothing matches.
 */
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;


class Mistnost
{
    private String nazev;
    private String popis;
    /**
     * Set to a space and not changed in this class; getKonec returns it widened to int, which for
     * ' ' is 32.
     */
    private char konec=' ';
    private Set vychody;
    private Set predmety;
    private Set osoby;

    public Mistnost(String nazev, String popis) 
    {
        this.nazev = nazev;
        this.popis = popis;
        vychody = new HashSet();
        predmety = new HashSet();
        osoby = new HashSet();
    }
	
    public void setVychod(Mistnost sousedni) 
    {
        vychody.add (sousedni);
    }

    public void setPredmet(Vec predmet) 
    {
        predmety.add (predmet);
    }

    public void setOsoba(Osoba osoba) 
    {
        osoby.add (osoba);
    }

    public void removePredmet(Vec predmet)
    {
        predmety.remove (predmet);
    }

    public void removeOsoba(Osoba osoba)
    {
        osoby.remove (osoba);
    }

    
    /**
     * Equality uses only nazev, matching hashCode below, so two rooms with the same name but
     * different contents count as one in any HashSet.
     */
    public boolean equals (Object o) {
        if (o instanceof Mistnost) {
            Mistnost druha = (Mistnost) o;
            return nazev.equals(druha.nazev);
        }
        else {
            return false;
        }
    }

    public int hashCode() {
        return nazev.hashCode();
    }
    
    public int getKonec()
    {
        return konec;
    }
    
    public String getNazev()
    {
        return nazev;
    }

    public String kratkyPopis()
    {
        return popis;
    }

    public String dlouhyPopis()
    {
        return "...................................................\n   Tvoje POZICE: " + popis + 
            ".\n..................................................\n" + seznamVychodu() + "\n" + seznamOsob() + "\n" + seznamPredmetu();
    }

    /**
     * Example: exits to les and hrad give "jdi ->  | les | hrad" in HashSet order, which is
     * unspecified; with no exits the result is the bare "jdi -> ".
     */
    public String seznamVychodu()
    {
       String vracenyText = "jdi -> ";
       Iterator iter = vychody.iterator();
       while (iter.hasNext()) {
            Mistnost sousedni = (Mistnost) iter.next();
            vracenyText += " | " + sousedni.getNazev();
        }
       return vracenyText;

    }

    private String seznamPredmetu()
    {
        String vracenyText = "Predmety:";
        Iterator iter = predmety.iterator();
        while (iter.hasNext()) {
            Vec dalsi = (Vec) iter.next();
            vracenyText +=  " " +  dalsi.getNazev();
        }

        return vracenyText;
    }

    private String seznamOsob()
    {
        String vracenyText = "Mluvit s:";
        Iterator iter = osoby.iterator();
        while (iter.hasNext()) {
            Osoba dalsi = (Osoba) iter.next();
            vracenyText +=  " " +  dalsi.getNazev();
        }

        return vracenyText;
    }

    
    /**
     * Linear scan of the exits comparing names exactly; a null name or no match gives null.
     */
    public Mistnost sousedniMistnost(String jmenoSousedni)
    {
        if (jmenoSousedni == null) {
            return null;
        }
        Iterator iter = vychody.iterator();
        while (iter.hasNext()) {
            Mistnost sousedni = (Mistnost) iter.next();
            if (sousedni.getNazev().equals(jmenoSousedni)) {
                return sousedni;
            }
        }

        return null;
    }

    /**
     * Same scan over the items: the first Vec whose name equals nazev is returned, otherwise null.
     */
    public Vec hledejVec(String nazev) {

        if (nazev == null) {
            return null;
        }
        Iterator iter = predmety.iterator();
        while (iter.hasNext()) {
            Vec dalsi = (Vec) iter.next();
            if (dalsi.getNazev().equals(nazev)) {
                return dalsi;
            }
        }

        return null;

    }

    public Osoba hledejOsobu(String nazev) {

        if (nazev == null) {
            return null;
        }
        Iterator iter = osoby.iterator();
        while (iter.hasNext()) {
            Osoba dalsi = (Osoba) iter.next();
            if (dalsi.getNazev().equals(nazev)) {
                return dalsi;
            }
        }

        return null;

    }
    
    
}
