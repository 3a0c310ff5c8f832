/*
 * Holds one row of document data in plain fields, with a getter and a setter for each and no logic
 * beyond assignment. Objects are built either empty and filled through setters, or in one step
 * through the full constructor.
 */
package fenraDor;

import java.util.Date;

public class DocumentTable {

		/**
		 * Wrapper types let every field be null, so an unset value is null rather than 0 or false.
		 * The id in particular can stay null until a key has been assigned.
		 */
		private Long id;
	    private String biLateralPacketId;
	    private String responseId;
	    private String docTypeId;
	    private String docLocalPath;
	    /**
	     * The size is kept as text, so comparing or sorting sizes orders them as strings, for
	     * example "9" after "10".
	     */
	    private String fileSize;
	    /**
	     * Three states are possible: null, true or false. Unboxing a null into a boolean, as in if
	     * (getIsQueued()), throws NullPointerException.
	     */
	    private Boolean isQueued;
	    private Boolean isDelivered;
	    private String fileType;
	    private String eventType;
	    private String questionId;
	    private String sectionId;
	    private String docName;
	    private Date date;

	    /**
	     * Arguments are assigned in field order and most of them are String. Swapping two of them,
	     * such as questionId and sectionId, compiles and silently stores wrong values.
	     */
	    public DocumentTable(Long id, String biLateralPacketId, String responseId, String docTypeId, String docLocalPath, String fileSize, Boolean isQueued, Boolean isDelivered, String fileType, String eventType, String questionId, String sectionId, String docName, Date date) {
	        this.id = id;
	        this.biLateralPacketId = biLateralPacketId;
	        this.responseId = responseId;
	        this.docTypeId = docTypeId;
	        this.docLocalPath = docLocalPath;
	        this.fileSize = fileSize;
	        this.isQueued = isQueued;
	        this.isDelivered = isDelivered;
	        this.fileType = fileType;
	        this.eventType = eventType;
	        this.questionId = questionId;
	        this.sectionId = sectionId;
	        this.docName = docName;
	        this.date = date;
	    }

	    /**
	     * Leaves every field null, to be filled through the setters.
	     */
	    public DocumentTable() {
	    }

	    public Long getId() {
	        return id;
	    }

	    public void setId(Long id) {
	        this.id = id;
	    }

	    public String getBiLateralPacketId() {
	        return biLateralPacketId;
	    }

	    public void setBiLateralPacketId(String biLateralPacketId) {
	        this.biLateralPacketId = biLateralPacketId;
	    }

	    public String getResponseId() {
	        return responseId;
	    }

	    public void setResponseId(String responseId) {
	        this.responseId = responseId;
	    }

	    public String getDocTypeId() {
	        return docTypeId;
	    }

	    public void setDocTypeId(String docTypeId) {
	        this.docTypeId = docTypeId;
	    }

	    public String getDocLocalPath() {
	        return docLocalPath;
	    }

	    public void setDocLocalPath(String docLocalPath) {
	        this.docLocalPath = docLocalPath;
	    }

	    public String getFileSize() {
	        return fileSize;
	    }

	    public void setFileSize(String fileSize) {
	        this.fileSize = fileSize;
	    }

	    public Boolean getIsQueued() {
	        return isQueued;
	    }

	    public void setIsQueued(Boolean isQueued) {
	        this.isQueued = isQueued;
	    }

	    public Boolean getIsDelivered() {
	        return isDelivered;
	    }

	    public void setIsDelivered(Boolean isDelivered) {
	        this.isDelivered = isDelivered;
	    }

	    public String getFileType() {
	        return fileType;
	    }

	    public void setFileType(String fileType) {
	        this.fileType = fileType;
	    }

	    public String getEventType() {
	        return eventType;
	    }

	    public void setEventType(String eventType) {
	        this.eventType = eventType;
	    }

	    public String getQuestionId() {
	        return questionId;
	    }

	    public void setQuestionId(String questionId) {
	        this.questionId = questionId;
	    }

	    public String getSectionId() {
	        return sectionId;
	    }

	    public void setSectionId(String sectionId) {
	        this.sectionId = sectionId;
	    }

	    public String getDocName() {
	        return docName;
	    }

	    public void setDocName(String docName) {
	        this.docName = docName;
	    }

	    public Date getDate() {
	        return date;
	    }

	    /**
	     * Stores the caller's Date reference as it is, so later changes to that Date object also
	     * show through getDate.
	     */
	    public void setDate(Date date) {
	        this.date = date;
	    }

}
