/*
 * Builds a fixed set of unit catalogs and keeps the user's settings for a unit converter, storing
 * both in a single MIDP record. The static initializer fills each Catalog with Item2 units whose
 * Decimal factors are given in that catalog's base unit. It then sets up an identity display
 * order, stamps the start time and calls load, which overwrites the settings, category order, unit
 * visibility and unit order from the record store. Each setter and reordering call rewrites the
 * whole record through save, whose byte layout must match load byte for byte. A serial check and a
 * days-since-first-run counter are also provided.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Every member is static, so the tables and settings exist once per process and are ready as soon
 * as the class is first touched, because the static block runs before any method here can be
 * called.
 */
public final class UnitConverter {

	public static final String [] LANGUAGES = {"English",
												"Deutch"};

	/**
	 * Stored as the first byte of the record and restored as is; setMode writes it back
	 * immediately.
	 */
	public static byte mode = 0;
	/**
	 * Catalogs in the order the static block appends them. That position is what order stores and
	 * what decides which bytes of the saved record each category reads. Adding, removing or
	 * reordering catalogs therefore changes the data every later category picks up from storage.
	 */
	public static Vector categories = new Vector();
	/**
	 * Maps a display position to an index in categories. It is allocated only after every catalog
	 * exists, and each entry is a byte, so the scheme holds at most 127 categories.
	 */
	public static byte [] order = null;
	/**
	 * The default of 5 applies on the first run, or when load fails before reaching the record's
	 * second byte; otherwise load replaces it.
	 */
	public static byte decimals = 5;
	/**
	 * The default of 10 applies unless load reaches the record's third byte.
	 */
	public static byte maxDigits = 10;

	/**
	 * Kept as a byte so it maps straight onto the record's fourth byte; isDirty treats only the
	 * value 1 as set.
	 */
	public static byte dirty = 0;
	

	/**
	 * Milliseconds since the epoch. The static block sets this to the current time, and load then
	 * replaces it with the stored value, so only the first-run save records a fresh time.
	 */
	public static long startTime = 0;

