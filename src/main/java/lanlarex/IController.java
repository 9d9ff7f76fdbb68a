package lanlarex;

public interface IController {
	
	/**
	 * Aggiunge una riga al modello lanlarex.
	 * @return
	 */
	public boolean addEntry();
	
	/**
	 * Chiede all'utente un'altra password e la carica...
	 */
	public void autoLoadLanlarex();
	
	/**
	 * Uscita dal programma (con eventuale salvataggio)
	 */
	public void exit();
	
	/**
	 * Esporta il lanlarex su un file di testo in chiaro.
	 * @return
	 */
	public boolean export2TextFile();
	
	/**
	 * Carica la lista delle password.
	 * @return
	 */
	public boolean loadLanlarex();
	
	/**
	 * Modifica una riga del modello lanlarex.
	 * @return
	 */
	public boolean modificaEntry();
	
	/**
	 * Stampa sull'area grafica la lista degli identificativi del modello lanlarex.
	 */
	public void printEntryList();
	
	/**
	 * Rimuove una riga dal modello lanlarex.
	 * @return
	 */
	public boolean removeEntry();
	
	/**
	 * Salva la lista delle password.
	 * @return
	 */
	public boolean saveLanlarex();
	
	/**
	 * Ricerca una riga nel modello lanlarex.
	 * @return
	 */
	public boolean searchEntry();
	
	/**
	 * Richiede la prima password.
	 */
	public void setFirstPassword();
	
	/**
	 * Chiede all'utente un'altra password.
	 */
	public void setPassword();

}
