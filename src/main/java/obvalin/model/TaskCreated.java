/*
 * Holds one point the agent enters while creating a task; every field is set through setters. The
 * stored type number is turned into a Constants.TaskType only when it is read, in getTaskType.
 */
package obvalin.model;

import com.google.android.gms.maps.model.LatLng;

import obvalin.appdata.Constants;

/**
 * A point the agent enters on the create-task screen. Its type follows the account's layout
 * type when it was entered: 1 appointment, 2 field workforce, 4 delivery, else pickup.
 */
public class TaskCreated {

    private String address, name, phone, template_name, description, date, endDate, email;
    private LatLng latlng;
    /**
     * Both are ints that default to 0 until set; a taskType of 0 reads as PICK_UP.
     */
    private int taskType, linkedLineStatus;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The start, "yyyy-MM-dd HH:mm:ss".
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the layout type number as it is; it is mapped to a task type only in getTaskType.
     */
    public void setTaskType(int layoutType) {
        this.taskType = layoutType;
    }

    public Constants.TaskType getTaskType() {
        // Maps 1, 2 and 4; every other value, including 0 when never set and 3, falls to PICK_UP.
        // For example, setTaskType(4) reads back as DELIVERY, and setTaskType(3) reads back as
        // PICK_UP.
        switch (taskType) {
            case 1:
                return Constants.TaskType.APPOINTMENT;
            case 2:
                return Constants.TaskType.MOBILE_WORKFORCE;
            case 4:
                return Constants.TaskType.DELIVERY;
            default:
                return Constants.TaskType.PICK_UP;
        }
    }

    public void setLinkedLineStatus(int linkedLineStatus) {
        this.linkedLineStatus = linkedLineStatus;
    }
}
