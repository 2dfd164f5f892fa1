/*
 * Holds what a login returns: the agent's account list, which can be replaced through
 * setFleetInfo, and the update popup.
 */
package obvalin.model;

import java.util.ArrayList;

/**
 * What a login answers: the agent's accounts (the first is used) and the update popup.
 */
public class LoginData {

    private ArrayList<FleetInfo> fleet_info;
    private Popup popup;

    public ArrayList<FleetInfo> getFleetInfo() {
        return fleet_info;
    }

    public void setFleetInfo(ArrayList<FleetInfo> fleet_info) {
        this.fleet_info = fleet_info;
    }

    public Popup getPopup() {
        return popup;
    }
}
