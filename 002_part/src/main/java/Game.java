/**
*  This class is the main class of the "World of Zuul" application.
*  "World of Zuul" je velmi jednoduchá textová hra za studenta, který
*  se marně snaží dostat na počítače a vypracovat si test v makroekonomii
*  na nejlepší možný termín.
*
*  Uživatel se může pohybovat po areálu a sbírat předměty, které mu pomáhají
*  řešit problémy či zachránit život. Ne všichni ho však mají rádi...
*
*  Uživatel otevírá okno s grafikou a slovně zadává postupně své příkazy.
*  Na základě zadaného příkazu jsou vykonány další operace, na které se bude hráč
*  rozhlížet a reagovat.
*
*  Nejvíce informací najde ve vypsaném vstupu.
*
*  To znamená že uživatel vstoupí do hry a dostane krátký popis světa ve
*  kterém se nachází. Dále zadá příkaz (např. "jdi bufet") a hra mu vypíše 
*  následek zadaného příkazu.
*
*  Pro spuštění této hry, vytvořte instanci této třídy a zavolejte metodu "hraj".
*/

class Game {
    /**
     * Created once in the constructor; vypisNapovedu relies on it to list the commands.
     */
    private Parser parser;
    private static String zobraz;
    private Mistnost aktualniMistnost;
    /**
     * The capacity 20 should stay in step with the 20-unit limit quoted in vypisNapovedu.
     */
    private Batoh taska = new Batoh(20);

    private Mistnost
        hala, chodba, satna, bufet, kancelar,   
        budova_B, poslucharna, venku, wc, schody_A, schody_B, chodba_B, 
        patro_B1, patro_B2, studovna_352, studovna_382, PCchip, windows;

    private Vec 
        bunda, houska, chip, bageta, cokolada, pc;

    private Osoba 
        satnarka, hladovy_st, mlsny_st, st_na_wc, ctecka;
    /**
     * Static, so every Game instance writes to the same window.
     */
    static Grafika win = new Grafika();

	public static void main(String[] args) {
		Game hrajeme = new Game();
		hrajeme.hraj();
    }
	
	/** * Create the game and initialise its internal map. */
	public Game(){
		inicializace();
		// Created after inicializace, which does not use the parser.
		parser = new Parser();
	}
	
