/***************************************************
 * Třída Game je základní třída, která se stará o celý běh hry a zpracování 
 * uživatelských vstupů.
 *
 */

class Game
{

    private Parser parser;
    private static String zobraz;
    private Mistnost aktualniMistnost; // mistnost, ve ktere se hrac prave nachazi
    /**
     * Capacity 20 is the same limit the help text quotes to the player.
     */
    private Batoh taska = new Batoh(20);    // Taška hráče (inicializace zde)
    
    // menší pomocnické
    private Mistnost hala;
    private Mistnost chodba;
    private Mistnost satna;
    private Mistnost bufet;
    private Mistnost kancelar;
    private Mistnost budova_B;
    private Mistnost poslucharna;
    private Mistnost venku;
    private Mistnost wc;
    private Mistnost schody_A;
    // různé cestičky
    private Mistnost schody_B;
    private Mistnost chodba_B;
    private Mistnost patro_B1;
    private Mistnost patro_B2;
    private Mistnost studovna_352;
    private Mistnost studovna_382;
    private Mistnost PCchip;
    private Mistnost windows;
    // osoby a predmety
    private Vec bunda;
    private Vec houska;
    private Vec chip;
    private Vec bageta;
    private Vec cokolada;
    private Vec pc;
    private Osoba satnarka;
    private Osoba hladovy_st;
    private Osoba mlsny_st;
    private Osoba st_na_wc;
    private Osoba ctecka;
  
    /**
     * One window shared by all Game instances.
     */
    static Grafika win = new Grafika();
    
    // main metoda spoustí hru 
    public static void main(String[] args) {
        
            Game hrajeme = new Game();
            hrajeme.hraj();
    }
    
    /**
     * Vytvoří hru.
     * Hra se inicializuje, vytvoří a svaže objekty herního prostředí
     * a vytvoří objekt parseru, který bude zpracovávat jednotlivé vstupní příkazy od hráče.
     */
    
    public Game() {
        
        inicializace();
        parser = new Parser();
    }

