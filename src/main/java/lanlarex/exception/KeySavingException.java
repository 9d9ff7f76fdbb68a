package lanlarex.exception;

/**
 * Non si riesce a cifrare o a salvare sul file la chiave del lanlarex.
 */
public class KeySavingException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeySavingException(String message) {
		super(message);
	}

}