	 /* *  Inicializace vsech veci v tride game  */
	private void inicializace(){
        
		houska      = new Vec("houska", true, 5, "images/houska.gif");
        // The first setStav argument is the text that coje shows for the item.
        houska.setStav(" (i) skromnejsi verze bagety",null);

		bunda       = new Vec("bunda", true, 5,"images/bunda.gif");
        bunda.setStav(" (i) nezbytna soucast obleceni",null);

        chip        = new Vec("chip",true, 1, "images/karta.gif");
        chip.setStav(" (i) nezbytny prukaz kazdeho studenta",null);

		bageta      = new Vec("bageta", false, 15, "images/bageta.jpg");
        bageta.setStav(" (i) vyborna vecicka na zahnani ukrutneho hladu",null);

		cokolada    = new Vec("cokolada", true, 14, "images/cokolada.gif");
        cokolada.setStav(" (i) takova lahudka pro opravdove labuzniky",null);
	    
		// The first setStav of a person is its starting state. Its third argument is the item that
		// dej must be given to call zmenStav. The second setStav is the state after that, with no
		// further item.
		satnarka    = new Osoba("satnarka");
		satnarka.setStav(" - Chcete si k nam neco ulozit?"," (i) usmevava pani, ktera se vam postara o bundu",bunda);
		satnarka.setStav(" - Takze to bude cislo 257. Naschledanou.", " (i) odchazejici satnarka", null);

		st_na_wc    = new Osoba("st_na_wc");
		st_na_wc.setStav(" - Bez otravovat nekoho jineho!!!"," (i) student, ktery se pokousi vykonat svou potrebu, ",chip);
	    st_na_wc.setStav(" - Nevratim, nevratim.... :o)"," (i) student, ktery dokonat svou potrebu a ma tvou kartu, ",null);
	    
	    hladovy_st  = new  Osoba("hladovy_st");
	    hladovy_st.setStav(" - Jestli mi nedas neco k jidlu, tak dal neprojdes!"," (i) student, co je na tom fakt spatne (psychickyi fyzicky)",houska);
	    hladovy_st.setStav(" - Nerus, jim! Nebo mi neses neco dalsiho?"," (i) zvykajici student",null);
	    
	    mlsny_st    = new Osoba("mlsny_st");
	    mlsny_st.setStav(" - Sice nemam nic moc na praci, ale proc bych te jen tak mela poustet k pocitaci?"," (i) studentka, co vypada, ze za neco dobreho by te pustila k PC",cokolada);
	    mlsny_st.setStav(" - Tak pracuj a nezdrzuj se se mnou!"," (i) vdecna studentka",null);
	    
		ctecka      = new Osoba("ctecka");
	    ctecka.setStav(" - Prilozte, prosim, vasi chipovou kartu!"," (i) obycejna ctecka mag. karet pripojena k PC",chip);
        ctecka.setStav(" - Jiz nacteno"," (i) nastvana ctecka :o)",null);

        // --- VYTVOŘENÍ MISTNOSTI ---  
        venku       = new Mistnost("venku", "pomocna mistnost");
		hala        = new Mistnost("hala", "vstupni hala na JM (budova A)");
		chodba      = new Mistnost("chodba", "chodba vedouci vlevo z haly");
		wc          = new Mistnost("wc", "WC - konecne klidna mistnost...");
		satna       = new Mistnost("satna", "Satna - zde si muzete odlozit bundu");
		bufet       = new Mistnost("bufet", "Bufet - tady si muzete vzit svacinu");   
		kancelar    = new Mistnost("kancelar", "Kancelar - tady jsi propadl byrokracii - konec");
		poslucharna = new Mistnost("poslucharna", "Poslucharna JM 104 - konec");
		budova_B    = new Mistnost("budova_B", "nachazite se v budove B na JM");
		schody_A    = new Mistnost("schody_A", "schody v budove A vedouci do 1.patra");
		schody_B    = new Mistnost("schody_B", "schody v budove B vedouci do 1. a 2. patra");
		chodba_B    = new Mistnost("chodba_B", "chodba v budove B - prizemi");
		patro_B1    = new Mistnost("patro_B1", "I. patro budovy B");
		patro_B2    = new Mistnost("patro_B2", "II. patro v budove B - areal VT");
		PCchip      = new Mistnost("PCchip", "prostor před počítačem s čtečkou chipu");
		studovna_352= new Mistnost("studovna_352", "studovna pocitacu JM352");
		studovna_382= new Mistnost("studovna_382", "studovna pocitacu JM382 ABSOLUTNE PLNA!!!");
		windows     = new Mistnost("windows", "OS na PC :o)");
        // --- PROPOJENÍ JEDNOTLIVÝCH MÍSTNOSTÍ VÝCHODY ---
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

	    // Until the houska is given, patro_B2 leads only to PCchip and cannot be entered.
	    patro_B2.setVychod(PCchip);

	    PCchip.setVychod(patro_B2);
	    
	    // --- KAM UMISTIT VECI ---
	    bufet.setPredmet(houska);
	    bufet.setPredmet(bageta);
	    bufet.setPredmet(cokolada);


	    venku.setPredmet(bunda);                                
	    venku.setPredmet(chip);
	    
	    // The player starts with bunda and chip already in the bag, taken from venku.
	    taska.pridejPredmet(bunda, venku);
	    taska.pridejPredmet(chip, venku);

	    // --- UMISTENI OSOB V MISTNOSTECH ---
	    satna.setOsoba(satnarka);
	    wc.setOsoba(st_na_wc);
	    schody_B.setOsoba(hladovy_st);
	    PCchip.setOsoba(ctecka);
	    studovna_382.setOsoba(mlsny_st);

		// Must be set before hraj, because vypisUvitani prints this room's description.
		aktualniMistnost = hala; // start
	}

	/* *  Zobrazi okno hry, vypise uvitani a obnovi grafiku.  */
	public void hraj(){                       
	    win.setLocation(50,50);
		win.setSize(400,400); 
		win.setVisible(true);
		// Input is enabled here and disabled again at the end of the game in zpracujPrikaz.
		win.text.setEditable(true);
		win.vystup.setText("");
	   
	    vypisUvitani();
	    refreshGrafiky();
	}

