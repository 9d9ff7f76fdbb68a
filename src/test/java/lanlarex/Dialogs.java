package lanlarex;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Answers, from the test's thread, the modal dialogs that a job opens on its own thread, as a user
 * would: fills the fields and presses a button.
 */
final class Dialogs {

	/** Runs the job on a thread of its own, as main() runs the Controller, and returns its result. */
	static <T> FutureTask<T> start(Callable<T> job) {
		FutureTask<T> task = new FutureTask<T>(job);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task;
	}

	/** Waits for a showing dialog that is, or holds, a component of one of the types. */
	static JDialog waitFor(Class<?>... types) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows())
				for (Class<?> type : types)
					if (window instanceof JDialog && window.isShowing() && !find(type, window).isEmpty())
						return (JDialog) window;
			Thread.sleep(50);
		}
		throw new AssertionError("nessuna finestra " + Arrays.toString(types));
	}

	/** The components of the type in the component and below it, in the order they were added. */
	static <T> List<T> find(Class<T> type, Component component) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(component)) found.add(type.cast(component));
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents()) found.addAll(find(type, child));
		return found;
	}

	/** Fills the dialog's first text fields with the texts, then presses the button named. */
	static void answer(JDialog dialog, String button, String... texts) throws Exception {
		List<JTextField> fields = find(JTextField.class, dialog);
		EventQueue.invokeAndWait(() -> {
			for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
		});
		for (JButton b : find(JButton.class, dialog))
			if (b.getText().equals(button)) EventQueue.invokeLater(b::doClick);
		// Returns once the click is handled, or once it has opened a modal dialog of its own
		EventQueue.invokeAndWait(() -> {});
	}

	/** Answers the JOptionPane on show with the value, and returns its message. */
	static String answerPane(int value) throws Exception {
		JOptionPane pane = find(JOptionPane.class, waitFor(JOptionPane.class)).get(0);
		EventQueue.invokeAndWait(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

}
