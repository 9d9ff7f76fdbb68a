package lanlarex;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;

import lanlarex.exception.EntryNotFoundException;
import lanlarex.exception.KeyLoadingException;
import lanlarex.exception.KeySavingException;
import lanlarex.gui.DoublePasswordDialog;
import lanlarex.gui.EntryDialog;
import lanlarex.gui.PasswordDialog;
import lanlarex.gui.ShowEntryDialog;

public class Controller implements IController {

	// Selettore di file per l'esportazione
	private JFileChooser jfc = null;
	// File per la chiave di cifratura dell'oggetto
	private final String KEY_FILENAME = ".lanlarex.key";
	private File keyFile;
	private File objFile;
	private JList listViewer;
	private boolean modified;
	private char[] password;
	// Model
	private ILanlarex lanlarex;
	// File che contiene l'oggetto lanlarex serializzato
	private final String LANLAREX_FILENAME = ".lanlarex.obj";
	// La directory e' la home dell'utente
	private final String USER_HOME = System.getProperty("user.home");

	public Controller(ILanlarex lanlarex, JList listViewer) {
		super();
		this.lanlarex = lanlarex;
		this.listViewer = listViewer;
		this.objFile = new File(USER_HOME, LANLAREX_FILENAME);
		this.keyFile = new File(USER_HOME, KEY_FILENAME);
		jfc = new JFileChooser(USER_HOME);
		autoLoadLanlarex();
	}

	public boolean addEntry() {
		String id, username, password;
		EntryDialog ed = new EntryDialog();
		ed.setVisible(true);
		id = ed.getId();
		username = ed.getUsername();
		password = ed.getPassword();
		// Agisce solo se sono stati inseriti dei dati (l'id non e' vuoto)
		if (id.length() != 0) {
			if (lanlarex.addEntry(id, new LoginData(username, password))) {
				printEntryList();
				this.modified = true;
				return true;
			}
			else {
				JOptionPane.showMessageDialog(
						null,
						"[ADD] Entry gia' presente!",
						"ERRORE", JOptionPane.ERROR_MESSAGE,
						new ImageIcon(getClass().getResource("/data/error.png")));
			}
		}
		return false;
	}
	
	public void autoLoadLanlarex() {
		if (objFile.exists() && keyFile.exists()) {
			while(true) {
				setPassword();
				if (loadLanlarex()) break;
			}
		} else {
			setFirstPassword();
			saveLanlarex();
		}
	}
	

