/*
 * Holds one entry's username and password as plain mutable strings that can be set after creation;
 * being Serializable with a fixed serialVersionUID, instances can go through Java object
 * serialization.
 */
package lanlarex;

import java.io.Serializable;

public class LoginData implements ILoginData, Serializable {

	private static final long serialVersionUID = 1L;

	private String password;
	private String user;

	public LoginData(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getPassword() {
		return this.password;
	}

	public String getUser() {
		return this.user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
