import java.util.ArrayList;

/*******************************************************************************
 * Třída Batoh - popisuje batoh postavičky
 *
 */
class Batoh 
{
    final double MAX_VAHA;
    /**
     * Running sum of the weights of everything in obsah; every method that adds to or removes from
     * obsah adjusts it by the same item's weight.
     */
    private double aktualniVaha;
    /**
     * Holds only Vec objects, which every reader casts back to Vec.
     */
    public ArrayList obsah;
    

    // konstruktor instance z třídy Batoh
    public Batoh(double kapacita)
    {
        aktualniVaha = 0;
    	MAX_VAHA = kapacita;
    	obsah = new ArrayList();
    }
    
    public double getVaha(){
    	return aktualniVaha;
    }

    /**
     * Metoda se pokouší přidat zadaný objekt <i>predmet</i> (Vec) 
     * do batohu. Jelikož (takový předmět neexistuje) nebo není přenositelný 
     * či by naplnil celkovou kapacitu tašky, nebude přidán a metoda vrátí 
     * chybové hlášení - jinak metoda předmět přidá do kolekce, odebere ho z místnosti
     * a vrátí informační text o své akci.
     * @param predmet Vec zadaný předmět chtěný přidat
     * @param misto Mistnost, ze které je předmět brán
     * @return String hlášení o výsledku akce
     */
    public String pridejPredmet(Vec predmet, Mistnost misto) {
        
        // Null arrives when the name was not found in the room, since seber passes the room lookup
        // result straight in.
        if( predmet == null ) {
            return " (!) Predmet tu neni";
        }
        if( !predmet.getPrenositelnost() ){
            return " (!) Predmet se neda sebrat";
        }
        // Strictly greater rejects, so an item that brings the load exactly to capacity is
        // accepted: with capacity 20 and 6 carried, a 14 item gives 20 and goes in, a 15 item
        // gives 21 and is refused.
        if( predmet.getVaha() + getVaha() > MAX_VAHA) {
            return " (!) Predmet je prilis tezky, budes muset neco pouzit";
        }
        // All checks run before anything changes, so a refused item stays in the room and the
        // weight stays as it was.
        obsah.add(predmet);
        misto.removePredmet(predmet);
        aktualniVaha += predmet.getVaha();
        return " (i) Predmet " + predmet.getNazev() + " byl pridan do tasky";
    }
    
    
    /**
     * Metoda se pokouší odebrat zadaný objekt <i>predmet</i> (Vec) 
     * z tašky. Jelikož (takový předmět neexistuje), nebude odebrán a metoda vrátí 
     * chybové hlášení - jinak metoda předmět odebere z kolekce, položí ho do místnosti
     * a vrátí informační text o své akci.
     * @param predmet Vec zadaný předmět chtěný odebrat
     * @param misto Mistnost, do které je předmět položen
     * @return String hlášení o výsledku akce
     */
    public String odeberPredmet(Vec predmet, Mistnost misto) {
        
        if( predmet == null )
        {
            return " (!) Predmet nemas";
        }
        
        obsah.remove(predmet);
        misto.setPredmet(predmet);
        aktualniVaha -= predmet.getVaha();
        return " (i) Predmet " + predmet.getNazev() +" byl polozen";
    }

    /**
     * Unlike odeberPredmet, the item is not put into any room, so it leaves play entirely; dej
     * uses this when a person accepts an item.
     */
    public String predejPredmet(Vec predmet) {
        
        if( predmet == null ) {
            return " (i) Predmet nemas";
        }
        
        obsah.remove(predmet);
        aktualniVaha -= predmet.getVaha();
        return " (i) Predmet " + predmet.getNazev() +" byl pouzit";
    }

    /**
     * Vrátí obsah tašky.
     * Získá seznam všech položek a informace o každé z nich 
     * (zejména: jméno a hmotnost věci) ty vrátí jako konkatenovaný String. Je-li 
     * taška prázdná (nemá nic v seznamu), vratí info o tom..
     * @return String konkatenovaný textový řetězec
     */
    public String getObsah()
    {
    	String output = "[Obsah tasky:] ";
    	Vec aktualni;
        int i;
    	for (i = 0; i < obsah.size(); ++i)
        {
            aktualni = (Vec)obsah.get(i);
    		output += ("  o " + aktualni.getNazev() + 
    		" (" + aktualni.getVaha() + ")");
    	}
    	// After the loop i equals the list size, so it is 0 only for an empty bag.
    	if (i == 0)
    	    output += " (i) Taska prazdna";
        return output;
    }
    
    /**
     * Metoda "hledá" předmět (Vec) se zadaným názvem 
     * v tašce. Pokud je název null nebo předmět v tašce není, vratí null.
     * Jinak vrátí hledaný objekt
     * @param nazev String název předmětu hledaného v tašce. 
     * @return Vec vrací nalezený objekt, jinak null 
     */    
    public Vec hledejVec(String nazev) {
        Vec testovany;
        
        if(nazev == null ) {
            return null;
        }
        for( int i = 0; i < obsah.size(); ++i ) {
            testovany = (Vec) obsah.get(i);
            // Exact, case-sensitive name match; the first matching item wins.
            if( testovany.getNazev().equals(nazev) == true ) {
                return testovany;
            }
        }
        return null;
   }        
    
}
// konec tridy Batoh
