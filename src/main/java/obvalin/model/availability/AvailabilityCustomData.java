/*
 * A schedule row built by its constructor from a list and a status code. The type is recursive:
 * each entry of the list is itself an AvailabilityCustomData, so a row holds its hours as child
 * objects that carry their own status.
 */
package obvalin.model.availability;

import java.util.ArrayList;

/**
 * A row of the schedule: its hours, each with its Constants.AvailableStatus.
 */
public class AvailabilityCustomData {

    private ArrayList<AvailabilityCustomData> availability_custom_datas;
    private int available_status;

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through
     * getAvailabilityCustomDatas.
     */
    public AvailabilityCustomData(ArrayList<AvailabilityCustomData> availabilityCustomDatas, int availableStatus) {
        this.availability_custom_datas = availabilityCustomDatas;
        this.available_status = availableStatus;
    }

    public ArrayList<AvailabilityCustomData> getAvailabilityCustomDatas() {
        return availability_custom_datas;
    }

    public int getAvailableStatus() {
        return available_status;
    }
}
