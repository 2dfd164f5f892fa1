/*
 * Gson reads each trip of an earnings list into a Tile: an int type plus an Extras object with the
 * trip's time, route, distance, durations, money amounts and fare lines. A nested SessionAddnInfo
 * carries an order id. The Expose marks only matter to a Gson that excludes fields without them;
 * the plain Gson in RestClient reads every field anyway.
 */
package product.clicklabs.jugnoo.driver.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo;

/**
 * One trip of the driver's earnings: its ride type (a HomeActivity.RideType position) and the
 * details that the trip screen shows.
 */
public class Tile {

	/**
	 * A missing type reads as 0, because a primitive int cannot be null.
	 */
	@Expose
	@SerializedName("type")
	private int type;
	@Expose
	@SerializedName("extras")
	private Extras extras;

	public int getType() {
		return type;
	}

	public Extras getExtras() {
		return extras;
	}

	/**
	 * Most numbers are boxed, so a field the answer leaves out stays null rather than 0; distance
	 * is primitive and reads 0 instead.
	 */
	public static class Extras {
		@Expose
		@SerializedName("engagement_id")
		private Integer engagementId;
		@Expose
		@SerializedName("date")
		private String date;
		@Expose
		@SerializedName("time")
		private String time;
		@Expose
		@SerializedName("from")
		private String from;
		/**
		 * A list rather than one string, holding each destination the answer gives for the trip.
		 */
		@Expose
		@SerializedName("to")
		private List<String> to;
		@Expose
		@SerializedName("distance")
		private double distance;
		@Expose
		@SerializedName("distance_unit")
		private String distanceUnit;
		@Expose
		@SerializedName("ride_time")
		private Integer rideTime;
		@Expose
		@SerializedName("wait_time")
		private Integer waitTime;
		@Expose
		@SerializedName("currency_unit")
		private String currencyUnit;
		@Expose
		@SerializedName("account")
		private Double account;
		@Expose
		@SerializedName("earning")
		private Double earning;
		@Expose
		@SerializedName("paid_using_cash")
		private Double paidUsingCash;
		@Expose
		@SerializedName("collect_cash")
		private Double collectCash;
		/**
		 * Fare lines are parsed straight into FareStructureInfo objects, in the order the server
		 * sends them.
		 */
		@Expose
		@SerializedName("ride_param")
		private List<FareStructureInfo> rideParam;
		@Expose
		@SerializedName("session_addn_info")
		private SessionAddnInfo sessionAddnInfo;

		public Integer getEngagementId() {
			return engagementId;
		}

		public String getDate() {
			return date;
		}

		public String getTime() {
			return time;
		}

		public String getFrom() {
			return from;
		}

		public List<String> getTo() {
			return to;
		}

		public double getDistance() {
			return distance;
		}

		public String getDistanceUnit() {
			return distanceUnit;
		}

		public Integer getRideTime() {
			return rideTime;
		}

		public Integer getWaitTime() {
			return waitTime;
		}

		public String getCurrencyUnit() {
			return currencyUnit;
		}

		public Double getAccount() {
			return account;
		}

		public Double getEarning() {
			return earning;
		}

		public Double getPaidUsingCash() {
			return paidUsingCash;
		}

		public Double getCollectCash() {
			return collectCash;
		}

		public List<FareStructureInfo> getRideParam() {
			return rideParam;
		}

		public SessionAddnInfo getSessionAddnInfo() {
			return sessionAddnInfo;
		}
	}

	/**
	 * Only order_id is read from the session's additional info; Gson skips any other keys there.
	 */
	public static class SessionAddnInfo {
		@Expose
		@SerializedName("order_id")
		private Integer orderId;

		public Integer getOrderId() {
			return orderId;
		}
	}
}
