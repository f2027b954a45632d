// Stand-in for the Octoshape streaming client (see README).
package octoshape.osa2;

public class Problem {
	private final String message;
	private final int errorCode;

	public Problem(String message, int errorCode) {
		this.message = message;
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String toString() {
		return message + " (" + errorCode + ")";
	}
}
