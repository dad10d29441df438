/*
 * Holds a named entry with up to two Factor values and a visibility flag. The shorter constructors
 * chain into the five-argument one, and the three-argument form leaves the second factor null and
 * the entry visible.
 */
package unnamed;

public final class Item2 {

    public String name = null;

    private Factor primary = null;

    private Factor secondary = null;

    public boolean visible = true;

    public Item2(String shortName, String longName, Factor primaryFactor,
            Factor secondaryFactor, boolean isVisible) {

        primary = primaryFactor;
        secondary = secondaryFactor;
        name = longName;
        visible = isVisible;
    }

    public Item2(String shortName, String longName, Factor primaryFactor,
            boolean isVisible) {

        this(shortName, longName, primaryFactor, null, isVisible);
    }

    public Item2(String shortName, String longName, Factor primaryFactor) {

        this(shortName, longName, primaryFactor, true);
    }

    public final Factor getPrimary() {

        // When a factor is missing, a new Factor(0) is returned on every call instead of null, so
        // callers need no null check; the field itself stays null.
        if (primary == null) {
            return new Factor(0);
        }

        return primary;
    }

    public final Factor getSecondary() {

        if (secondary == null) {
            return new Factor(0);
        }else{

            return secondary;
        }
    }
}
