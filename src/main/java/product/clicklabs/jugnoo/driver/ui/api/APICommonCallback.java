package product.clicklabs.jugnoo.driver.ui.api;

/**
 * What ApiCommon calls back with. T is the model the answer is parsed into; it is read from the
 * subclass's type argument. The message is never null.
 */
public abstract class APICommonCallback<T> {

	/**
	 * An answer with a success flag.
	 */
	public abstract void onSuccess(T t, String message, int flag);

	/**
	 * An error answer, a failed flag, or no answer at all (t then holds only the flag and the
	 * message). Return true when handled here; false makes ApiCommon show the message.
	 */
	public abstract boolean onError(T t, String message, int flag);

	/**
	 * The OK of the alert that ApiCommon showed for an error.
	 */
	public void onDialogClick() {
	}
}
