package lanlarex.gui;

/**
 * Finestra modale che mostra ID, username e password di una entry in campi non modificabili, da cui
 * il testo si puo' selezionare e copiare. Un solo pulsante la chiude.
 */
public class ShowEntryDialog extends EntryDialog {

  private static final long serialVersionUID = 1L;

  public ShowEntryDialog(String id, String user, String password) {
    super(id, user, password);
    initialize();
  }

  /** Questo metodo rende di sola lettura i componenti di EntryDialog */
  private void initialize() {
    getIdField().setEditable(false);
    getUsernameField().setEditable(false);
    getPasswordField().setEditable(false);
    getOkButton().setText("Chiudi");
    getCancelButton().setVisible(false);
    initialize("Visualizza entry");
  }

}
