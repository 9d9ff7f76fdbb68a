package lanlarex.exception;

/**
 * Nessuna entry del lanlarex ha l'identificativo cercato; il messaggio e' l'identificativo.
 */
public class EntryNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public EntryNotFoundException(String id) {
		super(id);
	}

}
