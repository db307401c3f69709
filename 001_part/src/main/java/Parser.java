/*
 * Turns an input line into a Prikaz. StringTokenizer splits it on whitespace, up to three words
 * are kept and any further ones are dropped, and the first word becomes null unless SeznamPrikazu
 * accepts it.
 */
import java.util.StringTokenizer;

 
class Parser 
{
    private SeznamPrikazu platnePrikazy;

    public Parser() 
    {
        platnePrikazy = new SeznamPrikazu();
    }

    public Prikaz getPrikaz(String vstupniRadek) 
    {
        String slovo1 = null;
        String slovo2 = null;
        String slovo3 = null;
        StringTokenizer tokenizer = new StringTokenizer(vstupniRadek);

        if(tokenizer.hasMoreTokens())
            slovo1 = tokenizer.nextToken();
        if(tokenizer.hasMoreTokens())
            slovo2 = tokenizer.nextToken();
        if(tokenizer.hasMoreTokens()) 
             slovo3 = tokenizer.nextToken();

        // Example: "seber klic" yields Prikaz("seber", "klic", null); an empty line leaves slovo1
        // null, which is rejected.
        if(platnePrikazy.jePlatnyPrikaz(slovo1)) {
            return new Prikaz(slovo1, slovo2, slovo3);
        }
        else
            return new Prikaz(null, slovo2, slovo3);
    }

    public String vypisSeznamPrikazu() {
        return platnePrikazy.zobrazSeznamPrikazu();
    }
}
