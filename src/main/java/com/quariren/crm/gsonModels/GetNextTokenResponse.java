package com.quariren.crm.gsonModels;

/**
 * Reply of /getNextToken. The id is kept as the login password.
 */
public class GetNextTokenResponse extends BaseModel {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
