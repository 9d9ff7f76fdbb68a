package lanlarex;

public interface ILoginData {
	
	/**
	 * Restituisce il campo Password.
	 * @return Stringa contenente il valore del campo Password.
	 */
	public String getPassword();
	
	/**
	 * Restituisce il campo Utente.
	 * @return Stringa contenente il valore del campo Utente.
	 */
	public String getUser();
	
	/**
	 * Imposta il valore del campo Password.
	 * @param password Stringa contenente la password.
	 */
	public void setPassword(String password);
	
	/**
	 * Imposta il valore del campo Utente.
	 * @param user Stringa contenente l'utente.
	 */
	public void setUser(String user);

}
