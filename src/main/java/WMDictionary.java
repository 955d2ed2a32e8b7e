/*
 * Holds a fixed word bank in which each row starts with a base word, followed by words made from
 * its letters, and serves it to the game by row and index. getWordID picks a random row with
 * intRandom, getWordValue and getWordValueLength read entries, and getRandomWordValue produces a
 * scrambled, upper-cased form of an entry. searchPosition and determinePoints check and score a
 * guess against a row. All randomness goes through the one class-wide generator in intRandom, and
 * every returned word is upper-cased while the table itself stays lower-case.
 */
import java.util.Random;

public class WMDictionary {
	
	/**
	 * Row layout: index 0 is the base word and the rest are candidate words, listed roughly
	 * alphabetically by first letter. Rows have different lengths, so callers must bound indexes
	 * with getWordValueLength(row) rather than a fixed count. Row 0 lists "judiciary" at index 0
	 * and again later, so a search finds it at 0.
	 */
	static String[][] data =
	{
	/*  0 */  {	"judiciary",
				"acid", "acrid", 
				"aid", "air", "airy", 
				"arc", "arid", "auric", 
				"cad", "car", "card", "cay", "crud", "cry", "cud", "cur", "curd", 
				"dairy", "day", "diary", "dray", "dry", "dura", 
				"icy", "jar", "jay", "judaic", "judiciary", "juicy", "juridic", "jury", 
				"racy", "rad", "radii", "raid", "raj", "ray", "rid", "rya",
				"uric",									
				"yard",
			},
		
	/*  1 */  {	"dormitory",
				"dim", "dirt", "dirty", "dit", "doom", "door", "dorm", "dormy", "dory", 
				"dot", "droit", "dry", 
				"mid", "miry", "mod", "moo", "mood", "moody", "moor", "moot", "motor", 
				"myoid", "odor", "omit", "ort", 
				"rid", "rim", "rimy", "riot", "rod", "rood", "room", "roomy", "root", 
				"rot", "roti", "rotor", 
				"tidy", "tom", "too", "tor", "torrid", "tory", "toy", "trim", "trio", "trod", "troy", "try", 
				"tyro",
			},
		
	/*  2 */  {	"mediocre",
				"cede", "cee", "cere", "cered", "cero", "cider", "cod", "code", "coder", "coed", "coir", "come", "comer", "cord", "core", "cored", "corm", "credo", "creed", "creme", "cried", "crime", 
				"decor", "deem", "deer", "deice", "deicer", "demo", "derm", "dermic", "dice", "die", "diem", "dim", "dime", "dimer", "dire", "doc", "doe", "doer", "dome", "doric", "dorm", "dormice", "dormie", 
				"eider", "emir", "ere", "erode", 
				"ice", "iced", "icer", "idem", "ire", 
				"med", "medic", "medico", "mere", "mice", "micro", "mid", "mire", "mired", "mod", "mode", "moire", "more", 
				"ode", "oder", "ore", 
				"recode", "red", "redo", "reed", "rice", "rid", "ride", "rim", "rime", "rimed", "roc", "rod", "rode", "roe",
			},
		
	/*  3 */  {	"speechless",
				"cee", "cees", "cess", "cesses", "cheep", "cheeps", "cheese", "cheeses", "chess", "chesses", 
				"eel", "eels", "els", "else", "epee", "epees", 
				"heel", "heels", "help", "helps", "hep", "hesp", "hesps", 
				"lee", "leech", "leeches", "lees", "less", "lessee", "lessees", 
				"pec", "pee", "peel", "peels", "pees", 
				"schlep", "schleps", "see", "seel", "seels", "seep", "seeps", "sees", "she", "sheep", "shlep", "sleep", "sleeps", "spec", "specs", "speech", "speeches",
			},
		
	/*  4 */  {	"september",
				"bee", "beep", "beeps", "beer", "beers", "bees", "beet", "beets", "beret", "berets", "beseem", "beset", "best", "bester", "bet", "betes", "bets", 
				"ember", "embers", "emeer", "emeers", "epee", "epees", "ere", "esteem", "ester", 
				"meet", "meeter", "meets", "mere", "meres", "merest", "met", "mete", "meter", "meters", "metes", "metre", "metres", "mets", 
				"pee", "peer", "peers", "pees", "per", "perm", "perms", "pert", "pest", "pester", "pet", "peter", "peters", "pets", 
				"preset", "prest", 
				"rep", "reps", "reset", "rest", "ret", "retem", "retems", "rets", 
				"see", "seem", "seep", "seer", "sept", "sere", "set", "sperm", "spree", "steep", "steeper", "steer", "stem", "step", "strep", 
				"tee", "teem", "teems", "tees", "temp", "temper", "tempers", "temps", "tepee", "tepees", "term", "terms", "terse", "tree", "trees",
			},
		
	/*  5 */  {	"sporadic",
				"acid", "acids", "acrid", "adios", "ado", "ads", "aid", "aids", "air", "airs", "arc", "arcs", "arid", "aroid", "aroids", "asp", "aspic", 
				"cad", "cads", "cairo", "cap", "capo", "capos", "capri", "caps", "capsid", "car", "card", "cards", "carpi", "carps", "coda", "codas", "cods", "coir", "coirs", "cop", "copra", "copras", "cops", "cord", "cords", "coria", "corps", "crap", "craps", "crisp", "crop", "crops", 
				"das", "dip", "dips", "dis", "disc", "disco", "doc", "docs", "doric", "doris", "dorsa", "dos", "draco", "drip", "drops", 
				"ids", 
				"ocas", 
				"pad", "pads", "paid", "par", "pars", "parsi", "pas", "pia", "pias", "pica", "picador", "picadors", "picas", "pod", "podia", "pods", "poi", "pois", "pro", "prod", "prods", "pros", "prosaic", "psi", "psocid", 
				"rad", "radio", "radios", "rads", "raid", "raids", "rap", "rapid", "rapids", "raps", "rasp", "rid", "rids", "rip", "rips", "road", "rocs", "rod", "rods", 
				"said", "sap", "sapid", "sarcoid", "sard", "sari", "scad", "scoria", "scrap", "sip", "sir", "soap", "soar", "sod", "soda", "sop", "spa", "spar", "sparid", "spic", "spica",
			},
		
	/*  6 */  {	"informant",
				"afro", "aft", "aim", "air", "airt", "ait", "amino", "amir", "amnion", "amort", "ani", "anion", "anoint", "anon", "ant", "anti", "arm", "art", "atom", 
				"fain", "faint", "fair", "fan", "fanion", "fao", "far", "farm", "faro", "fart", "fat", "fiat", "fin", "fir", "firm", "fit", "foam", "foin", "font", "for", "fora", "foram", "forint", "form", "forma", "formant", "format", "fort", "fro", "from", "front", "fronta", 
				"infant", "info", "inform", "infra", "inn", "into", "intro", "ion", "iota", "iron", 
				"main", "man", "manor", "mar", "mart", "martin", "mat", "matron", "mina", "minoan", "minor", "minora", "mint", "mitra", "moa", "moan", "moat", "moira", "mora", "morn", "motif", 
				"naif", "nation", "nim", "nit", "nomia", "non", "nonfat", "nor", "noria", "norm", "norman", "not", 
				"oaf", "oar", "oat", "oft", "omit", "ort", 
				"raft", "rain", "ram", "ran", "rani", "rant", "rat", "ratio", "ration", "riant", "rift", "rim", "riot", "roam", "roan", "roman", "rot", "roti", 
				"tam", "tan", "tar", "tarn", "taro", "tin", "tom", "ton", "tor", "torn", "train", "tram", "trim", "trio",
			},
		
	/*  7 */  {	"intensify",
				"eft", "efts", 
				"feint", "feints", "feisty", "fen", "fens", "fey", "fin", "fine", "fines", "finest", "finis", "finite", "finns", "finny", "fins", "fist", "fit", "fits", 
				"infest", "inn", "inns", "ins", "inset", "its", 
				"nest", "net", "nets", "nifty", "nine", "nines", "ninety", "nisi", "nit", "nite", "nits", 
				"seniti", "sent", "set", "sift", "sin", "sine", "sit", "site", "snit", "stein", "sty", "stye", 
				"ten", "tennis", "tens", "tie", "ties", "tin", "tine", "tinny", "tins", "tiny", "tyne", "tynes", 
				"yen", "yens", "yes", "yet", "yeti", "yetis", "yin",
			},
		
	/*  8 */  {	"fountain",
				"aft", "ait", 
				"ani", "anion", "anoint", "anon", "ant", "anti", 
				"aunt", "auto", 
				"fain", "faint", "fan", "fanion", "fanout", "fao", "fat", "faun", "fiat", "fin", "fit", "foin", "font", "fount", "fun", "futon", 
				"infant", "info", "inn", "into", "ion", "iota", 
				"naif", "nation", "nit", "non", "nonfat", "not", "noun", "nun", "nut", 
				"oaf", "oat", "oft", "out", 
				"tan", "tau", "tin", "tofu", "ton", "tufa", "tun", "tuna", 
				"unfit", "union", "unit", "unto",
			},
		
	/*  9 */  {	"animation",
				"aim", "ait", "amain", "amino", "amnion", 
				"ana", "ani", "anima", "anion", "annam", "anoa", "anoint", "anomia", "anon", "ant", "anti", 
				"atom", 
				"inn", "intima", "into", "ion", "ionia", "ionian", "iota", 
				"main", "maintain", "man", "mana", "mania", "manna", "manta", "mat", "mina", "mini", "minion", "minoan", "mint", "moa", "moan", "moat", "montana", 
				"nation", "nim", "nit", "nomia", "non", "not", 
				"oat", "omit", 
				"tam", "tan", "tin", "tom", "ton",
			},
		
	/* 10 */  {	"ceremony",
				"cee", "cere", "cero", "come", "comer", "con", "cone", "coney", "cony", "core", "corm", "corn", "corny", "coy", "coyer", "creme", "crone", "crony", "cry", "cyme", 
				"eery", "emery", "encore", "enemy", "eon", "ere", "ern", "erne", "eye", "eyer", "eyre", 
				"men", "mercy", "mere", "money", "more", "morn", 
				"nee", "neem", "nor", "norm", 
				"omen", "once", "one", "ore", 
				"roc", "roe", "rye", 
				"yemen", "yen", "yeomen", "yon", "yore",
			},
		
	/* 11 */  {	"nomination",
				"aim", "ait", 
				"amino", "amnion", "ani", 
				"anion", "anoint", "anon", "ant", "anti", "atom", 
				"inn", "intima", "into", "ion", "ionia", "ionian", "iota", 
				"main", "man", "mat", "mina", "mini", "minion", "minoan", "mint", "moa", "moan", "moat", "monition", "mono", "moo", "moon", "moot", "motion", 
				"nation", "nim", "nit", "nomia", "non", "noon", "not", "notion", 
				"oat", "omit", "onion", "onto", 
				"tam", "tan", "tannin", "tin", "tom", "ton", "too", "toon",
			},
		
	/* 12 */  {	"mechanic",
				"ace", "ache", "acme", "acne", 
				"aim", "amen", "amine", "amnic", "anemic", "ani", "anime",
				"cache", "cam", "came", "can", "cane", "ceca", "chain", "chance", "chemic", "chian", "chic", "chicane", "chime", "chin", "china", "chine", "cinch", "cinema", 
				"each", 
				"haem", "haemic", "ham", "hame", "hem", "hemic", "hen", "hie", "him", 
				"ice", "iceman", "inch", 
				"mac", "mace", "mach", "machine", "main", "man", "mane", "manic", "mean", "mecca", "mechanic", "men", "mica", "mice", "mien", "mina", "minae", "mince", "mine", 
				"name", "nice", "niche", "nim",
			},
		
	/* 13 */  {	"allowance",
				"ace", "acne", 
				"aeon", "ala", "alae", "ale", "all", "allow", "aloe", "alone", "ana", "anal", "anew", "anoa", "anole", "awe", "awl", "awn", 
				"call", "calla", "callow", "can", "canal", "cane", "canella", "canoe", "caw", "cell", "cello", "clan", "claw", "clean", "clew", "clonal", "clone", "clown", "coal", "col", "cola", "cole", "con", "cone", "cow", "cowl", 
				"elan", "ell", "eon", 
				"lac", "lace", "lance", "lane", "law", "lawn", "lea", "lean", "leno", "loan", "local", "locale", "lone", "low", "lown", 
				"new", "now", 
				"oca", "ocean", "olla", "once", "one", "owe", "owl", "own", 
				"wale", "wall", "wan", "wane", "weal", "wean", "well", "wen", "woe", "won",
			},
		
	/* 14 */  {	"vegetable",
				"abele", "abet", "able", "age", "aglet", "alb", "ale", "alee", "alt", "ate", 
				"bag", "bagel", "bale", "bat", "bate", "beagle", "beat", "bee", "beet", "beetle", "beg", "begat", "beget", "belt", "bet", "beta", "betel", "bevel", "blae", "blat", "blate", "bleat", 
				"eagle", "eaglet", "eat", "eel", "elate", "elevate", "eve", 
				"gab", "gable", "gal", "gale", "gate", "gave", "gavel", "gee", "gel", "gelt", "get", "getable", "gleba", "glebe", "glee", "gleet", 
				"lab", "lag", "lat", "late", "lave", "lea", "leave", "lee", "leg", "legate", "legatee", "let", "levee", 
				"tab", "table", "tael", "tag", "tale", "tea", "teal", "tee", "teg", 
				"vale", "valet", "vat", "veal", "vegetal", "vet",
			}
	};
	
