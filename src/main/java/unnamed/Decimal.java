/*
 * A Factor read from decimal text, as the unit tables in UnitConverter write them.
 */
package unnamed;

public final class Decimal extends Factor {

	public Decimal(String text) {
		super(text);
	}
}