	/* *   Zpracuje zadanou vetu v promenne text  */
	public void zpracujPrikaz(String text){
		boolean skonceno = false;           // pomocna promenna
		// Runs the command first. The room checks below then use the room it left the player in.
		Prikaz prikaz = parser.getPrikaz(text);
		skonceno = zpracujPrikaz(prikaz);

	    // Entering any of these rooms ends the game. The checks run after every command, not only
	    // after jdi. windows is the only winning room, and the rest are losing ones.
	    if(aktualniMistnost.getNazev() == "kancelar"){
	        win.show(" :o(  Dostal jsi se do kancelare a to je KONEC. At zije Byrokracie");
	        skonceno = true;
	    }
	    else if(aktualniMistnost.getNazev() == "poslucharna"){
	        win.show(" :o(  Dostal jsi se na zajimavou prednasku. Uplne jsi zapomnel na svuj cil. KONEC");
	        skonceno = true;
	    }
	    else if(aktualniMistnost.getNazev() == "schody_A"){
	        win.show(" :o(  Spatne zvolene schody. Ztratil jsi drahoceny cas. Je mi lito - KONEC");
	        skonceno = true;
	    }   
	    else if(aktualniMistnost.getNazev() == "patro_B1"){
	        win.show(" :o(  Zase naslepo! Copak PC jsou v 1. patre? Je mi lito - KONEC");
	        skonceno = true;
	    }  
	    else if(aktualniMistnost.getNazev() == "studovna_352"){
	        win.show(" :o(  Zadani hry znelo jasne!!! Zapsat v JM382 a ty jsi sel do 352! Je mi lito - KONEC");
	        skonceno = true;
	    }     
	     else if(aktualniMistnost.getNazev() == "windows"){
	        win.show(" :oD  Konecne se ti povedlo nalogovat a dostat se na net! Mas vyhrano! GRATULUJU!!!");
	        skonceno = true;
	    }  

	    // Set either by these rooms or by a bare "konec" returning true.
	    if (skonceno){  // META konec
	        win.show("\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7\u00d7");
	        win.show("  DIKY, ze jste ztratil cas s touto hrou.");
	        // Blocks further input, so no command runs after the end.
	        win.text.setEditable(false);
	        win.text.setText("Nelze pokračovat v zadávání!"); 
	     }
	}

	/* * Vypiš uvítací zprávu  */
	private void vypisUvitani(){
	    win.show("------- * * * * * * * * * * * * * * -------");
	    win.show("          Vitejte ve hre MAKRO-run!");
	    win.show("------- * * * * * * * * * * * * * * -------");
	    win.show(" Vasim ukolem je dostat se co nejrychleji do pocitacove studovny JM 382, abyste se stihli zapsat na dobry termin testu z makroekonomie!");
	    win.show("\nNapiste 'help', pokud si nevite rady, jak hrat dal.");
	    win.show(aktualniMistnost.dlouhyPopis()); 
	}
	  
	/*
	*  Zpracuje příkaz a pustí ho ve hře. Vrací true,
	*  Pokud tento příkaz končí hru
	*/
	public boolean zpracujPrikaz(Prikaz prikaz) {
		// kontrola neznameho prikazu
        if(prikaz.jePrikazNeznamy()){
       	 win.show(" (!) Nevim co tim myslis .....?");
       	 return false;
        }
  
        String povel = prikaz.getSlovoPrikazu();
  
        if (povel.equals("help"))           { vypisNapovedu(prikaz); }
      
        else if (povel.equals("jdi"))       { jdi(prikaz); }
      
        else if (povel.equals("taska"))     { vypisObsahTasky(); }
      
        else if (povel.equals("seber"))     { seber(prikaz); }
      
        else if (povel.equals("mluv"))      { mluv(prikaz); }
      
        else if (povel.equals("dej"))       { dej(prikaz); }
      
        else if (povel.equals("coje"))      { prozkoumej(prikaz); }
      
        else if (povel.equals("konec")){ 
            // Only a bare "konec" quits. "konec" with a second word prints an error and the game
            // goes on.
            if (!prikaz.maDruheSlovo()){     
                return true; 
            } 
     	     win.show(" (!) Nerozumim, co ukoncit?");
        }
	    // Every other command, including one that matches no branch, keeps the game running.
	    return false;
	}


	/* * Jednoduché a srozumitelné vypsání nápovědy */
	private void vypisNapovedu(Prikaz prikaz) {
   	 win.show("?????????????????????????????????");
   	 win.show("         ----   NAPOVEDA   ----       ");
   	 win.show("  Tvym ukolem je dostat se do poslucharny 382, ktera se nachazi ve II. patre budovy B. Musis dodrzet pravidlo, ze do PC uceben se nesmi s bundou.");
   	 win.show("Na zacatku se ti bude hodit, kdyz se stavis v bufetu a vezmes s sebou vse, co pujde. ");
   	 win.show("Nezapomen, ze vaha tveho batohu je omezena 20 jednotkami.");
   	 win.show("Aktualni vahu batohu zjistis, kdyz napises prikaz 'taska'.");
   	 win.show("  Pri napsani 'coje *predmet/osoba*' se zobrazi kratka napoveda.");
   	 win.show("  'dej *co* *kdo*' preda predmet osobe.");
   	 win.show("  'mluv *kdo*' zobrazi se sdeleni osoby.");
   	 win.show("  'jdi *kam*' prejdes do jine mistnosti.");
   	 win.show();
   	 
   	 win.show(" (?) Muzes zadat tyto prikazy: ");
   	 win.showPrikaz(parser.vypisSeznamPrikazu());  
   	 win.show("?????????????????????????????????");
   	 win.show();
	   
       refreshGrafiky();
    }

