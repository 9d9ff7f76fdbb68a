/*
 * Tests Lanlarex directly, without dialogs: the refusal of a duplicate id, the
 * EntryNotFoundException of a missing one, the save-and-load round trip through a data file and a
 * key file, a wrong password, a key that cannot be saved, and the text export. JUnit makes a new
 * instance, hence a new Lanlarex, for every test.
 */
package lanlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.InvalidKeyException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanlarex.exception.EntryNotFoundException;
import lanlarex.exception.KeyLoadingException;
import lanlarex.exception.KeySavingException;

public class LanlarexTest {

	private static final char[] PASSWORD = "segreta".toCharArray();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Lanlarex lanlarex = new Lanlarex();

	@Test
	public void addRefusesAnIdAlreadyThere() throws Exception {
		assertTrue(lanlarex.addEntry("posta", new LoginData("mario", "pw")));
		assertFalse(lanlarex.addEntry("posta", new LoginData("luigi", "altra")));
		// The refused add keeps the first entry's data.
		assertEquals("mario", lanlarex.searchEntry("posta").getUser());
	}

	@Test
	public void searchAndRemoveOfAMissingIdThrowWithTheId() {
		assertEquals("nessuna", assertThrows(EntryNotFoundException.class, () -> lanlarex.searchEntry("nessuna")).getMessage());
		assertEquals("nessuna", assertThrows(EntryNotFoundException.class, () -> lanlarex.removeEntry("nessuna")).getMessage());
	}

	@Test
	public void saveThenLoadWithTheSamePasswordGivesTheEntriesBack() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		File obj = folder.newFile(), key = folder.newFile();
		lanlarex.saveList(PASSWORD, obj, key);
		// A second instance, so the entries it finds can only come from the two files.
		Lanlarex loaded = new Lanlarex();
		loaded.loadList(PASSWORD, obj, key);
		assertEquals("mario", loaded.searchEntry("posta").getUser());
		assertEquals("pw", loaded.searchEntry("posta").getPassword());
	}

	@Test
	public void aSaveWhoseKeyIsNotSavedLeavesTheSavedListReadable() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		File obj = folder.newFile(), key = folder.newFile();
		lanlarex.saveList(PASSWORD, obj, key);
		// The PBE key takes ASCII passwords only, so the new key is not saved.
		assertThrows(KeySavingException.class, () -> lanlarex.saveList("città".toCharArray(), obj, key));
		// After the failed save, the first password still opens the files, and the entry saved
		// with it is still there.
		Lanlarex loaded = new Lanlarex();
		loaded.loadList(PASSWORD, obj, key);
		assertEquals("pw", loaded.searchEntry("posta").getPassword());
	}

	@Test
	public void loadWithAWrongPasswordThrowsKeyLoadingException() throws Exception {
		File obj = folder.newFile(), key = folder.newFile();
		// A wrong PBE key passes the padding check of the wrapped key about once in 256 salts, and the
		// sealed map refuses it instead: a new save, with a new salt, is tried then, three times at most.
		for (int i = 0; i < 3; i++) {
			lanlarex.saveList(PASSWORD, obj, key);
			// A KeyLoadingException ends the test as passed; an InvalidKeyException means the
			// padding check passed, and the loop saves again.
			try {
				new Lanlarex().loadList("sbagliata".toCharArray(), obj, key);
				fail("caricato con la password sbagliata");
			} catch (KeyLoadingException expected) {
				return;
			} catch (InvalidKeyException paddingPassed) {
			}
		}
		// Reached only when all three tries ended with InvalidKeyException.
		fail("nessuna KeyLoadingException");
	}

	@Test
	public void exportWritesEveryEntry() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		lanlarex.addEntry("banca", new LoginData("luigi", "1234"));
		File text = folder.newFile();
		lanlarex.export2TextFile(text);
		// An entry is written as "id :", then the user and the password each on a tab-indented
		// line ending in " ;", then an empty line.
		String posta = "posta :\n\tmario ;\n\tpw ;\n\n", banca = "banca :\n\tluigi ;\n\t1234 ;\n\n";
		String written = new String(Files.readAllBytes(text.toPath()), "UTF-8");
		// Either order is accepted, so the test does not depend on the order in which entries are
		// written.
		assertTrue(written.equals(posta + banca) || written.equals(banca + posta));
	}

}
