package lanlarex;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import lanlarex.gui.LanlarexFrame;

public class StartLanlarex {

	public static void main(String[] args) {
		// Modello
		ILanlarex lanlarex = new Lanlarex();
		// Lista grafica degli identificativi
		JList list = new JList();
		list.setAutoscrolls(true);
		// Permette solo la selezione singola
		// in modo da semplificare l'uso del programma
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Controller
		IController controller = new Controller(lanlarex, list);
		// View
		LanlarexFrame lanlarexFrame = new LanlarexFrame(controller, list);
		lanlarexFrame.setVisible(true);
	}

}
