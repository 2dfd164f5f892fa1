package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stop on a fixed route; Routes carries a list of these through parcels.
 */
public class Stops implements Parcelable, Serializable {
	@Expose
	@SerializedName("route_id")
	private int routeId;
	@Expose
	@SerializedName("stop_order_id")
	private int stopOrderId;
	@Expose
	@SerializedName("stop_longitude")
	private double stopLongitude;
	@Expose
	@SerializedName("stop_address")
	private String stopAddress;
	@Expose
	@SerializedName("stop_name")
	private String stopName;
	@Expose
	@SerializedName("city_id")
	private int cityId;
	@Expose
	@SerializedName("stop_latitude")
	private double stopLatitude;
	@Expose
	@SerializedName("stop_id")
	private int stopId;
	@Expose
	@SerializedName("time_to_reach")
	private int timeToReach;
	/**
	 * pickupDateTime and pickupTime carry no Gson annotations, so they are never filled from JSON.
	 * They are only set through the setters, yet they are still parceled.
	 */
	private String pickupDateTime;
	private String pickupTime;
	@Expose
	@SerializedName("onboard_customer_count")
	private int onboardCustomerCount;
	@Expose
	@SerializedName("offboard_customer_count")
	private int offboardCustomerCount;
	/**
	 * Has no unit conversion here; it is passed through exactly as the server sends it.
	 */
	@Expose
	@SerializedName("arrived_radius_limit")
    private int arrivedRadiusLimit;
	@Expose
	@SerializedName("wait_time_on_stop")
    private int waitTimeOnStop;

	/**
	 * The read order must exactly match writeToParcel. Any field added or reordered in one must be
	 * changed in the other the same way.
	 */
	protected Stops(Parcel in) {
		routeId = in.readInt();
		stopOrderId = in.readInt();
		stopLongitude = in.readDouble();
		// Strings may be null; Parcel writeString and readString keep null as null.
		stopAddress = in.readString();
		stopName = in.readString();
		cityId = in.readInt();
		stopLatitude = in.readDouble();
		stopId = in.readInt();
		timeToReach = in.readInt();
		// Reads the local-only fields in the same position they are written.
		pickupDateTime = in.readString();
		pickupTime = in.readString();
		onboardCustomerCount = in.readInt();
		offboardCustomerCount = in.readInt();
		arrivedRadiusLimit = in.readInt();
		waitTimeOnStop = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Keep this order in step with the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(routeId);
		dest.writeInt(stopOrderId);
		dest.writeDouble(stopLongitude);
		dest.writeString(stopAddress);
		dest.writeString(stopName);
		dest.writeInt(cityId);
		dest.writeDouble(stopLatitude);
		dest.writeInt(stopId);
		dest.writeInt(timeToReach);
		dest.writeString(pickupDateTime);
		dest.writeString(pickupTime);
		dest.writeInt(onboardCustomerCount);
		dest.writeInt(offboardCustomerCount);
		dest.writeInt(arrivedRadiusLimit);
		dest.writeInt(waitTimeOnStop);
	}

	public static final Creator<Stops> CREATOR = new Creator<Stops>() {
		@Override
		public Stops createFromParcel(Parcel in) {
			return new Stops(in);
		}

		@Override
		public Stops[] newArray(int size) {
			return new Stops[size];
		}
	};

	/**
	 * get route id
	 *
	 * @return route id
	 */
	public int getRouteId() {
		return routeId;
	}

	/**
	 * Sets route id
	 *
	 * @param routeId route id
	 */
	public void setRouteId(int routeId) {
		this.routeId = routeId;
	}

	/**
	 * Returns stop order id
	 *
	 * @return stop order id
	 */
	public int getStopOrderId() {
		return stopOrderId;
	}

	/**
	 * Sets stop order id
	 *
	 * @param stopOrderId stop order id
	 */
	public void setStopOrderId(int stopOrderId) {
		this.stopOrderId = stopOrderId;
	}

	/**
	 * Returns stop longitude
	 *
	 * @return longitude
	 */
	public double getStopLongitude() {
		return stopLongitude;
	}

	/**
	 * Sets stop longitude
	 *
	 * @param stopLongitude stop longitude
	 */
	public void setStopLongitude(double stopLongitude) {
		this.stopLongitude = stopLongitude;
	}

