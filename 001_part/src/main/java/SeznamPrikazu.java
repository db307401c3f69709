/**
 * Keeps the fixed list of eight command words. jePlatnyPrikaz accepts only an exact,
 * case-sensitive match and returns false for null; zobrazSeznamPrikazu joins all the words, each
 * followed by two spaces.
 */
class SeznamPrikazu
{
    private static final String[] PLATNE_PRIKAZY = {
        "jdi","konec","help","taska","seber","coje", "mluv","dej"};
    	
    public SeznamPrikazu()
    {
    }

    public boolean jePlatnyPrikaz(String retezec)
    {
        for(int i = 0; i < PLATNE_PRIKAZY.length; i++) {
            if(PLATNE_PRIKAZY[i].equals(retezec))
                return true;
        }
        return false;
    }
    
    public String zobrazSeznamPrikazu()
    {
        String prikazy = "";
        for(int i = 0; i < PLATNE_PRIKAZY.length; i++) {
            prikazy += PLATNE_PRIKAZY[i] + "  ";
        }
        return prikazy;
    }
    
}
