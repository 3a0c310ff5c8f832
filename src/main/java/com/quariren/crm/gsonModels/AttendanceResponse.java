/*
 * Wraps a list of AttendanceResponseModel records with the status fields inherited from BaseModel.
 * The list is null until setAttendanceList is called and is returned as-is.
 */
package com.quariren.crm.gsonModels;

import com.quariren.crm.dto.AttendanceResponseModel;

import java.util.ArrayList;

public class AttendanceResponse extends BaseModel {
    private ArrayList<AttendanceResponseModel> attendanceList ;

    public ArrayList<AttendanceResponseModel> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(ArrayList<AttendanceResponseModel> attendanceList) {
        this.attendanceList = attendanceList;
    }
}