	public void exit() {
		if (this.modified) {
			int answer = JOptionPane.showConfirmDialog(
					null, // parent component
					"Vuoi salvare prima di uscire?", // message
					"DOMANDA", // title
					JOptionPane.YES_NO_CANCEL_OPTION, // options
					JOptionPane.WARNING_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/warning.png")));
			if (answer == JOptionPane.YES_OPTION) {
				if (saveLanlarex()) System.exit(0);
			} else if (answer == JOptionPane.NO_OPTION) {
				// Non ha salvato...
				System.exit(0);
			} else if (answer == JOptionPane.CANCEL_OPTION) {
				// Torna su a prima...
				return ;
			}
		} else { // Non e' stato modificato...
			System.exit(0);
		}
	}

	public boolean export2TextFile() {
		JOptionPane.showMessageDialog(
				null, // parent component
				"Il file di testo su cui viene esportato il\nlanlarex non sara' cifrato!\n" +
				"Esportate a vostro rischio e pericolo!", // message
				"ATTENZIONE!", // title
				JOptionPane.INFORMATION_MESSAGE, // icon
				new ImageIcon(getClass().getResource("/data/warning.png")));
		int answer = jfc.showSaveDialog(null);
		if (answer == JFileChooser.APPROVE_OPTION) {
			File textFile = jfc.getSelectedFile();
			try {
				lanlarex.export2TextFile(textFile);
				return true;
			} catch (IOException e) {
				JOptionPane.showMessageDialog(
						null, // parent component
						"[EXPORT] Errore di scrittura sul file.", // message
						"ERRORE", // title
						JOptionPane.ERROR_MESSAGE, // icon
						new ImageIcon(getClass().getResource("/data/error.png")));
				e.printStackTrace();
				// Deve uscire
			}
		}
		return false;
	}

	public boolean loadLanlarex() {
		try {
			lanlarex.loadList(password, objFile, keyFile);
			// Aggiorna la lista di chiavi
			printEntryList();
			return true;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(
					null, // parent component
					"[LOAD] Errore di lettura del file del lanlarex.", // message
					"ERRORE", // title
					JOptionPane.ERROR_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/error.png")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (KeyLoadingException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(
					null, // parent component
					"La password inserita non e' corretta. Riprova.", // message
					"ERRORE", // title
					JOptionPane.ERROR_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/error.png")));			
		}
		return false;
	}

	public boolean modificaEntry() {
		String id;
		id = (String) listViewer.getSelectedValue();
		if (id != null) {
			try {
				ILoginData auth = lanlarex.searchEntry(id);
				// Apre il dialog che permette la modifica della riga
				EntryDialog ed = new EntryDialog(id, auth.getUser(), auth.getPassword());
				ed.setVisible(true);
				// Agisce solo se l'id non e' vuoto
				if (ed.getId().length() == 0) return false;
				// Se le prime due righe funzionano e' perche' l'id esiste, quindi non dovrebbe fallire...
				lanlarex.removeEntry(id);
				// Se il nuovo id e' gia' di un'altra entry, rimette l'entry di prima
				if (!lanlarex.addEntry(ed.getId(), new LoginData(ed.getUsername(), ed.getPassword()))) {
					lanlarex.addEntry(id, auth);
					JOptionPane.showMessageDialog(
							null,
							"[MODIFY] Entry gia' presente!",
							"ERRORE", JOptionPane.ERROR_MESSAGE,
							new ImageIcon(getClass().getResource("/data/error.png")));
					return false;
				}
				printEntryList();
				this.modified = true;
				return true;
			} catch (EntryNotFoundException e) {
				JOptionPane.showMessageDialog(
						null, // parent component
						"[MODIFY] Entry " + e.getMessage() + " non trovata", // message
						"ERRORE", // title
						JOptionPane.ERROR_MESSAGE, // icon
						new ImageIcon(getClass().getResource("/data/error.png")));
				e.printStackTrace();
				// Deve uscire...
			}
		} else {
			JOptionPane.showMessageDialog(
					null, // parent component
					"[MODIFY] Nessuna riga selezionata", // message
					"ERRORE", // title
					JOptionPane.ERROR_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/error.png")));
			// Deve uscire...
		}
		return false;
	}

	public void printEntryList() {
		Set<String> entries = lanlarex.getEntryList();
		Iterator<String> iterator = entries.iterator();
		String[] list = new String[entries.size()];
		int index = 0;
		while (iterator.hasNext()) {
			list[index] = iterator.next();
			index++;
		}
		listViewer.setListData(list);
	}

	public boolean removeEntry() {
		String id;
		id = (String) listViewer.getSelectedValue();
		if (id != null) {
			int res = JOptionPane.showConfirmDialog(
					null, // parent component
					"Eliminare definitivamente la riga \"" + id + "\"?", // message
					"DOMANDA", // title
					JOptionPane.YES_NO_OPTION, // options
					JOptionPane.QUESTION_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/warning.png")));
			if (res == JOptionPane.YES_OPTION) {
				try {
					lanlarex.removeEntry(id);
					printEntryList();
					this.modified = true;
					return true;
				} catch (EntryNotFoundException e) {
					JOptionPane.showMessageDialog(
							null, // parent component
							"[REMOVE] Entry " + e.getMessage() + " non trovata", // message
							"ERRORE", // title
							JOptionPane.ERROR_MESSAGE, // icon
							new ImageIcon(getClass().getResource("/data/error.png")));
					e.printStackTrace();
					// Deve uscire...
				}
			} // Else il risultato e' "No", quindi torna alla gestione grafica...
		} else {
			JOptionPane.showMessageDialog(
					null, // parent component
					"[REMOVE] Nessuna riga selezionata", // message
					"ERRORE", // title
					JOptionPane.ERROR_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/error.png")));
			// Deve uscire...
		}
		return false;
	}

	/*
	 * restituisce true se salva tutto
	 */
	public boolean saveLanlarex() {
		try {
			lanlarex.saveList(password, objFile, keyFile);
			this.modified = false;
			return true;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (KeySavingException e) {
			e.printStackTrace();
		}
		JOptionPane.showMessageDialog(
				null, // parent component
				"[SAVE] Errore durante il salvataggio del lanlarex.", // message
				"ERRORE", // title
				JOptionPane.ERROR_MESSAGE, // icon
				new ImageIcon(getClass().getResource("/data/error.png")));
		return false;
	}

	public boolean searchEntry() {
		String id;
		id = (String) listViewer.getSelectedValue();
		if (id != null) {
			try {
				ILoginData auth = lanlarex.searchEntry(id);
				ShowEntryDialog sed = new ShowEntryDialog(id, auth.getUser(), auth.getPassword());
				sed.setVisible(true);
				return true;
			} catch (EntryNotFoundException e) {
				JOptionPane.showMessageDialog(
						null, // parent component
						"[SEARCH] Entry " + e.getMessage() + " non trovata", // message
						"ERRORE", // title
						JOptionPane.ERROR_MESSAGE, // icon
						new ImageIcon(getClass().getResource("/data/error.png")));
				e.printStackTrace();
			}
		} else {
			JOptionPane.showMessageDialog(
					null, // parent component
					"[SEARCH] Nessuna riga selezionata", // message
					"ERRORE", // title
					JOptionPane.ERROR_MESSAGE, // icon
					new ImageIcon(getClass().getResource("/data/error.png")));
		}
		return false;
	}

	/**
	 * Modifica il campo password per rappresentarne una nuova.
	 */
	public void setFirstPassword() {
		DoublePasswordDialog pd = new DoublePasswordDialog();
		pd.setVisible(true);
		this.password = pd.getPassword();
		if (this.password == null) {
			System.exit(0);
		} else this.modified = true;
	}

	/**
	 * Modifica il campo password per rappresentarne una nuova.
	 */
	public void setPassword() {
		PasswordDialog pd = new PasswordDialog();
		pd.setVisible(true);
		this.password = pd.getPassword();
		if (this.password == null) {
			System.exit(0);
		}
	}

}