    /**
     * Vytvoření všech věcí a osob (s vazbami). 
     *  Vytvoří mistnosti a jejich východy, přesune osoby do jednotlivých mistností a včlení 
     *  do mistností požadované objekty
     *  Celkem čtyři etapy (věci, osoby, mistnosti, východy a rozmístění objektů)
     */   
    private void inicializace() {
        
        // věci --------------------------------------------------------------
        houska = new Vec("houska",true,5,"images/houska.gif");
        houska.setStav(" (i) skromnejsi verze bagety",null);
        bunda = new Vec ("bunda",true,5,"images/bunda.gif");
        bunda.setStav(" (i) nezbytna soucast obleceni",null);
        chip = new Vec ("chip",true,1,"images/karta.gif");
        chip.setStav(" (i) nezbytny prukaz kazdeho studenta",null);
        
        // Not portable, so seber always refuses the bageta.
        bageta = new Vec ("bageta",false,15,"images/bageta.jpg");
        bageta.setStav(" (i) vyborna vecicka na zahnani ukrutneho hladu", null);
        cokolada = new Vec("cokolada", true,14,"images/cokolada.gif");
        cokolada.setStav(" (i) takova lahudka pro opravdove labuzniky",null);
        
        // osoby --------------------------------------------------------------
        satnarka = new Osoba("satnarka");
        // Each person gets two states, in order; the first names the item that dej compares
        // against, the second names none.
        satnarka.setStav(" - Chcete si k nam neco ulozit?", " (i) usmevava pani, ktera se vam postara o bundu", bunda);
        satnarka.setStav(" - Takze to bude cislo 257. Naschledanou.", " (i) odchazejici satnarka", null);
        
        st_na_wc = new Osoba("st_na_wc");
        st_na_wc.setStav(" - Bez otravovat nekoho jineho!!!"," (i) student, ktery se pokousi vykonat svou potrebu, ", chip);
        st_na_wc.setStav(" - Nevratim, nevratim.... :o)"," (i) student, ktery dokonat svou potrebu a ma tvou kartu, ", null);
        
        hladovy_st = new Osoba ("hladovy_st");
        hladovy_st.setStav(" - Jestli mi nedas neco k jidlu, tak dal neprojdes!", " (i) student, co je na tom fakt spatne (psychickyi fyzicky)", houska);
        hladovy_st.setStav(" - Nerus, jim! Nebo mi neses neco dalsiho?"," (i) zvykajici student", null);
        
        mlsny_st = new Osoba ("mlsny_st");
        mlsny_st.setStav(" - Sice nemam nic moc na praci, ale proc bych te jen tak mela poustet k pocitaci?", " (i) studentka, co vypada, ze za neco dobreho by te pustila k PC", cokolada);
        mlsny_st.setStav(" - Tak pracuj a nezdrzuj se se mnou!",  " (i) vdecna studentka", null);
        
        ctecka = new Osoba("ctecka");
        ctecka.setStav(" - Prilozte, prosim, vasi chipovou kartu!", " (i) obycejna ctecka mag. karet pripojena k PC", chip);
        ctecka.setStav(" - Jiz nacteno", " (i) nastvana ctecka :o)", null);
        
        //  mistnosti --------------------------------------------------------------
        venku = new Mistnost("venku","pomocna mistnost");        // venku - pomocna mistnost pro ukladani
        hala = new Mistnost("hala", "vstupni hala na JM (budova A)");            
        chodba = new Mistnost("chodba", "chodba vedouci vlevo z haly");        
        wc = new Mistnost("wc","WC - konecne klidna mistnost...");
        satna = new Mistnost("satna", "Satna - zde si muzete odlozit bundu");
        bufet = new Mistnost("bufet", "Bufet - tady si muzete vzit svacinu");
        kancelar = new Mistnost("kancelar", "Kancelar - tady jsi propadl byrokracii - konec");
        poslucharna = new Mistnost("poslucharna", "Poslucharna JM 104 - konec");
        budova_B = new Mistnost("budova_B", "nachazite se v budove B na JM");
        schody_A = new Mistnost("schody_A", "schody v budove A vedouci do 1.patra");
        // cesticky a další mistnosti --------------------------------------------------------------
        schody_B = new Mistnost("schody_B", "schody v budove B vedouci do 1. a 2. patra");
        chodba_B = new Mistnost("chodba_B", "chodba v budove B - prizemi");
        patro_B1 = new Mistnost("patro_B1", "I. patro budovy B");
        patro_B2 = new Mistnost("patro_B2", "II. patro v budove B - areal VT");
        PCchip = new Mistnost("PCchip", "prostor před počítačem s čtečkou chipu");
        studovna_352 = new Mistnost("studovna_352", "studovna pocitacu JM352");
        studovna_382 = new Mistnost("studovna_382", "studovna pocitacu JM382 ABSOLUTNE PLNA!!!");
        windows = new Mistnost("windows", "OS na PC :o)");
        
        // nastaveni vychodu a cest -------------------------------------------------------------
        hala.setVychod(bufet);
        hala.setVychod(poslucharna);
        hala.setVychod(chodba);
        hala.setVychod(kancelar);
        chodba.setVychod(satna);
        chodba.setVychod(wc);
        chodba.setVychod(hala);
        chodba.setVychod(schody_A);
        chodba.setVychod(budova_B);
        satna.setVychod(chodba);
        bufet.setVychod(hala);
        wc.setVychod(chodba);
        budova_B.setVychod(chodba);
        budova_B.setVychod(chodba_B);
        budova_B.setVychod(schody_B);
        schody_B.setVychod(budova_B);
        
        // PCchip is linked to patro_B2 from the start, but patro_B2 has no way in until houska is
        // given.
        patro_B2.setVychod(PCchip);
        PCchip.setVychod(patro_B2);

        // nastaveni zacinajicich objektu a osob --------------------------------------------------------------
        
        bufet.setPredmet(houska);
        bufet.setPredmet(bageta);
        bufet.setPredmet(cokolada);
        // Items go into the hidden room first because pridejPredmet removes the item from a room;
        // the starting bag then weighs 5 + 1 = 6.
        venku.setPredmet(bunda);
        venku.setPredmet(chip);
        taska.pridejPredmet(bunda,venku);
        // With 6 carried, the chocolate (14) still fits at exactly 20, but chocolate plus houska
        // (5) would make 25, so the jacket has to be handed over first: 1 + 5 + 14 = 20.
        taska.pridejPredmet(chip,venku);
                
        satna.setOsoba(satnarka);
        wc.setOsoba(st_na_wc);
        schody_B.setOsoba(hladovy_st);
        PCchip.setOsoba(ctecka);
        studovna_382.setOsoba(mlsny_st);
        
     // pro pripadne testovani je mozne nastavit pocatecni mistnost do jakekoliv jine
        aktualniMistnost = hala;  
    }
   
