package lanlarex;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Set;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import lanlarex.exception.EntryNotFoundException;
import lanlarex.exception.KeyLoadingException;
import lanlarex.exception.KeySavingException;

public interface ILanlarex {
	
	/**
	 * Inserisce una nuova entry nell'hash-map del lanlarex.
	 * Restituisce true se l'operazione va a buon fine.
	 * @param id Identificativo.
	 * @param auth Autenticazione.
	 * @return true in caso di successo, false altrimenti.
	 */
	public boolean addEntry(String id, ILoginData auth);
	
	/**
	 * Esporta in chiaro il lanlarex su un file.
	 * @param textFile File di testo su cui si vuole esportare il lanlarex.
	 */
	public void export2TextFile(File textFile) throws IOException;
	
	/**
	 * Restituisce la lista degli identificativi utilizzati nel lanlarex.
	 * @return Lista degli identificativi.
	 */
	public Set<String> getEntryList();
	
	/**
	 * Restituisce la lista del lanlarex.
	 * @return Hash-map del lanlarex.
	 */
	public HashMap<String, ILoginData> getList();
	
	/**
	 * Carica la lista dell'hash-map del lanlarex da un file.
	 * @param password La password: serve a ricavare la chiave per decifrare l'hash-map.
	 * @param objFile Il file che contiene l'hash-map serializzata.
	 * @param keyFile Il file che contiene la chiave per decifrare.
	 * @throws IOException E' andato male il caricameto da uno dei file.
	 * @throws ClassNotFoundException L'oggetto caricato non e' del tipo giusto.
	 * @throws InvalidKeyException Non si riesce a decrittare l'oggetto...
	 * @throws NoSuchAlgorithmException Algoritmo inesistente o non riconosciuto da JCA.
	 * @throws KeyLoadingException Non si riesce a ricavare la chiave dal file.
	 */
	public void loadList(char[] password, File objFile, File keyFile) throws IOException, ClassNotFoundException,
			InvalidKeyException, NoSuchAlgorithmException, KeyLoadingException ;
	
	/**
	 * Rimuove l'entry nel lanlarex che contiene l'identificativo dato come argomento.
	 * @param id L'identificativo da rimuovere.
	 * @throws EntryNotFoundException Entry non trovata.
	 */
	public void removeEntry(String id) throws EntryNotFoundException ;
	
	/**
	 * Salva la lista dell'hash-map del lanlarex su di un file.
	 * @param password La password: serve a ricavare la chiave per cifrare l'hash-map.
	 * @param objFile Il file che contiene l'hash-map serializzata.
	 * @param keyFile Il file che contiene la chiave per cifrare.
	 * @throws NoSuchAlgorithmException Algoritmo inesistente o non riconosciuto da JCA.
	 * @throws NoSuchPaddingException Padding non supportato...
	 * @throws InvalidKeyException Non si riesce a crittare l'oggetto...
	 * @throws IllegalBlockSizeException
	 * @throws IOException E' andato male il salvataggio su uno dei file.
	 */
	public void saveList(char[] password, File objFile, File keyFile) throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, IOException, KeySavingException ;
	
	/**
	 * Ricerca l'entry nell'hash-map del lanlarex e ne restituisce il contenuto.
	 * @param id Identificativo dell'entry da cercare.
	 * @return L'entry cercata.
	 * @throws EntryNotFoundException Entry non trovata.
	 */
	public ILoginData searchEntry(String id) throws EntryNotFoundException ;

}
