package lanlarex;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import lanlarex.gui.LanlarexFrame;

public class StartLanlarex {

	public static void main(String[] args) {
		// Modello
		ILanlarex p = new Lanlarex();
		// Lista grafica degli identificativi
		JList list = new JList();
		list.setAutoscrolls(true);
		// Permette solo la selezione singola
		// in modo da semplificare l'uso del programma
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Controller
		IController controller = new Controller(p, list);
		// View
		LanlarexFrame pf = new LanlarexFrame(controller, list);
		pf.setVisible(true);
	}

}