   /**
    * Hlavní metoda pro hraní hry.
    * Zobrazí herní okno a vypíše uvítací zprávu.
    */
    public void hraj()
    {
        // hrajeme v grafice
        win.setLocation(50,50);
        win.setSize(400,400);
        win.setVisible(true);
        win.text.setEditable(true);
        win.vystup.setText("");
        
        refreshGrafiky();
                
        vypisUvitani();
        // úvodní text
    }
    /**
    * Metoda zpracuje inputy 
    * @param text řetězec - vstup ze řádku
    */      
    public void zpracujPrikaz(String text) {
        boolean skonceno = false;
        // --- parser ---
        Prikaz prikaz = parser.getPrikaz(text);        
        skonceno = zpracujPrikaz(prikaz);
        // --- výstupní zprávy ---
        if( aktualniMistnost.getNazev() == "kancelar" ) {
            win.show(" :o(  Dostal jsi se do kancelare a to je KONEC. At zije Byrokracie");
            skonceno = true;
        } else if( aktualniMistnost.getNazev() == "poslucharna" ) {
            win.show(" :o(  Dostal jsi se na zajimavou prednasku. Uplne jsi zapomnel na svuj cil. KONEC");
            skonceno = true;
        } else if( aktualniMistnost.getNazev() == "schody_A") {
            win.show(" :o(  Spatne zvolene schody. Ztratil jsi drahoceny cas. Je mi lito - KONEC");
            skonceno = true;
        } else if( aktualniMistnost.getNazev() == "patro_B1") {
            win.show(" :o(  Zase naslepo! Copak PC jsou v 1. patre? Je mi lito - KONEC");
            skonceno = true;
        } else if( aktualniMistnost.getNazev() == "studovna_352") {
            win.show(" :o(  Zadani hry znelo jasne!!! Zapsat v JM382 a ty jsi sel do 352! Je mi lito - KONEC");
            skonceno = true;
        } else if( aktualniMistnost.getNazev() == "windows") {
                win.show(" :oD  Konecne se ti povedlo nalogovat a dostat se na net! Mas vyhrano! GRATULUJU!!!");
                skonceno = true;
        }
        
        // Once the game has ended, the input line is made read-only so no further command can be
        // entered.
        if( skonceno == true ) {
            win.show("\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7");
            win.show("  DIKY, ze jste ztratil cas s touto hrou.");
            win.text.setEditable(false);
            win.text.setText("Nelze pokračovat v zadávání!");
            }
       }
    
    /**
     * Vypíše uvítací a krátký popis toho co je potřeba udělat ve hře
     */ 
    private void vypisUvitani()
    {
        refreshGrafiky();
        
        win.show("------- * * * * * * * * * * * * * * -------");
        win.show("          Vitejte ve hre MAKRO-run!");
        win.show("------- * * * * * * * * * * * * * * -------");
        win.show(" Vasim ukolem je dostat se co nejrychleji do pocitacove studovny JM 382, abyste se stihli zapsat na dobry termin testu z makroekonomie!");
        win.show("\nNapiste 'help', pokud si nevite rady, jak hrat dal.");       
        win.show(aktualniMistnost.dlouhyPopis()); 
    }	
 
