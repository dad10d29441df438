/*
 * Checks Factor.format through a FormatOptions object: rounding and trailing zeros, decimals
 * giving way to maximum digits, E form, negative results and the parsing of table and edit box
 * text. JUnit makes a new instance for each test, so useRounding or separator changes do not carry
 * over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import info.alsatix.mobile.MobileConvertor.IFDConvert;

import org.junit.Test;

public class FactorTest {

	private final IFDConvert.FormatOptions options = new IFDConvert.FormatOptions();

	/** Converts value from a unit (primary, secondary) into a unit (targetPrimary, targetSecondary). */
	private String convert(String value, String primary, String secondary,
			String targetPrimary, String targetSecondary) {
		Factor factor = new Factor(new Decimal(primary));
		factor.setValue(new Factor(value));
		factor.setSecondary(new Decimal(secondary));
		factor.setTargetPrimary(new Decimal(targetPrimary));
		factor.setTargetSecondary(new Decimal(targetSecondary));
		return factor.format(options);
	}

	private String format(String value, int precision, int maxDigits) {
		options.precision = precision;
		options.maxDigits = maxDigits;
		// Factors of 1 and offsets of 0 make the result the value itself.
		return convert(value, "1", "0", "1", "0");
	}

	@Test
	public void roundsToThePrecisionAndDropsTrailingZeros() {
		assertEquals("0.66667", format("0.666666666", 5, 10));
		// Rounding at the fifth decimal carries to 10.00000, and the trailing zeros go.
		assertEquals("10", format("9.999996", 5, 10));
		assertEquals("2.5", format("2.5000", 5, 10));
		assertEquals("3", format("3.0", 5, 10));
		options.useRounding = false;
		assertEquals("0.66666", format("0.666666666", 5, 10));
	}

	@Test
	public void decimalsGiveWayToMaxDigits() {
		assertEquals("39370.1", format("39370.0787401", 3, 6));
		assertEquals("123457", format("123456.7", 5, 6));
		// Decimals are min(10, 5 - 1) = 4, so 0.123456 gives 0.1235.
		assertEquals("0.1235", format("0.123456", 10, 5));
	}

	@Test
	public void writesScientificWhenTooLargeOrTooSmall() {
		// Seven integer digits exceed 5, so the mantissa keeps min(5, 4) + 1 = 5 digits, 12346,
		// with exponent 6.
		assertEquals("1.2346E6", format("1234567", 5, 5));
		// The mantissa keeps 3 digits; 999 rounds up to 1000, and the carry raises the exponent
		// from 6 to 7.
		assertEquals("1E7", format("9999999", 2, 5));
		assertEquals("1.2E-6", format("0.0000012", 5, 10));
		assertEquals("6.25E37", format("6.25E+037", 5, 10));
		options.decimalSeparator = ',';
		assertEquals("1,5E-9", format("1.5E-009", 5, 10));
	}

	@Test
	public void keepsTheSignOfANegativeOffsetResult() {
		options.precision = 5;
		options.maxDigits = 10;
		// 0 * primary + 255.3722 - 273.15 gives -17.7778 over a target factor of 1.
		assertEquals("-17.7778", convert("0", "0.55555555555555", "255.3722", "1", "273.15"));
		assertEquals("-1.2E-6", format("-0.0000012", 5, 10));
	}

	@Test
	public void readsTableAndEditBoxText() {
		// Text that is no number reads as 0, which formats as "0".
		assertEquals("0", format("", 5, 10));
		assertEquals("0", format("-", 5, 10));
		assertEquals("0.5", format(".5", 5, 10));
		assertEquals("1E-7", format("1.00E-007", 5, 10));
	}
}
