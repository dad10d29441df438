/*
 * Drives one running MIDlet, started once for the class, through the jobs a user does on
 * Categories: opening and converting, hiding units, reordering, serial entry, precision and About.
 * Every test begins on the categories list that onCategories shows, so all tests share one MIDlet
 * and its stored settings. A test that changes unit flags, order or precision sets them back at
 * its end, since later tests expect every unit, the first order, 5 decimals and 10 digits. Stored
 * state is checked by overwriting the static field and calling Phone.reload, which reads the
 * record store again.
 */
package info.alsatix.mobile.MobileConvertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.UnitConverter;

/** The jobs a user does from Categories, in one running MIDlet. */
public class ConvertorTest {

	/**
	 * Created once in start and shared by every test, so all of them work the same MIDlet and
	 * record store.
	 */
	private static Phone phone;

	private static IFDConvert midlet;

	@BeforeClass
	public static void start() throws Exception {
		phone = new Phone();
		midlet = phone.midlet;
		// Dismisses the trial reminder shown after the splash, which is what makes the list of
		// categories reachable.
		phone.press(midlet.expiryOkCommand);
	}

	@Before
	public void onCategories() {
		// An earlier test may leave another screen current, so each test first returns to
		// Categories; settle waits until the host has shown it.
		Display.getDisplay(midlet).setCurrent(midlet.categoriesList);
		phone.settle();
	}

	@Test
	public void openingACategoryConvertsFromItsFirstUnit() {
		phone.selectCategory("Distance");
		phone.press(midlet.selectCommand);
		assertSame(midlet.entriesList, phone.screen());
		// The entries list holds two rows per unit, the label and then its value, which is why
		// Phone.value reads row + 1; Distance therefore has 19 units.
		assertEquals(2 * 19, midlet.entriesList.size());
		assertEquals("Kilometers", midlet.entriesList.getString(0));
		// Before anything is typed every unit shows 0; Kelvin's 0 reading as -273.15 Celsius shows
		// that the offsets are applied.
		assertEquals("0", phone.value("Kilometers"));
		assertEquals("0", phone.value("Yards"));
		phone.press(midlet.backCommand);
		phone.selectCategory("Temperature");
		// Opens the category the way the select key on the implicit list does, not through
		// selectCommand.
		phone.pick(midlet.categoriesList.getSelectedIndex());
		assertEquals("0", phone.value("Kelvin"));
		assertEquals("-273.15", phone.value("Celsius"));
	}

	@Test
	public void editedValueIsConvertedIntoEveryOtherUnit() {
		phone.selectCategory("Distance");
		phone.press(midlet.selectCommand);
		phone.edit("Kilometers", "1");
		assertSame(midlet.entriesList, phone.screen());
		assertEquals("1", phone.value("Kilometers"));
		assertEquals("1000", phone.value("Meters"));
		// At 5 decimals and 10 digits, Inches fills all 10 digits (5 before the point), Fermi
		// needs 19 integer digits and so goes to E form, and Light Years is not 0 but would show
		// as 0, so it goes to E form too.
		assertEquals("0.62137", phone.value("Miles"));
		assertEquals("39370.07874", phone.value("Inches"));
		assertEquals("1E18", phone.value("Fermi"));
		assertEquals("1.05708E-13", phone.value("Light Years"));
		assertEquals("1000000000", phone.value("Micron"));
		phone.edit("Micron", "1000");
		assertEquals("0.001", phone.value("Meters"));
		phone.press(midlet.backCommand);

		phone.selectCategory("Temperature");
		phone.press(midlet.selectCommand);
		midlet.entriesList.setSelectedIndex(2, true);
		phone.press(midlet.editCommand);
		midlet.editTextBox.setString("5");
		// Cancel on the edit box throws away the typed 5, so Kelvin keeps its 0.
		phone.press(midlet.editCancelCommand);
		assertEquals("0", phone.value("Kelvin"));
		phone.edit("Celsius", "100");
		assertEquals("373.15", phone.value("Kelvin"));
		// The expected text pins the digits that the table's Fahrenheit factors give, which do not
		// come out at exactly 212.
		assertEquals("212.00004", phone.value("Fahrenheit"));
		assertEquals("80", phone.value("Reaumur"));
		phone.press(midlet.backCommand);

		// category, unit edited, value, unit read, value read
		String[][] units = { { "Force", "Ton/force (2000 lbf)", "1", "Kips", "2" },
				{ "Force", "Joules/meter", "100", "Joules/sentimeter", "1" },
				{ "Volume", "Milliliters", "1", "CCs", "1" },
				{ "Volume", "Milliliters", "1", "Cubic Centimeters", "1" },
				{ "Light-Illuminance", "Footcandle", "1", "Lux", "10.76391" },
				{ "Light-Illuminance", "Lux", "1", "Lumen/sqr foot", "0.0929" },
				{ "Light-Illuminance", "Lux", "1", "Lumen/sqr inch", "0.00065" },
				{ "Acceleration", "Miles/hour-sec", "1", "Miles/hour-min", "60" },
				{ "Viscosity-Dynamic", "Reyn", "1", "Pound force sec/inch", "1" },
				{ "Viscosity-Kinematic", "Foot/second", "1", "Stokes", "929.0304" } };
		// Each row opens its category, types into one unit, reads another and goes back, so the
		// next row starts on Categories; the unit read is the assertion message.
		for (int i = 0; i < units.length; i++) {
			phone.selectCategory(units[i][0]);
			phone.press(midlet.selectCommand);
			phone.edit(units[i][1], units[i][2]);
			assertEquals(units[i][3], units[i][4], phone.value(units[i][3]));
			phone.press(midlet.backCommand);
		}
	}