    /**
    * Hlavní metoda pro zpracování příkazů.
    * Metoda zpracuje a vykoná uživatelův příkaz
    * @param aPrikaz je parametr, kterým je předán objekt prikaz (třídy Prikaz)
    * @return boolean true, pokud hráč příkazem ukončil hru, jinak false
    */
    
    public boolean zpracujPrikaz (Prikaz aPrikaz)
    {
    	// Unknown commands print a message and never end the game.
    	if(aPrikaz.jePrikazNeznamy()) {
               win.show(" (!) Nevim co tim myslis .....?");	
               return false;
        }
        
        String povel = aPrikaz.getSlovoPrikazu();
                
        if (povel.equals("help")) {
            vypisNapovedu(aPrikaz);
        } else if (povel.equals("jdi")) {
            jdi(aPrikaz);
        } else if (povel.equals("taska")) {
            vypisObsahTasky();
        } else if (povel.equals("seber")) {
            seber(aPrikaz);
        } else if (povel.equals("mluv")) {
            mluv(aPrikaz);
        } else if (povel.equals("dej")) {
            dej(aPrikaz);
        } else if (povel.equals("coje")) {
            prozkoumej(aPrikaz);
        } else if (povel.equals("konec")) {
            // konec followed by any second word does not end the game.
            if (aPrikaz.maDruheSlovo() == false) {
                return true; } 
            else {
                win.show(" (!) Nerozumim, co ukoncit?");
            }
        
        }
    	return false;
    }
 
   
    /**
    * Metoda vypisuje nápovědu pro hráče a vypisuje po zadání příkazu HELP.
    */

    private void vypisNapovedu(Prikaz aPrikaz) 
    {
        win.show("?????????????????????????????????");
        win.show("         ----   NAPOVEDA   ----       ");
        win.show("  Tvym ukolem je dostat se do poslucharny 382, ktera se nachazi ve II. patre budovy B. Musis dodrzet pravidlo, ze do PC uceben se nesmi s bundou.");
        win.show("Na zacatku se ti bude hodit, kdyz se stavis v bufetu a vezmes s sebou vse, co pujde. ");
        win.show("Nezapomen, ze vaha tveho batohu je omezena 20 jednotkami.");
        win.show("Aktualni vahu batohu zjistis, kdyz napises prikaz 'taska'.");
        win.show("  Pri napsani 'coje *predmet/osoba*' se zobrazi kratka napoveda.");
        win.show("  'dej *co* *kdo*' preda predmet osobe.");
        win.show("  'mluv *kdo*' zobrazi se sdeleni osoby.");
        win.show("  'jdi *kam*' prejdes do jine mistnosti.\n");
        win.show(" (?) Muzes zadat tyto prikazy: ");
        win.showPrikaz(parser.vypisSeznamPrikazu());
        win.show("?????????????????????????????????");
        win.show();
        
        
        refreshGrafiky();
    }
    
    /**
     * metoda refresh grafiky vlastnich hodnot
    **/
    public void refreshGrafiky(){
        // Called after most actions so the bag panel shows one image per item currently in the
        // bag.
        win.obnovitBatoh();
        obsahTasky();
    }
    
    /**
     * Metoda vypisuje obsah tasky hráče. V případě, že je taska prázdná vrátí zprávu o této skutečnosti.
     * Metoda vypíše hlášení.
     */
    private void vypisObsahTasky(){
        win.show(taska.getObsah());
    }
    
    /**
     * Metoda pracuje s grafikou věcí v tašce
     */
    public void obsahTasky(){
        for (int i = 0; i < taska.obsah.size(); ++i ){
                Vec aktualni = (Vec)taska.obsah.get(i);
                String file = aktualni.getSoubor();
                win.pridejObr(file);
        }

    }
    
