/**
 * Holds one parsed command as up to three words, set once in the constructor and only read
 * afterwards. A missing second or third word is stored as null, and an unknown command has a null
 * first word. The three boolean queries only test these fields for null, so callers check them
 * before using a getter.
 */
class Prikaz
{
    private String slovoPrikazu;
    private String druheSlovo;
    private String tretiSlovo;

    /**
     * The first word is null when it is not a valid command; Parser decides that.
     */
    public Prikaz(String prvniSlovo, String druheSlovo, String tretiSlovo)
    {
        slovoPrikazu = prvniSlovo;
        this.druheSlovo = druheSlovo;
        this.tretiSlovo = tretiSlovo;
    }

    public String getSlovoPrikazu()
    {
        return slovoPrikazu;
    }

    public String getDruheSlovo()
    {
        return druheSlovo;
    }

    public String getTretiSlovo()
    {
        return tretiSlovo;
    }

    public boolean jePrikazNeznamy()
    {
        return (slovoPrikazu == null);
    }

    public boolean maDruheSlovo()
    {
        return (druheSlovo != null);
    }

    public boolean maTretiSlovo()
    {
        return (tretiSlovo != null);
    }
}