	@Test
	public void setupHidesUncheckedUnitsAndStoresTheChoice() throws Exception {
		phone.selectCategory("Light");
		phone.press(midlet.selectCommand);
		phone.press(midlet.setupCommand);
		assertSame(midlet.itemFlagsList, phone.screen());
		// One check box per unit of Light.
		assertEquals(4, midlet.itemFlagsList.size());
		midlet.itemFlagsList.setSelectedIndex(1, false);
		phone.press(midlet.cancelFlagsCommand);
		// Cancel kept nothing, so all four units, eight rows, are still listed.
		assertEquals(2 * 4, midlet.entriesList.size());

		phone.press(midlet.setupCommand);
		assertEquals(true, midlet.itemFlagsList.isSelected(1));
		midlet.itemFlagsList.setSelectedIndex(1, false);
		phone.press(midlet.okFlagsCommand);
		assertSame(midlet.entriesList, phone.screen());
		// OK hides the unchecked unit, leaving three units; Foot-candles moves up to row 2.
		assertEquals(2 * 3, midlet.entriesList.size());
		assertEquals("Foot-candles", midlet.entriesList.getString(2));

		// Forcing the flag back on in memory and reloading proves that the hidden state was
		// written to the store.
		midlet.category.getItem(1).visible = true;
		Phone.reload();
		assertFalse(midlet.category.getItem(1).visible);

		phone.press(midlet.setupCommand);
		midlet.itemFlagsList.setSelectedFlags(new boolean[4]);
		phone.press(midlet.okFlagsCommand);
		assertSame(midlet.entriesList, phone.screen());
		// With all four unchecked the list is empty, and Edit then has no row to open, so the list
		// stays current.
		assertEquals(0, midlet.entriesList.size());
		phone.press(midlet.editCommand);
		assertSame(midlet.entriesList, phone.screen());
		phone.press(midlet.setupCommand);
		// Checks every unit again for the tests that follow.
		midlet.itemFlagsList.setSelectedFlags(new boolean[] { true, true, true, true });
		phone.press(midlet.okFlagsCommand);
		assertEquals(2 * 4, midlet.entriesList.size());
	}

	@Test
	public void moveUpAndDownReorderTheCategoriesAndStoreTheOrder() throws Exception {
		midlet.categoriesList.setSelectedIndex(0, true);
		// Distance is already on top, so moving it up changes nothing.
		phone.press(midlet.categoryMoveUpCommand);
		assertEquals("Distance", midlet.categoriesList.getString(0));

		midlet.categoriesList.setSelectedIndex(1, true);
		phone.press(midlet.categoryMoveUpCommand);
		assertEquals("Flow", midlet.categoriesList.getString(0));
		assertEquals("Distance", midlet.categoriesList.getString(1));
		assertEquals("Flow", UnitConverter.getOrderedCategory(0).getLabel((byte) 0));
		// order[0] is overwritten and the reload reads back 1, the stored index of Flow now on
		// top.
		UnitConverter.order[0] = 0;
		Phone.reload();
		assertEquals(1, UnitConverter.order[0]);

		midlet.categoriesList.setSelectedIndex(0, true);
		// Moving Flow down puts Distance back on top, the order the other tests expect.
		phone.press(midlet.categoryMoveDownCommand);
		assertEquals("Distance", midlet.categoriesList.getString(0));
		int last = midlet.categoriesList.size() - 1;
		String bottom = midlet.categoriesList.getString(last);
		midlet.categoriesList.setSelectedIndex(last, true);
		// The bottom row cannot move down, so it stays last.
		phone.press(midlet.categoryMoveDownCommand);
		assertEquals(bottom, midlet.categoriesList.getString(last));
	}

