package elevator.craterhater.tools;

public class Numeric {
	/**
	 * True exactly when Integer.parseInt(s) succeeds, so the parse that follows can't throw.
	 */
	public static boolean isNumeric(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