	/**
	 * Picks a row index from 0 to data.length-1, which is 0 to 14 for the 15 rows here. Each call
	 * draws again, so two calls can return the same row.
	 */
	public static final int getWordID() {
        return intRandom(data.length);
	}

	/**
	 * Counts the base word too, so valid indexes into the row run from 0 to this value minus 1.
	 * For row 0 the guessable words start at index 1.
	 */
	public static final int getWordValueLength(int row) {
		return data[row].length;
	}
	
	/**
	 * An index or row outside the table throws inside the try, and the empty catch leaves the
	 * buffer empty. The method then returns "" instead of failing, so callers cannot tell a bad
	 * index from an empty entry.
	 */
	public static final String getWordValue(int row, int index) {
		StringBuffer palabra = new StringBuffer("");
		try {
			palabra.append(data[row][index]);
		} catch (Exception e){}
		// Upper-casing here means callers compare against upper-case text, and searchPosition
		// upper-cases both sides to match.
		return palabra.toString().toUpperCase();	
	}

	/**
	 * Returns the characters of word as given, with no case change. A null word throws
	 * NullPointerException.
	 */
	public static final char[] getCharArrayValue(String word) {
		return word.toCharArray();	
	}
	
	/**
	 * Scrambles the entry at index in row with 50 random pairwise swaps. The whole shuffle is redone
	 * until the letters no longer spell the stored word, so the answer is never shown unscrambled.
	 * An out-of-range index ends in "".
	 */
	public static final String getRandomWordValue(int row, int index) {
		StringBuffer wRandom = new StringBuffer("");
		boolean cont = false;
		char cValue;
		int nPos1, nPos2;
		try {
			// shuffle until the result differs from the original word
			while(!cont) {
				// Clears the previous attempt before a retry, so the result holds only one
				// shuffle's letters and not several attempts appended together.
				if(wRandom.length()>0)
					wRandom.delete(0,wRandom.length());
				// Takes a fresh copy of the stored word on every attempt, so each retry starts
				// from the original letter order.
				char[] letters = data[row][index].toCharArray();
				for(int i=0; i<50; i++) {
					// Both positions are drawn independently from 0 to length-1, so nPos1 can
					// equal nPos2 and that swap changes nothing. With 9 letters as in "judiciary",
					// some of the 50 swaps are lost this way.
					nPos1 = intRandom(letters.length);
					nPos2 = intRandom(letters.length);
					cValue = letters[nPos1];
					letters[nPos1] = letters[nPos2];
					letters[nPos2] = cValue;
                }
				for(int i=0; i<letters.length; i++) {
					wRandom.append(letters[i]);
                }
				// The check compares against the stored lower-case entry before the upper-casing
				// at the return. A shuffle that lands back on the original order fails the check
				// and the loop starts over from the clearing step.
				if (!wRandom.toString().equals(data[row][index]))
					cont = true;
			}
		} catch (Exception e){}
		return wRandom.toString().toUpperCase();
	}

