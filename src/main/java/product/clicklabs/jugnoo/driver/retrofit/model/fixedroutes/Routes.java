package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Route and journey model, filled from JSON by Gson and passed between components as a Parcelable.
 */
public class Routes implements Parcelable, Serializable {
	@Expose
	@SerializedName("driver_id")
	private int driverId;
	@Expose
	@SerializedName("route_id")
	private int routeId;
	@Expose
	@SerializedName("route_name")
	private String route_name;
	@Expose
	@SerializedName("journey_id")
	private int journeyId;
	@Expose
	@SerializedName("estimated_driver_fare")
	private DriverFare estimatedDriverFare;
	@Expose
	@SerializedName("stops")
	private List<Stops> stops;
	@Expose
	@SerializedName("day")
	private int day;
	@Expose
	@SerializedName("last_arrived_stop")
	private int lastArrivedStopId;
	@Expose
	@SerializedName("trip_duration")
	private int tripDuration;
	@Expose
	@SerializedName("time")
	private String time;
	@Expose
	@SerializedName("pickup_time")
	private String pickupTime;
	@Expose
	@SerializedName("status")
	private int status;
	@Expose
	@SerializedName("estimated_fare")
	private double estimatedFare;
	@Expose
	@SerializedName("estimated_joruney_time_in_minutes")
	private int journeyTimeInMinutes;
	@Expose
	@SerializedName("journey_date")
	private String journeyDate;
	@Expose
	@SerializedName("metadata")
	private String metadata;
	/**
	 * The default of 0 can be overwritten with null by an explicit JSON null, so reads go through
	 * the getter that maps null back to 0.
	 */
	@Expose
	@SerializedName("total_distance")
	private Double total_route_distance = 0d;
	/**
	 * Defaults to "km" when the JSON has no unit, though an explicit JSON null still overrides it.
	 */
	@Expose
	@SerializedName("distance_unit")
	private String distance_unit = "km";

	/**
	 * The read order must match writeToParcel field for field. Adding a field means adding it to
	 * both at the same position, or every later value shifts and is misread.
	 */
	protected Routes(Parcel in) {
		driverId = in.readInt();
		routeId = in.readInt();
		route_name = in.readString();
		journeyId = in.readInt();
		// Uses DriverFare's class loader so the nested Parcelable can be found when unparceling.
		// Null is allowed and comes back as null.
		estimatedDriverFare = in.readParcelable(DriverFare.class.getClassLoader());
		// Rebuilds the list with Stops.CREATOR, so it must stay paired with writeTypedList below.
		stops = in.createTypedArrayList(Stops.CREATOR);
		day = in.readInt();
		lastArrivedStopId = in.readInt();
		tripDuration = in.readInt();
		time = in.readString();
		pickupTime = in.readString();
		status = in.readInt();
		estimatedFare = in.readDouble();
		journeyTimeInMinutes = in.readInt();
		journeyDate = in.readString();
		metadata = in.readString();
		// Never reads null here, because the writer always writes a plain double (0 when the field
		// was null).
		total_route_distance = in.readDouble();
		distance_unit = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Keep the order in step with the Parcel constructor above.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(driverId);
		dest.writeInt(routeId);
		dest.writeString(route_name);
		dest.writeInt(journeyId);
		dest.writeParcelable(estimatedDriverFare, flags);
		dest.writeTypedList(stops);
		dest.writeInt(day);
		dest.writeInt(lastArrivedStopId);
		dest.writeInt(tripDuration);
		dest.writeString(time);
		dest.writeString(pickupTime);
		dest.writeInt(status);
		dest.writeDouble(estimatedFare);
		dest.writeInt(journeyTimeInMinutes);
		dest.writeString(journeyDate);
		dest.writeString(metadata);
		// Goes through the getter rather than the field, because writeDouble on a null Double
		// would throw when unboxing.
		dest.writeDouble(getTotal_route_distance());
		dest.writeString(distance_unit);
	}

