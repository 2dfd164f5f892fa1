/*
 * Callback that ApiCommonKt drives through ApiCommon's Outcome: onSuccess or onError gets the
 * parsed model, message and flag, and onFinish then runs once per answered or failed call.
 */
package product.clicklabs.jugnoo.driver.ui.api;

/**
 * What ApiCommonKt calls back with; like APICommonCallback, plus onFinish after either outcome.
 * The message is never null, and neither is t.
 */
public abstract class APICommonCallbackKotlin<T> {

	public abstract void onSuccess(T t, String message, int flag);

	/**
	 * Return true when handled here; false lets ApiCommonKt show the message (when it was asked
	 * to show error messages).
	 */
	public abstract boolean onError(T t, String message, int flag);

	/**
	 * Runs after onSuccess or onError.
	 */
	public void onFinish() {
	}
}
