/*
 * Its equals lets a partly filled probe find a full entry in a list, and its hashCode keeps
 * hash-based collections consistent with that equals; apart from those two methods, both fields
 * are plain.
 */
package com.quariren.crm.dto;

/**
 * One entry of a selection list: the text shown (name) and its code (value).
 */
public class PopUpValues {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Lists are searched with indexOf on a probe that has only its name (brand, category, bank,
     * payment type) or only its value (product, model) set. So a field takes part only when both
     * sides have it: a name-only probe matches the entry with that name, a value-only probe the
     * entry with that code, and two full entries must agree on both. A probe with neither field
     * set matches nothing but itself. Names are compared without surrounding blanks: callers probe
     * with the trimmed text a row shows, and list entries such as " (code)-description" start with
     * a blank.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PopUpValues)) {
            return false;
        }
        PopUpValues other = (PopUpValues) o;
        // For example, take a probe with only the name "Cash" against an entry with name " Cash"
        // and value "3": byName is true and byValue is false, so only the trimmed names are
        // compared and the result is true.
        boolean byName = name != null && other.name != null;
        boolean byValue = value != null && other.value != null;
        if (!byName && !byValue) {
            return false;
        }
        // Only names are trimmed; values are compared exactly, so "7" and " 7" do not match.
        return (!byName || name.trim().equals(other.name.trim())) && (!byValue || value.equals(other.value));
    }

    /**
     * Constant, because an entry equals probes keyed on either field alone; any hash built from a
     * field would break that for sets and maps.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