	public static final Creator<Routes> CREATOR = new Creator<Routes>() {
		@Override
		public Routes createFromParcel(Parcel in) {
			return new Routes(in);
		}

		@Override
		public Routes[] newArray(int size) {
			return new Routes[size];
		}
	};

	/**
	 * Returns driver id of driver associated to route
	 *
	 * @return driver id
	 */
	public int getDriverId() {
		return driverId;
	}

	/**
	 * Sets driver id
	 *
	 * @param driverId driver id
	 */
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	/**
	 * Returns route id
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
	 * Returns route name
	 *
	 * @return route name
	 */
	public String getRoute_name() {
		return route_name;
	}

	/**
	 * Sets route name
	 *
	 * @param route_name route name
	 */
	public void setRoute_name(String route_name) {
		this.route_name = route_name;
	}

	/**
	 * Returns journey id
	 *
	 * @return journey id
	 */
	public int getJourneyId() {
		return journeyId;
	}

	/**
	 * Sets journey id
	 *
	 * @param journeyId journey id
	 */
	public void setJourneyId(int journeyId) {
		this.journeyId = journeyId;
	}

	/**
	 * Returns array of stops
	 *
	 * @return {@link Stops} array
	 */
	public List<Stops> getStops() {
		return stops;
	}

	/**
	 * Sets array of stops
	 *
	 * @param stops {@link Stops} array
	 */
	public void setStops(List<Stops> stops) {
		this.stops = stops;
	}

	/**
	 * Returns day of the week
	 *
	 * @return day of the week
	 */
	public int getDay() {
		return day;
	}

	/**
	 * Sets day of the week
	 *
	 * @param day day of week
	 */
	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * Returns id of last arrived stop
	 *
	 * @return last arrived stop id
	 */
	public int getLastArrivedStopId() {
		return lastArrivedStopId;
	}

	/**
	 * Sets id of last arrived stop
	 *
	 * @param lastArrivedStopId last arrived stop id
	 */
	public void setLastArrivedStopId(int lastArrivedStopId) {
		this.lastArrivedStopId = lastArrivedStopId;
	}

	/**
	 * Returns trip duration
	 *
	 * @return trip duration
	 */
	public int getTripDuration() {
		return tripDuration;
	}

	/**
	 * Returns Journey time
	 * @return journey time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * sets journey time
	 * @param time journey time
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns pickup time
	 * @return pickup time
	 */
	public String getPickupTime() {
		return pickupTime;
	}

	/**
	 * Returns estimated fare
	 * @return estimated fare
	 */
	public double getEstimatedFare() {
		return estimatedFare;
	}

	/**
	 * returns estimated journey time
	 * @return estimated journey time in minutes
	 */
	public int getJourneyTimeInMinutes() {
		return journeyTimeInMinutes;
	}

	/**
	 * returns journey date
	 * @return journey date
	 */
	public String getJourneyDate() {
		return journeyDate;
	}

	/**
	 * Sets journey date
	 * @param journeyDate journey date
	 */
	public void setJourneyDate(String journeyDate) {
		this.journeyDate = journeyDate;
	}

	/**
	 * Returns metadata
	 * @return Metadata
	 */
	public String getMetadata() {
		return metadata;
	}

	/**
	 * Never returns null: a missing or JSON-null distance becomes 0, so callers can unbox it
	 * without checking.
	 */
	public Double getTotal_route_distance() {
		if (total_route_distance != null) {
			return total_route_distance;
		}
		return 0d;
	}

	public void setTotal_route_distance(Double total_route_distance) {
		this.total_route_distance = total_route_distance;
	}

	public String getDistance_unit() {
		return distance_unit;
	}

	public void setDistance_unit(String distance_unit) {
		this.distance_unit = distance_unit;
	}

	public DriverFare getEstimatedDriverFare() {
		return estimatedDriverFare;
	}

	/**
	 * Parses a JSON string into a Routes with the Gson instance supplied. The field defaults still
	 * apply when keys are absent.
	 */
	public static Routes newInstance(String string, Gson gson) {
		return gson.fromJson(string, Routes.class);
	}


}