    // --- POMOCNE METODY --- 
    
    /* * Obnovi obrazky v GUI   */
	public void refreshGrafiky(){                  
       win.obnovitBatoh();
       obsahTasky();
    }
    
    /* * Vypise obsah tasky   */
	private void vypisObsahTasky(){
		win.show(taska.getObsah()); 
		
	}
	    
    /*  Postupne za sebou vypise ikonky vsech veci v batohu */
	public void obsahTasky(){
	    // Adds one icon per bag item in bag order. The list is read raw, so every element must be
	    // a Vec.
	    for (int i = 0; i < taska.obsah.size(); i++ ) {
        Vec aktualni = (Vec) taska.obsah.get(i);
        String file  = aktualni.getSoubor();
        win.pridejObr(file);
	    }     
    }

    /*  Pozna predmet/osobu a vypise k nemu kratkou 
        napovedu   */
    private void prozkoumej(Prikaz prikaz){
    	String nazevObjektu = prikaz.getDruheSlovo();
    	// A person in the room takes precedence over an item of the same name.
    	Osoba osoba = aktualniMistnost.hledejOsobu(nazevObjektu); 
        if (osoba != null) {
            win.show(osoba.getPopis());  return;
        }

        // Items lying in the room are searched before items in the bag.
        Vec predmet = aktualniMistnost.hledejVec(nazevObjektu);
            if (predmet == null)
            	predmet = taska.hledejVec(nazevObjektu);
        if (predmet == null) {
            win.show("Nic takoveho neni v dohledu");return;
        }else
            win.show (predmet.getStav());
    }

    /*  Pokud je objekt osoba, zobrazi se co to
        rika   */
    private void mluv(Prikaz prikaz) {
    	String jmenoOsoby = prikaz.getDruheSlovo();
    	Osoba osoba = aktualniMistnost.hledejOsobu(jmenoOsoby);
        if (osoba == null) {
            win.show(" (!) Takova osoba neni v mistnosti");return;
        }
        win.show (osoba.getStav());
    } 

    /*   Dostane prikaz jdi; Potom pokusi o prestup do 
        sousedni mistnosti podle vychodu aktualni
        mistnosti   */
	private void jdi(Prikaz prikaz) {
		if(!prikaz.maDruheSlovo()) {      // varovani kdyz zadam jen 'jdi'
			win.show(" (!) Kam mam jit?");return;
		}

		String smer = prikaz.getDruheSlovo();
		// A null result means the current room has no exit of that name.
		Mistnost sousedniMistnost = aktualniMistnost.sousedniMistnost(smer);

		if (sousedniMistnost == null){ // chyba kdyz takovy vychod neexistuje
		   win.show(" (!) Tam se odsud jit neda!");
		}
		else {
		   aktualniMistnost = sousedniMistnost;
		   win.show(aktualniMistnost.dlouhyPopis());
		}
        // Graphics are refreshed whether or not the move succeeded.
        refreshGrafiky();
	}
	
	/*   Bere predmet, ktery je umisten v mistnosti   */
	private void seber(Prikaz prikaz){
		if(!prikaz.maDruheSlovo()) {
			win.show(" (!) Co mam sebrat?");return;
		}
		String nazevPredmetu = prikaz.getDruheSlovo();
		Vec predmet = aktualniMistnost.hledejVec(nazevPredmetu);
	    // The bag gets the current room along with the item and reports the result as text. That
	    // includes the case where no such item is here and predmet is null.
	    win.show(taska.pridejPredmet(predmet,aktualniMistnost));
		refreshGrafiky();
	}
	
	/*  Vrati seznam vychodu z aktualni mistnosti   */
	public String vychody(){
		return aktualniMistnost.seznamVychodu();
	}
	