    /**
     * Metoda vypisuje popis osoby nebo stav predmetu, ktery je v mistnosti ci v tasce
     * @param aPrikaz prikaz, jehoz druhe slovo je nazev zkoumaneho objektu
     */    
    private void prozkoumej(Prikaz aPrikaz) {
        Osoba osoba;
        Vec predmet;
        
        String nazevObjektu = aPrikaz.getDruheSlovo();
        // People are checked before items, so a name shared by a person and an item shows the
        // person.
        osoba = aktualniMistnost.hledejOsobu(nazevObjektu);
        if(osoba != null ) { 
            win.show(osoba.getPopis());
            return ;
        }
        predmet = aktualniMistnost.hledejVec(nazevObjektu);
        // The room is searched before the bag.
        if(predmet == null ) predmet = taska.hledejVec(nazevObjektu);
        if(predmet == null ) {
            win.show("Nic takoveho neni v dohledu"); 
            return ;
        }
        win.show(predmet.getStav());
    }
    
    /**
     * Metoda vypisuje sdělení osoby (v případě že se s ní někdo baví). 
     * @param aPrikaz prikaz, jehoz druhe slovo je jmeno osoby, s kterou se uživatel baví
     */     
    private void mluv(Prikaz aPrikaz)
    {
        Osoba osoba;
        String jmenoOsoby = aPrikaz.getDruheSlovo();
                
        osoba = aktualniMistnost.hledejOsobu(jmenoOsoby);
        if(osoba == null ) {
            win.show(" (!) Takova osoba neni v mistnosti");
        return ;
        }
        win.show(osoba.getStav());
        refreshGrafiky();
    }
    /**
     * Metoda vypisuje novou pozici hráče po změně pozice (tedy přesunu z jedné mistnosti do jiné - sousední)
     * @param aPrikaz prikaz, jehoz druhe slovo je cilova mistnost
     */    
    private void jdi(Prikaz aPrikaz){
        refreshGrafiky();
        if(aPrikaz.maDruheSlovo() == false) {
            win.show(" (!) Kam mam jit?");
            return;	
        }
    
        String smer = aPrikaz.getDruheSlovo();

        Mistnost sousedniMistnost = aktualniMistnost.sousedniMistnost(smer);
        if(sousedniMistnost == null) {
            win.show(" (!) Tam se odsud jit neda!");
        } else {
            aktualniMistnost = sousedniMistnost;
            win.show(aktualniMistnost.dlouhyPopis());
        }
        refreshGrafiky();
    }
    /**
     * Metoda vypisuje informaci o zvednuti danemu predmetu
     * @param aPrikaz prikaz, jehoz druhe slovo je nazev predmetu
     */      
    private void seber(Prikaz aPrikaz) {
        Vec predmet;
        if(aPrikaz.maDruheSlovo() == false) {
            win.show(" (!) Co mam sebrat?");
            return;	
        }
        
        String nazevPredmetu = aPrikaz.getDruheSlovo();
        predmet = aktualniMistnost.hledejVec(nazevPredmetu);
        win.show(taska.pridejPredmet(predmet,aktualniMistnost));
        refreshGrafiky();
    }
    
    /**
     * Metoda vraci seznam vychodu z aktualni mistnosti
     * @return String seznam vychodu
     */      
    public String vychody(){
        return aktualniMistnost.seznamVychodu();
	}
    
