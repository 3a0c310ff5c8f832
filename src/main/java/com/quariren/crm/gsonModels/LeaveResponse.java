/*
 * Wraps a list of LeaveResponseDTO records, under the name attendanceList, with the status fields
 * inherited from BaseModel. The list is null until set.
 */
package com.quariren.crm.gsonModels;

import com.quariren.crm.dto.LeaveResponseDTO;

import java.util.ArrayList;

public class LeaveResponse extends BaseModel {
    private ArrayList<LeaveResponseDTO> attendanceList ;

    public ArrayList<LeaveResponseDTO> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(ArrayList<LeaveResponseDTO> attendanceList) {
        this.attendanceList = attendanceList;
    }
}
