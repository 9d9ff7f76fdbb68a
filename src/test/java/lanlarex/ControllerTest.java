/*
 * Each test runs a Controller job on a thread of its own with Dialogs.start and answers, from the
 * test thread, the modal dialogs that job opens. It then checks the job's Future and the shared
 * Lanlarex, list model or files in the temporary home. Every test begins after firstStart has
 * created the keychain with the password segreta.
 */
package lanlarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import lanlarex.gui.DoublePasswordDialog;
import lanlarex.gui.EntryDialog;
import lanlarex.gui.LanlarexFrame;
import lanlarex.gui.PasswordDialog;
import lanlarex.gui.ShowEntryDialog;

/**
 * The controller's jobs through the real dialogs, answered as a user would. The Controller reads
 * user.home when it is made, so each test has its own home.
 */
public class ControllerTest {

	/**
	 * A new folder per test, made the home, so the .lanlarex.obj and .lanlarex.key files of one
	 * test never reach another.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	/**
	 * A job whose dialog is never answered keeps Future.get() waiting; the timeout fails such a
	 * test instead of letting it hang.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/**
	 * Handed to the controller and read back directly: tests change entries here and read the list
	 * model to see what the controller printed.
	 */
	private final ILanlarex lanlarex = new Lanlarex();
	private final JList list = new JList();
	private Controller controller;

	/** First start, as StartLanlarex makes it, with one try whose confirmation differs. */
	@Before
	public void firstStart() throws Exception {
		// Set before the Controller below is built, since it reads user.home only then.
		System.setProperty("user.home", home.getRoot().getPath());
		Future<Controller> start = Dialogs.start(() -> new Controller(lanlarex, list));
		// The differing confirmation makes DoublePasswordDialog show an error pane and stay open,
		// so once that pane is answered the same dialog is found again and filled with matching
		// texts.
		Dialogs.answer(Dialogs.waitFor(DoublePasswordDialog.class), "OK", "segreta", "diversa");
		assertEquals("Le due password non coincidono. Riprova.", Dialogs.answerPane(JOptionPane.OK_OPTION));
		Dialogs.answer(Dialogs.waitFor(DoublePasswordDialog.class), "OK", "segreta", "segreta");
		controller = start.get();
	}

	/**
	 * Returns the Future unread, so the caller can answer any pane the job opens before get(); the
	 * texts fill ID, username and password in that order.
	 */
	private Future<Boolean> add(String button, String... texts) throws Exception {
		Future<Boolean> add = Dialogs.start(controller::addEntry);
		Dialogs.answer(Dialogs.waitFor(EntryDialog.class), button, texts);
		return add;
	}

	/** A later start, as StartLanlarex makes it, answered with the password. */
	private Future<Controller> restart(JList later, String password) throws Exception {
		// A new Lanlarex, so whatever the list shows can only come from the files saved in the
		// home.
		Future<Controller> start = Dialogs.start(() -> new Controller(new Lanlarex(), later));
		Dialogs.answer(Dialogs.waitFor(PasswordDialog.class), "OK", password);
		return start;
	}

	/**
	 * Adds posta without the controller, then printEntryList refreshes the list, so the only row,
	 * index 0, is posta and gets selected.
	 */
	private void selectNewEntry() {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		controller.printEntryList();
		list.setSelectedIndex(0);
	}

	@Test
	public void firstStartSavesBothFiles() {
		assertTrue(new File(home.getRoot(), ".lanlarex.obj").exists());
		assertTrue(new File(home.getRoot(), ".lanlarex.key").exists());
	}