	/**
	 * Scores the guessed word against row. The length of the guess is multiplied by the base-word
	 * length and doubled when the guess is at least as long as the
	 * base word. With "judiciary" (9 letters), "jury" earns 4 × 9 = 36 and "judiciary" earns 9 × 9
	 * × 2 = 162. The guess is not checked against the row here.
	 */
	public static int determinePoints(int row, String word) {
		// A null word throws NullPointerException here. Only the length of the guess counts, so
		// any string of the right length earns the same points.
		int result = word.length();
        result *= data[row][0].length() ;
        // Using >= means a guess longer than the base word is doubled too. Against "mediocre" (8
        // letters), a 3-letter "ode" scores 3 × 8 = 24.
        if (word.length() >= data[row][0].length())
            result *= 2;
        return result;
    }
	
	/**
	 * Case-insensitive linear search for word in row. It returns the first matching index, or
	 * -1 if there is none. Index 0 means the base word itself, and a word listed twice only
	 * reports its earlier position.
	 */
	public static int searchPosition(int row, String word) {
        int result = -1;
        boolean finish = false;
        int index = 0;
		// The finish flag ends the loop at the first match, so later duplicates are never
		// compared. An empty row would return -1 at once without touching word.
		while ((index < data[row].length) && (!finish)) {
			// Both sides are upper-cased on every pass, so a guess in any case matches. A null
			// word throws NullPointerException on the first comparison.
			if ((data[row][index].toUpperCase()).equals(word.toUpperCase())) {
                finish = true;
                result = index;
			}
            index++;
        }
        return result;
    }

	/** One generator for the class, so draws made within the same millisecond still differ. */
	private static final Random randomGen = new Random(System.currentTimeMillis());

	/**
	 * Returns a value from 0 to bound-1. bound must be positive, because 0 makes the modulo throw
	 * ArithmeticException.
	 */
	public static int intRandom(int bound) {
		// Integer.MIN_VALUE % bound also falls between -(bound-1) and 0, so the shift below covers
		// it as well. For example, with bound 9 a draw of -20 gives -2, which becomes 7.
		int lNum = randomGen.nextInt()%bound;
        // Java's % keeps the sign of the dividend, so a negative nextInt() leaves a remainder from
        // -(bound-1) to -1. Adding bound shifts it into range; for example, -7 % 5 = -2 becomes 3.
        if (lNum < 0) {
            lNum += bound;
        }
		return lNum;
		
	}

	
}
