package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * One dashboard chart built from master data rows (not a server reply): its code, title, chart
 * type, and the x labels with their y values, both as text.
 */
public class GraphModel {

    private String graphLookUpCode;
    private String graphDesc;
    private String graphType;
    private ArrayList<String> xAxis;
    private ArrayList<String> yAxis;

    public String getGraphLookUpCode() {
        return graphLookUpCode;
    }

    public void setGraphLookUpCode(String graphLookUpCode) {
        this.graphLookUpCode = graphLookUpCode;
    }

    public String getGraphDesc() {
        return graphDesc;
    }

    public void setGraphDesc(String graphDesc) {
        this.graphDesc = graphDesc;
    }

    public String getGraphType() {
        return graphType;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }

    public ArrayList<String> getxAxis() {
        return xAxis;
    }

    public void setxAxis(ArrayList<String> xAxis) {
        this.xAxis = xAxis;
    }

    public ArrayList<String> getyAxis() {
        return yAxis;
    }

    public void setyAxis(ArrayList<String> yAxis) {
        this.yAxis = yAxis;
    }
}