	@Test
	public void laterStartAsksAgainAfterAWrongPasswordAndLoadsTheEntries() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		assertTrue(controller.saveLanlarex());
		JList later = new JList();
		Future<Controller> start = restart(later, "sbagliata");
		// A wrong key passes the padding check about once in 256 salts: then only the question comes back.
		if (!(Dialogs.waitFor(JOptionPane.class, PasswordDialog.class) instanceof PasswordDialog))
			assertEquals("La password inserita non e' corretta. Riprova.", Dialogs.answerPane(JOptionPane.OK_OPTION));
		Dialogs.answer(Dialogs.waitFor(PasswordDialog.class), "OK", "segreta");
		start.get();
		assertEquals("posta", later.getModel().getElementAt(0));
	}

	@Test
	public void addRefusesAnIdAlreadyThereAndACancelAddsNothing() throws Exception {
		assertTrue(add("OK", "posta", "mario", "pw").get());
		Future<Boolean> again = add("OK", "posta", "luigi", "altra");
		assertEquals("[ADD] Entry gia' presente!", Dialogs.answerPane(JOptionPane.OK_OPTION));
		assertFalse(again.get());
		// With Annulla the job returns false, and the list keeps one row, with the first user
		// under posta.
		assertFalse(add("Annulla", "banca", "luigi", "altra").get());
		assertEquals(1, list.getModel().getSize());
		assertEquals("mario", lanlarex.searchEntry("posta").getUser());
	}

	@Test
	public void modifyReplacesTheSelectedEntryButNotWithAnotherEntrysId() throws Exception {
		selectNewEntry();
		Future<Boolean> modify = Dialogs.start(controller::modificaEntry);
		JDialog dialog = Dialogs.waitFor(EntryDialog.class);
		// Fields are found in the order they were added (ID, username, password), so index 1 is
		// the username, prefilled from the selected entry.
		assertEquals("mario", Dialogs.find(JTextField.class, dialog).get(1).getText());
		Dialogs.answer(dialog, "OK", "webmail", "luigi", "nuova");
		assertTrue(modify.get());
		assertEquals("webmail", list.getModel().getElementAt(0));
		assertEquals("nuova", lanlarex.searchEntry("webmail").getPassword());
		lanlarex.addEntry("banca", new LoginData("luigi", "1234"));
		controller.printEntryList();
		list.setSelectedValue("banca", false);
		modify = Dialogs.start(controller::modificaEntry);
		// Only the ID field is filled; username and password keep banca's values, while webmail
		// already belongs to another entry.
		Dialogs.answer(Dialogs.waitFor(EntryDialog.class), "OK", "webmail");
		assertEquals("[MODIFY] Entry gia' presente!", Dialogs.answerPane(JOptionPane.OK_OPTION));
		assertFalse(modify.get());
		assertEquals("1234", lanlarex.searchEntry("banca").getPassword());
		assertEquals("nuova", lanlarex.searchEntry("webmail").getPassword());
	}

	@Test
	public void removeTakesTheSelectedEntryAfterConfirmingAndNothingWithoutSelection() throws Exception {
		selectNewEntry();
		Future<Boolean> remove = Dialogs.start(controller::removeEntry);
		Dialogs.answerPane(JOptionPane.YES_OPTION);
		assertTrue(remove.get());
		assertTrue(lanlarex.getEntryList().isEmpty());
		// The list is now empty, so no row is selected and the job shows an error pane and returns
		// false.
		remove = Dialogs.start(controller::removeEntry);
		assertEquals("[REMOVE] Nessuna riga selezionata", Dialogs.answerPane(JOptionPane.OK_OPTION));
		assertFalse(remove.get());
	}

	@Test
	public void showOpensTheSelectedEntry() throws Exception {
		selectNewEntry();
		Future<Boolean> show = Dialogs.start(controller::searchEntry);
		JDialog dialog = Dialogs.waitFor(ShowEntryDialog.class);
		JTextField password = Dialogs.find(JTextField.class, dialog).get(2);
		assertEquals("pw", password.getText());
		assertFalse(password.isEditable());
		Dialogs.answer(dialog, "Chiudi");
		assertTrue(show.get());
	}

	@Test
	public void exportWritesTheChosenTextFile() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		File text = new File(home.getRoot(), "lanlarex.txt");
		Future<Boolean> export = Dialogs.start(controller::export2TextFile);
		Dialogs.answerPane(JOptionPane.OK_OPTION); // Il file non sara' cifrato
		// The chooser opens in a dialog of its own; waitFor returns that dialog and find takes the
		// chooser out of it.
		JFileChooser chooser = Dialogs.find(JFileChooser.class, Dialogs.waitFor(JFileChooser.class)).get(0);
		EventQueue.invokeAndWait(() -> {
			chooser.setSelectedFile(text);
			chooser.approveSelection();
		});
		assertTrue(export.get());
		assertEquals("posta :\n\tmario ;\n\tpw ;\n\n", new String(Files.readAllBytes(text.toPath()), "UTF-8"));
	}

	@Test
	public void aChangedPasswordOpensTheSavedKeychainAtTheNextStart() throws Exception {
		lanlarex.addEntry("posta", new LoginData("mario", "pw"));
		// setFirstPassword opens the DoublePasswordDialog; the save after it, on the same thread,
		// writes the files with the new password.
		Future<Boolean> change = Dialogs.start(() -> {
			controller.setFirstPassword();
			return controller.saveLanlarex();
		});
		Dialogs.answer(Dialogs.waitFor(DoublePasswordDialog.class), "OK", "nuova", "nuova");
		assertTrue(change.get());
		JList later = new JList();
		restart(later, "nuova").get();
		assertEquals("posta", later.getModel().getElementAt(0));
	}

	@Test
	public void closingTheWindowAndAnsweringAnnullaKeepsItOpen() throws Exception {
		assertTrue(add("OK", "posta", "mario", "pw").get());
		LanlarexFrame frame = new LanlarexFrame(controller, list);
		frame.setVisible(true);
		// invokeLater, because the close handling opens a modal pane that would block an
		// invokeAndWait until it is answered.
		EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertEquals("Vuoi salvare prima di uscire?", Dialogs.answerPane(JOptionPane.CANCEL_OPTION));
		// An empty task queued behind the close handling returns only once that handling is done,
		// so the frame is checked after it.
		EventQueue.invokeAndWait(() -> {});
		assertTrue(frame.isShowing());
		frame.dispose();
	}

}
