/*
 * Holds one counted request type with plain getters and setters; the count is a long that reads 0
 * until set, and nothing here computes or checks it.
 */
package com.quariren.crm.dto;

/**
 * One row of the offline request counts: a request type, its icon and how many are waiting.
 */
public class RequestQueueModel {
    private int id;
    private String requestName;
    /**
     * The icon's name, stored as text; it is not resolved or checked here.
     */
    private String imageName;
    private long count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