	static  {

		// cat and it are reused holders. Each catalog is appended to categories before its units
		// are added, so its list position follows declaration order.
		Catalog cat = null;
		Item2 it = null;

		//Distance - base multiplier is in millimeter
		cat = new Catalog("Distance");
		categories.addElement(cat);
		// Factors are in the base unit named above, so the ratio of two factors converts between
		// units: miles at 1609344 over meters at 1000 gives 1609.344 meters per mile.
		cat.addItem(new Item2("km", "Kilometers", new Decimal("1000000") ));
		cat.addItem(new Item2("m", "Meters", new Decimal("1000") ));
		cat.addItem(new Item2("dm", "Decimeter", new Decimal("100") ));
		cat.addItem(new Item2("cm", "Centimeter", new Decimal("10") ));
		cat.addItem(new Item2("mm", "Milimeter", new Decimal("1") ));
		cat.addItem(new Item2("in", "Inches", new Decimal("25.4") ));
		cat.addItem(new Item2("ft", "Feet", new Decimal("304.8") ));
		cat.addItem(new Item2("miles", "Miles", new Decimal("1609344") ));
		cat.addItem(new Item2("Angstrom", "Angstrom", new Decimal("1.00E-007") ));
		cat.addItem(new Item2("AU", "Astronomical Unit", new Decimal("149597900000000") ));
		cat.addItem(new Item2("Fermi", "Fermi", new Decimal("1.00E-012") ));
		cat.addItem(new Item2("Furlongs", "Furlongs", new Decimal("201168") ));
		cat.addItem(new Item2("Hectometer", "Hectometers", new Decimal("100000") ));
		cat.addItem(new Item2("Light Year", "Light Years", new Decimal("9.46E+018") ));
		cat.addItem(new Item2("Micron", "Micron", new Decimal("0.001") ));
		cat.addItem(new Item2("Nautic Mil", "Nautical Miles", new Decimal("1852000") ));
		cat.addItem(new Item2("Parsecs", "Parsecs", new Decimal("3.09E+019") ));
		cat.addItem(new Item2("Planck", "Planck", new Decimal("1.60E-032") ));
		cat.addItem(new Item2("Yards", "Yards", new Decimal("914.4") ));
		// Each catalog is frozen once its last unit is added and before cat is reassigned. The
		// unit count at that point is what load and save walk, at two record bytes per unit, so
		// adding a unit here changes the record layout.
		cat.freeze();


		//Flow
		//here cublic centimeters per hour is the base multiplier
		cat = new Catalog("Flow");
		categories.addElement(cat);
		// Factors count the base per hour: Liters/min at 60000 is 60 times Liters/h at 1000,
		// matching 60 minutes per hour. ml/hour carries the same factor 1 as the first unit, so
		// the two convert one to one.
		cat.addItem(new Item2("cm/h", "Centimeteri/hour", new Decimal("1") ));
		cat.addItem(new Item2("cm/minA", "Centimeteri/min", new Decimal("60") ));
		cat.addItem(new Item2("cm/secA", "Centimeteri/sec", new Decimal("3600") ));
		cat.addItem(new Item2("ft/h", "Feeti/hour", new Decimal("28316.85") ));
		cat.addItem(new Item2("ft/min", "Feeti/min", new Decimal("1699010.8") ));
		cat.addItem(new Item2("ft/sec", "Feeti/sec", new Decimal("101940647.7") ));
		cat.addItem(new Item2("Gallon/day", "Gallons/day", new Decimal("157.73") ));
		cat.addItem(new Item2("Gal/day UK", "Gallons/day (UK)", new Decimal("189.42") ));		
		cat.addItem(new Item2("Gal/hour", "Gallons/hour", new Decimal("3785.41") ));		
		cat.addItem(new Item2("Gal/hourUK", "Gallons/hour (UK)", new Decimal("4546.09") ));

		cat.addItem(new Item2("Gallon/min", "Gallons/min", new Decimal("227124.71") ));
		cat.addItem(new Item2("Gal/min UK", "Gallons/min (UK)", new Decimal("272765.52") ));
		cat.addItem(new Item2("Gallon/sec", "Gallons/sec", new Decimal("13627482.42") ));
		cat.addItem(new Item2("Gal/sec UK", "Gallons/sec (UK)", new Decimal("16365931.2") ));
		cat.addItem(new Item2("Liters/day", "Liters/day", new Decimal("41.67") ));
		cat.addItem(new Item2("Liters/h", "Liters/hour", new Decimal("1000") ));
		cat.addItem(new Item2("Liters/min", "Liters/min", new Decimal("60000") ));
		cat.addItem(new Item2("Liters/sec", "Liters/sec", new Decimal("3600000") ));
		cat.addItem(new Item2("Meteri/day", "Meteri/day", new Decimal("41666.67") ));
		cat.addItem(new Item2("Meteri/h", "Meteri/hour", new Decimal("1000000") ));
		cat.addItem(new Item2("Meteri/min", "Meteri/min", new Decimal("60000000") ));
		cat.addItem(new Item2("Meteri/secA", "Meteri/sec", new Decimal("3600000000") ));
		cat.addItem(new Item2("ml/hour", "ml/hour", new Decimal("1") ));
		cat.addItem(new Item2("ml/min", "ml/min", new Decimal("60") ));
		cat.addItem(new Item2("ml/sec", "ml/sec", new Decimal("3600") ));
		cat.addItem(new Item2("Ounces/h", "Ounces/hour", new Decimal("29.57") ));
		cat.addItem(new Item2("Ounce/h UK", "Ounces/hour (UK)", new Decimal("28.41") ));
		cat.addItem(new Item2("Ounces/min", "Ounces/min", new Decimal("1774.41") ));
		cat.addItem(new Item2("Ounce/m UK", "Ounces/min (UK)", new Decimal("1704.78") ));
		cat.addItem(new Item2("Ounces/sec", "Ounces/sec", new Decimal("106464.71") ));
		cat.addItem(new Item2("Ounce/s UK", "Ounces/sec (UK)", new Decimal("102287.07") ));
		cat.addItem(new Item2("Yardsi/h", "Yardsi/hour", new Decimal("764554.86") ));
		cat.addItem(new Item2("Yardsi/min", "Yardsi/min", new Decimal("45873291.48") ));
		cat.addItem(new Item2("Yardsi/sec", "Yardsi/sec", new Decimal("2752397489") ));
		cat.freeze();

		//Force
		//1E-10 ton-force (2000 lbf) is the base multiplier
		cat = new Catalog("Force");
		categories.addElement(cat);
		// The base is a ten-billionth of the first unit, which is why that unit's factor is
		// 10000000000. Kilonewton at 1124044744.62 is 1000 times Newtons at 1124044.74.
		cat.addItem(new Item2("T/f 2k lbf", "Ton/force (2000 lbf)", new Decimal("10000000000") ));
		cat.addItem(new Item2("Dynes", "Dynes", new Decimal("11.24") ));
		cat.addItem(new Item2("Gram Force", "Gram Force", new Decimal("11023.11") ));
		cat.addItem(new Item2("Joules/cm", "Joules/sentimeter", new Decimal("112404474") ));
		cat.addItem(new Item2("Joules/m", "Joules/meter", new Decimal("1124044.74") ));
		cat.addItem(new Item2("Kg Force", "Kilogram Force", new Decimal("11023113.39") ));
		cat.addItem(new Item2("Kilonewton", "Kilonewtons", new Decimal("1124044744.62") ));
		cat.addItem(new Item2("Kips", "Kips", new Decimal("5000000129.27") ));
		cat.addItem(new Item2("Millinewt", "Millinewtons", new Decimal("1124.04") ));
		cat.addItem(new Item2("Newtons", "Newtons", new Decimal("1124044.74") ));
		cat.addItem(new Item2("OunceForce", "Ounce Force", new Decimal("312500.01") ));
		cat.addItem(new Item2("PoundForce", "Pound Force", new Decimal("5000000.13") ));
		cat.addItem(new Item2("Poundal", "Poundal (pdl)", new Decimal("155404.75") ));
		cat.freeze();

		//Light Intensity
		//Meter-candles are the base multiplier
		cat = new Catalog("Light");

		categories.addElement(cat);
		cat.addItem(new Item2("M-candles", "Meter-candles", new Decimal("1") ));
		cat.addItem(new Item2("Flames", "Flames", new Decimal("43.06") ));
		cat.addItem(new Item2("F-candles", "Foot-candles", new Decimal("10.76") ));
		// Lux carries the same factor 1 as M-candles, so the two convert one to one.
		it = new Item2("LuxA", "Lux", new Decimal("1") );
		cat.addItem(it);
		cat.freeze();
		

		//micrograms are the base multiplier
		cat = new Catalog("Mass");

		categories.addElement(cat);
		// Kilograms at 1000000000 over Grams at 1000000 gives 1000 grams per kilogram.
		it = new Item2("Micrograms", "Micrograms", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Carats", "Carats", new Decimal("200000") );
		cat.addItem(it);
		it = new Item2("Grains", "Grains", new Decimal("64798.91") );
		cat.addItem(it);
		it = new Item2("Grams", "Grams", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("Kilograms", "Kilograms", new Decimal("1000000000") );
		cat.addItem(it);
		it = new Item2("Ounces", "Ounces", new Decimal("28349523.12") );
		cat.addItem(it);
		it = new Item2("Milligrams", "Milligrams", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Ounces(tr)", "Ounces (troy)", new Decimal("31103475") );
		cat.addItem(it);
		it = new Item2("Pennyweigh", "Pennyweights", new Decimal("1555173.84") );
		cat.addItem(it);
		it = new Item2("Pounds", "Pounds", new Decimal("453592370") );
		cat.addItem(it);
		it = new Item2("Pounds(tr)", "Pounds (troy)", new Decimal("373241700") );
		cat.addItem(it);
		it = new Item2("Stones", "Stones", new Decimal("6350293180") );
		cat.addItem(it);
		it = new Item2("Tons", "Tons", new Decimal("907184740000") );
		cat.addItem(it);
		it = new Item2("Tons(long)", "Tons (long)", new Decimal("1016046909000") );
		cat.addItem(it);
		it = new Item2("Tons(metr)", "Tons (metric)", new Decimal("1000000000000") );
		cat.addItem(it);
		cat.freeze();

		//Pound foot is the base multiplier
		cat = new Catalog("Power");
		categories.addElement(cat);
		// Horsepower at 33000 over this base of 1 gives 33000 pound-feet per minute per
		// horsepower. P-feet/sec at 60 reflects 60 seconds per minute.
		it = new Item2("P-feet/min", "Pound-feet/min", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("BTU/hour", "BTU/hour", new Decimal("12.96") );
		cat.addItem(it);
		it = new Item2("BTU/min", "BTU/min", new Decimal("777.48") );
		cat.addItem(it);
		it = new Item2("BTU/sec", "BTU/sec", new Decimal("46648.63") );
		cat.addItem(it);
		it = new Item2("Calories/s", "Calories/sec", new Decimal("185.12") );
		cat.addItem(it);
		it = new Item2("Horsepower", "Horsepower", new Decimal("33000") );
		cat.addItem(it);
		it = new Item2("Joules/sec", "Joules/sec", new Decimal("44.25") );
		cat.addItem(it);
		it = new Item2("Kilowatts", "Kilowatts", new Decimal("44253.73") );
		cat.addItem(it);
		it = new Item2("Megawatts", "Megawatts", new Decimal("44253728.96") );
		cat.addItem(it);
		it = new Item2("P-feet/sec", "Pound-feet/sec", new Decimal("60") );
		cat.addItem(it);
		it = new Item2("Watts", "Watts", new Decimal("44.25") );
		cat.addItem(it);
		cat.freeze();


		// No base is named for this catalog; the first unit carries factor 1, as does Microbars.
		// Atmosphere at 1013250 over Bars at 1000000 gives 1.01325 bars per atmosphere.
		cat = new Catalog("Pressure");
		categories.addElement(cat);
		it = new Item2("Dynes/cm", "Dynes/centimeteri", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Atmosphere", "Atmospheres", new Decimal("1013250") );
		cat.addItem(it);
		it = new Item2("Bars", "Bars", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("cm of Merc", "Centimeter ofMercury", new Decimal("13332.24") );
		cat.addItem(it);
		it = new Item2("Hectpascal", "Hectopascal", new Decimal("999.98") );
		cat.addItem(it);
		it = new Item2("in of Merc", "Inches of Mercury", new Decimal("33863.88") );
		cat.addItem(it);
		it = new Item2("kg/cm", "Kilogram/centimeteri", new Decimal("980665") );
		cat.addItem(it);
		it = new Item2("kg/m", "Kilograms/meteri", new Decimal("98.07") );
		cat.addItem(it);
		it = new Item2("Kilopascal", "Kilopascals", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("Megapascal", "Megapascals", new Decimal("10000000") );
		cat.addItem(it);
		it = new Item2("Microbars", "Microbars", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Millibars", "Millibars", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("mm-Mercury", "millimeter ofMercury", new Decimal("1333.22") );
		cat.addItem(it);
		it = new Item2("Newton/m", "Newton/meteri", new Decimal("10.03") );
		cat.addItem(it);
		it = new Item2("Newton/mmi", "Newton/mmi", new Decimal("9999999.02") );
		cat.addItem(it);
		it = new Item2("Pascals", "Pascals", new Decimal("10") );
		cat.addItem(it);
		it = new Item2("Pounds/ft", "Pounds/footi", new Decimal("478.8") );
		cat.addItem(it);
		it = new Item2("Pounds/in", "Pounds/inchi", new Decimal("68947.57") );
		cat.addItem(it);
		it = new Item2("PSI", "PSI", new Decimal("68947.57") );
		cat.addItem(it);
		it = new Item2("Tons/ft", "Tons/footi", new Decimal("957605.18") );
		cat.addItem(it);
		it = new Item2("Tons/in", "Tons/inchi", new Decimal("137895145.85") );
		cat.addItem(it);
		it = new Item2("Torrs", "Torrs", new Decimal("1333.22") );
		cat.addItem(it);
		cat.freeze();

		//centimeters per hour is the base multiplier
		cat = new Catalog("Speed");
		categories.addElement(cat);

		// Kilometers/hour at 100000 equals 100000 centimeters per hour. Meters/secA at 360000 is
		// 3.6 times that, matching 3.6 km/h per m/s.
		it = new Item2("cm/hour", "Centimeters/hour", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("cm/min", "Centimeters/min", new Decimal("60") );
		cat.addItem(it);
		it = new Item2("cm/sec", "Centimeters/sec", new Decimal("3600") );
		cat.addItem(it);
		it = new Item2("Feet/hour", "Feet/hour", new Decimal("30.48") );
		cat.addItem(it);

		it = new Item2("Feet/min", "Feet/minute", new Decimal("1828.8") );
		cat.addItem(it);
		it = new Item2("Feet/sec", "Feet/second", new Decimal("109728") );
		cat.addItem(it);
		it = new Item2("km/hour", "Kilometers/hour", new Decimal("100000") );
		cat.addItem(it);
		it = new Item2("km/min", "Kilometers/minute", new Decimal("6000000") );
		cat.addItem(it);
		it = new Item2("km/sec", "Kilometers/second", new Decimal("360000000") );
		cat.addItem(it);
		it = new Item2("Knots", "Knots", new Decimal("185200") );
		cat.addItem(it);
		it = new Item2("Light", "Light", new Decimal("107925284880000") );
		cat.addItem(it);
		it = new Item2("Mach(Sea)", "Mach (Sea level)", new Decimal("119325600") );
		cat.addItem(it);

		it = new Item2("Mach (SI)", "Mach (SI)", new Decimal("106216704") );
		cat.addItem(it);
		it = new Item2("Meters/h", "Meters/hour", new Decimal("100") );
		cat.addItem(it);
		it = new Item2("Meters/min", "Meters/minute", new Decimal("6000") );
		cat.addItem(it);
		it = new Item2("Meters/secA", "Meters/second", new Decimal("360000") );
		cat.addItem(it);
		it = new Item2("Miles/h", "Miles/hour", new Decimal("160934.4") );
		cat.addItem(it);
		it = new Item2("Miles/min", "Miles/minute", new Decimal("9656064") );
		cat.addItem(it);
		it = new Item2("Miles/sec", "Miles/second", new Decimal("579363840") );
		cat.addItem(it);
		it = new Item2("Yards/h", "Yards/hour", new Decimal("91.44") );
		cat.addItem(it);
		it = new Item2("Yards/min", "Yards/minute", new Decimal("5486.4") );
		cat.addItem(it);
		it = new Item2("Yards/sec", "Yards/second", new Decimal("329184") );
		cat.addItem(it);
		cat.freeze();


		//kelvin is the base multiplier
		cat = new Catalog("Temperature");
		categories.addElement(cat);

		it = new Item2("Kelvin", "Kelvin", new Decimal("1") );
		cat.addItem(it);

		//273.15 is only to get it to kelvin
		it = new Item2("Celsius", "Celsius", new Decimal("1"), new Decimal("273.15"), true );
		cat.addItem(it);
		// Celsius, Fahrenheit and Reaumur use the five-argument constructor with an extra Decimal
		// and true, while Kelvin and Rankine use the plain factor. Fahrenheit and Rankine share
		// the factor 0.55555555555555, about 5/9.
		it = new Item2("Fahrenheit", "Fahrenheit", new Decimal("0.55555555555555"), new Decimal("255.3722"), true );
		cat.addItem(it);
		it = new Item2("Rankine", "Rankine", new Decimal("0.55555555555555") );
		cat.addItem(it);
		it = new Item2("Reaumur", "Reaumur", new Decimal("1.25"), new Decimal("273.15"), true);
		cat.addItem(it);
		cat.freeze();


		//time
		//Nanosecond is the base multiplier
		cat = new Catalog("Time");
		categories.addElement(cat);
		// Millisec at 1000000 gives one million nanoseconds per millisecond. Each factor is used
		// exactly as written, including the fractional parts on SecondsT and MinutesT.
		it = new Item2("Nanosecond", "Nanoseconds", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Centuries", "Centuries", new Decimal("3.15E+018") );
		cat.addItem(it);
		it = new Item2("Days", "Days", new Decimal("86399999997729") );
		cat.addItem(it);
		it = new Item2("Decades", "Decades", new Decimal("3.15E+017") );
		cat.addItem(it);
		it = new Item2("Fortnights", "Fortnights", new Decimal("1.21E+015") );
		cat.addItem(it);
		it = new Item2("Hours", "Hours", new Decimal("3599999999117") );
		cat.addItem(it);
		it = new Item2("Leap-Years", "Leap-Years", new Decimal("3.16E+016") );
		cat.addItem(it);
		it = new Item2("Melliniums", "Melliniums", new Decimal("3.15E+019") );
		cat.addItem(it);
		it = new Item2("Millisec", "Milliseconds", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("MinutesT", "Minutes", new Decimal("60000000006.31") );
		cat.addItem(it);
		it = new Item2("Months 30d", "Months (30 days)", new Decimal("2.59E+015") );
		cat.addItem(it);
		it = new Item2("SecondsT", "Seconds", new Decimal("1000000000.12") );
		cat.addItem(it);
		it = new Item2("Shake", "Shake", new Decimal("10") );
		cat.addItem(it);
		it = new Item2("Weeks", "Weeks", new Decimal("604800000015640") );
		cat.addItem(it);
		it = new Item2("Years", "Years", new Decimal("3.15E+016") );
		cat.addItem(it);
		cat.freeze();

		//milliliters are the base multiplier
		cat = new Catalog("Volume");
		categories.addElement(cat);

		// Milliliter, CCs and Cubic/cm all carry factor 1, so they convert one to one; LitersL at
		// 1000 gives 1000 milliliters per liter.
		cat.addItem(new Item2("Milliliter", "Milliliters", new Decimal("1") ));
		cat.addItem(new Item2("CCs", "CCs", new Decimal("1") ));
		cat.addItem(new Item2("Cubic/cm", "Cubic Centimeters", new Decimal("1") ));
		cat.addItem(new Item2("Cubic Feet", "Cubic Feet", new Decimal("28316.85") ));
		cat.addItem(new Item2("Cubic Inch", "Cubic Inches", new Decimal("16.39") ));
		cat.addItem(new Item2("CubicMeter", "Cubic Meters", new Decimal("1000000") ));
		cat.addItem(new Item2("Cubic Yard", "Cubic Yards", new Decimal("764554.86") ));
		cat.addItem(new Item2("Cups", "Cups", new Decimal("236.59") ));
		cat.addItem(new Item2("Galons", "Galons", new Decimal("3785.41") ));
		cat.addItem(new Item2("Galons(UK)", "Galons (UK)", new Decimal("4546.09") ));
		cat.addItem(new Item2("LitersL", "Liters", new Decimal("1000") ));
		cat.addItem(new Item2("Onces", "Onces", new Decimal("29.57") ));
		cat.addItem(new Item2("Onces (UK)", "Onces (UK)", new Decimal("28.41") ));
		cat.addItem(new Item2("PintsL", "Pints", new Decimal("473.18") ));
		cat.addItem(new Item2("Quarts", "Quarts", new Decimal("946.35") ));
		cat.addItem(new Item2("Stere", "Stere", new Decimal("1000000") ));
		cat.addItem(new Item2("Tablespoon", "Tablespoons", new Decimal("14.79") ));
		cat.addItem(new Item2("Teaspoons", "Teaspoons", new Decimal("4.93") ));
		cat.freeze();

		//Pint is the base multiplicator
		cat = new Catalog("Volume-Dry");
		categories.addElement(cat);
		// Bushels at 64 over Pecks at 16 gives 4 pecks per bushel, and QuartsA at 2 gives 2 pints
		// per quart.
		it = new Item2("Pints", "Pints", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Barrel(US)", "Barrel (US)", new Decimal("210") );
		cat.addItem(it);
		it = new Item2("Bushels", "Bushels", new Decimal("64") );
		cat.addItem(it);
		it = new Item2("Liters", "Liters", new Decimal("1.82") );
		cat.addItem(it);
		it = new Item2("Pecks", "Pecks", new Decimal("16") );
		cat.addItem(it);
		it = new Item2("QuartsA", "Quarts", new Decimal("2") );
		cat.addItem(it);
		cat.freeze();

		//centimeters per second is the base multiplier
		cat = new Catalog("Acceleration");
		categories.addElement(cat);
		// Galileo shares factor 1 with cm/sec, and Meters/sec at 100 is 100 times that unit.
		it = new Item2("cm/sec", "Centimeters/sec", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Feet/sec", "Feet/sec", new Decimal("30.48") );
		cat.addItem(it);
		it = new Item2("Free fall", "Free fall (g)", new Decimal("980.67") );
		cat.addItem(it);
		it = new Item2("Galileo", "Galileo", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Inches/sec", "Inches/sec", new Decimal("2.54") );
		cat.addItem(it);
		it = new Item2("km/h-sec", "Kilometers/hour-sec", new Decimal("27.78") );
		cat.addItem(it);
		it = new Item2("Meters/sec", "Meters/sec", new Decimal("100") );
		cat.addItem(it);
		it = new Item2("Mile/h-min", "Miles/hour-min", new Decimal("0.745") );
		cat.addItem(it);
		it = new Item2("Mile/h-sec", "Miles/hour-sec", new Decimal("44.7") );
		cat.addItem(it);
		it = new Item2("Yard/sec", "Yard/sec", new Decimal("91.44") );
		cat.addItem(it);
		cat.freeze();

		//secondsare base multiplicator
		cat = new Catalog("Angle");
		categories.addElement(cat);
		// Degrees at 3600 and Minutes at 60 give 60 minutes per degree. Revolution and Turns both
		// carry 1296000, which is 360 times 3600.
		it = new Item2("Seconds", "Seconds", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Degrees", "Degrees", new Decimal("3600") );
		cat.addItem(it);
		it = new Item2("Gon", "Gon", new Decimal("3240") );
		cat.addItem(it);
		it = new Item2("Grades", "Grades", new Decimal("3240") );
		cat.addItem(it);
		it = new Item2("Mil", "Mil", new Decimal("202.5") );
		cat.addItem(it);
		it = new Item2("Minutes", "Minutes", new Decimal("60") );
		cat.addItem(it);
		it = new Item2("Octans", "Octans", new Decimal("162000") );
		cat.addItem(it);
		it = new Item2("Point", "Point", new Decimal("40500") );
		cat.addItem(it);
		it = new Item2("Quadrants", "Quadrants", new Decimal("324000") );
		cat.addItem(it);
		it = new Item2("Radians", "Radians", new Decimal("206264.75") );
		cat.addItem(it);
		it = new Item2("Revolution", "Revolutions", new Decimal("1296000") );
		cat.addItem(it);
		it = new Item2("Right angl", "Rihgt angle", new Decimal("324000") );
		cat.addItem(it);
		it = new Item2("Sextants", "Sextants", new Decimal("216000") );
		cat.addItem(it);
		it = new Item2("Sign", "Sign", new Decimal("108000") );
		cat.addItem(it);
		it = new Item2("Turns", "Turns", new Decimal("1296000") );
		cat.addItem(it);


		cat.freeze();


		//millimeters are the base
		cat = new Catalog("Area");
		categories.addElement(cat);
		// Meters at 1000000 and Centimeter at 100 are the squares of the Distance factors 1000 and
		// 10, so the base here is an area.
		it = new Item2("Milimeters", "Millimeters", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Acres", "Acres", new Decimal("4046872610.64") );
		cat.addItem(it);
		
		it = new Item2("Barn", "Barn", new Decimal("1.00E-022") );
		cat.addItem(it);
		it = new Item2("Centimeter", "Centimeters", new Decimal("100") );
		cat.addItem(it);
		it = new Item2("Darcy", "Darcy", new Decimal("9.87E-007") );
		cat.addItem(it);
		it = new Item2("Feet", "Feet", new Decimal("92903.04") );
		cat.addItem(it);
		it = new Item2("Hectares", "Hectares", new Decimal("9999999878.59") );
		cat.addItem(it);
		it = new Item2("Inches", "Inches", new Decimal("645.16") );
		cat.addItem(it);
		it = new Item2("Kilometers", "Kilometers", new Decimal("1000000000000") );
		cat.addItem(it);
		it = new Item2("Meters", "Meters", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("Miles", "Miles", new Decimal("2589988110814.4") );
		cat.addItem(it);
		it = new Item2("Roods", "Roods", new Decimal("1011718152.66") );
		cat.addItem(it);
		it = new Item2("Section", "Section", new Decimal("2589998470808.2") );
		cat.addItem(it);
		it = new Item2("SquarePerc", "Square Perch", new Decimal("25292953.82") );
		cat.addItem(it);
		it = new Item2("SquareRods", "Square Rods", new Decimal("25292953.82") );
		cat.addItem(it);
		it = new Item2("Sulung", "Sulung", new Decimal("809374522127.58") );
		cat.addItem(it);
		it = new Item2("TownshipUS", "Townships (US)", new Decimal("93239944949097") );
		cat.addItem(it);
		it = new Item2("Yards", "Yards", new Decimal("836127.36") );
		cat.addItem(it);
		cat.freeze();


		//Bits being the default unit

		cat = new Catalog("Computer");
		categories.addElement(cat);

		// Kilobyte at 8192 is 1024 bytes of 8 bits, and Megabyte at 8388608 is 1024 times that, so
		// these factors step by powers of two.
		it = new Item2("Bit", "Bit", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Byte", "Byte", new Decimal("8") );
		cat.addItem(it);
		it = new Item2("Exabyte", "Exabyte", new Decimal("9.22E+018") );
		cat.addItem(it);
		it = new Item2("Gigabyte", "Gigabyte", new Decimal("8589934592") );
		cat.addItem(it);
		it = new Item2("Kilobyte", "Kilobyte", new Decimal("8192") );
		cat.addItem(it);
		it = new Item2("Megabyte", "Megabyte", new Decimal("8388608") );
		cat.addItem(it);
		it = new Item2("Nibble", "Nibble", new Decimal("4") );
		cat.addItem(it);
		it = new Item2("Petabyte", "Petabyte", new Decimal("9.01E+015") );
		cat.addItem(it);
		it = new Item2("Terabyte", "Terabyte", new Decimal("8796093024000") );
		cat.addItem(it);
		it = new Item2("Yottabyte", "Yottabyte", new Decimal("9.67E+024") );
		cat.addItem(it);
		it = new Item2("Zettabyte", "Zettabyte", new Decimal("9.44E+021") );
		cat.addItem(it);
		cat.freeze();


		//base multiplier is miligrams
		cat = new Catalog("Density");
		categories.addElement(cat);

		// kg/liter and Grams/cm both carry 1000000000, so they convert one to one; kg/meter at
		// 1000000 is 1000 times Grams/m.
		it = new Item2("mm/meter", "Milligrams Meter", new Decimal("1") );
		cat.addItem(it);

		it = new Item2("GrainsGall", "Grains/Gallon (US)", new Decimal("17118.06") );
		
		cat.addItem(it);
		it = new Item2("Grams/cm", "Grams/Centimeteri", new Decimal("1000000000") );
		cat.addItem(it);
		it = new Item2("Grams/m", "Grams/Meter", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("kg/liter", "Kilograms/liter", new Decimal("1000000000") );
		cat.addItem(it);
		it = new Item2("kg/meter", "Kilograms/Meter", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("Ounces/Gal", "Ounces/Gallon", new Decimal("7489151.71") );
		cat.addItem(it);
		it = new Item2("Pound/foot", "Pound/foot", new Decimal("16018463.37") );
		cat.addItem(it);
		it = new Item2("Pound/gUK", "Pound/Galon (UK)", new Decimal("99776370") );
		cat.addItem(it);
		it = new Item2("Pound/gUS", "Pound/Galon (US)", new Decimal("119826400") );
		cat.addItem(it);
		
		it = new Item2("Pound/inch", "Pound/inch", new Decimal("27679904710") );
		cat.addItem(it);
		it = new Item2("Pound/yard", "Pound/yard", new Decimal("593276.4") );
		cat.addItem(it);
		it = new Item2("Slug/foot", "Slug/foot", new Decimal("515378800") );
		cat.addItem(it);
		it = new Item2("Tons/yard", "Tons/yard", new Decimal("1186552843") );
		cat.addItem(it);
		cat.freeze();


		cat = new Catalog("Angle-Solid");
		categories.addElement(cat);
		// Square Deg at 12960000 is 3600 squared, the square of the Degrees factor in the Angle
		// catalog, so these factors square the Angle ones.
		it = new Item2("Square sec", "Square second", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Hemisphere", "Hemisphere", new Decimal("267319188900") );
		cat.addItem(it);
		it = new Item2("Sphere", "Sphere", new Decimal("534638377800") );
		cat.addItem(it);
		it = new Item2("SphRangles", "SphericalRightAngles", new Decimal("66829797225") );
		cat.addItem(it);
		it = new Item2("Square Deg", "Square Degree", new Decimal("12960000") );
		cat.addItem(it);
		it = new Item2("Square Min", "Square Minute", new Decimal("3600") );
		cat.addItem(it);
		it = new Item2("Steradian", "Steradian", new Decimal("42545165760") );
		cat.addItem(it);
		cat.freeze();

		//base multiplier is degress / day
		cat = new Catalog("Angular velocity");
		categories.addElement(cat);

		// Degree/h at 24 and Degree/min at 1440 follow from 24 hours and 1440 minutes per day.
		it = new Item2("Degree/Day", "Degree/Day", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Degree/h", "Degree/hour", new Decimal("24") );
		cat.addItem(it);
		it = new Item2("Degree/min", "Degree/minute", new Decimal("1440") );
		cat.addItem(it);
		it = new Item2("Degree/sec", "Degree/second", new Decimal("86400") );
		cat.addItem(it);
		it = new Item2("Radian/day", "Radian/day", new Decimal("57.3") );
		cat.addItem(it);
		it = new Item2("Radian/h", "Radian/hour", new Decimal("1375.1") );
		cat.addItem(it);
		it = new Item2("Radian/min", "Radian/minute", new Decimal("82505.92") );
		cat.addItem(it);
		it = new Item2("Radian/sec", "Radian/second", new Decimal("4950355.34") );
		cat.addItem(it);
		it = new Item2("Revoluti/d", "Revolution/day", new Decimal("360") );
		cat.addItem(it);
		it = new Item2("Revoluti/h", "Revolution/hour", new Decimal("8640") );
		cat.addItem(it);
		it = new Item2("Revoluti/m", "Revolution/minute", new Decimal("518400") );
		cat.addItem(it);
		it = new Item2("Revoluti/s", "Revolution/second", new Decimal("31103999.93") );
		cat.addItem(it);
		cat.freeze();

		//Picofarad is the base multipiler
		cat = new Catalog("Capacitance");
		categories.addElement(cat);

		// Farad at 1000000000000 gives 10^12 picofarads per farad. Abfarad and EMU of Cap share
		// one factor, as do ESU of Cap and Statfarad, so each pair converts one to one.
		it = new Item2("Picofarad", "Picofarad", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Abfarad", "Abfarad", new Decimal("1.00E+021") );
		cat.addItem(it);
		it = new Item2("EMU of Cap", "EMU of Capacitance", new Decimal("1.00E+021") );
		cat.addItem(it);
		it = new Item2("ESU of Cap", "ESU of Capacitance", new Decimal("1.11") );
		cat.addItem(it);
		it = new Item2("Farad", "Farad", new Decimal("1000000000000") );
		cat.addItem(it);
		it = new Item2("Microfarad", "Microfarad", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("Statfarad", "Statfarad", new Decimal("1.11") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Charge");
		categories.addElement(cat);

		// Franklin and Statcoulom both carry factor 1, and Ampere sec and Coulomb share
		// 2997925435.6, so each pair converts one to one.
		it = new Item2("Franklin", "Franklin", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Abcoulomb", "Abcoulomb", new Decimal("29979254355.99") );
		cat.addItem(it);
		it = new Item2("AmpereHour", "Ampere hour", new Decimal("10792531568155") );
		cat.addItem(it);
		it = new Item2("Ampere min", "Ampere minute", new Decimal("179875526135.91") );
		cat.addItem(it);
		it = new Item2("Ampere sec", "Ampere second", new Decimal("2997925435.6") );
		cat.addItem(it);
		it = new Item2("Coulomb", "Coulomb", new Decimal("2997925435.6") );
		cat.addItem(it);
		it = new Item2("Faraday", "Faraday", new Decimal("289260831504600") );
		cat.addItem(it);
		it = new Item2("Statcoulom", "Statcoulomb", new Decimal("1") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Conductance");
		categories.addElement(cat);

		// Siemens and Mho share 899000000000, and Micro/s, Micromho and Gemmho share 899000, so
		// units within each group convert one to one.
		it = new Item2("Statmho", "Statmho", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Abmho", "Abmho", new Decimal("8.99E+020") );
		cat.addItem(it);
		it = new Item2("Gemmho", "Gemmho", new Decimal("899000") );
		cat.addItem(it);
		it = new Item2("K/siemens", "Kilosiemens", new Decimal("899000000000000") );
		cat.addItem(it);
		it = new Item2("M/siemens", "Megasiemens", new Decimal("8.99E+017") );
		cat.addItem(it);
		it = new Item2("Mho", "Mho", new Decimal("899000000000") );
		cat.addItem(it);
		it = new Item2("Micromho", "Micromho", new Decimal("899000") );
		cat.addItem(it);
		it = new Item2("Micro/s", "Microsiemens", new Decimal("899000") );
		cat.addItem(it);
		it = new Item2("Milli/s", "Millisiemens", new Decimal("899000000") );
		cat.addItem(it);
		it = new Item2("Siemens", "Siemens", new Decimal("899000000000") );
		cat.addItem(it);
		cat.freeze();

		//Electron Volt is the base multiplier
		cat = new Catalog("Energy");
		categories.addElement(cat);

		// Many factors here are passed as exponent-form text, such as Joules at 6.24E+018; Joules
		// and Watt sec share that factor.
		it = new Item2("Electron V", "Electron Volt", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("BTU 39 e F", "BTU (39 e F)", new Decimal("6.61E+021") );
		cat.addItem(it);
		it = new Item2("BTU 59 e F", "BTU (59 e F)", new Decimal("6.58E+021") );
		cat.addItem(it);
		it = new Item2("BTU (IT)", "BTU (IT)", new Decimal("6.59E+021") );
		cat.addItem(it);
		it = new Item2("BTU (mean)", "BTU (mean)", new Decimal("6.59E+021") );
		cat.addItem(it);
		it = new Item2("BTU (th)", "BTU (th)", new Decimal("6.58E+021") );
		cat.addItem(it);
		it = new Item2("Cal 15 e C", "Calorie (15 e C)", new Decimal("2.61E+019") );
		cat.addItem(it);
		it = new Item2("Cal 20 e C", "Calorie (20 e C)", new Decimal("2.61E+019") );
		cat.addItem(it);
		it = new Item2("Calorie IT", "Calorie (IT)", new Decimal("2.61E+019") );
		cat.addItem(it);
		it = new Item2("Cal (mean)", "Calorie (mean)", new Decimal("2.62E+019") );
		cat.addItem(it);
		it = new Item2("Calorie th", "Calorie (th)", new Decimal("2.61E+019") );
		cat.addItem(it);
		it = new Item2("Erg", "Erg", new Decimal("624150764865.55") );
		cat.addItem(it);
		it = new Item2("Foot pound", "Foot poundal", new Decimal("2.63E+017") );
		cat.addItem(it);
		it = new Item2("FootPforce", "Foot pound-force", new Decimal("8.46E+018") );
		cat.addItem(it);
		it = new Item2("Joules", "Joules", new Decimal("6.24E+018") );
		cat.addItem(it);
		it = new Item2("Kilocal IT", "Kilocalorie (IT)", new Decimal("2.61E+022") );
		cat.addItem(it);
		it = new Item2("Kcal(mean)", "Kilocalorie (mean)", new Decimal("2.62E+022") );
		cat.addItem(it);
		it = new Item2("Kilocal th", "Kilocalorie (th)", new Decimal("2.61E+022") );
		cat.addItem(it);
		it = new Item2("Kilojoule", "Kilojoule", new Decimal("6.24E+021") );
		cat.addItem(it);
		it = new Item2("Kilowatt h", "Kilowatt hour", new Decimal("2.25E+025") );
		cat.addItem(it);
		it = new Item2("Megajoule", "Megajoule", new Decimal("6.24E+024") );
		cat.addItem(it);
		it = new Item2("Quad", "Quad", new Decimal("6.59E+036") );
		cat.addItem(it);
		it = new Item2("Therm (EC)", "Therm (EC)", new Decimal("6.59E+026") );
		cat.addItem(it);
		it = new Item2("Therm (US)", "Therm (US)", new Decimal("6.58E+026") );
		cat.addItem(it);
		it = new Item2("Tons ofTNT", "Tons of TNT", new Decimal("2.61E+028") );
		cat.addItem(it);
		it = new Item2("Watt hour", "Watt hour", new Decimal("2.25E+022") );
		cat.addItem(it);
		it = new Item2("Watt sec", "Watt second", new Decimal("6.24E+018") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Illumination");
		categories.addElement(cat);

		// Lux, Lumen/m and m/candle share 1000, so they convert one to one; Phot at 10000000 is
		// 10000 times Lux.
		it = new Item2("Nox", "Nox", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("cm candle", "Centimeter candle", new Decimal("10000000") );
		cat.addItem(it);
		it = new Item2("Flame", "Flame", new Decimal("43055.64") );
		cat.addItem(it);
		it = new Item2("Lumen/cm", "Lumen/centimeter", new Decimal("10000000") );
		cat.addItem(it);
		it = new Item2("LumenFoot", "Lumen/Foot", new Decimal("10763.91") );
		cat.addItem(it);
		it = new Item2("Lumen/m", "Lumen/meter", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Lux", "Lux", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("m/candle", "Meter candle", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Phot", "Phot", new Decimal("10000000") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("ThermalConductance");
		categories.addElement(cat);

		// The R-values and U-values pair up with the same factors, 1 and 5.68, so each
		// imperial-to-metric ratio is 5.68.
		it = new Item2("R-value Im", "R-value (Imperial)", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("R-value(m)", "R-value (metric)", new Decimal("5.68") );
		cat.addItem(it);

		it = new Item2("U-value Im", "U-value (Imperial)", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("U-value(m)", "U-value (metric)", new Decimal("5.68") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Torque");
		categories.addElement(cat);
		// Newton m at 10000000 over Millinew m at 10000 gives 1000 millinewton meters per newton
		// meter.
		it = new Item2("Dyne cm", "Dyne centimeter", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("kg-force m", "Kilogram-force meter", new Decimal("98066500") );
		cat.addItem(it);
		it = new Item2("Millinew m", "Millinewton meter", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("Newton m", "Newton meter", new Decimal("10000000") );
		cat.addItem(it);
		it = new Item2("Ounce-f in", "Ounce-force inch", new Decimal("70615.52") );
		cat.addItem(it);
		it = new Item2("Pound-f fo", "Pound-force foot", new Decimal("13558180") );
		cat.addItem(it);
		it = new Item2("Pound-f in", "Pound-force inch", new Decimal("1129848") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Viscosity-Dynamic");
		categories.addElement(cat);

		// Poise at 1000 over Centipoise at 10 gives 100 centipoise per poise; Pascal sec, N sec/m
		// and Poiseuille share 10000.
		it = new Item2("Millipoise", "Millipoise", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Centipoise", "Centipoise", new Decimal("10") );
		cat.addItem(it);
		it = new Item2("Decipoise", "Decipoise", new Decimal("100") );
		cat.addItem(it);
		it = new Item2("DyneSec/cm", "Dyne Sec/cm", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("grF Sec/cm", "Gram Force sec/cm", new Decimal("980665") );
		cat.addItem(it);
		it = new Item2("Gram/cm s", "Gram/cm sec", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Hyl/m sec", "Hyl/meter sec", new Decimal("98066.5") );
		cat.addItem(it);
		it = new Item2("kgF Sec/m", "KilogramForce sec/m", new Decimal("98066.5") );
		cat.addItem(it);
		it = new Item2("kg/m sec", "Kilogram/m sec", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("kg/meter h", "Kilogram/meter hour", new Decimal("2.78") );
		cat.addItem(it);
		it = new Item2("MilliP sec", "Millipascal sec", new Decimal("10") );
		cat.addItem(it);
		it = new Item2("N sec/m", "Newton sec/meter", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("Pascal sec", "Pascal second", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("Poise", "Poise", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Poiseuille", "Poiseuille", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("P F sec/f", "Pound force sec/feet", new Decimal("478802.59") );
		cat.addItem(it);
		it = new Item2("P F sec/I", "Pound force sec/inch", new Decimal("68947572.9") );
		cat.addItem(it);
		it = new Item2("P/foot h", "Pound/foot hour", new Decimal("4.13") );
		cat.addItem(it);
		it = new Item2("P/foot sec", "Pound/foot sec", new Decimal("14881.64") );
		cat.addItem(it);
		it = new Item2("P h/feet", "Poundal hour/feet", new Decimal("4.13") );
		cat.addItem(it);
		it = new Item2("P sec/feet", "Poundal sec/feet", new Decimal("14881.64") );
		cat.addItem(it);
		it = new Item2("Reyn", "Reyn", new Decimal("68947572.9") );
		cat.addItem(it);
		it = new Item2("Slug/f sec", "Slug/foot sec", new Decimal("478802.59") );
		cat.addItem(it);
		cat.freeze();

		cat = new Catalog("Viscosity-Kinematic");
		categories.addElement(cat);

		// Stokes at 100 gives 100 centistokes per stokes, and Meter/sec at 1000000 is 10000 times
		// Stokes.
		it = new Item2("Centistoke", "Centistokes", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Foot/sec", "Foot/second", new Decimal("92903.04") );
		cat.addItem(it);
		it = new Item2("Meter/sec", "Meter/second", new Decimal("1000000") );
		cat.addItem(it);
		it = new Item2("Stokes", "Stokes", new Decimal("100") );
		cat.addItem(it);

		cat.freeze();

		cat = new Catalog("Weight on Planets");
		categories.addElement(cat);

		// Each factor is a ratio to the Earth entry at 1, so, for example, Jupiter at 2.364
		// relates to Earth by 2.364.
		it = new Item2("Earth", "Earth", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Mercury", "Mercury", new Decimal("0.378") );
		cat.addItem(it);
		it = new Item2("Venus", "Venus", new Decimal("0.907") );
		cat.addItem(it);
		it = new Item2("Mars", "Mars", new Decimal("0.377") );
		cat.addItem(it);
		it = new Item2("Jupiter", "Jupiter", new Decimal("2.364") );
		cat.addItem(it);
		it = new Item2("Saturn", "Saturn", new Decimal("0.916") );
		cat.addItem(it);
		it = new Item2("Uranius", "Uranius", new Decimal("0.889") );
		cat.addItem(it);
		it = new Item2("Neptune", "Neptune", new Decimal("1.125") );
		cat.addItem(it);
		it = new Item2("Pluto", "Pluto", new Decimal("0.067") );
		cat.addItem(it);

		it = new Item2("Sun", "The Sun", new Decimal("27.072") );
		cat.addItem(it);

		it = new Item2("Moon", "Moon", new Decimal("0.166") );
		cat.addItem(it);

		cat.freeze();

		cat = new Catalog("Light-Illuminance");
		categories.addElement(cat);

		// lux, Lumen/sqr meter, Metercangle and Nox all carry factor 1; Kilolux at 1000 gives 1000
		// lux per kilolux.
		it = new Item2("lux", "Lux", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Kilolux", "Kilolux", new Decimal("1000") );
		cat.addItem(it);
		it = new Item2("Footcandle", "Footcandle", new Decimal("10.7639104") );
		cat.addItem(it);
		it = new Item2("lum/sqr cent", "Lumen/sqr cent", new Decimal("10000") );
		cat.addItem(it);
		it = new Item2("Lumen/sqr foot", "Lumen/sqr foot", new Decimal("10.7639104") );
		cat.addItem(it);
		it = new Item2("Lumen/sqr inch", "Lumen/sqr inch", new Decimal("1550.0030976") );
		cat.addItem(it);
		it = new Item2("Lumen/sqr meter", "Lumen/sqr meter", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Metercangle", "Metercandle", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Milliphot", "Milliphot", new Decimal("10") );
		cat.addItem(it);
		it = new Item2("Nox", "Nox", new Decimal("1") );
		cat.addItem(it);
		it = new Item2("Phot", "Phot", new Decimal("10000") );
		cat.addItem(it);
		cat.freeze();

		// Starts as the identity order, so display position i shows category i until load replaces
		// it. It has to be allocated after the last catalog is appended because its length, here
		// 30, comes from getCategoryCount.
		order = new byte[getCategoryCount()];
		for (int i = 0; i < getCategoryCount(); i ++)
			order[i] = (byte) i;

		startTime = System.currentTimeMillis();
		// load runs last because it writes into order and into every catalog's units, and both
		// must already exist.
		load();
	}

	public static final byte getMode() { return mode; }
	/**
	 * Each setter stores the new byte and rewrites the whole record at once. No range check is
	 * made, and a failed save is only printed, so the caller cannot tell that storage was left
	 * unchanged.
	 */
	public static final void setMode(final byte d) { mode = d; save(); }

	public static final byte getDecimals() { return decimals; }
	public static final void setDecimals(final byte d) { decimals = d; save(); }

	public static final byte getMaxDigits() { return maxDigits; }
	public static final void setMaxDigits(final byte d) { maxDigits = d; save(); }
	/**
	 * Sets the flag to 1 and saves. No method in this class sets it back to 0, so once saved it is
	 * restored by every later load.
	 */
	public static final void markDirty() { dirty = 1; save(); }

	/**
	 * Any value other than 1 that load reads counts as not dirty.
	 */
	public static final boolean isDirty() { if (dirty == 1) return true; return false; }

	/**
	 * Takes the raw declaration position, as used by load, save and countEntries, not the display
	 * position.
	 */
	private static Catalog categoryAt(final int i) {	return (Catalog) categories.elementAt(i);	}

	/**
	 * i is a display position, which order translates to a declaration index. Example: with order
	 * {0,2,1}, position 1 returns the catalog at index 2, Force.
	 */
	public static final Catalog getOrderedCategory(final int i) {
		return (Catalog) categories.elementAt(order[i]);
	}

	/**
	 * Swaps display positions i and i-1 and saves, leaving position 0 alone. Example: order
	 * {0,1,2} with moveUp(2) becomes {0,2,1}. A negative i, or one past the end, throws from the
	 * array access.
	 */
	public static final void moveUp(final int i) {
		if (i != 0) {
			final byte moved = order[i];
			order[i] = order[i - 1];
			order[i - 1] = moved;
			save();
		}
	}

	/**
	 * Mirror of moveUp: swaps i with i+1 unless i is the last position, in which case nothing
	 * changes and nothing is saved.
	 */
	public static final void moveDown(final int i) {
		if (i != getCategoryCount() - 1) {
			final byte moved = order[i];
			order[i] = order[i + 1];
			order[i + 1] = moved;
			save();
		}
	}
	
	public static final int getCategoryCount() {
		return categories.size();
	}

	/**
	 * Sums the unit counts of all catalogs so save can size its buffer at two bytes per unit;
	 * Volume-Dry, with 6 units, adds 12 bytes.
	 */
	private static int countEntries() {
		int retval = 0;
		for (int i = 0; i < getCategoryCount(); i++) {
			retval = retval + UnitConverter.categoryAt(i).size();
		}
		return retval;
	}

	//Record layout: mode, decimals, maxDigits, dirty, then per category its order
	//followed by (visible, order) per unit, then the start time as text
	private static void load() {

		// Starts as null so the finally block closes the store only if it was actually opened.
		RecordStore rs = null;
		RecordEnumeration re = null;

		byte data[] = null;
		int offset = 0;

		try {
			// Passing false means the store is not created, so the first run throws
			// RecordStoreNotFoundException instead of returning an empty store.
			rs = RecordStore.openRecordStore("vis", false);
			re = rs.enumerateRecords(null, null, false);
			// Only the first record is read; save deletes every record before adding one, so a
			// single record is expected.
			data = re.nextRecord();
			re.destroy();

			// Fields are read in exactly the order save writes them, one byte each; any change to
			// one method must be matched in the other.
			mode = data[offset++];
			decimals = data[offset++];
			maxDigits = data[offset++];
			dirty = (byte) data[offset++];

			// The loop walks the current catalogs and their current sizes. If these differ from
			// when the record was written, later bytes are read into the wrong fields, or the read
			// runs past the end and falls into the generic catch.
			for (int i = 0; i < getCategoryCount(); i ++) {
				order[i] = data[offset++];

				for (int j = 0; j < categoryAt(i).size(); j++) {
					// Any nonzero byte means visible, matching save's 1 or 0.
					categoryAt(i).getRawItem(j).visible = ((data[offset++] == 0) ? false : true);
					// Hands back the per-unit byte that save obtained from getOrder for the same
					// unit position j.
					categoryAt(i).setOrder( (byte) j, data[offset++]);
				}
			}

			// Everything after the unit bytes is the start time as text, decoded with the default
			// encoding, just as save encodes it.
			final String t = new String(data, offset, data.length - offset);
			// Text that is not a valid long throws NumberFormatException, which the generic catch
			// turns into a reset.
			startTime = Long.parseLong(t);
		} catch (RecordStoreNotFoundException ex) {
			//First run
			save();
			// On the first run, save creates the store and records the defaults and the start time
			// set just before load. This catch must come before RecordStoreException because it is
			// a subclass.
			return;
		} catch (RecordStoreException ex) {
			// Other store failures leave the in-memory defaults in place and write nothing.
			ex.printStackTrace();
			return;
		}
		catch (Exception ex) {
			//Unreadable data: reset the database
			save();
			// Reached on a record too short for the current layout or on bad time text. The values
			// read before the failure stay in memory, and save overwrites the record with them.
			ex.printStackTrace();
			return;
		}
		finally {
			if (rs != null) {
				// Close errors are ignored so they cannot hide the outcome of the read.
				try { rs.closeRecordStore(); } catch (RecordStoreException ex) { }
			}
		}
	}

	public static final void save() {

		// The time text is built first because its length is part of the buffer size.
		final byte t[] = Long.toString(startTime).getBytes();
		// Size is 4 setting bytes, one order byte per category, two bytes per unit, then the time
		// text. Example: 2 catalogs with 3 and 4 units and a 13-character time give 4 + 2 + 14 +
		// 13 = 33 bytes.
		final byte data[] = new byte[(countEntries() * 2) + 4 + getCategoryCount() + t.length];
 		int offset = 0;

		data[offset++] = mode;
		data[offset++] = decimals;
		data[offset++] = maxDigits;
		data[offset++] = (byte) dirty;

		for (int i = 0; i < getCategoryCount(); i ++) {
			// One display-order byte per category, written in declaration order before that
			// category's unit bytes.
			data[offset++] = order[i];
			for (int j = 0; j < categoryAt(i).size(); j++) {
				// The visible flag is stored as 1 or 0, followed by the unit's order byte.
				data[offset++] = (byte) ((categoryAt(i).getRawItem(j).visible) ? 1 : 0);
				data[offset++] = categoryAt(i).getOrder( (byte) j);

			}
		}
		// The time text goes last so load can take the rest of the record as its length.
		for (int i = 0; i < t.length; i++)
			data[offset++] = t[i];


		RecordStore rs = null;
		RecordEnumeration re = null;

		try {
			// Passing true creates the store on first use, which is how the first-run path in load
			// gets a record.
			rs = RecordStore.openRecordStore("vis",true);
			re = rs.enumerateRecords(null, null, false);
			
			// Every existing record is deleted so the store holds only the one added below, which
			// is the one load reads first.
			while (re.hasNextElement())
				rs.deleteRecord(re.nextRecordId());

			re.destroy();

			// The whole state is written as one record, so a failure before this line leaves the
			// store empty, since the old records were already deleted.
			rs.addRecord(data,0,data.length);
			rs.closeRecordStore();
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}

	//Serial digits are interleaved into three 4-digit numbers; the third must equal |first - second|
	public static final boolean isValidSerial(String swrs) {

		StringBuffer p1 = new StringBuffer("");
		StringBuffer p2 = new StringBuffer("");
		StringBuffer p3 = new StringBuffer("");
		try {
			// Positions 0 to 11 are split round-robin into three groups of four, so a string
			// shorter than 12 characters throws here and yields false; characters after position
			// 11 are ignored.
			p1.append(swrs.charAt(0)).append(swrs.charAt(3)).append(swrs.charAt(6)).append(swrs.charAt(9));
			p2.append(swrs.charAt(1)).append(swrs.charAt(4)).append(swrs.charAt(7)).append(swrs.charAt(10));
			p3.append(swrs.charAt(2)).append(swrs.charAt(5)).append(swrs.charAt(8)).append(swrs.charAt(11));

			// A non-digit in any group throws NumberFormatException, which the catch turns into
			// false.
			final int ip1 = Integer.parseInt(p1.toString());
			final int ip2 = Integer.parseInt(p2.toString());
			final int ip3 = Integer.parseInt(p3.toString());

			// Each of the first two groups must be at least 1000, so a group starting with 0
			// fails.
			if (ip1 < 1000 || ip2 < 1000)
				return false;

			// Example: "123456789012" gives 1470, 2581 and 3692; the difference 1111 is not 3692,
			// so the check fails.
			if (Math.abs(ip1 - ip2) != ip3) {
				return false;
			}

		}
		catch (Exception e) {
			// A null argument, a short string or a non-numeric group all end here as false.
			return false;
		}

		return true;
	}

	/**
	 * Whole days since startTime, truncated: 129600000 ms elapsed (1.5 days) gives 1.
	 */
	public static final int getDaysSinceStart() {
		long days = 0;
		days = (System.currentTimeMillis() - startTime);
		//milliseconds per day
		return (int) (days / 86400000L);
	}

}
