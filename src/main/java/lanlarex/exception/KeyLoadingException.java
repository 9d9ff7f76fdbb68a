package lanlarex.exception;

/**
 * Non si riesce a ricavare dal file la chiave che decifra il lanlarex (di solito: password errata).
 */
public class KeyLoadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeyLoadingException(String message) {
		super(message);
	}

}
