/*
 * Collects Item2 entries and per-language labels. Calling freeze() stops further additions and
 * builds the position-to-index table that getItem and getVisibleItem read through. Items added
 * after freeze() are ignored. freeze() must run before getItem, getVisibleItem, setOrder or
 * getOrder, because order is null until then.
 */
package unnamed;

import java.util.Vector;

public final class Catalog {

    public Catalog(String name) {

        this.labels[0] = name;
    }

    public Catalog() {
    }

    private final String[] labels = new String[UnitConverter.LANGUAGES.length];

    private Vector items = new Vector();

    // Maps display positions to indices in items; built by freeze()
    private byte[] order = null;
    private boolean frozen = false;

    public final void addItem(Item2 item) {

        if (!frozen){
            items.addElement(item);
        }
    }

    public final String getLabel(byte language) {

        // An unset language label falls back to labels[0], which only the one-argument constructor
        // fills.
        if (labels[language] == null) {
            return labels[0];
        }else{

            return labels[language];
        }
    }

    /**
     * Returns the item shown at this position of the order.
     *
     * @param index
     * @return Item2
     * @throws IndexOutOfBoundsException
     */
    public final Item2 getItem(int index) throws IndexOutOfBoundsException {
        return (Item2) items.elementAt(order[index]);
    }

    /**
     * Returns the item at this index, in the order it was added.
     *
     * @param index
     * @return Item2
     * @throws IndexOutOfBoundsException
     */
    public final Item2 getRawItem(int index) throws IndexOutOfBoundsException {

        return (Item2) items.elementAt(index);
    }

    public final Item2 getVisibleItem(int index)
            throws IndexOutOfBoundsException {

        // count starts at -1 so that the first visible item reaches 0. For visibility false, true,
        // true and index 1, count is 0 at i=1 and 1 at i=2, so the third ordered item is returned.
        int count = -1;

        for (int i = 0; i < size(); i++) {
            if (getItem(i).visible){

                count++;
            }
            if (count == index){

                return getItem(i);
            }
        }

        throw new IndexOutOfBoundsException();
    }

    public final int size() {

        return items.size();
    }

    public final void freeze() {

        frozen = true;
        // This starts as the identity mapping, where position i shows item i, until setOrder
        // rearranges it.
        order = new byte[size()];

        for (byte i = 0; i < order.length; ++i){
            order[i] = i;
        }
    }

    public final void setOrder(byte position, byte index) {

        // index is the element of items that getItem returns for the display position.
        order[position] = index;
    }

    public final byte getOrder(byte position) {

        return order[position];
    }
}