	/*  Pokud predmet pouzijeme spravne na spravneho 
	    cloveka/predmet, muze se nam otevrit nova mistnost  */
	private void dej(Prikaz prikaz) {
		if(!prikaz.maDruheSlovo()) {      // -> dej item kdo/co
			win.show(" (!) Co mam pouzit?");
			return;
		}
		if (!prikaz.maTretiSlovo()){
			win.show("Na co / koho to mam pouzit?");
			return;
		}

	    String nazevPredmetu = prikaz.getDruheSlovo();    // houska, bunda, chip, bageta, cokolada
		// The item to give is looked up in the bag first, then in the current room.
		Vec predmet = taska.hledejVec(nazevPredmetu);
		if (predmet == null)
			predmet = aktualniMistnost.hledejVec(nazevPredmetu);
		if (predmet == null){
			win.show(" (!) Predmet neni v dosahu.");
			return;
		}
		
	    String nazevCile = prikaz.getTretiSlovo();		
	    // A person target wins over an item target of the same name. The item fallback is only
	    // needed when no such person is present.
	    Osoba  cilOsoba  = aktualniMistnost.hledejOsobu(nazevCile); // komu
		Vec    cilPredmet= taska.hledejVec(nazevCile);             // na co
		
		// After this block, either cilOsoba is non-null, or cilOsoba is null and cilPredmet is
		// non-null.
		if (cilOsoba == null){
		    if (cilPredmet == null)
			    cilPredmet= aktualniMistnost.hledejVec(nazevCile);
				
			if (cilPredmet == null){
				win.show(" (!) Nemuzes predmet pouzit na " + nazevCile);
				return;
			}
		}
		
		// Item-on-item use: the given item must match the item that the target's state waits for.
		if (cilOsoba == null && predmet == cilPredmet.getStavovyPredmet() ){    // kombinace predmetu
			cilPredmet.zmenStav();
			win.show(" (i) " + predmet.getNazev() + " pouzit na "+ cilPredmet.getNazev());return;
		}
		else if (cilOsoba != null && predmet == cilOsoba.getStavovyPredmet() ){ // predmet <> osoba
			// The person moves to its next state before the item leaves the bag.
			cilOsoba.zmenStav();
			// Looked up in the bag by name, because predmet may have come from the room instead.
			Vec vecicka = taska.hledejVec(predmet.getNazev());
		    win.show(taska.predejPredmet(vecicka));
		
    	    // reakce osob na predany predmet
    		if(predmet.getNazev() == "bunda" && cilOsoba.getNazev() == "satnarka") { // BUNDA
    	    	win.show(" (i) Satnarka odnesla bundu na vesak c. 257 ");
    	    }
    	    
    	    if(predmet.getNazev() == "houska" && cilOsoba.getNazev() == "hladovy_st") { // HOUSKA
    	    	win.show(" - Diky moc. Zachranil si mi zivot! Ted muzes jit dal do patro_B1 nebo patro_B2.");
    	    	// Giving the houska opens the stairs in both directions up to patro_B2. patro_B1
    	    	// gets no exit back, and entering it ends the game.
    	    	schody_B.setVychod(patro_B1);
    	    	schody_B.setVychod(patro_B2);
                patro_B2.setVychod(schody_B);
    	    }
    	    
    	    if(predmet.getNazev() == "cokolada" && cilOsoba.getNazev()== "mlsny_st"){  // COKOLADA
    	    	win.show(" - Jeee! Cokolada! Tak si sem muzes sednout misto me! Jdi windows - nic jinyho tu nemaj :o)");
    	    	// The only way windows, the winning room, becomes reachable.
    	    	studovna_382.setVychod(windows);
    	    }	    
    	    
    	    if(predmet.getNazev() == "chip" && cilOsoba.getNazev() == "ctecka"){ // CHIP - otevre studovny
    	    	 win.show(" - Identita overena - vstup POVOLEN -> studovna_352 / studovna_382");
                 // The chip opens both study rooms. Only studovna_382 gets an exit back, and
                 // entering studovna_352 ends the game.
                 PCchip.setVychod(studovna_352);
                 PCchip.setVychod(studovna_382);
                 studovna_382.setVychod(PCchip);
			}
			
			// Giving the chip here leaves it out of the bag, so ctecka cannot be passed any more.
			if(predmet.getNazev() == "chip" && cilOsoba.getNazev() == "st_na_wc"){ // CHIP - ztracen
    	    	 win.show(" - Sice nevim k cemu mi to bude, ale dik!");
			}
			refreshGrafiky();
			return;
		}

		// Reached only when neither an item nor a person accepted the item. The successful
		// branches return before this point.
		refreshGrafiky();
		win.show(" (i) Bez ucinku.");
      	
	}

}