	@Test
	public void aWrongSerialIsRefusedAndCancelReturnsDuringTheTrial() {
		phone.press(midlet.registerCommand);
		assertSame(midlet.registerForm, phone.screen());
		midlet.serialField.setString("123");
		phone.press(midlet.registerOkCommand);
		assertEquals("Your Serial Number is wrong. Contact Acme Labs to obtain one",
				phone.alertText());
		phone.dismissAlert();
		// After the alert the form is still current, so the user can type again.
		assertSame(midlet.registerForm, phone.screen());
		phone.press(midlet.registerCancelCommand);
		assertSame(midlet.categoriesList, phone.screen());
		// A refused serial leaves nothing waiting to be saved.
		assertFalse(UnitConverter.isDirty());
		// Twelve digits whose third interleaved number does not fit the other two.
		assertFalse(UnitConverter.isValidSerial("123456789012"));
	}

	@Test
	public void precisionIsStoredAndUsedByTheConversion() throws Exception {
		phone.press(midlet.precisionCommand);
		assertEquals("5", midlet.precisionField.getString());
		assertEquals("10", midlet.maxDigitsField.getString());
		setPrecision("3", "6");
		assertSame(midlet.categoriesList, phone.screen());
		// Overwriting both fields and reloading shows that 3 and 6 were read from the store.
		UnitConverter.decimals = 5;
		UnitConverter.maxDigits = 10;
		Phone.reload();
		phone.press(midlet.precisionCommand);
		assertEquals("3", midlet.precisionField.getString());
		assertEquals("6", midlet.maxDigitsField.getString());
		phone.press(midlet.precisionCancelCommand);
		phone.selectCategory("Distance");
		phone.press(midlet.selectCommand);
		phone.edit("Kilometers", "1");
		// With 3 decimals and 6 digits, Inches has 5 integer digits and so only 1 decimal left:
		// 39370.1.
		assertEquals("0.621", phone.value("Miles"));
		assertEquals("39370.1", phone.value("Inches"));
		phone.press(midlet.backCommand);

		phone.press(midlet.precisionCommand);
		// Sets back the defaults that the other conversions expect.
		setPrecision("5", "10");
		assertSame(midlet.categoriesList, phone.screen());
	}

	@Test
	public void precisionOutOfRangeIsRefused() {
		// Precision 12 is above 10, maximum digits 4 is below 5, and an empty precision is refused
		// as well.
		String[][] wrong = { { "12", "10" }, { "5", "4" }, { "", "10" } };
		for (int i = 0; i < wrong.length; i++) {
			phone.press(midlet.precisionCommand);
			setPrecision(wrong[i][0], wrong[i][1]);
			assertEquals("Precision is between 2 and 10. Maximum digits is between 5 and 15",
					phone.alertText());
			phone.dismissAlert();
			assertSame(midlet.precisionForm, phone.screen());
			phone.press(midlet.precisionCancelCommand);
			// A refused entry followed by Cancel leaves the stored 5 and 10 unchanged.
			assertEquals(5, UnitConverter.getDecimals());
			assertEquals(10, UnitConverter.getMaxDigits());
		}
	}

	/**
	 * Fills both fields and presses OK; the caller checks which screen follows.
	 */
	private void setPrecision(String precision, String maxDigits) {
		midlet.precisionField.setString(precision);
		midlet.maxDigitsField.setString(maxDigits);
		phone.press(midlet.precisionOkCommand);
	}

	@Test
	public void aboutShowsTheAboutFormUntilOk() {
		phone.press(midlet.aboutCommand);
		assertSame(midlet.aboutForm, phone.screen());
		phone.press(midlet.aboutOkCommand);
		assertSame(midlet.categoriesList, phone.screen());
	}
}
