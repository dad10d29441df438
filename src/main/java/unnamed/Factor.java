/*
 * A number read from text, used as a unit's multiplier or offset. As a conversion it holds the
 * source unit's multiplier and, once set, the value, the source's offset and the target unit's
 * two factors; format writes the target value = (value * primary + secondary - targetSecondary) /
 * targetPrimary. Until they are set, value and targetPrimary are 1 and both offsets 0, so a plain
 * Factor formats as its own number.
 */
package unnamed;

import info.alsatix.mobile.MobileConvertor.IFDConvert;

public class Factor {

	private double primary;

	private double value = 1;

	private double secondary = 0;

	private double targetPrimary = 1;

	private double targetSecondary = 0;

	public Factor(int number) {
		primary = number;
	}

	/** Reads decimal text such as "25.4", "1.00E-007" or ".5"; text that is no number reads as 0. */
	public Factor(String text) {
		try {
			primary = Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			primary = 0;
		}
	}

	public Factor(Factor factor) {
		primary = factor.primary;
	}

	public final void setValue(Factor factor) {
		value = factor.primary;
	}

	public final void setSecondary(Factor factor) {
		secondary = factor.primary;
	}

	public final void setTargetPrimary(Factor factor) {
		targetPrimary = factor.primary;
	}

	public final void setTargetSecondary(Factor factor) {
		targetSecondary = factor.primary;
	}

	/**
	 * Writes the converted value in base 10 with precision digits after the point and at most
	 * maxDigits digits in all; decimals give way first. A number whose integer part needs more
	 * digits, or that is not 0 but would show as 0, is written as a mantissa under the same rule
	 * followed by "E" and the exponent, for example 1.05708E-13. Trailing zeros and a bare point are
	 * dropped. The MIDlet never sets a group separator, so no grouping is written.
	 */
	public final String format(IFDConvert.FormatOptions options) {
		double result = (value * primary + secondary - targetSecondary)
				/ targetPrimary;
		if (Double.isNaN(result) || Double.isInfinite(result)) {
			return String.valueOf(result);
		}
		// Double.toString gives the shortest text that reads back as the same double, such as
		// "39370.07874015748" or "1.0570824524312896E-13"; its digits are rounded as decimal text.
		String text = Double.toString(Math.abs(result));
		int exponent = 0;
		int e = text.indexOf('E');
		if (e >= 0) {
			exponent = Integer.parseInt(text.substring(e + 1));
			text = text.substring(0, e);
		}
		int dot = text.indexOf('.');
		StringBuffer digits = new StringBuffer(text.substring(0, dot))
				.append(text.substring(dot + 1));
		// point counts the digits before the decimal point; it is 0 or less for a number below 0.1.
		int point = dot + exponent;
		while (digits.length() > 1 && digits.charAt(0) == '0') {
			digits.deleteCharAt(0);
			point--;
		}
		if (digits.charAt(0) == '0') {
			return "0";
		}
		String sign = (result < 0) ? "-" : "";
		String all = digits.toString();
		if (point <= options.maxDigits) {
			int decimals = Math.min(options.precision, options.maxDigits
					- Math.max(point, 1));
			point += round(digits, point + decimals, options.useRounding);
			if (point <= options.maxDigits && digits.length() > 0) {
				return sign + write(digits, point, options.decimalSeparator);
			}
		}
		digits = new StringBuffer(all);
		exponent = point - 1
				+ round(digits, Math.min(options.precision,
						options.maxDigits - 1) + 1, options.useRounding);
		return sign + write(digits, 1, options.decimalSeparator) + "E"
				+ exponent;
	}

	/**
	 * Keeps the first keep digits, rounding half up on the next one when useRounding is set, and
	 * returns 1 when the carry adds a leading digit (999.6 kept to 3 digits gives 1000), else 0.
	 */
	private static int round(StringBuffer digits, int keep, boolean useRounding) {
		if (keep >= digits.length()) {
			return 0;
		}
		boolean up = useRounding && keep >= 0 && digits.charAt(keep) >= '5';
		digits.setLength(Math.max(keep, 0));
		for (int i = digits.length() - 1; up && i >= 0; i--) {
			up = digits.charAt(i) == '9';
			digits.setCharAt(i, up ? '0' : (char) (digits.charAt(i) + 1));
		}
		if (up) {
			digits.insert(0, '1');
			return 1;
		}
		return 0;
	}

	/** Places the decimal point point digits into digits, padding with zeros either side. */
	private static String write(StringBuffer digits, int point, char separator) {
		StringBuffer out = new StringBuffer();
		if (point <= 0) {
			out.append('0');
		}
		for (int i = 0; i < point; i++) {
			out.append((i < digits.length()) ? digits.charAt(i) : '0');
		}
		int end = digits.length();
		while (end > Math.max(point, 0) && digits.charAt(end - 1) == '0') {
			end--;
		}
		if (end > point) {
			out.append(separator);
			for (int i = point; i < end; i++) {
				out.append((i < 0) ? '0' : digits.charAt(i));
			}
		}
		return out.toString();
	}
}