	/**
	 * gets stop address
	 *
	 * @return address
	 */
	public String getStopAddress() {
		return stopAddress;
	}

	/**
	 * Sets stop address
	 *
	 * @param stopAddress stop address
	 */
	public void setStopAddress(String stopAddress) {
		this.stopAddress = stopAddress;
	}

	/**
	 * gets stop name
	 *
	 * @return name
	 */
	public String getStopName() {
		return stopName;
	}

	/**
	 * Sets stop name
	 *
	 * @param stopName stop name
	 */
	public void setStopName(String stopName) {
		this.stopName = stopName;
	}

	/**
	 * Returns city id
	 *
	 * @return city id
	 */
	public int getCityId() {
		return cityId;
	}

	/**
	 * Sets city id
	 *
	 * @param cityId city id
	 */
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	/**
	 * Gets latitude of stop
	 *
	 * @return stop latitude
	 */
	public double getStopLatitude() {
		return stopLatitude;
	}

	/**
	 * Sets stop latitude
	 *
	 * @param stopLatitude stop latitude
	 */
	public void setStopLatitude(double stopLatitude) {
		this.stopLatitude = stopLatitude;
	}

	/**
	 * Gets stop id
	 *
	 * @return stop id
	 */
	public int getStopId() {
		return stopId;
	}

	/**
	 * Sets stop id
	 *
	 * @param stopId stop id
	 */
	public void setStopId(int stopId) {
		this.stopId = stopId;
	}

	/**
	 * Gets time to reach stop
	 *
	 * @return time to reach
	 */
	public int getTimeToReach() {
		return timeToReach;
	}

	/**
	 * Sets time to reach stop
	 *
	 * @param timeToReach time to reach
	 */
	public void setTimeToReach(int timeToReach) {
		this.timeToReach = timeToReach;
	}

	/**
	 * Gets pickup date and time
	 *
	 * @return pickup date and time
	 */
	public String getPickupDateTime() {
		return pickupDateTime;
	}

	/**
	 * Sets pickup date and time
	 *
	 * @param pickupDateTime pickup date and time
	 */
	public void setPickupDateTime(String pickupDateTime) {
		this.pickupDateTime = pickupDateTime;
	}

	/**
	 * Getting pickup time
	 *
	 * @return pickup time
	 */
	public String getPickupTime() {
		return pickupTime;
	}

	/**
	 * Sets pickup time
	 *
	 * @param pickupTime pickup time
	 */
	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}

	/**
	 * Gets onboard customer count
	 *
	 * @return customer count
	 */
	public int getOnboardCustomerCount() {
		return onboardCustomerCount;
	}

	/**
	 * Sets onboard customer count
	 *
	 * @param onboardCustomerCount onboard customer count
	 */
	public void setOnboardCustomerCount(int onboardCustomerCount) {
		this.onboardCustomerCount = onboardCustomerCount;
	}

	/**
	 * Gets offboard customer count
	 *
	 * @return customer count
	 */
	public int getOffboardCustomerCount() {
		return offboardCustomerCount;
	}

	/**
	 * Sets offboard customer count
	 *
	 * @param offboardCustomerCount offboard customer count
	 */
	public void setOffboardCustomerCount(int offboardCustomerCount) {
		this.offboardCustomerCount = offboardCustomerCount;
	}

	/**
	 * Gets arrived radius limit of stop
	 *
	 * @return arrived radius limit
	 */

    public int getArrivedRadiusLimit() {
        return arrivedRadiusLimit;
    }

	/**
	 * Sets arrived radius limit
	 * @param arrivedRadiusLimit arrived radius limit
	 */
    public void setArrivedRadiusLimit(int arrivedRadiusLimit) {
        this.arrivedRadiusLimit = arrivedRadiusLimit;
    }

	/**
	 * Gets wait time on stop
	 *
	 * @return wait time on stop
	 */

    public int getWaitTimeOnStop() {
        return waitTimeOnStop;
    }

	/**
	 * Sets wait time
	 * @param waitTimeOnStop wait time on stop
	 */
    public void setWaitTimeOnStop(int waitTimeOnStop) {
        this.waitTimeOnStop = waitTimeOnStop;
    }
}
