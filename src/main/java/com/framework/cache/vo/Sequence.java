/*
 * Holds a sequence state: a basic value, the next sequence number and a ceiling sequence_max. The
 * two-argument constructor sets the ceiling to SEQUENCE_MAX, while the three-argument one derives
 * it from an increment.
 */
package com.framework.cache.vo;

public class Sequence {

    public Sequence(long basic_value, long next_sequence) {
        this.basic_value = basic_value;
        this.next_sequence = next_sequence;
        sequence_max = SEQUENCE_MAX;
    }

    public Sequence(long basic_value, long next_sequence, int increment) {
        this.basic_value = basic_value;
        this.next_sequence = next_sequence;
        // The ceiling is increment minus one, so increment 100 gives 99, the same as the default,
        // and increment 0 gives -1.
        sequence_max = increment - 1;
    }

    public long basic_value;
    public long next_sequence;
    public long sequence_max;

    private static final int SEQUENCE_MAX = 99;

    /**
     * Only basic_value and next_sequence are printed.
     */
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("SEQUENCETRANS: ");
        ret.append("basic_value='" + basic_value + "'");
        ret.append("next_sequence='" + next_sequence + "'");
        return ret.toString();
    }

}
