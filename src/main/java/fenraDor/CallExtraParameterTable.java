/*
 * Plain data holder for one row of CALL_EXTRA_PARAMETER_TABLE, filled and read by
 * CallExtraParameterTableDao; no field is checked, so any of them may be null.
 */
package fenraDor;

/**
 * An extra label and value sent with a call, shown under the call in the call list. A call can have
 * any number of them.
 */
public class CallExtraParameterTable {

    /**
     * Null for a new row, so save() inserts it.
     */
    private Long id;
    /**
     * A plain String: the table declares no foreign key or uniqueness on it, so several rows may
     * share a callId and a callId may name no existing call.
     */
    private String callId;
    /**
     * Shown as the label.
     */
    private String parameterType;
    /**
     * Shown as the value.
     */
    private String parameterDescription;
    /**
     * Stored as TEXT like the other fields; null and empty strings are kept as given.
     */
    private String parameterValue;

    /**
     * Arguments in column order: id, callId, parameterType, parameterDescription, parameterValue.
     */
    public CallExtraParameterTable(Long id, String callId, String parameterType,
                                   String parameterDescription, String parameterValue) {
        // Arguments are stored unchanged, with no trimming or null checks.
        this.id = id;
        this.callId = callId;
        this.parameterType = parameterType;
        this.parameterDescription = parameterDescription;
        this.parameterValue = parameterValue;
    }

    /**
     * Leaves every field null.
     */
    public CallExtraParameterTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getParameterType() {
        return parameterType;
    }

    public void setParameterType(String parameterType) {
        this.parameterType = parameterType;
    }

    public String getParameterDescription() {
        return parameterDescription;
    }

    public void setParameterDescription(String parameterDescription) {
        this.parameterDescription = parameterDescription;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue) {
        this.parameterValue = parameterValue;
    }
}
