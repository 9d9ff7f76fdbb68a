package lanlarex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import lanlarex.exception.EntryNotFoundException;
import lanlarex.exception.KeyLoadingException;
import lanlarex.exception.KeySavingException;

public class Lanlarex implements Serializable, ILanlarex {

	private static final long serialVersionUID = 1L;

	// Numero di iterazioni per la derivazione della chiave PBE
	private final int ITERATIONS = 1000;
	// Memorizzazione delle chiavi in RAM
	private HashMap<String, ILoginData> list = null;

	public Lanlarex(){
		// Istanzia l'hash-map dei dati
		list = new HashMap<String, ILoginData>();
	}

	public boolean addEntry(String id, ILoginData auth) {
		// Controlla che non ci sia, altrimenti restituisce false
		if (list.containsKey(id)) return false;
		// Aggiunge alla lista
		list.put(id, auth);
		return true;
	}

	private Key decryptKey(char[] password, byte[] input) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
		/*
		 * 1 converte la password in una chiave PBE utilizzando un algoritmo PBE e una particolare specifica;
		 */
		PBEKeySpec keySpec = new PBEKeySpec(password);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		SecretKey PBEKey = keyFactory.generateSecret(keySpec);
		/*
		 * 2 inializza un Cipher con un PBEParameterSpec all'interno che include il sale e il numero di iterazioni;
		 */
		byte[] salt = new byte[8];
		byte[] keyEncrypted = new byte[input.length - 8];
		for(int i = 0; i < 8; i++) salt[i] = input[i];
		for(int i = 8; i < input.length; i++) keyEncrypted[i - 8] = input[i];
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATIONS);
		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
		cipher.init(Cipher.UNWRAP_MODE, PBEKey, paramSpec);
		/*
		 * 3 decifra la chiave e la restituisce
		 */
		return cipher.unwrap(keyEncrypted, "TripleDES", Cipher.SECRET_KEY);
	}

	private byte[] encryptKey(char[] password, Key TDESKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException {
		/*
		 * 1 genera un sale di 8 byte;
		 */
		byte[] salt = new byte[8];
		SecureRandom random = new SecureRandom();
		random.nextBytes(salt);
		/*
		 * 2 converte la password in una chiave PBE utilizzando un algoritmo PBE e una particolare specifica;
		 */
		PBEKeySpec keySpec = new PBEKeySpec(password);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		SecretKey PBEKey = keyFactory.generateSecret(keySpec);
		/*
		 * 3 inializza un Cipher con un PBEParameterSpec all'interno che include il sale e il numero di iterazioni;
		 */
		PBEParameterSpec paramSpec = new PBEParameterSpec(salt, ITERATIONS);
		Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
		cipher.init(Cipher.WRAP_MODE, PBEKey, paramSpec);
		/*
		 * 4 wrappa/cifra la chiave
		 */
		byte[] keyEncrypted = cipher.wrap(TDESKey);
		/*
		 * 5 crea un nuovo oggetto da salvare su di un file che contiene il sale e la chiave
		 */
		int length = keyEncrypted.length + 8;
		byte[] result = new byte[length];
		for(int i = 0; i < 8; i++) result[i] = salt[i];
		for(int i = 8; i < length; i++) result[i] = keyEncrypted[i - 8];
		// Restituisce l'array da salvare nel file della chiave
		return result;
	}

	public void export2TextFile(File textFile) throws IOException {
		String text = "";
		Set<String> idList = list.keySet();
		Iterator<String> iterator = idList.iterator();
		while (iterator.hasNext()) {
			String id = iterator.next();
			ILoginData loginData = list.get(id);
			text += id + " :\n\t" + loginData.getUser() + " ;\n\t" + loginData.getPassword() + " ;\n\n";
		}
		FileWriter fw = new FileWriter(textFile);
		try {
			fw.write(text);
		} finally {
			fw.close();
		}
	}

	private Key generateKey() throws NoSuchAlgorithmException {
		// Inizializza il generatore di chiavi
		KeyGenerator keyGenerator = KeyGenerator.getInstance("TripleDES");
		keyGenerator.init(168);
		return keyGenerator.generateKey();
	}

	public Set<String> getEntryList() {
		return this.list.keySet();
	}
	
	public HashMap<String, ILoginData> getList() {
		return this.list;
	}
	
	private byte[] loadEncryptedKey(File keyFile) throws IOException {
		byte[] input = new byte[100];
		FileInputStream fis = new FileInputStream(keyFile);
		int bytesRead = fis.read(input);
		byte[] output = new byte[bytesRead];
		for (int i = 0; i < bytesRead; i++) output[i] = input[i];
		fis.close();
		return output;
	}

	public void loadList(char[] password, File objFile, File keyFile) throws IOException, ClassNotFoundException,
	InvalidKeyException, NoSuchAlgorithmException, KeyLoadingException {
		// Crea l'oggetto file a cui va collegato e l'oggetto del processo di lettura
		FileInputStream fis = new FileInputStream(objFile);
		SealedObject so;
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			so = (SealedObject)ois.readObject();
		} finally {
			fis.close();
		}
		// Ricava la chiave dal file
		Key TDESKey = null;
		try {
			TDESKey = decryptKey(password, loadEncryptedKey(keyFile));
		} catch (Exception e) {
			throw new KeyLoadingException(e.getMessage());
		}
		// Crea l'oggetto cifrato
		list = (HashMap<String, ILoginData>)so.getObject(TDESKey);
	}

	public void removeEntry(String id) throws EntryNotFoundException {
		// Se remove() non trova la chiave essa restituisce null...
		if (list.remove(id) == null) {
			// Puo' far fare un catch al controller in modo che non esegua gli altri tentativi anche se non trova la chiave...
			throw new EntryNotFoundException(id);
		}
	}
	
	private boolean saveEncryptedKey(byte[] array, File keyFile) throws IOException {
		FileOutputStream fos = new FileOutputStream(keyFile);
		fos.write(array);
		fos.close();
		return true;
	}

	public void saveList(char[] password, File objFile, File keyFile) throws NoSuchAlgorithmException, NoSuchPaddingException,
	InvalidKeyException, IllegalBlockSizeException, IOException, KeySavingException {
		// Crea la chiave TripleDES
		Key TDESKey = generateKey();
		/* MODALITA' ECB Cifra l'HashMap */
		Cipher cipher = Cipher.getInstance("TripleDES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, TDESKey);
		SealedObject so = new SealedObject(list, cipher);
		// Crea il file cifrato accanto al vecchio, che resta finche' la nuova chiave non e' salvata
		File newObjFile = new File(objFile.getPath() + ".new");
		FileOutputStream fos = new FileOutputStream(newObjFile);
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(so);
			oos.close();
		} finally {
			fos.close();
		}
		// Crea il file con la chiave cifrata
		try {
			saveEncryptedKey(encryptKey(password, TDESKey), keyFile);
		} catch (Exception e) {
			newObjFile.delete();
			e.printStackTrace();
			throw new KeySavingException(e.getMessage());
		}
		Files.move(newObjFile.toPath(), objFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public ILoginData searchEntry(String id) throws EntryNotFoundException {
		ILoginData auth;
		auth = this.list.get(id);
		if (auth == null) throw new EntryNotFoundException(id);
		return auth;
	}

}
