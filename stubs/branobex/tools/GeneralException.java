/*
 * Stand-in for the BranoBex server's API, which is not in this repository: the checked exception
 * of its calls.
 */
package branobex.tools;

public class GeneralException extends Exception {

	public GeneralException(Throwable cause) {
		super(cause);
	}
}