    /**
     * Metoda vypisuje reakci osoby na požadavek o věc.
     * Uživatel zadá dej <objekt(předmet)> <cil>. Předmět se hledá nejprve v tašce, pak v místnosti.
     * Cíl se hledá nejprve mezi osobami v místnosti, a pokud žádná osoba není nalezena,
     * hledá se cílový předmět v tašce a v místnosti.
     * @param aPrikaz Uživatelův požadavek o pouziti predmetu
     */
    private void dej(Prikaz aPrikaz) {        
        Osoba cilOsoba;
        Vec predmet,cilPredmet;
        
        if(aPrikaz.maDruheSlovo() == false) {
            win.show(" (!) Co mam pouzit?");
            return;	
        }
        if(aPrikaz.maTretiSlovo() == false) {
            win.show("Na co / koho to mam pouzit?");
            return;	
        }
        // nejprve ziskat predmet
        String nazevPredmetu = aPrikaz.getDruheSlovo(); /* hledame tedy predmet v taske / mistnosti */
        // The bag is searched before the room, so an item lying on the floor can also be given.
        predmet = taska.hledejVec(nazevPredmetu);
        if(predmet == null) predmet = aktualniMistnost.hledejVec(nazevPredmetu);
        if(predmet == null) {
            win.show(" (!) Predmet neni v dosahu.");
            return;
        }
        // nyni ziskat cilovy predmet / osobu
        String nazevCile = aPrikaz.getTretiSlovo();
       
        cilOsoba = aktualniMistnost.hledejOsobu(nazevCile);
        // The bag is searched even when a person was found, but the result is only used when there
        // is no such person.
        cilPredmet = taska.hledejVec(nazevCile);
        //kontola ze cilovy objekt je skutecne
        if(cilOsoba == null) {
            if(cilPredmet == null) cilPredmet = aktualniMistnost.hledejVec(nazevCile);
            if(cilPredmet == null) {
                win.show(" (!) Nemuzes predmet pouzit na " + nazevCile);
                return;
            }
        }
        // nejprve pouziti predmetu na predmet
        if(cilOsoba == null && predmet == cilPredmet.getStavovyPredmet()){
                cilPredmet.zmenStav();
                win.show(" (i) " + predmet.getNazev() + " pouzit na " + cilPredmet.getNazev());
                return;
        }
            if(cilOsoba != null && predmet == cilOsoba.getStavovyPredmet()) 
            {
                cilOsoba.zmenStav();
                Vec vecicka;
                // The item is looked up again in the bag, so if it was found only in the room this
                // gives null and predejPredmet just prints its message, leaving the room as it
                // was.
                vecicka = taska.hledejVec(predmet.getNazev());              
                win.show(taska.predejPredmet(vecicka));
                
                if(predmet.getNazev() == "bunda" && cilOsoba.getNazev() == "satnarka"){
                    win.show(" (i) Satnarka odnesla bundu na vesak c. 257 ");
                }
                if(predmet.getNazev() == "houska" && cilOsoba.getNazev() == "hladovy_st") 
                {
                    win.show(" - Diky moc. Zachranil si mi zivot! Ted muzes jit dal do patro_B1 nebo patro_B2.");
                    // These exits exist only after houska has been handed over, which is what lets
                    // the player past schody_B; patro_B1 gets no exit back.
                    schody_B.setVychod(patro_B1);
                    schody_B.setVychod(patro_B2);
                    patro_B2.setVychod(schody_B);
                }
                if(predmet.getNazev() == "cokolada" && cilOsoba.getNazev() == "mlsny_st")
                {
                    win.show(" - Jeee! Cokolada! Tak si sem muzes sednout misto me! Jdi windows - nic jinyho tu nemaj :o)");
                    // windows is reachable only after the chocolate is given, and entering it is
                    // the winning end.
                    studovna_382.setVychod(windows);
                }
                if(predmet.getNazev() == "chip" && cilOsoba.getNazev() == "ctecka")
                {
                    win.show(" - Identita overena - vstup POVOLEN -> studovna_352 / studovna_382");
                    // The reader unlocks both study rooms, but only studovna_382 gets a way back
                    // to PCchip, and entering studovna_352 ends the game.
                    PCchip.setVychod(studovna_352);
                    PCchip.setVychod(studovna_382);
                    studovna_382.setVychod(PCchip);
                }
                // Giving the chip here only prints a message and opens no exit, but the chip is
                // still removed from the bag.
                if(predmet.getNazev() == "chip" && cilOsoba.getNazev() == "st_na_wc")
                {
                    win.show(" - Sice nevim k cemu mi to bude, ale dik!");
                }
               refreshGrafiky();
               return;
            }
            // Reached when the item matches neither the target item nor the target person.
            win.show(" (i) Bez ucinku.");	
    }

} // konec tridy Game
